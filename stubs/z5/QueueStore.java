// Stand-in for a Firebase Messaging internal under a renamed name (a queue kept in shared preferences): the fields TaskRunner's case 2 reads; nothing in the app makes one.
package z5;

import android.content.SharedPreferences;
import java.util.ArrayDeque;

public class QueueStore {
    public final ArrayDeque<String> queue = new ArrayDeque<>();
    public SharedPreferences prefs;
    public String separator = ",";
    public String key = "";
}
