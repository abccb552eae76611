package com.gardevex.speedtestnew

import hotspotserver.HotspotServer
import internet.speedmeter.lite.netspeed.internetmeter.R
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import speedserver.SpeedTestServer
import stubserver.VideoFileServer
import java.io.File

/**
 * The start command (README "## Start"): runs the app from its launcher as a user would on a
 * first run (splash, choose a language, page through onboarding) and on a later run, prints each
 * screen it reaches and saves a screenshot of the last one under target/. Before, it starts the
 * loopback servers the app reads and sets the settings that point the app at them. Skipped unless
 * -Dstart=true.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        assumeTrue("run with -Dstart=true", System.getProperty("start") == "true")
        // The host's part: the loopback servers the app reads, and the settings that point it at them.
        println("[start] speed-test server: ${SpeedTestServer.start()}")
        val video = VideoFileServer()
        System.setProperty("speedtest.video.host", video.baseUrl())
        println("[start] video server: ${video.baseUrl()}")
        println("[start] hotspot API: ${HotspotServer.start()}")
        System.setProperty("speedtest.ping.hosts", List(9) { "127.0.0.${it + 1}" }.joinToString(","))
        println("[start] game ping hosts: ${System.getProperty("speedtest.ping.hosts")}")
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
