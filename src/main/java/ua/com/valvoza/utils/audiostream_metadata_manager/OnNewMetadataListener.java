package ua.com.valvoza.utils.audiostream_metadata_manager;

import java.util.List;

/**
 * Receives Icy metadata from an audio stream. Every callback carries the stream URL, so one
 * listener can serve several streams.
 */
public interface OnNewMetadataListener {

    /**
     * Called with a new StreamTitle.
     * @param streamUrl Url of the stream
     * @param newStreamTitle StreamTitle of new icy track
     */
    void onNewStreamTitle(String streamUrl, String newStreamTitle);

    /**
     * Called with the Icy stream headers.
     * @param streamUrl Url of the stream
     * @param icyNames Values of the icy-name headers
     * @param icyBitrates Values of the icy-br headers
     * @param icyGenres Values of the icy-genre headers
     */
    void onNewHeaders(String streamUrl, List<String> icyNames, List<String> icyBitrates, List<String> icyGenres);

}
