/*
 * Wraps one flag, set at construction, telling whether a prepare is in progress.
 */
package ua.com.valvoza.utils.bus_events;

public class MusicPlayerPrepareEvent {

    public boolean isPrepareInProgress;

    public MusicPlayerPrepareEvent(boolean isPrepareInProgress) {
        this.isPrepareInProgress = isPrepareInProgress;
    }
}
