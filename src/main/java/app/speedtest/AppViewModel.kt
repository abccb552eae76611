/*
 * Holds the LiveData channels and plain lists that the app's screens use to signal one another.
 * These cover network and connection changes, speed and video test results and progress, ad state,
 * data-usage lists, and result-history selection, sharing, copying and deletion events. Most
 * members are bare MutableLiveData that other classes set and observe. The few methods set a
 * confirmation flag or round numbers with BigDecimal.
 */
package app.speedtest

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import speedtest.model.DataUsageModel
import speedtest.model.TestResult
import speedtest.model.VideoResult
import java.math.BigDecimal
import java.math.RoundingMode

class AppViewModel : ViewModel() {

    val connectionState = MutableLiveData<Boolean>()
    val networkState = MutableLiveData<Boolean>()
    val networkLive = MutableLiveData<Boolean>()
    val networkLost = MutableLiveData<Boolean>()
    val capabilitiesChanged = MutableLiveData<Boolean>()
    val internetStatus = MutableLiveData<Boolean>()
    val themeChanged = MutableLiveData<Boolean>()

    /**
     * Starts with an empty TestResult so that observers get a value at once. Holders built without
     * an argument have no value, and their observers are not called until something sets one.
     */
    val testResult = MutableLiveData(TestResult(null, 0, 0.0, 0, "", 0.0, 0, "", 0.0, 0.0, "", "", "", "", "", "", 0L))
    val currentTestResult = MutableLiveData<TestResult>()
    val speedTestResult = MutableLiveData<TestResult>()
    val latestResult = MutableLiveData<Int>()
    val selectedResult = MutableLiveData<Int>()
    val isTestRunning = MutableLiveData<Boolean>()
    val isUploadPending = MutableLiveData<Boolean>()
    val testInProgress = MutableLiveData<Boolean>()
    val backBlocked = MutableLiveData<Boolean>()
    val speedState = MutableLiveData<Any>()

    val videoResult = MutableLiveData(VideoResult(null, 0, 0.0, 0.0, "", "", "", "", 0L))
    val pendingVideoResult = MutableLiveData<VideoResult>()
    val videoStatus = MutableLiveData<Any>()
    val videoTestState = MutableLiveData<Any>()
    val videoTestRunning = MutableLiveData<Boolean>()

    val adStatus = MutableLiveData<Any>()
    val adLoadedState = MutableLiveData<Any>()
    val adFailedState = MutableLiveData<Any>()

    val landscapeGraph = MutableLiveData<Any>()
    val pingGamesData = MutableLiveData<Any>()
    val usageLiveData = MutableLiveData<Any>()
    /**
     * Plain lists, not LiveData: changing them notifies no observer.
     */
    val usageList = ArrayList<DataUsageModel>()
    val myList = ArrayList<DataUsageModel>()
    val installedApps = ArrayList<DataUsageModel>()

    val firstLiveData = MutableLiveData<Any>()
    val secondLiveData = MutableLiveData<Any>()
    val thirdLiveData = MutableLiveData<Any>()
    val shareFirst = MutableLiveData<Boolean>()
    val shareSecond = MutableLiveData<Boolean>()
    val copyFirst = MutableLiveData<Boolean>()
    val copySecond = MutableLiveData<Boolean>()
    val saveFirst = MutableLiveData<Boolean>()
    val saveSecond = MutableLiveData<Boolean>()
    val deleteFirst = MutableLiveData<Boolean>()
    val deleteSecond = MutableLiveData<Boolean>()
    val toggleOffFirst = MutableLiveData<Boolean>()
    val toggleOffSecond = MutableLiveData<Boolean>()
    val isToggled = MutableLiveData<Boolean>()
    val tab0Event = MutableLiveData<Boolean>()
    val tab1Event = MutableLiveData<Boolean>()

    /**
     * Plain flags that are read and written directly, with no change notification.
     */
    var internetSelectionMode = false
    var videoSelectionMode = false
    val internetSelected = ArrayList<TestResult>()
    val videoSelected = ArrayList<VideoResult>()
    val internetItemClicked = MutableLiveData<TestResult>()
    val videoItemClicked = MutableLiveData<VideoResult>()
    val allSelected = MutableLiveData<Boolean>()
    val selectionChanged = MutableLiveData<Boolean>()
    val selectionActive = MutableLiveData<Boolean>()
    val selectionMode = MutableLiveData<Boolean>()
    val selectedResults = ArrayList<VideoResult>()
    val deleteVisible = MutableLiveData<Boolean>()

    var isLoading = false
    val resultItems = ArrayList<TestResult>()
    val resetEvent = MutableLiveData<Boolean>()
    val refreshTrigger = MutableLiveData<Boolean>()
    val updateTrigger = MutableLiveData<Boolean>()
    val clearTrigger = MutableLiveData<Boolean>()
    val deleteDialogEvent = MutableLiveData<Boolean>()
    val shareEvent = MutableLiveData<Boolean>()
    val deleteAllEvent = MutableLiveData<Boolean>()

    val results = ArrayList<VideoResult>()
    val videoResults = ArrayList<VideoResult>()
    val deleteRequested = MutableLiveData<Boolean>()
    val selectAllRequested = MutableLiveData<Boolean>()
    val selectionCancelled = MutableLiveData<Boolean>()
    val shareRequested = MutableLiveData<Boolean>()
    val filterType = MutableLiveData<Boolean>()
    val historyCleared = MutableLiveData<Boolean>()
    val clearRequest = MutableLiveData<Boolean>()
    val resultsReady = MutableLiveData<Boolean>()
    val showContent = MutableLiveData<Boolean>()
    val busy = MutableLiveData<Boolean>()
    val showDeleteDialog = MutableLiveData<Boolean>()
    val shareRequest = MutableLiveData<Boolean>()
    val deleteAllRequest = MutableLiveData<Boolean>()
    val resultDeleteConfirmed = MutableLiveData<Boolean>()
    val wipeAllConfirmed = MutableLiveData<Boolean>()

    /**
     * setValue must run on the main thread, and LiveData throws otherwise. Called again while the
     * flag is already true, it still notifies active observers.
     */
    fun confirmResultDelete() {
        resultDeleteConfirmed.value = true
    }

    fun performWipeAll() {
        wipeAllConfirmed.value = true
    }

    /**
     * BigDecimal.valueOf uses the double's shortest decimal text, so round(2, 2.675) gives 2.68
     * with HALF_UP. A negative scale rounds to the left of the point, so round(-1, 123.0) gives
     * 120.0. NaN or infinity throws NumberFormatException.
     */
    fun round(places: Int, value: Double): Double =
        BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).toDouble()

    fun roundTo(places: Int, value: Double): Double = round(places, value)

    /**
     * Double.toString drops trailing zeros beyond one digit, so format(2, 3.0) gives "3.0", not
     * "3.00". Values from 10 million up come out in exponent form, such as 1.0E7.
     */
    fun format(places: Int, value: Double): String = round(places, value).toString()

    companion object {
        // Same rounding and text as format, but callable from Java without an instance through
        // @JvmStatic.
        @JvmStatic
        fun formatDecimals(places: Int, value: Double): String =
            BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).toDouble().toString()
    }

    val reloadRequested = MutableLiveData<Boolean>()
}
