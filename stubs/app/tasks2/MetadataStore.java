// Stand-in for a Firebase Crashlytics internal under a renamed name (the metadata file store): the call TaskRunner's case 0 makes; nothing in the app makes one.
package app.tasks2;

import java.util.Map;

public class MetadataStore {
    public void writeKeys(String sessionId, Map<String, String> keys, boolean isInternal) {}
}
