// Stand-in for a Firebase Messaging internal under a renamed name (an intent handed to the messaging service, with its completion): the fields TaskRunner's case 3 reads; nothing in the app makes one.
package app.rating;

import android.content.Intent;
import com.google.android.gms.tasks.TaskCompletionSource;

public class IntentRequest {
    public Intent intent;
    public final TaskCompletionSource<Void> completionSource = new TaskCompletionSource<>();
}
