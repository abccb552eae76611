/*
 * Builds random Wi-Fi passwords from the character groups the user ticks, with the length taken
 * from a seekbar that the plus and minus buttons move one step at a time. The binding is created
 * lazily from layoutInflater on first use and returned by onCreateView. onViewCreated then picks
 * themed icons from AppPreferences, wires the buttons and fills a native ad container. Ad display
 * reads shared NativeAdHelper state: a ready ad is shown at once, a load in progress gets a status
 * listener, and otherwise NativeAdHelper.init is called with the native_inner id and the same
 * checks run again. Copy puts non-empty text on the clipboard through WifiUtils, and copy and save
 * both show a toast when nothing has been generated yet.
 */
package com.gardevex.speedtestnew.ui.fragments

import ads.AdLoadStatusListener
import app.ads.NativeAdHelper
import app.ads.NativeAdStyle
import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.work.b_2
import com.gardevex.speedtestnew.ui.MainActivity
import config.AdConfig
import dagger.hilt.android.AndroidEntryPoint
import databinding.WifiPasswordGeneratorBinding
import internet.speedmeter.lite.netspeed.internetmeter.R
import java.security.SecureRandom
import javax.inject.Inject
import prefs.AppPreferences

/**
 * Hilt injects preferences when the fragment attaches, so it is available by the time
 * onViewCreated reads themeMode.
 */
@AndroidEntryPoint
class WifiPasswordGeneratorFragment : Hilt_WifiPasswordGeneratorFragment() {
    @Inject
    lateinit var preferences: AppPreferences
    /**
     * One binding is made per fragment instance, and every call to onCreateView returns the root
     * of that same binding.
     */
    internal val binding:WifiPasswordGeneratorBinding by lazy {
        WifiPasswordGeneratorBinding.inflate(
            layoutInflater
        )
    }
    private lateinit var backPressedCallback: OnBackPressedCallback
    /**
     * Holds the length computed by the latest plus or minus tap, which can be one past the
     * seekbar's max or min at the edges.
     */
    private var counter=0
    /** Generate taps since the last interstitial (WifiPasswordGeneratorLambda). */
    internal var generateCounter = 0
    /**
     * Sets the button label to regenerate before doing anything else, even when it then returns an
     * empty string. The pool is the concatenation of the ticked groups: uppercase and digits give
     * a 36-character pool, and all four give 26 + 26 + 10 + 18 = 80. A length of 0 makes 1..0
     * empty, so the result is an empty string.
     */
    fun generatePassword(length: Int): String {
        binding.generatePassword.text = getString(R.string.regenerate)

        val upperCase = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
        val lowerCase = "abcdefghijklmnopqrstuvwxyz"
        val numbers = "0123456789"
        val symbols = "!@#$%^&*()_-+=<>?/"

        var characters = ""

        if (binding.uppercaseCheck.isChecked) characters += upperCase
        if (binding.lowercaseCheck.isChecked) characters += lowerCase
        if (binding.digitsCheck.isChecked) characters += numbers
        if (binding.symbolsCheck.isChecked) characters += symbols
        // The empty-pool check and its toast run only when the host is MainActivity.
        if (getActivity() is MainActivity){
            if (characters.isEmpty()) {
                Toast.makeText(getActivity() as MainActivity, "Please select at least one character type", Toast.LENGTH_SHORT).show()
                return ""
            }
        }

        // Each of the length characters is picked independently with SecureRandom.nextInt over the
        // pool size, so repeats are possible. For example, length 12 from a 36-character pool
        // makes 12 picks, each from indices 0 to 35.
        val secureRandom = SecureRandom()
        return (1..length)
            .map {
                characters[secureRandom.nextInt(characters.length)]
            }
            .joinToString("")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mainActivity =activity
        if (mainActivity!=null && mainActivity is MainActivity){
            mainActivity.postAnalytic("wifi_pass_generate_frg_on_create")
        }
    }

