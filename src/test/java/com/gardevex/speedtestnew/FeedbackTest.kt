/*
 * Fills in the feedback screen, attaches one image through the content picker and submits, then
 * checks the outgoing ACTION_SEND_MULTIPLE intent: recipient, subject, a body that lists the
 * chosen issue and ends with the typed message, and the attached image's URI. The picker's answer
 * is fed back with Robolectric's receiveResult, so no real chooser runs.
 */
package com.gardevex.speedtestnew

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gardevex.speedtestnew.ui.fragments.FeedBackFragment
import internet.speedmeter.lite.netspeed.internetmeter.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class FeedbackTest {

    @Test
    fun submitBuildsTheFeedbackMail() {
        val activity = MainScreen.launch().get()
        val feedback = MainScreen.navigate<FeedBackFragment>(activity, R.id.feedBackFragment)
        val root = feedback.requireView()

        // Tapping the crash tile marks the issue that the body must later list as "Issues: Crash".
        MainScreen.click(root.findViewById<FrameLayout>(R.id.crash))
        root.findViewById<EditText>(R.id.feedback_input).setText("Speed test stops at 50%")

        // Attach one screenshot through the picker.
        MainScreen.click(root.findViewById<TextView>(R.id.upload_screen_shot_click))
        // nextStartedActivityForResult removes the picker launch from the shadow's queue; its
        // intent is passed back to receiveResult, which matches the reply against it.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // An android.resource URI pointing to a drawable packaged with the app gives the picker a
        // readable image without any storage access.
        val image = Uri.parse("android.resource://${activity.packageName}/${R.drawable.marker_ic}")
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(image))
        MainScreen.idle()
        val list = root.findViewById<RecyclerView>(R.id.upload_screen_shot)
        // A count of 1 shows that the picked URI reached the screenshot list before submitting.
        assertEquals(1, list.adapter!!.itemCount)

        MainScreen.click(root.findViewById<TextView>(R.id.submit_btn))
        val mail = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.action)
        assertArrayEquals(arrayOf("feedback@mail.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals("Speed Test Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        val text = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("Issues: Crash"))
        // endsWith fixes the typed message as the last part of the body, after the issue list.
        assertTrue(text, text.endsWith("Speed test stops at 50%"))
        // The stream extra must hold exactly the one picked URI, sent as a list as multiple-send
        // expects.
        assertEquals(listOf(image), mail.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM))
    }
}
