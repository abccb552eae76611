// Stand-in for a shrunken library name: a listener entry of an event dispatcher (listener, removed flag).
package events;

import listeners.EventCallback;

public class ListenerEntry {
    public EventCallback listener;
    public boolean removed;

    public ListenerEntry(EventCallback listener) {
        this.listener = listener;
    }
}
