/*
 * Carries one integer volume value in a public mutable field set at construction.
 */
package ua.com.valvoza.utils.bus_events;

public class ChangedSystemVolumeEvent {

    public int volume;

    public ChangedSystemVolumeEvent(int volume) {
        this.volume = volume;
    }
}
