package com.gardevex.speedtestnew

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow

/**
 * Test host for Firebase messaging: no Firebase project is configured under Robolectric, so the
 * instance is a bare one whose topic subscription completes at once without contacting a server.
 */
@Implements(FirebaseMessaging::class)
class ShadowFirebaseMessagingP5 {
    companion object {
        @JvmStatic
        @Implementation
        fun getInstance(): FirebaseMessaging = Shadow.newInstanceOf(FirebaseMessaging::class.java)
    }

    @Implementation
    fun subscribeToTopic(topic: String): Task<Void> = Tasks.forResult(null)
}
