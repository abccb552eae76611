package callbacks

import android.util.Log
import android.view.View
import com.gardevex.speedtestnew.ui.fragments.QrCodeFragment
import com.google.zxing.Result

/** Shows a decoded code in the fragment's result panel; a Wi-Fi code shows its network and security. */
class ScannerListener(private val fragment: QrCodeFragment) {

    fun onDecoded(result: Result) {
        val text = result.text ?: return
        fragment.activity?.runOnUiThread {
            if (!fragment.isAdded) return@runOnUiThread
            val binding = fragment.binding
            if (text.startsWith("WIFI:")) {
                binding.ssidText.text = field(text, "S")
                binding.securityText.text = field(text, "T")
            } else {
                binding.ssidText.text = text
                binding.securityText.text = ""
            }
            binding.resultLayout.visibility = View.VISIBLE
        }
    }

    fun onError(error: Throwable) {
        Log.e("QrScanner", "scanner error", error)
    }

    private fun field(text: String, key: String): String =
        Regex("[:;]$key:((?:\\\\.|[^;])*)").find(text)?.groupValues?.get(1)?.replace(Regex("\\\\(.)"), "$1") ?: ""
}
