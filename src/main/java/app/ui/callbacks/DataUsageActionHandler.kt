/*
 * Carries out the data-usage screen's actions, one per integer actionId, acting directly on the
 * DataUsageFragment it holds. The actions are navigation, interstitial ads, a time-range popup, a
 * network check, a video picker and the usage-access settings screen. Each instance is a
 * no-argument function, so callers create one per id and hand it to a click listener. The popup
 * built for id 5 does this itself, wiring its radio buttons to new instances for ids 8, 9 and 10.
 * Those three ids write the chosen range to the fragment's timeRange, preferences and label, then
 * reload usage data on the IO dispatcher.
 */
package app.ui.callbacks

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import config.AdConfig
import app.ads.InterstitialAds
import app.ui.extensions.click
import com.gardevex.speedtestnew.ui.MainActivity
import com.gardevex.speedtestnew.ui.fragments.DataUsageFragment
import internet.speedmeter.lite.netspeed.internetmeter.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Fragment fields such as popupWindow, timeRange, binding and the launchers are read and written
 * directly, so they are state shared between this handler and the fragment.
 */
class DataUsageActionHandler(
    private val fragment: DataUsageFragment,
    private val actionId: Int
) : () -> Unit {

    override fun invoke() {
       when (actionId){
           0 -> {
               fragment.findNavController().navigate(R.id.resultFragment)
           }
           
           1 -> {
               fragment.activity?.let {
                   // Shown only while the fragment has an activity; the listener gets id 1 and the
                   // third argument is false, unlike the back path, which passes true.
                   InterstitialAds.showInterstitial(
                       it,
                       fragment.getString(R.string.inner_interstitial),
                       false,
                       "",
                       DataUsageAdListener(fragment, 1)
                   )
               }
           }
           
           2 -> {
               fragment.findNavController().navigate(R.id.settingFragment)
           }
           
           // premiumScreenType picks one of three premium screens; any value other than 1, 2 or 3
           // matches no branch, and the tap does nothing.
           3 ->  when (AdConfig.premiumScreenType) {
               1 -> {
                   fragment.findNavController().navigate(R.id.newlifeTimePremiumFragment)
               }
               
               2 -> {
                   fragment.findNavController().navigate(R.id.newWeeklyPremiumFragment)
               }
               
               3 -> {
                   fragment.findNavController().navigate(R.id.newPremiumFragment)
               }
           }
           
           4 -> {
               // With the back interstitial on, leaving the screen is left to DataUsageAdListener
               // with id 0, and if the activity is missing or is not MainActivity nothing happens
               // at all. With it off, navigateUp runs at once and any exception from it is
               // ignored.
               if (AdConfig.isBackInterstitialEnabled) {
                   if (fragment.activity != null) {
                       if (fragment.activity is MainActivity) {
                           InterstitialAds.showInterstitial(
                               (fragment.activity as MainActivity),
                               fragment.getString(R.string.inner_interstitial),
                               true,
                               "",
                               DataUsageAdListener(fragment, 0)
                           )
                       }
                   }
               } else {
                   try {
                       fragment.findNavController().navigateUp()
                   } catch (_: Exception) {
                   }
               }
           }
           
           5 -> {
               val layoutInflater =
                   fragment.context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
               // Inflated with a null parent, so the layout root's params are not applied; the
               // popup sets its own WRAP_CONTENT size instead.
               val popView = layoutInflater.inflate(R.layout.data_usage_dailog, null)
               // A new PopupWindow replaces the fragment's reference each time, and it is stored
               // there so that ids 8 to 10 can dismiss it; requireContext throws if the fragment
               // is detached.
               fragment.popupWindow = PopupWindow(fragment.requireContext())
               
               // A transparent background together with isOutsideTouchable lets a tap outside the
               // popup close it.
               fragment.popupWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
               fragment.popupWindow?.isOutsideTouchable = true
               fragment.popupWindow?.width = WindowManager.LayoutParams.WRAP_CONTENT
               fragment.popupWindow?.height = WindowManager.LayoutParams.WRAP_CONTENT
               fragment.popupWindow?.contentView = popView
               fragment.popupWindow?.showAsDropDown(fragment.binding.duration, 0, 0)
               Log.i("datausage", "popUpWindow: callad")
               val month = popView.findViewById<RadioButton>(R.id.month)
               val week = popView.findViewById<RadioButton>(R.id.week)
               val today = popView.findViewById<RadioButton>(R.id.today)
               
               
               // Preselects the radio for the stored range: for example "7Days" checks week, and
               // any value not listed falls back to month.
               when (fragment.timeRange) {
                   "Today" -> {
                       today.isChecked = true
                   }
                   
                   "30Days" -> {
                       month.isChecked = true
                   }
                   
                   "7Days" -> {
                       week.isChecked = true
                   }
                   
                   else -> {
                       month.isChecked = true
                   }
               }
               // Each radio gets a fresh handler whose id applies that range: 8 for 30 days, 9 for
               // 7 days and 10 for today.
               month.click(action = DataUsageActionHandler(fragment, 8))
               week.click(action = DataUsageActionHandler(fragment, 9))
               today.click(action = DataUsageActionHandler(fragment, 10))
           }
           
           6 -> {
               val cm =
                   fragment.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
               val activeNetwork = cm.activeNetwork
               val networkCapabilities = activeNetwork?.let { cm.getNetworkCapabilities(it) }
               // Counts as connected only when there is an active network with Wi-Fi, cellular or
               // Ethernet transport; a network offering none of these three is treated as offline
               // and gets the toast.
               val isConnected = activeNetwork != null && networkCapabilities != null &&
                       (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                               networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                               networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
               if (isConnected) {
                   fragment.findNavController().navigate(R.id.videoFragment)
               } else {
                   Toast.makeText(
                       fragment.requireContext(),
                       fragment.getString(R.string.check_your_connection),
                       Toast.LENGTH_SHORT
                   ).show()
               }
           }
           
           7 -> {
               if (fragment.activity != null) {
                   if (Build.VERSION.SDK_INT == 30) {
                       val intent1 = Intent(Intent.ACTION_GET_CONTENT)
                       intent1.type = "video/*"
                       intent1.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                       val chooserIntent1 =
                           Intent.createChooser(intent1, "Choose a file")
                       fragment.usageStatsPermissionLauncherR30?.launch(chooserIntent1)
                   } else {
                       if (fragment.activity is MainActivity) {
                           // The picker contract is used only to build the intent, which is then
                           // launched through the fragment's own launcher.
                           fragment.usageStatsPermissionLauncher?.launch(ActivityResultContracts.PickVisualMedia().createIntent(
                               fragment.requireContext(), PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly)
                           ))
                       }
                   }
               }
           }
           
           8 -> {
               fragment.timeRange = "30Days"
               // Both the range and the current networkType are saved on every range change.
               fragment.preferences.saveTimeRange(fragment.timeRange)
               fragment.preferences.saveNetworkType(fragment.networkType)
               fragment.popupWindow?.dismiss()
               fragment.binding.duration.text = fragment.resources.getString(R.string.thirty_days)
               // Each range starts a different loader on the IO dispatcher in a newly created
               // scope, and each loader is given the whole fragment.
               CoroutineScope(Dispatchers.IO).launch { dataUsageReloader(fragment) }
           }
           
           9 -> {
               fragment.timeRange = "7Days"
               fragment.preferences.saveTimeRange(fragment.timeRange)
               fragment.preferences.saveNetworkType(fragment.networkType)
               fragment.popupWindow?.dismiss()
               fragment.binding.duration.text = fragment.resources.getString(R.string.siven_days)
               CoroutineScope(Dispatchers.IO).launch { dataUsageReloaderTask(fragment) }
           }
           
           10 -> {
               fragment.timeRange = "Today"
               fragment.preferences.saveTimeRange(fragment.timeRange)
               fragment.preferences.saveNetworkType(fragment.networkType)
               fragment.popupWindow?.dismiss()
               fragment.binding.duration.text =
                   fragment.resources.getString(R.string.today)
               CoroutineScope(Dispatchers.IO).launch(
                   block = { DataUsageLoader3(fragment)() }
               )
           }
           
           else -> {
               // Covers any id outside 0 to 10 by opening usage-access settings with a package URI
               // matching the R class's package. It retries without the URI if anything in the
               // first attempt throws.
               try {
                   val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                   val uri = Uri.fromParts("package", "internet.speedmeter.lite.netspeed.internetmeter", null)
                   intent.data = uri
                   fragment.usageStatsLauncher?.launch(intent)
               } catch (e: Exception) {
                   fragment.usageStatsLauncher?.launch(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
               }
           }
       }
    }
}
