// Stand-in for a Firebase internal under a renamed name (a token registration client): the call TaskRunner's case 1 makes; nothing in the app makes one.
package nb;

public class RegistrationClient {
    public void refresh(boolean force) {}
}
