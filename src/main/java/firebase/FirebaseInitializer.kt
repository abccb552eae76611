package firebase

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions

/** Starts Firebase for the process; a second call does nothing. */
object FirebaseInitializer {

    fun initialize(context: Context) {
        if (FirebaseApp.getApps(context).isEmpty()) {
            // Without google-services values the app is started with local placeholders; the API
            // key is not in Firebase's key format, so installations and token requests fail
            // locally instead of going to a server.
            FirebaseApp.initializeApp(context) ?: FirebaseApp.initializeApp(
                context,
                FirebaseOptions.Builder()
                    .setApplicationId("1:000000000000:android:0000000000000000")
                    .setProjectId("speedtest-local")
                    .setApiKey("local-placeholder")
                    .build()
            )
        }
    }
}
