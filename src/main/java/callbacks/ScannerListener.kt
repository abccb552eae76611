package callbacks

import app.tasks.ActionRunnable
import com.gardevex.speedtestnew.ui.fragments.QrCodeFragment
import com.google.zxing.Result

/** Hands a decoded code (ActionRunnable 23) or a scanner error (ActionRunnable 22) to the fragment on the UI thread. */
class ScannerListener(private val fragment: QrCodeFragment) {

    fun onDecoded(result: Result) {
        fragment.activity?.runOnUiThread(ActionRunnable(23, fragment, result))
    }

    fun onError(error: Throwable) {
        fragment.activity?.runOnUiThread(ActionRunnable(22, fragment, error))
    }
}
