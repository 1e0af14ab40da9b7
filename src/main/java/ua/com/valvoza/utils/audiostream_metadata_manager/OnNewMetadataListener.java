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
     * @param namesArray Names of the Headers
     * @param descriptionsArray Descriptions of the headers
     * @param urlsArray Urls of the headers
     */
    void onNewHeaders(String streamUrl, List<String> namesArray, List<String> descriptionsArray, List<String> urlsArray);

}
