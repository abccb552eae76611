// Stand-in for a Firebase Crashlytics internal under a renamed name (a session's user metadata): the fields TaskRunner's case 0 reads; nothing in the app makes one.
package ya;

public class SessionMetadata {
    public Object store;
    public String sessionId;
}
