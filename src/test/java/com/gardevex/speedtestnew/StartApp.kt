package com.gardevex.speedtestnew

import internet.speedmeter.lite.netspeed.internetmeter.R
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README "## Start"): runs the app from its launcher as a user would on a
 * first run (splash, choose a language, page through onboarding) and on a later run, prints each
 * screen it reaches and saves a screenshot of the last one under target/. Skipped unless
 * -Dstart=true.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        assumeTrue("run with -Dstart=true", System.getProperty("start") == "true")
        val flow = StartFlow { println("[start] $it") }
        flow.freshProcess()

        flow.open(flow.launcherIntent())
        flow.awaitNext()
        if (flow.current.javaClass.simpleName == "LanguagesActivity") {
            flow.chooseLanguage(R.id.en)
            flow.awaitNext()
        }
        if (flow.current.javaClass.simpleName == "onBoardingIntroActivity") {
            flow.pageThroughOnboarding()
        }
        if (flow.current.javaClass.simpleName == "MainActivity" &&
            flow.mainDestination().first?.javaClass?.simpleName == "NewPremiumFragment"
        ) {
            flow.closeLaunchPremium()
            flow.mainDestination()
        }
        // Home on a later visit asks for notifications: the user allows them.
        flow.answerPermissionPrompt(allow = true)
        flow.screenshot(File("target/start-first-run.png"))

        flow.newProcess()
        flow.open(flow.launcherIntent())
        flow.awaitNext()
        if (flow.current.javaClass.simpleName == "onBoardingIntroActivity") {
            flow.pageThroughOnboarding()
        }
        if (flow.current.javaClass.simpleName == "MainActivity" &&
            flow.mainDestination().first?.javaClass?.simpleName == "NewPremiumFragment"
        ) {
            flow.closeLaunchPremium()
            flow.mainDestination()
        }
        flow.screenshot(File("target/start-screen.png"))
        println("[start] screens reached: ${flow.reached.joinToString(" -> ")}")
    }
}
