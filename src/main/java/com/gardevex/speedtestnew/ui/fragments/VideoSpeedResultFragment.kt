/*
 * Shows stored video test results in a list and keeps that list in step with a shared view model.
 * onCreateView inflates the layout, checks that each required child view exists, builds the
 * binding, and attaches the adapter to the list. It then registers observers on a database query
 * and on seven view-model events, each tied to the view lifecycle so it stops once the view is
 * destroyed. clearResults resets selection state held in the view model and redraws the list.
 */
package com.gardevex.speedtestnew.ui.fragments

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gardevex.speedtestnew.room.SpeedTestDB
import com.gardevex.speedtestnew.ui.MainActivity
import app.speedtest.AppViewModel
import app.onboarding.VideoResultAdapter
import app.databinding.SectionBinding
import app.ui.callbacks.MultiFragmentHiltBase
import app.ui.callbacks.VideoResultCallback
import app.ui.callbacks.VideoSpeedResultHolder
import lazy.LazyFactory
import internet.speedmeter.lite.netspeed.internetmeter.R
import v3.ConsumerObserver
import database.AppDatabaseProvider
import speedtest.model.VideoResult
import androidx.viewbinding.ViewBindings

class VideoSpeedResultFragment : MultiFragmentHiltBase(6) {
    /**
     * Neither this nor adapter is assigned in this class, yet onCreateView reads both, so they
     * have to be set before the view is created; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appViewModel: AppViewModel
    lateinit var adapter: VideoResultAdapter
    lateinit var dialog: AlertDialog
    lateinit var binding: SectionBinding
    /**
     * Reads adapter on every access, so it throws the same way while adapter is unset.
     */
    val resultAdapter get() = adapter
   
    companion object {
        val defaultDelay_20 = LazyFactory.create(20)

        /**
         * Lives in the companion, so every instance shares it; getAllItems hands back this same
         * list rather than a copy, so callers see later changes to it.
         */
        val defaultConfig = VideoResults()

        @JvmStatic
        fun getAllItems(): List<VideoResult> = defaultConfig.results

        @JvmField
        val databaseProvider = AppDatabaseProvider
    }

    /**
     * value and resultList both expose the single backing ArrayList, typed as a read-only List.
     */
    class VideoResults {
        val results = ArrayList<VideoResult>()

        val value: List<VideoResult> get() = results

        fun resultList(): List<VideoResult> = results
    }

    /**
     * The event is posted only when the host activity is a MainActivity; a null or different
     * activity skips it silently.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            if (it is MainActivity) {
                it.postAnalytic("video_result_frg_on_create")
            }

        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_video_speed_result, container, false)
        // Views are looked up one by one; the first missing one fails with its resource name
        val missingView = { id: Int ->
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        // Results of this and the other unstored lookups are thrown away, so they serve only as
        // existence checks.
        ViewBindings.findChildViewById(view, R.id.g1) as Guideline? ?: throw missingView(R.id.g1)
        ViewBindings.findChildViewById(view, R.id.heading_date) as TextView? ?: throw missingView(R.id.heading_date)
        val headingDownload = ViewBindings.findChildViewById(view, R.id.heading_download) as TextView?
            ?: throw missingView(R.id.heading_download)
        ViewBindings.findChildViewById(view, R.id.heading_type) as TextView? ?: throw missingView(R.id.heading_type)
        val headingUpload = ViewBindings.findChildViewById(view, R.id.heading_upload) as TextView?
            ?: throw missingView(R.id.heading_upload)
        ViewBindings.findChildViewById(view, R.id.img_no_result) as ImageView? ?: throw missingView(R.id.img_no_result)
        val lowerLine = ViewBindings.findChildViewById(view, R.id.lower_line) as View?
            ?: throw missingView(R.id.lower_line)
        val mainGroup = ViewBindings.findChildViewById(view, R.id.main_group) as Group?
            ?: throw missingView(R.id.main_group)
        val mainLayout = ViewBindings.findChildViewById(view, R.id.main_layout) as ConstraintLayout?
            ?: throw missingView(R.id.main_layout)
        val rvTestResult = ViewBindings.findChildViewById(view, R.id.rv_test_result) as RecyclerView?
            ?: throw missingView(R.id.rv_test_result)
        val secGroup = ViewBindings.findChildViewById(view, R.id.sec_group) as Group?
            ?: throw missingView(R.id.sec_group)
        ViewBindings.findChildViewById(view, R.id.tv_no_result) as TextView? ?: throw missingView(R.id.tv_no_result)
        val upperLine = ViewBindings.findChildViewById(view, R.id.upper_line) as View?
            ?: throw missingView(R.id.upper_line)
        // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
        binding = SectionBinding(view as ConstraintLayout, headingDownload, headingUpload, lowerLine, mainGroup,
            mainLayout, rvTestResult, secGroup, upperLine, 1)
        activity?.let {
            if (it is MainActivity) {
                it.postAnalytic("video_result_frg_oncreatview")
                it.postScreenView("video_result_frg_oncreatview")

            }
        }

        // postValue queues the update for a later main-thread pass, so it is delivered after this
        // method has returned.
        appViewModel.tab1Event.postValue(false)
        // LinearLayoutManager with default settings lays the rows out as a single vertical list.
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter
        adapter.fragmentHolder = VideoSpeedResultHolder(this)

        // Each observer wraps a VideoResultCallback built with this fragment and its own index: 0
        // for this database query, then 1 through 7 in the order the view-model events are
        // registered below.
        SpeedTestDB.getDatabase(requireContext()).speedTestDao().getAllVideoResults()
            .observe(viewLifecycleOwner, ConsumerObserver(18, VideoResultCallback(this, 0)))

        appViewModel.deleteSecond.observe(viewLifecycleOwner, ConsumerObserver(18, VideoResultCallback(this, 1)))

        appViewModel.resetEvent.observe(viewLifecycleOwner, ConsumerObserver(18, VideoResultCallback(this, 2)))

        appViewModel.toggleOffSecond.observe(viewLifecycleOwner, ConsumerObserver(18, VideoResultCallback(this, 3)))

        appViewModel.copySecond.observe(viewLifecycleOwner, ConsumerObserver(18, VideoResultCallback(this, 4)))

        appViewModel.shareSecond.observe(viewLifecycleOwner, ConsumerObserver(18, VideoResultCallback(this, 5)))

        appViewModel.saveSecond.observe(viewLifecycleOwner, ConsumerObserver(18, VideoResultCallback(this, 6)))

        appViewModel.tab1Event.observe(viewLifecycleOwner, ConsumerObserver(18, VideoResultCallback(this, 7)))


        // Returns the root of the view inflated above, now held by the binding.
        return binding.root

    }


    /**
     * Sets three view-model flags to false and empties videoSelected, then calls
     * notifyDataSetChanged so that every row is rebound.
     */
    fun clearResults() {
        appViewModel.run {
            thirdLiveData.setValue(false)
            secondLiveData.setValue(false)
            videoSelected.clear()
            firstLiveData.setValue(false)
        }

        adapter.notifyDataSetChanged()
    }
}
