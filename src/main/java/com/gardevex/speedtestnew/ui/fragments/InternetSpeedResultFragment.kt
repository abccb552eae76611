/*
 * Shows the saved speed test results in a list and reacts to events published by the shared view
 * model while its view exists. The view is inflated, the adapter is attached and given a holder
 * wrapping this fragment, and then the Room query plus nine view-model LiveData sources are
 * observed. Each source gets an InternetSpeedResultObserver built with this fragment and its own
 * integer code (0 to 8). The reset methods clear the selection flags and redraw the list. The
 * companion lists are process-wide and outlive any single fragment instance.
 */
package com.gardevex.speedtestnew.ui.fragments

import android.app.AlertDialog
import app.ui.callbacks.MultiFragmentHiltBase
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.gardevex.speedtestnew.room.SpeedTestDB
import com.gardevex.speedtestnew.ui.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import app.ui.callbacks.InternetSpeedResultHolder
import app.ui.callbacks.InternetSpeedResultObserver
import app.speedtest.AppViewModel
import internet.speedmeter.lite.netspeed.internetmeter.databinding.FragmentInternetSpeedResultBinding
import javax.inject.Inject
import app.onboarding.InternetResultAdapter
import prefs.AppPreferences
import app.ads.NativeAdHelper
import v3.ConsumerObserver
import android.content.Context
import app.ui.callbacks.ExportResultCsv
import app.ui.callbacks.InternetSpeedExportAction
import database.AppDatabaseProvider
import speedtest.model.TestResult

@AndroidEntryPoint
class  InternetSpeedResultFragment : MultiFragmentHiltBase(1) {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? MainActivity)?.postAnalytic("speed_result_fragment_on_create")
    }

    /**
     * Assigned only in onCreateView, and the setter is private to this class; reading it before
     * the first onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var binding1: FragmentInternetSpeedResultBinding
         private set
    @Inject
    lateinit var adapter: InternetResultAdapter
    @Inject
    lateinit var appViewModel1: AppViewModel
    @Inject
    lateinit var prefs: AppPreferences
    lateinit var dialog: AlertDialog
    /**
     * These getters re-read the field on every access, so callers see the binding of the current
     * view after the view has been recreated.
     */
    val binding get() = binding1
    val appViewModel get() = appViewModel1
    val preferences get() = prefs
    val resultAdapter get() = adapter



     override  fun onCreateView(
         inflater: LayoutInflater, container: ViewGroup?,
         savedInstanceState: Bundle?
     ): View {
        binding1 = FragmentInternetSpeedResultBinding.inflate(inflater, container, false)

         (activity as? MainActivity)?.run {
             postAnalytic("speed_result_oncreatview")
             postScreenView("speed_result_oncreatview")
         }
        // Set before the observer at the tab0Event block is registered, so that observer receives
        // false as its first value once the view lifecycle starts.
        appViewModel1.tab0Event.value = false
        binding1.rvTestResult.layoutManager = LinearLayoutManager(requireContext())
        binding1.rvTestResult.adapter = adapter
        // Reassigned on every view creation, so the injected adapter points at this fragment
        // instance and not a previous one.
        adapter.fragmentHolder = InternetSpeedResultHolder(this)

        // All observers use viewLifecycleOwner, so they are removed when the view is destroyed;
        // recreating the view does not stack duplicate observers.
        SpeedTestDB.getInstance(requireContext()).speedTestDao().getAllTestResult().observe(
            viewLifecycleOwner,
            ConsumerObserver(
                3, InternetSpeedResultObserver(
                    this, 1
                )
            ))

        appViewModel1.deleteFirst.observe(
            viewLifecycleOwner,
            ConsumerObserver(
                3, InternetSpeedResultObserver(
                    this, 2
                )
            ))
        appViewModel1.resetEvent.observe(
            viewLifecycleOwner,
            ConsumerObserver(
                3, InternetSpeedResultObserver(
                    this, 3
                )
            ))
        appViewModel1.toggleOffFirst.observe(
            viewLifecycleOwner,
            ConsumerObserver(
                3, InternetSpeedResultObserver(
                    this, 4
                )
            ))
        appViewModel1.copyFirst.observe(
            viewLifecycleOwner,
            ConsumerObserver(
                3, InternetSpeedResultObserver(
                    this, 5
                )
            ))
        appViewModel1.shareFirst.observe(
            viewLifecycleOwner,
            ConsumerObserver(
                3, InternetSpeedResultObserver(
                    this, 6
                )
            ))

        appViewModel1.saveFirst.observe(
            viewLifecycleOwner,
            ConsumerObserver(
                3, InternetSpeedResultObserver(
                this, 7
            )
        ))
        appViewModel1.tab0Event.observe( viewLifecycleOwner,
            ConsumerObserver(
                3, InternetSpeedResultObserver(
                this, 8
            )
        ))

        appViewModel1.themeChanged.observe(viewLifecycleOwner, ConsumerObserver(3, InternetSpeedResultObserver(this, 0)))
        return binding1.root
    }

     override fun onDestroyView() {
        super.onDestroyView()
         // resultCache lives in the companion and is not cleared here, so once it holds anything
         // this cleanup runs on every later view destruction as well.
         if (resultCache.isEmpty().not()) {
             Log.i("SPEED_TAG_WIFI", "onDestroyView: ")
             ResultFragment.wasResultShown = false
             NativeAdHelper.innerNativeAd = null
         }
    }

     /**
      * The three postValue calls are delivered later on the main thread, while clear() and
      * notifyDataSetChanged take effect immediately.
      */
     fun resetResults() {
        appViewModel1.thirdLiveData.postValue(false)
        appViewModel1.secondLiveData.postValue(false)
        appViewModel1.internetSelected.clear()
        appViewModel1.firstLiveData.postValue(false)
        adapter.notifyDataSetChanged()
    }

    /**
     * Delegates to ExportResultCsv bound to this fragment; being suspend, it must be called from a
     * coroutine.
     */
    suspend fun shareResultsCSV(context: Context, list: List<TestResult>) = ExportResultCsv(this).export()

    suspend fun exportResult(context: Context, list: List<TestResult>) = InternetSpeedExportAction(this).run()

    /**
     * Both aliases do the same reset as resetResults.
     */
    fun clearResults() = resetResults()

    fun onResultShared() = resetResults()

     companion object {
        // Created on first access and shared by all instances for the life of the process.
        val resultCache: MutableList<Any> by lazy { mutableListOf() }

        val resultList = ArrayList<TestResult>()

        // Returns the same ArrayList typed as List, so callers see later additions to resultList
        // rather than a copy.
        @JvmStatic
        fun getAllItems(): List<TestResult> = resultList

        @JvmField
        val databaseProvider = AppDatabaseProvider

        // Lazily wraps the same resultList object, so its snapshots reflect the list's contents at
        // the moment snapshot() is called.
        val resultCacheHolder by lazy { CacheHolder(resultList) }
    }

    class CacheHolder(val value: List<Any>) {
        /**
         * Builds a new list holding only TestResult elements; for example, a value of [a
         * TestResult, a String] yields a one-item list.
         */
        fun snapshot(): List<TestResult> = value.filterIsInstance<TestResult>()

    }
}
