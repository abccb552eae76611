/*
 * Listener handed to InterstitialAds.show by the tools actions; it maps actionId to a destination
 * reached from the tools fragment's NavController. The primary and secondary clicks use the same
 * mapping, and cancel does nothing, so the user stays on the tools screen.
 */
package app.ui.callbacks

import androidx.navigation.fragment.findNavController
import app.ads.ActionListener
import com.gardevex.speedtestnew.ui.fragments.ToolsFragment
import com.vrem.wifianalyzer.wifi.elvelia.ElveLiaFragment
import internet.speedmeter.lite.netspeed.internetmeter.R

/**
 * ToolsMenuAction passes 7 for ping, 2 for video and 5 for data usage. The other ids are for
 * callers elsewhere.
 */
class ToolsNavigationCallback(private val fragment: ToolsFragment, val actionId: Int) : ActionListener {
    override fun onClick() {
           when(actionId){
               2 -> {
                   fragment.findNavController().navigate(R.id.videoFragment)
               }
               7 -> {
                   fragment.findNavController().navigate(R.id.pingFragment)
               }
               5 -> {
                   fragment.findNavController().navigate(R.id.dataUsageFragment)
               }
               8 -> {
                   fragment.findNavController().navigate(R.id.qrCodeFragment)
                }
               // Only the wifi-password routes (0, 1) and the dialog route (6) catch exceptions.
               // Any other navigation failure reaches the caller.
               0 -> {
                   try{
                       fragment.findNavController().navigate(R.id.showWifiPasswordFragment)
                   }catch(t:Exception){t.printStackTrace()}
               }
               1 -> {
                   try{
                       fragment.findNavController().navigate(R.id.wifiPasswordGeneratorFragment)
                   }catch(t:Exception){t.printStackTrace()}
               }
               3 -> {
                   fragment.findNavController().navigate(R.id.signalStrengthFragment)
               }
               4 -> {
                   // The static flag is set before navigating so that it is already in place when
                   // ElveLiaFragment is created.
                   ElveLiaFragment.p = true
                   fragment.findNavController().navigate(R.id.elveLiaFragment)
               }
               6 -> {
                   try {
                       fragment.openDialog()
                   } catch (t: Exception) { t.printStackTrace() }
               }
               else -> {
                   // Any id not matched above also lands on qrCodeFragment, the same as id 8.
                   fragment.findNavController().navigate(R.id.qrCodeFragment)
               }
           }
    }

    /**
     * Repeats onClick's mapping case by case, so both buttons lead to the same destination.
     */
    override fun onSecondaryClick() {
        when(actionId){
            2 -> {
                fragment.findNavController().navigate(R.id.videoFragment)
            }
            7 -> {
                fragment.findNavController().navigate(R.id.pingFragment)
            }
            5 -> {
                fragment.findNavController().navigate(R.id.dataUsageFragment)
            }
            8 -> {
                fragment.findNavController().navigate(R.id.qrCodeFragment)
            }
            0 -> {
                try{
                    fragment.findNavController().navigate(R.id.showWifiPasswordFragment)
                }catch(t:Exception){t.printStackTrace()}
            }
            1 -> {
                try{
                    fragment.findNavController().navigate(R.id.wifiPasswordGeneratorFragment)
                }catch(t:Exception){t.printStackTrace()}
            }
            3 -> {
                fragment.findNavController().navigate(R.id.signalStrengthFragment)
            }
            4 -> {
                ElveLiaFragment.p = true
                fragment.findNavController().navigate(R.id.elveLiaFragment)
            }
            6 -> {
                try {
                    fragment.openDialog()
                } catch (t: Exception) { t.printStackTrace() }
            }
            else -> {
                fragment.findNavController().navigate(R.id.qrCodeFragment)
            }
        }
    }

    /**
     * Cancelling performs no navigation.
     */
    override fun onCancel() {

    }

}
