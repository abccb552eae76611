package firebase

import android.content.Context
import com.google.firebase.FirebaseApp

/** Starts Firebase for the process; a second call does nothing. */
object FirebaseInitializer {

    fun initialize(context: Context) {
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context)
        }
    }
}
