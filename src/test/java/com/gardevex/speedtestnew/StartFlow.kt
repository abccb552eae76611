package com.gardevex.speedtestnew

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.gardevex.speedtestnew.ui.MainActivity
import com.gardevex.speedtestnew.ui.SplashActivity
import com.gardevex.speedtestnew.ui.fragments.MyHomeFragment
import org.robolectric.RuntimeEnvironment
import internet.speedmeter.lite.netspeed.internetmeter.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration

/**
 * Drives the app under Robolectric the way a user would: starts it from its launcher entry,
 * waits for each screen to open the next one, taps the controls a user taps, and records the
 * name of every screen reached. It creates nothing the app creates itself.
 */
class StartFlow(private val log: (String) -> Unit = { println(it) }) {
    val app: Application = RuntimeEnvironment.getApplication()
    private var controller: ActivityController<out Activity>? = null
    val reached = mutableListOf<String>()

    val current: Activity
        get() = controller?.get() ?: error("no screen open")

    /** The activity that the manifest names for MAIN/LAUNCHER. */
    fun launcherIntent(): Intent {
        val query = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(query, 0).single().activityInfo
        return Intent(query).setClassName(info.packageName, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    fun open(intent: Intent): Activity {
        val className = intent.component?.className ?: error("intent names no screen: $intent")
        val previous = controller
        val cls = Class.forName(className).asSubclass(Activity::class.java)
        controller = Robolectric.buildActivity(cls, intent).setup()
        if (previous != null && previous.get().isFinishing) {
            previous.pause().stop().destroy()
        }
        reached += cls.simpleName
        log("screen: ${cls.simpleName}")
        return current
    }

    fun idle(millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /** Lets time pass until the current screen opens another one, then opens that one. */
    fun awaitNext(maxMillis: Long = 15_000): Activity {
        val application = shadowOf(app)
        var waited = 0L
        while (true) {
            val intent = application.nextStartedActivity
            if (intent != null) return open(intent)
            check(waited < maxMillis) { "${current.javaClass.simpleName} opened no screen within $maxMillis ms" }
            idle(100)
            waited += 100
        }
    }

    fun click(id: Int) {
        val view = current.findViewById<View>(id) ?: error("no view ${app.resources.getResourceEntryName(id)}")
        view.performClick()
        idle(800)
    }

    /** On the language screen: picks the language button [radioId], then the tick. */
    fun chooseLanguage(radioId: Int) {
        idle(800)
        click(radioId)
        check(current.findViewById<android.widget.RadioButton>(radioId).isChecked) { "language button not checked" }
        log("language: ${app.resources.getResourceEntryName(radioId)}")
        click(R.id.language_tick)
    }

    /** On the onboarding screen: taps Next (then Finish) until the screen hands over. */
    fun pageThroughOnboarding(maxPages: Int = 6): Activity {
        val application = shadowOf(app)
        repeat(maxPages) { page ->
            val next = listOf(R.id.btn_next_new, R.id.btn_next)
                .map { current.findViewById<View>(it) }
                .firstOrNull { it != null && it.visibility == View.VISIBLE }
                ?: error("no Next control visible on onboarding page $page")
            log("onboarding page ${page + 1}: ${app.resources.getResourceEntryName(next.id)}")
            next.performClick()
            idle(800)
            val intent = application.nextStartedActivity
            if (intent != null) return open(intent)
        }
        error("onboarding did not finish within $maxPages pages")
    }

    /** The fragment that the main screen's navigation host shows, and whether it is the start destination. */
    fun mainDestination(): Pair<Fragment?, Boolean> {
        idle(1000)
        val activity = current as FragmentActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = host.navController
        val shown = host.childFragmentManager.primaryNavigationFragment ?: host.childFragmentManager.fragments.firstOrNull()
        val atStart = navController.currentDestination?.id == navController.graph.startDestinationId
        log("fragment: ${shown?.javaClass?.simpleName} (start destination: $atStart)")
        return shown to atStart
    }

    /** On the main screen: taps the cross of the premium screen that home opens on an unpaid first launch. */
    fun closeLaunchPremium() {
        idle(1500)
        log("premium screen: btn_cross")
        click(R.id.btn_cross)
    }

    /** Answers the system's permission prompt that the current screen raised, if any, as the user does. */
    fun answerPermissionPrompt(allow: Boolean) {
        val prompt = shadowOf(current).nextStartedActivityForResult?.intent ?: return
        shadowOf(current).nextStartedActivity // the same prompt, off the list of started screens
        val names = prompt.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        log("permission prompt: ${names.joinToString()} -> ${if (allow) "allow" else "deny"}")
        if (allow) shadowOf(app).grantPermissions(*names)
        val answer = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        shadowOf(current).receiveResult(prompt, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(names.size) { answer }))
        idle(500)
    }

    /** Draws the current screen into a PNG (needs @GraphicsMode(NATIVE) on the test class). */
    fun screenshot(file: File): File {
        idle(500)
        val view = current.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.absoluteFile.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        log("screenshot: ${file.path} (${bitmap.width}x${bitmap.height})")
        return file
    }

    /** A later run is a new process. */
    fun newProcess() {
        controller?.let { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        controller = null
        freshProcess()
        log("-- later run --")
    }

    /** The flags screens keep for the whole process start anew (other tests in this JVM may have set them). */
    fun freshProcess() {
        MainActivity.isCreated = false
        MyHomeFragment.isFirstLaunch = true
        SplashActivity.fromLanguageChange = false
        androidx.work.b_2.j = 0L
    }

    companion object {
        const val SPLASH = "com.gardevex.speedtestnew.ui.SplashActivity"
        const val LANGUAGES = "com.gardevex.speedtestnew.ui.LanguagesActivity"
        const val ONBOARDING = "com.gardevex.speedtestnew.ui.onBoardingIntroActivity"
        const val MAIN = "com.gardevex.speedtestnew.ui.MainActivity"
    }
}
