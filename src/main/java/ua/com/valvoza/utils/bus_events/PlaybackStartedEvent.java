/*
 * Data-free marker type that receivers can tell apart only by its class.
 */
package ua.com.valvoza.utils.bus_events;

public class PlaybackStartedEvent {
}
