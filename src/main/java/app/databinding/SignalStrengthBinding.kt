/*
 * Holds views for two screens in one class. A private primary constructor takes the 33 views both
 * layouts share, and each secondary constructor calls it and then fills only the lateinit
 * properties its own layout has. Properties that only the other screen's constructor sets stay
 * uninitialized, and reading one throws UninitializedPropertyAccessException. The get()-only
 * properties are second names that read a backing property on every access, so they inherit that
 * property's initialized or uninitialized state.
 */
package app.databinding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sccomponents.gauges.library.ScArcGauge

/**
 * View binding shared by the signal strength meter (R.layout.fragment_signal_strength) and its
 * result (R.layout.fragment_signal_strength_result); each screen's constructor sets the views its
 * layout holds.
 */
class SignalStrengthBinding private constructor(
    val root: ConstraintLayout,
    val admobNativeContainerMain: FrameLayout,
    val appBar: ConstraintLayout,
    val btnBack: ImageView,
    val calculatingTx: TextView,
    val channel: TextView,
    val channelTx: TextView,
    val differentDeviceLayout: ConstraintLayout,
    val frequency: TextView,
    val frequencyTx: TextView,
    val imgWifiName: ImageView,
    val ip: TextView,
    val ipTx: TextView,
    val lastResult: CardView,
    val linear1: ConstraintLayout,
    val linear2: ConstraintLayout,
    val linear3: ConstraintLayout,
    val linear4: ConstraintLayout,
    val linear5: ConstraintLayout,
    val linear6: ConstraintLayout,
    val mac: TextView,
    val macTx: TextView,
    val nativeContainerMain: ConstraintLayout,
    val signal: TextView,
    val signalStrength: TextView,
    val signalStrengthTx: TextView,
    val signalTxt: TextView,
    val speed: TextView,
    val speedTx: TextView,
    val testAgain: TextView,
    val toolbarText: TextView,
    val wifiName: TextView,
    val wifiNameTx: TextView,
) {
    // Result screen only.
    lateinit var closeAd: ImageView
    lateinit var moreFeature: TextView
    lateinit var pingIc: ImageView
    lateinit var pingMain: TextView
    lateinit var pingTestLayout: ConstraintLayout
    lateinit var pingTx: TextView
    /**
     * Only the result constructor assigns the whoIs views. For example, reading whoIsLayout on a
     * binding built by the meter constructor throws.
     */
    lateinit var whoIsArrow: ImageView
    lateinit var whoIsIc: ImageView
    lateinit var whoIsLayout: ConstraintLayout
    lateinit var whoIsMain: TextView
    lateinit var whoIsTx: TextView

    // Meter screen only.
    lateinit var btnStartGo: ImageView
    lateinit var containerGauge: FrameLayout
    /**
     * The ScArcGauge is set only by the meter constructor, so code running for the result screen
     * must not touch it.
     */
    lateinit var gauge: ScArcGauge
    lateinit var goLayout: ConstraintLayout
    lateinit var indicator: ImageView
    lateinit var lavSplash1: ImageView
    lateinit var lavSplash2: ImageView
    /**
     * meterLayout is the ScrollView that the scrollView alias returns.
     */
    lateinit var meterLayout: ScrollView
    lateinit var txtStrengthpercent: TextView
    lateinit var wifi: TextView
    lateinit var wifiIc: ImageView

    // Names the signal callbacks use for the same views.
    val loadingView: ConstraintLayout get() = goLayout
    val scrollView: ScrollView get() = meterLayout
    /**
     * The remaining aliases read primary-constructor properties, so they work on bindings from
     * either constructor; for example, signalStatusText returns calculatingTx.
     */
    val ssidText: TextView get() = wifiNameTx
    val signalPercentText: TextView get() = signalStrengthTx
    val linkSpeedText: TextView get() = speedTx
    /**
     * rssiText reads signalTxt, not signal or signalStrength. These similar names hold different
     * TextViews, so a mix-up shows data in the wrong field.
     */
    val rssiText: TextView get() = signalTxt
    val ipAddressText: TextView get() = ipTx
    val macAddressText: TextView get() = macTx
    val frequencyText: TextView get() = frequencyTx
    val channelText: TextView get() = channelTx
    val signalStatusText: TextView get() = calculatingTx

    /** The result screen's binding (R.layout.fragment_signal_strength_result). */
    constructor(
        mainRoot: ConstraintLayout,
        admobNativeContainerMain: FrameLayout,
        appBar: ConstraintLayout,
        btnBack: ImageView,
        calculatingTx: TextView,
        channel: TextView,
        channelTx: TextView,
        closeAd: ImageView,
        differentDeviceLayout: ConstraintLayout,
        frequency: TextView,
        frequencyTx: TextView,
        imgWifiName: ImageView,
        ip: TextView,
        ipTx: TextView,
        lastResult: CardView,
        linear1: ConstraintLayout,
        linear2: ConstraintLayout,
        linear3: ConstraintLayout,
        linear4: ConstraintLayout,
        linear5: ConstraintLayout,
        linear6: ConstraintLayout,
        mac: TextView,
        macTx: TextView,
        moreFeature: TextView,
        nativeContainerMain: ConstraintLayout,
        pingIc: ImageView,
        pingMain: TextView,
        pingTestLayout: ConstraintLayout,
        pingTx: TextView,
        signal: TextView,
        signalStrength: TextView,
        signalStrengthTx: TextView,
        signalTxt: TextView,
        speed: TextView,
        speedTx: TextView,
        testAgain: TextView,
        toolbarText: TextView,
        whoIsArrow: ImageView,
        whoIsIc: ImageView,
        whoIsLayout: ConstraintLayout,
        whoIsMain: TextView,
        whoIsTx: TextView,
        wifiName: TextView,
        wifiNameTx: TextView,
    ) : this(mainRoot, admobNativeContainerMain, appBar, btnBack, calculatingTx, channel, channelTx, differentDeviceLayout, frequency, frequencyTx, imgWifiName, ip, ipTx, lastResult, linear1, linear2, linear3, linear4, linear5, linear6, mac, macTx, nativeContainerMain, signal, signalStrength, signalStrengthTx, signalTxt, speed, speedTx, testAgain, toolbarText, wifiName, wifiNameTx) {
        // By the time this body runs, the primary constructor has stored the shared views, with
        // mainRoot becoming root. This body assigns only the 11 result-only views and leaves the
        // meter-only ones unset.
        this.closeAd = closeAd
        this.moreFeature = moreFeature
        this.pingIc = pingIc
        this.pingMain = pingMain
        this.pingTestLayout = pingTestLayout
        this.pingTx = pingTx
        this.whoIsArrow = whoIsArrow
        this.whoIsIc = whoIsIc
        this.whoIsLayout = whoIsLayout
        this.whoIsMain = whoIsMain
        // The delegation list in the header passes the 33 shared arguments in the primary
        // constructor's order. Most are TextView, so a misordered entry would compile and bind the
        // wrong view.
        this.whoIsTx = whoIsTx
    }

    /** The meter screen's binding (R.layout.fragment_signal_strength), arguments in the order of its views. */
    constructor(
        root: ConstraintLayout,
        admobNativeContainerMain: FrameLayout,
        appBar: ConstraintLayout,
        btnBack: ImageView,
        btnStartGo: ImageView,
        calculatingTx: TextView,
        channel: TextView,
        channelTx: TextView,
        containerGauge: FrameLayout,
        differentDeviceLayout: ConstraintLayout,
        frequency: TextView,
        frequencyTx: TextView,
        gauge: ScArcGauge,
        goLayout: ConstraintLayout,
        imgWifiName: ImageView,
        indicator: ImageView,
        ip: TextView,
        ipTx: TextView,
        lastResult: CardView,
        lavSplash1: ImageView,
        lavSplash2: ImageView,
        linear1: ConstraintLayout,
        linear2: ConstraintLayout,
        linear3: ConstraintLayout,
        linear4: ConstraintLayout,
        linear5: ConstraintLayout,
        linear6: ConstraintLayout,
        mac: TextView,
        macTx: TextView,
        meterLayout: ScrollView,
        nativeContainerMain: ConstraintLayout,
        signal: TextView,
        signalStrength: TextView,
        signalStrengthTx: TextView,
        signalTxt: TextView,
        speed: TextView,
        speedTx: TextView,
        testAgain: TextView,
        toolbarText: TextView,
        txtStrengthpercent: TextView,
        wifi: TextView,
        wifiIc: ImageView,
        wifiName: TextView,
        wifiNameTx: TextView,
    ) : this(root, admobNativeContainerMain, appBar, btnBack, calculatingTx, channel, channelTx, differentDeviceLayout, frequency, frequencyTx, imgWifiName, ip, ipTx, lastResult, linear1, linear2, linear3, linear4, linear5, linear6, mac, macTx, nativeContainerMain, signal, signalStrength, signalStrengthTx, signalTxt, speed, speedTx, testAgain, toolbarText, wifiName, wifiNameTx) {
        // The meter screen follows the same split: its 11 extra views are assigned here and the
        // result-only ones stay unset. Both secondary constructors take 44 parameters, but their
        // types differ at several positions, so calls still resolve. For example, the fifth
        // parameter is an ImageView (btnStartGo) here and a TextView (calculatingTx) in the result
        // constructor.
        this.btnStartGo = btnStartGo
        this.containerGauge = containerGauge
        this.gauge = gauge
        this.goLayout = goLayout
        this.indicator = indicator
        this.lavSplash1 = lavSplash1
        this.lavSplash2 = lavSplash2
        this.meterLayout = meterLayout
        this.txtStrengthpercent = txtStrengthpercent
        this.wifi = wifi
        this.wifiIc = wifiIc
    }
}
