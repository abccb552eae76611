/*
 * Runs a feedback form screen. onCreateView inflates the layout, registers a back-press callback
 * tied to the view lifecycle, gives each button and chip a FeedBackClickHandler with a numeric id,
 * and registers the screenshot launcher. Chip taps go through toggleChip, which flips the chip's
 * tag and colours and keeps selectedChips in step. setupImageAdapter pushes the URIs in imagePaths
 * into a horizontal RecyclerView. binding, reasons and screenshotPicker are lateinit and assigned
 * in onCreateView, so members that read them must run after it.
 */
package com.gardevex.speedtestnew.ui.fragments

import adapters.RecyclerImgHorizontalAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.p0_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.E
import com.ironsource.rs
import com.gardevex.speedtestnew.ui.MainActivity
import app.ui.callbacks.FeedBackClickHandler
import androidx.activity.result.contract.ActivityResultContracts
import internet.speedmeter.lite.netspeed.internetmeter.R
import internet.speedmeter.lite.netspeed.internetmeter.databinding.FragmentFeedBackBinding
import media.ImageAdapterListener

class FeedBackFragment : Fragment() , ImageAdapterListener {

    internal lateinit var binding: FragmentFeedBackBinding
    private lateinit var backPressedCallback: p0_2
    /**
     * Assigned in onCreateView; reading it before then throws because the property is lateinit.
     */
    internal lateinit var screenshotPicker: ActivityResultLauncher<Intent>
    private lateinit var recyclerImgHorizontalAdapter: RecyclerImgHorizontalAdapter
    internal lateinit var reasons: Array<String>
    /**
     * Image URIs for the screenshot strip; every refresh after the first copies its contents into
     * the adapter's pathList.
     */
    internal val imagePaths = ArrayList<Uri>()
    /**
     * Ids of the chips currently toggled on, in tap order, each at most once because toggleChip
     * removes an id that is already present.
     */
    internal val selectedChips = ArrayList<Int>()


