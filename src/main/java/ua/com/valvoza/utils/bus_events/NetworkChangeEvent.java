/*
 * Carries one integer status code, set at construction but left as a public mutable field.
 */
package ua.com.valvoza.utils.bus_events;

public class NetworkChangeEvent {

    public int status;

    public NetworkChangeEvent(int status){
        this.status = status;
    }
}
