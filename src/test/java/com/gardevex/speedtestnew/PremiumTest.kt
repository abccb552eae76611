/*
 * Tests the paywall and billing flow against a fake Play Store billing service built in playStore.
 * playStore registers a bindable service component and answers each call through a proxy, by
 * method name. The tests pair it with SplashActivity, whose billing client connects and then
 * updates AdConfig, BillingState, ConsumableCache and shared preferences from the answers. Those
 * are statics shared across tests, so setUp and tearDown reset them. The store's answers arrive on
 * the billing client's threads, off the main looper, so awaitStore polls for them.
 */
package com.gardevex.speedtestnew

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.Bundle
import android.os.IInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.gardevex.speedtestnew.ui.MainActivity
import com.gardevex.speedtestnew.ui.SplashActivity
import com.gardevex.speedtestnew.ui.fragments.MyHomeFragment
import com.google.android.gms.internal.play_billing.zzan
import app.billing.BillingState
import billing.ConsumableCache
import config.AdConfig
import internet.speedmeter.lite.netspeed.internetmeter.R
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PremiumTest {

    @Before
    fun setUp() {
        // The same reset MainScreen.launch does, for tests that start at the splash instead.
        androidx.work.b_2.j = 0L
        MyHomeFragment.isFirstLaunch = true
        // As after a splash: the click debounce lets home's own tap on the premium icon through.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
    }

    /**
     * AdConfig values survive between tests in the same JVM, so the premium flags, and the
     * premiumType the buy test changes to 2, go back before the next test.
     */
    @After
    fun tearDown() {
        AdConfig.isPremiumUser = false
        AdConfig.premiumType = 3
        // The next test's app connects its own billing client and splash.
        BillingState.billingClient = null
        BillingState.billingEventHandler = null
    }

    /**
     * Product JSON as the store's details list returns it. LIFETIME is a one-time product at
     * 15650000 micros, shown as $ 15.65. WEEKLY is a subscription whose offer has a free three-day
     * phase billed once, then $ 2.99 each week.
     */
    private companion object {
        const val LIFETIME = """{"productId":"lifetime","type":"inapp","title":"Lifetime","name":"Lifetime","description":"",
            "oneTimePurchaseOfferDetails":{"priceAmountMicros":15650000,"priceCurrencyCode":"USD","formattedPrice":"$ 15.65"}}"""
        const val WEEKLY = """{"productId":"weekly","type":"subs","title":"Weekly","name":"Weekly","description":"",
            "subscriptionOfferDetails":[{"basePlanId":"weekly","offerId":"weekly-trial","offerIdToken":"w1","offerTags":[],
            "pricingPhases":[{"priceAmountMicros":0,"priceCurrencyCode":"USD","formattedPrice":"Free","billingPeriod":"P3D","recurrenceMode":2,"billingCycleCount":1},
            {"priceAmountMicros":2990000,"priceCurrencyCode":"USD","formattedPrice":"$ 2.99","billingPeriod":"P1W","recurrenceMode":1}]}]}"""
    }

    /**
     * Checks the paywall on screen: its subtitle carries the lifetime store price, and the cross
     * is hidden at first and shown after 1.1 s of looper time. Tapping the cross returns to back.
     */
    private fun paywallShowsPriceThenCrossCloses(activity: MainActivity, back: Int) {
        val nav = MainScreen.navHost(activity).navController
        assertEquals(R.id.newPremiumFragment, nav.currentDestination?.id)
        val root = MainScreen.current<Fragment>(activity).requireView()
        // $ 9.99 comes from the test that rewrites LIFETIME; the replace changes only
        // formattedPrice and leaves priceAmountMicros at 15650000, so the subtitle follows the
        // formatted string.
        assertEquals("$ 9.99/Lifetime", root.findViewById<TextView>(R.id.subtitle_view).text.toString())
        val cross = root.findViewById<View>(R.id.btn_cross)
        assertEquals(View.INVISIBLE, cross.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertEquals(View.VISIBLE, cross.visibility)
        MainScreen.click(cross)
        assertEquals(back, nav.currentDestination?.id)
    }

    /** The store's answer to a product-details query: [lifetime] or WEEKLY by the queried type. */
    private fun productDetails(args: Array<Any?>, lifetime: String = LIFETIME) = Bundle().apply {
        // Response code 0 with one details entry. args[2] is the queried product type: an inapp
        // query gets the lifetime JSON, and any other type gets the weekly one.
        putInt("RESPONSE_CODE", 0)
        putStringArrayList("DETAILS_LIST", arrayListOf(if (args[2] == "inapp") lifetime else WEEKLY))
    }

    /** Runs the splash until its billing client is connected to the store. */
    private fun splashConnects() = Robolectric.buildActivity(SplashActivity::class.java).setup().get().also {
        // Waits until the client reports ready. awaitStore never fails on timeout, so later
        // assertions are what catch a client that never connects.
        awaitStore { BillingState.billingClient?.isReady == true }
    }

    @Test
    fun homeAndToolsOpenThePaywallWithTheStorePriceAndDelayedCross() {
        // The splash asks the store for its products before any buy.
        playStore { name, args -> if (name == "zzl") productDetails(args, LIFETIME.replace("15.65", "9.99")) else null }
        splashConnects()
        // Waits for the cache to hold the rewritten price, so the paywall opens after the price
        // has arrived.
        awaitStore { ConsumableCache.getProductInfo("lifetime")?.price == "$ 9.99" }
        // launch resets its statics but leaves ConsumableCache untouched, so the price carries
        // into this activity.
        val activity = MainScreen.launch().get()
        // Home opens the paywall by itself for an unpaid user.
        paywallShowsPriceThenCrossCloses(activity, R.id.myHomeFragment)
        // The tools tab's premium icon opens the same paywall.
        activity.binding.bottomNavigation.selectedItemId = R.id.toolsFragment
        MainScreen.idle()
        MainScreen.click(MainScreen.current<Fragment>(activity).requireView().findViewById(R.id.premium))
        paywallShowsPriceThenCrossCloses(activity, R.id.toolsFragment)
        // Seeing and closing the paywall leaves the user unpaid.
        assertFalse(AdConfig.isPremium)
    }

    @Test
    fun purchaseTheStoreReportsMakesThePremiumUser() {
        // Only the owned-purchase answer is set up; every other call gets null.
        playStoreOwns("lifetime")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Premium is set off the main thread; awaitStore only waits, and the assert checks the
        // flag arrived within the wait.
        awaitStore { AdConfig.isPremium }
        assertTrue(AdConfig.isPremium)
        val app = RuntimeEnvironment.getApplication()
        // The premium flag is also stored in billing_preferences under is_premium_user.
        assertTrue(app.getSharedPreferences("billing_preferences", 0).getBoolean("is_premium_user", false))
        // Home no longer opens the paywall and hides its premium icon.
        val activity = MainScreen.launch().get()
        // A premium user stays at home instead of being sent to the paywall.
        assertEquals(R.id.myHomeFragment, MainScreen.navHost(activity).navController.currentDestination?.id)
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.premium).visibility)
    }

    @Test
    fun buyButtonsLaunchTheStorePurchaseOfTheirProductAndTheUserStaysUnpaid() {
        // A CopyOnWriteArrayList, because the billing client's threads add entries while the test
        // thread reads them.
        val buyIntents = CopyOnWriteArrayList<String>()
        // The store knows both products; asked for a purchase screen it gives none.
        playStore { name, args ->
            when (name) {
                "zzl" -> productDetails(args)
                "zzg" -> null.also { buyIntents.add("${args[2]} ${args[3]}") }
                else -> null
            }
        }
        // Home opens the lifetime paywall; then, with the weekly plan configured, the weekly one.
        MainScreen.click(MainScreen.current<Fragment>(MainScreen.launch().get()).requireView().findViewById(R.id.btn_unlock_now))
        // The zzg answer records args[2] and args[3], which the expected list below shows to be
        // product id then type. It returns null, so no purchase screen is given.
        awaitStore { buyIntents.size >= 1 }
        // With premiumType 2, a new launch of home opens the weekly paywall instead.
        AdConfig.premiumType = 2
        val activity = MainScreen.launch().get()
        assertEquals(R.id.newWeeklyPremiumFragment, MainScreen.navHost(activity).navController.currentDestination?.id)
        MainScreen.click(MainScreen.current<Fragment>(activity).requireView().findViewById(R.id.btn_start_trial))
        awaitStore { buyIntents.size >= 2 }
        // The order matches the taps: the lifetime in-app product first, then the weekly
        // subscription.
        assertEquals(listOf("lifetime inapp", "weekly subs"), buyIntents)
        assertFalse(AdConfig.isPremium)
        // No purchase screen means no purchase follows, so the user stays unpaid on the weekly
        // paywall.
        assertEquals(R.id.newWeeklyPremiumFragment, MainScreen.navHost(activity).navController.currentDestination?.id)
    }

    /** Gives the store's answers (on the billing client's threads) up to five seconds to reach the app. */
    private fun awaitStore(done: () -> Boolean) =
        repeat(50) { if (!done()) { Thread.sleep(100); MainScreen.idle() } }

    @Test
    fun purchaseTheStoreReportsToTheClientIsAcknowledgedAndRestartsAtTheSplash() {
        // Collects the token each zzd call passes as args[2]; each such call gets an empty Bundle
        // back.
        val acknowledged = CopyOnWriteArrayList<String>()
        playStore { name, args -> if (name == "zzd") Bundle().also { acknowledged.add(args[2] as String) } else null }
        // The client is connected before the broadcast is sent.
        val splash = splashConnects()
        // The store reports a new, unacknowledged lifetime purchase; the handler then restarts the app at the splash.
        val purchase = """{"packageName":"${splash.packageName}","productId":"lifetime","purchaseState":0,"purchaseToken":"t2","acknowledged":false}"""
        // The broadcast comes from the store, which holds the permission the client's receiver asks of it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST")
        // The handler ends the process. exitStatus turns that exit into an exception and returns
        // its status.
        val status = MainScreen.exitStatus {
            // Same shape as the store's purchase-update broadcast: response 0, one purchase JSON
            // and one empty signature.
            splash.sendBroadcast(Intent("com.android.vending.billing.PURCHASES_UPDATED").putExtra("RESPONSE_CODE", 0)
                .putStringArrayListExtra("INAPP_PURCHASE_DATA_LIST", arrayListOf(purchase))
                .putStringArrayListExtra("INAPP_DATA_SIGNATURE_LIST", arrayListOf("")))
            MainScreen.idle()
        }
        assertEquals(0, status)
        // Before exiting, the handler starts SplashActivity, which shows as the splash's next
        // started activity.
        assertEquals(SplashActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        // The acknowledgement reaches the store on a client thread, so the test waits for it.
        awaitStore { acknowledged.isNotEmpty() }
        assertEquals(listOf("t2"), acknowledged)
        // Within this process the user is still not premium after the exit.
        assertFalse(AdConfig.isPremium)
    }

    @Test
    fun settingsPremiumRowOpensThePaywall() {
        // Home opens the paywall by itself for an unpaid user, so settings is reached from the
        // paywall.
        val activity = MainScreen.launch().get()
        MainScreen.navigate<Fragment>(activity, R.id.settingFragment)
        // The premium row in settings leads to the same paywall.
        MainScreen.click(activity.findViewById(R.id.premium_layout))
        assertEquals(R.id.newPremiumFragment, MainScreen.navHost(activity).navController.currentDestination?.id)
    }

    /** The test's own purchase: a Play Store billing service that owns one acknowledged in-app product. */
    private fun playStoreOwns(productId: String) {
        // An acknowledged purchase of productId for this app's package, with token t1.
        val purchase = """{"packageName":"${RuntimeEnvironment.getApplication().packageName}","productId":"$productId","purchaseState":0,"purchaseToken":"t1","acknowledged":true}"""
        playStore { name, args ->
            if (name != "zzj") return@playStore null
            // Only an inapp query owns the purchase; any other type gets empty lists.
            val owned = if (args[2] == "inapp") listOf(purchase) else emptyList()
            Bundle().apply {
                putInt("RESPONSE_CODE", 0)
                // The three lists stay parallel: one product id, one purchase JSON and one empty
                // signature per owned purchase.
                putStringArrayList("INAPP_PURCHASE_ITEM_LIST", ArrayList(owned.map { productId }))
                putStringArrayList("INAPP_PURCHASE_DATA_LIST", ArrayList(owned))
                putStringArrayList("INAPP_DATA_SIGNATURE_LIST", ArrayList(owned.map { "" }))
            }
        }
    }

    /** The device's Play Store billing service: [answer] replies to each call by its (shrunken) name. */
    private fun playStore(answer: (String, Array<Any?>) -> Any?) {
        val app = RuntimeEnvironment.getApplication()
        val store = ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService")
        // Makes the billing component resolvable for an intent with the BIND action, so the
        // client's bind finds it.
        shadowOf(app.packageManager).addServiceIfNotPresent(store)
        shadowOf(app.packageManager).addIntentFilterForService(store, IntentFilter("com.android.vending.billing.InAppBillingService.BIND"))
        // attachInterface below makes a local interface query on this binder return the proxy, so
        // calls stay in process.
        val binder = Binder()
        // A dynamic proxy implements zzan, and every call is routed by its method name and
        // arguments.
        val service = Proxy.newProxyInstance(zzan::class.java.classLoader, arrayOf(zzan::class.java)) { _, method, args ->
            when {
                // asBinder returns the same binder the proxy is attached to.
                method.name == "asBinder" -> binder
                // Every method with a primitive int result gets 0 and never reaches answer.
                method.returnType == Int::class.javaPrimitiveType -> 0
                else -> answer(method.name, args)
            }
        }
        binder.attachInterface(service as IInterface, "com.android.vending.billing.IInAppBillingService")
        // Any bindService to the store component connects to this binder.
        shadowOf(app).setComponentNameAndServiceForBindService(store, binder)
    }
}