    override fun onCreateView(

        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            backPressedCallback =
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        backAction()
                    }
                }
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner, backPressedCallback
            )
        } catch (e: Exception) {

        }
        return binding.root
    }


    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activityFragment=getActivity()

        // Theme mode 2 selects dark icons; 1 and any other value select light ones.
        when(preferences.themeMode())
        {
            1 -> {
                binding.minusButton.setImageResource(R.drawable.ic_minus_icon_light)
                binding.plusButton.setImageResource(R.drawable.ic_plus_icon_light)

            }
            2 -> {
                binding.minusButton.setImageResource(R.drawable.ic_minus_icon_dark)
                binding.plusButton.setImageResource(R.drawable.ic_plus_icon_dark)

            }
            else -> {
                binding.minusButton.setImageResource(R.drawable.ic_minus_icon_light)
                binding.plusButton.setImageResource(R.drawable.ic_plus_icon_light)

            }
        }
        binding.copyButton.setOnClickListener {

            // The clipboard copy runs only with text present, a MainActivity host and a non-null
            // context. With an empty field the user gets the generate-password toast instead.
            if (binding.generatedPassword.getText().isNotEmpty()){
                if (getActivity() is MainActivity) {
                    context?.let {
                        WifiUtils.copyTextToClipboard(
                            it,getString(R.string.copy_to_clipboad),
                            binding.generatedPassword.getText().toString()
                        )
                    }
                }
            }else
            {
                if (getActivity() is MainActivity){
                    Toast.makeText(getActivity() as MainActivity, getString(R.string.generate_password), Toast.LENGTH_SHORT)
                        .show()
                }

            }

        }

        // counter is taken from the seekbar's progress on each tap, so a drag is followed. It is
        // not clamped: only the progress and label are held at the seekbar's max here, and at its
        // min in the minus button.
        binding.plusButton.setOnClickListener(
            View.OnClickListener {
                // Example: with progress 10 and max 32, counter becomes 11 and the label shows 11.
                // At progress 32, counter becomes 33, so the else branch keeps the progress and
                // label at 32.
                counter = binding.seekbar.getProgress() + 1
                if (counter<=binding.seekbar.getMax()){
                    binding.seekbar.setProgress(counter)
                    binding.minusCount.text=getString(R.string.length)+" "+counter+" "+"characters"

                }else if(counter>binding.seekbar.getMax())
                {
                    binding.seekbar.setProgress(binding.seekbar.getMax())
                    binding.minusCount.text=getString(R.string.length)+" "+binding.seekbar.getMax()+" "+"characters"
                }
            }
        )

        binding.minusButton.setOnClickListener(
            View.OnClickListener {
                // Mirror of the plus button. At the seekbar's min, counter drops to min - 1, and
                // the progress and label are held at min.
                counter = binding.seekbar.getProgress() - 1
                if (counter>=binding.seekbar.getMin())
                {
                    binding.seekbar.setProgress(counter)
                    binding.minusCount.text=getString(R.string.length)+" "+counter+" "+"characters"

                }else if(counter<binding.seekbar.getMin())
                {
                    binding.seekbar.setProgress(binding.seekbar.getMin())
                    binding.minusCount.text=getString(R.string.length)+" "+binding.seekbar.getMin()+" "+"characters"
                }
            }
        )

        // The block reads the seekbar's progress when it runs, so length follows plus, minus and
        // drags alike. An empty return from generatePassword leaves the field blank.
        b_2.F(binding.generatePassword) {
            val length=binding.seekbar.getProgress()
            val password = generatePassword(length)
            binding.generatedPassword.text = password
        }

        binding.saveButton.setOnClickListener {
                // Save only reacts when the field is empty, by showing the generate-password toast
                // to a MainActivity host.
                if (binding.generatedPassword.getText().isEmpty())
                {
                    if (getActivity() is MainActivity){
                        Toast.makeText(getActivity() as MainActivity, getString(R.string.generate_password), Toast.LENGTH_SHORT)
                            .show()
                    }

                }

            }
        // Ads are handled only when the host is MainActivity; any other host leaves the container
        // as inflated.
        if (activityFragment is MainActivity) {
            // innerNativeAd is shared NativeAdHelper state, so an ad loaded elsewhere is reused
            // here.
            val nativeAd=NativeAdHelper.innerNativeAd
            if (nativeAd != null) {
                val rootView: ConstraintLayout =binding.nativeContainerMain
                val rootView2: FrameLayout =binding.admobNativeContainerMain
                NativeAdHelper.populateNativeAdView(
                    nativeAd,
                    activityFragment as Activity,
                    rootView,
                    rootView2,
                    NativeAdStyle.NATIVE_7B,
                    AdConfig.primaryAdOption,
                    AdConfig.secondaryAdOption,
                    AdConfig.tertiaryAdOption
                )

            } else {
                if (NativeAdHelper.innerLoading) {
                    // Assigning the listener replaces any listener set earlier on NativeAdHelper.
                    // Status strings other than loaded and failed are ignored.
                    NativeAdHelper.statusListener =(object : AdLoadStatusListener {
                        override fun onAdLoadStatus(status: String) {
                            if (status == "loaded") {
                                // If the fragment is no longer added, a loaded status does nothing
                                // and the listener stays registered.
                                if (isAdded() && getActivity() != null) {
                                    val nativeAd2=NativeAdHelper.innerNativeAd
                                    if (nativeAd2 != null) {
                                        val rootView: ConstraintLayout =binding.nativeContainerMain
                                        val rootView2: FrameLayout =binding.admobNativeContainerMain

                                        NativeAdHelper.populateNativeAdView(
                                            nativeAd2,
                                            activityFragment as Activity,
                                            rootView,
                                            rootView2,
                                            NativeAdStyle.NATIVE_7B, AdConfig.primaryAdOption,
                                            AdConfig.secondaryAdOption,
                                            AdConfig.tertiaryAdOption
                                        )

                                    } else {
                                        // Loaded with no ad present hides the container and drops
                                        // the listener, the same as on failure.
                                        binding.nativeContainerMain.visibility = View.GONE
                                        NativeAdHelper.statusListener = null

                                    }
                                }

                            } else if (status == "failed") {

                                    binding.nativeContainerMain.visibility =View.GONE
                                NativeAdHelper.statusListener = null
                            }
                        }
                    })

                } else {
                    // The ad unit id comes from the native_inner string resource of the host
                    // activity.
                    val adId =
                        activityFragment.getString(R.string.native_inner)


                    NativeAdHelper.init(activityFragment,adId)

                    // innerNativeAd is read again right after init, so an ad that became available
                    // during init is shown immediately.
                    val nativeAd3=NativeAdHelper.innerNativeAd
                    if (nativeAd3 != null) {
                        val rootView: ConstraintLayout =binding.nativeContainerMain
                        val rootView2: FrameLayout =binding.admobNativeContainerMain


                        NativeAdHelper.populateNativeAdView(
                            nativeAd3,
                            activityFragment as Activity,
                            rootView,
                            rootView2,
                            NativeAdStyle.NATIVE_7B, AdConfig.primaryAdOption,
                            AdConfig.secondaryAdOption,
                            AdConfig.tertiaryAdOption
                        )

                    } else {
                        // The listener below repeats the loaded and failed handling used above for
                        // a load that was already in progress.
                        if (NativeAdHelper.innerLoading) {
                            NativeAdHelper.statusListener=(object : AdLoadStatusListener {
                                    override fun onAdLoadStatus(status: String) {
                                        if (status == "loaded") {
                                            if (isAdded() && getActivity() != null) {
                                                val nativeAd4=NativeAdHelper.innerNativeAd
                                                if (nativeAd4 != null) {
                                                    val rootView: ConstraintLayout =binding.nativeContainerMain
                                                    val rootView2: FrameLayout =binding.admobNativeContainerMain

                                                    NativeAdHelper.populateNativeAdView(
                                                        nativeAd4,
                                                        activityFragment as Activity,
                                                        rootView,
                                                        rootView2,
                                                        NativeAdStyle.NATIVE_7B, AdConfig.primaryAdOption,
                                                        AdConfig.secondaryAdOption,
                                                        AdConfig.tertiaryAdOption
                                                    )

                                                } else {
                                                    binding.nativeContainerMain.visibility = View.GONE
                                                    NativeAdHelper.statusListener = null

                                                }
                                            }

                                        } else if (status == "failed") {

                                            binding.nativeContainerMain.visibility =View.GONE
                                            NativeAdHelper.statusListener = null
                                        }


                                    }
                                })


                        } else {
                            // No ad is available and none is loading after init, so the container
                            // is hidden.
                            binding.nativeContainerMain.visibility =View.GONE

                        }
                    }
                }

            }
        }

    }


}
