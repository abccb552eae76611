/*
 * Keeps ad and premium state in one Kotlin object, so every caller in the process reads and writes
 * the same values. A single Boolean, isPremiumUser, backs every premium alias, and the ad-enabled
 * flags are its negation. Three untyped slots hold native ad styling and are read under many alias
 * names. The fields are plain in-memory vars, so each returns to its initializer in a new process.
 * Each purchase function builds a PurchaseLauncher and launches it at once, passing an offer id
 * only for the subscription.
 */
package config

import android.app.Activity
import app.ads.ProductType
import app.billing.PurchaseLauncher

/**
 * Process-wide ad and premium flags. The premium flags are one state read under several names;
 * BillingEventHandler sets it from the stored purchase, so it starts unpaid.
 */
object AdConfig {

    /**
     * Every premium alias below reads and writes this one field, so setting isAdFree = true also
     * makes isPremium true and adsEnabled false.
     */
    var isPremiumUser = false

    /**
     * Each of these five properties forwards both ways to isPremiumUser; for example, adsRemoved =
     * false also clears isPurchased and isAdFree.
     */
    var isPremium: Boolean
        get() = isPremiumUser
        set(value) { isPremiumUser = value }

    var isPurchased: Boolean
        get() = isPremiumUser
        set(value) { isPremiumUser = value }

    var isAdFree: Boolean
        get() = isPremiumUser
        set(value) { isPremiumUser = value }

    var adsDisabled: Boolean
        get() = isPremiumUser
        set(value) { isPremiumUser = value }

    var adsRemoved: Boolean
        get() = isPremiumUser
        set(value) { isPremiumUser = value }

    /**
     * These three are read-only negations of isPremiumUser. With its default of false, all three
     * read true until some premium alias is set.
     */
    val adsEnabled: Boolean
        get() = !isPremiumUser

    val isAdEnabled: Boolean
        get() = !isPremiumUser

    val isEnabled: Boolean
        get() = !isPremiumUser

    /** 1 lifetime, 2 weekly, 3 the default paywall. */
    var premiumType = 3
    /**
     * These are separate fields that only share premiumType's starting value of 3, so assigning
     * one leaves the other two unchanged.
     */
    var premiumScreenType = 3
    var premiumPlan = 3
    /**
     * This mirrors isPremiumUser exactly and has no field of its own.
     */
    fun getPremiumHidden(): Boolean = isPremiumUser

    /**
     * These start false and only callers change them, since nothing in this object assigns them.
     */
    var isIntroFlow = false
    var onboardingDone = false
    var skipAdOnCreate = false
    var skipSplashAd = false

    /**
     * Each interstitial switch is its own field, and all start true except showSecondInterstitial,
     * so turning one off leaves the rest on.
     */
    var interstitialEnabled = true
    val isInterstitialEnabled get() = interstitialEnabled
    var innerInterstitialEnabled = true
    var showInnerInterstitial = true
    var showSecondInterstitial = false
    var backInterstitialEnabled = true
    val isBackInterstitialEnabled get() = backInterstitialEnabled
    var detailInterstitialEnabled = true
    var pingInterstitialEnabled = true
    var isPingInterstitial = true
    var pingFragIntr = true
    var isVideoInterstitial = true
    var isDataUsageInterstitial = true
    var speedTestInterstitialEnabled = true
    var speedResultInterstitialEnabled = true
    var signalStrengthInterstitialEnabled = true
    var uploadResultInterstitialEnabled = true

    /** The three style values NativeAdHelper.populateNativeAdView takes: corner radius, CTA colour, CTA text colour. */
    var nativeAdPrimary: Any? = 0.5f
    /**
     * The slots are typed Any? because the primary starts as a Float and the others as Strings, so
     * readers must cast to the type they expect.
     */
    var nativeAdSecondary: Any? = ""
    var nativeAdTertiary: Any? = ""

    /**
     * Each getter from here to the end of the object returns one slot unchanged, in a primary,
     * secondary, tertiary cycle. For example, nativeButtonColor and titleFontSize both yield
     * nativeAdSecondary, so reassigning a slot changes every alias of it.
     */
    val primaryOption get() = nativeAdPrimary
    val secondaryOption get() = nativeAdSecondary
    val tertiaryOption get() = nativeAdTertiary
    val primaryAdOption get() = nativeAdPrimary
    val secondaryAdOption get() = nativeAdSecondary
    val tertiaryAdOption get() = nativeAdTertiary
    val primaryNativeOption get() = nativeAdPrimary
    val secondaryNativeOption get() = nativeAdSecondary
    val tertiaryNativeOption get() = nativeAdTertiary
    val nativeAdPrimaryOption get() = nativeAdPrimary
    val nativeAdSecondaryOption get() = nativeAdSecondary
    val nativeAdTertiaryOption get() = nativeAdTertiary
    val AD_OPTION_MEDIA_GONE get() = nativeAdPrimary
    val AD_OPTION_MEDIA_VISIBLE get() = nativeAdSecondary
    val AD_OPTION_FILP get() = nativeAdTertiary
    val nativeBackgroundColor get() = nativeAdPrimary
    val nativeButtonColor get() = nativeAdSecondary
    val nativeTextColor get() = nativeAdTertiary

    /**
     * The dismiss time starts at 0 ms and the showing flag at false, and callers keep both
     * current.
     */
    var lastInterstitialDismissTime = 0L
    var isInterstitialShowing = false
    val BACKGROUND_COLOR get() = nativeAdPrimary
    val TEXT_COLOR get() = nativeAdSecondary
    val CTA_BACKGROUND get() = nativeAdTertiary
    var languageChosen = false
    val pingFrgdNtv get() = nativeAdPrimary
    val pingFrgdNtvL get() = nativeAdSecondary
    val id get() = nativeAdTertiary
    var isShowingFlag = false
    var rfPremiumBackCloseInterKey = "premium_back_close_inter"
    var rfLifetimePremiumBackCloseInterKey = "lifetime_premium_back_close_inter"
    val nativeCornerRadius get() = nativeAdPrimary
    val nativeAdUnitId get() = nativeAdSecondary
    val nativeAdPlacement get() = nativeAdTertiary
    val fontPath get() = nativeAdPrimary
    val titleFontSize get() = nativeAdSecondary
    val advertiserFontSize get() = nativeAdTertiary

    /** Starts the store's purchase of the one-time product [productId] ([productType] names its kind). */
    fun launchPurchase(activity: Activity, productType: ProductType, productId: String) =
        PurchaseLauncher(activity, productType.billingType, productId, null).launch()

    /** Starts the store's subscription to [productType] with its offer [offerId] (a trial). */
    fun subscribe(activity: Activity, productType: ProductType, offerId: String) =
        PurchaseLauncher(activity, productType.billingType, productType.productId, offerId).launch()
}
