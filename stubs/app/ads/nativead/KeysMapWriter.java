// Stand-in for a Firebase Crashlytics internal under a renamed name (the custom-keys map that writes itself to disk): the fields TaskRunner's case 0 reads; nothing in the app makes one.
package app.ads.nativead;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public class KeysMapWriter {
    public final AtomicReference<Runnable> pendingTask = new AtomicReference<>();
    public final AtomicMarkableReference<Keys> markedKeys = new AtomicMarkableReference<>(new Keys(), false);
    public Object owner;
    public boolean isInternal;

    public static class Keys {
        private final Map<String, String> keys = new HashMap<>();

        public synchronized Map<String, String> getKeys() {
            return new HashMap<>(keys);
        }
    }
}