    /**
     * The first call builds the adapter around imagePaths and attaches it with a horizontal,
     * non-reversed LinearLayoutManager. Later calls reuse it, replace its pathList with imagePaths
     * and redraw every row. It needs binding and an attached context, so call it only after
     * onCreateView and while the fragment is attached.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    internal fun setupImageAdapter() {
        val imgPathList = imagePaths
        if (::recyclerImgHorizontalAdapter.isInitialized) {
            recyclerImgHorizontalAdapter.apply {
                pathList.clear()
                pathList.addAll(imgPathList)
                notifyDataSetChanged()
            }
        } else {
            recyclerImgHorizontalAdapter = RecyclerImgHorizontalAdapter(requireContext(), imgPathList, this)
            binding.uploadScreenShot.apply {
                layoutManager = LinearLayoutManager(
                    requireContext(),
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                setHasFixedSize(true)
                adapter = recyclerImgHorizontalAdapter
            }
        }
    }

    /**
     * Reading binding before onCreateView assigns it throws, because the property is lateinit.
     */
    private fun getBinding() = binding
    /**
     * Flips one chip and records its id. A tag of "Unchecked" becomes "Checked" with the blue
     * tint, and any other tag, null included, becomes "Unchecked" with the card colours. A null
     * chipButton skips the visual change but still toggles the id.
     */
    @SuppressLint("NewApi", "UseCompatLoadingForColorStateLists")
    internal fun toggleChip(chipButton: TextView?, flag: Int) {
        // The view's tag holds the chip's checked state
        chipButton?.let {
            if (it.tag == "Unchecked") {
                it.tag = "Checked"
                it.backgroundTintList = getResources().getColorStateList(R.color.icon_blue_color)
                it.setTextColor(getResources().getColorStateList(R.color.newTextColor))
            }
            else{
                chipButton.tag = "Unchecked"
                chipButton.backgroundTintList = getResources().getColorStateList(R.color.card_bg_color)
                chipButton.setTextColor(getResources().getColorStateList(R.color.text_black_color))
            }

        }


        // Membership decides the result: tapping id 2 on [] gives [2], and a second tap gives []
        // again. The empty branch adds, just as the absent case would.
        if (selectedChips.isNotEmpty()) {
            if (selectedChips.contains(flag)) {
                selectedChips.remove(flag)
            } else {
                selectedChips.add(flag)
            }
        } else {
            selectedChips.add(flag)
        }

    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mActivity = activity
        if (mActivity is MainActivity) {
            mActivity.postAnalytic("feedback_fragment_on_create")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
         binding = FragmentFeedBackBinding.inflate(inflater, container, false)
        val mActivity = activity
        if (mActivity is MainActivity) {
            mActivity.postAnalytic("feedback_frg_oncreateview")
            mActivity.postScreenView("feedback_frg_oncreateview")
        }
        // The callback constructor or its registration may throw. Any exception is swallowed and
        // leaves backPressedCallback unassigned, which onDestroyView checks before use.
        try {
            backPressedCallback =
                p0_2(this, 6)
            // Registered against the view lifecycle owner, so the dispatcher drops it when the
            // view is destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(
                getViewLifecycleOwner(),
                backPressedCallback
            )
        } catch (e: Exception) {
        }

        Log.i("fragment", "onCreateView: feedback ")
        // Nine labels, rebuilt on every view creation.
        reasons = arrayOf(
            "Crash", "App not responding", "Ads", "Function disabled", "Files not Opening",
            "Premium not working", "Don't know how to use" , "Suggestions" , "Others"
        )

        // The second argument tells the handler which control fired: 0 is back, 1 is submit, 2 to
        // 9 are the reason chips and 10 is the screenshot upload. Each control also gets its own
        // analytics label.
        getBinding().apply {
            backFeedback.E(requireContext(), "feedback fragment back clicked",action = FeedBackClickHandler(this@FeedBackFragment,0))
            crash.E(requireContext(), "feedback fragment crash chip clicked", action = FeedBackClickHandler(this@FeedBackFragment,2))
            appNotResponsive.E(requireContext(), "feedback fragment app not responding chip clicked", action = FeedBackClickHandler(this@FeedBackFragment,3))
            ads.E(requireContext(), "feedback fragment ads chip clicked", action = FeedBackClickHandler(this@FeedBackFragment,4))
            functionDisable.E(requireContext(), "feedback fragment functional disable chip clicked", action = FeedBackClickHandler(this@FeedBackFragment,5))
            filterNotApplied.E(requireContext(), "feedback fragment test not work chip clicked", action = FeedBackClickHandler(this@FeedBackFragment,6))
            premiumNotWorking.E(requireContext(), "feedback fragment premium not work chip clicked", action = FeedBackClickHandler(this@FeedBackFragment,7))
            dontKnowUse.E(requireContext(), "feedback fragment do not know chip clicked", action = FeedBackClickHandler(this@FeedBackFragment,8))
            suggestion.E(requireContext(), "feedback fragment suggestion chip clicked", action = FeedBackClickHandler(this@FeedBackFragment,9))
            uploadScreenShotClick.E(requireContext(), "feedback fragment upload screen shot clicked", action = FeedBackClickHandler(this@FeedBackFragment,10))
            submitBtn.E(requireContext(), "feed back form submit clicked", action = FeedBackClickHandler(this@FeedBackFragment,1))
        }
        // registerForActivityResult must be called before the fragment reaches STARTED, and
        // onCreateView meets that.
        screenshotPicker = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), rs(this, 9))
        return binding.root
    }

    override fun onDestroy() {
        // Only a MainActivity host has its keyboard hidden; other hosts skip this.
        val mActivity = activity
        if (mActivity is MainActivity) {
            val inputMethodManager =
                mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // With no focused view, a new detached View supplies the window token, so the call is
            // never made on null.
            inputMethodManager.hideSoftInputFromWindow(
                (mActivity.getCurrentFocus()
                    ?: View(getActivity())).getWindowToken(), 0
            )
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Guarded because the try block in onCreateView may have left the callback unassigned.
        // Disabling and then removing it detaches it from the dispatcher.
        if (::backPressedCallback.isInitialized) {
            backPressedCallback.isEnabled = false
            backPressedCallback.remove()
        }
    }
}
