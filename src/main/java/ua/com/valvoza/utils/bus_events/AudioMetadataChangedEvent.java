/*
 * Holds artist, title, track image URL and bitrate strings for one metadata change, and each
 * setter returns the same instance so several calls can be chained.
 */
package ua.com.valvoza.utils.bus_events;

public class AudioMetadataChangedEvent {

    /**
     * All four fields start as empty strings, so a field never set reads as empty, not null,
     * unless a setter is given null.
     */
    String artist = "";
    String title = "";
    String trackImageUrl = "";
    String bitrate = "";

    public String getArtist() {
        return artist;
    }

    public AudioMetadataChangedEvent setArtist(String artist) {
        this.artist = artist;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public AudioMetadataChangedEvent setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTrackImageUrl() {
        return trackImageUrl;
    }

    public AudioMetadataChangedEvent setTrackImageUrl(String trackImageUrl) {
        this.trackImageUrl = trackImageUrl;
        return this;
    }

    public String getBitrate() {
        return bitrate;
    }

    public AudioMetadataChangedEvent setBitrate(String bitrate) {
        this.bitrate = bitrate;
        return this;
    }
}
