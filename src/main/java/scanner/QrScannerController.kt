package scanner

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.core.content.ContextCompat
import callbacks.ScannerListener
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer

/**
 * Scans codes shown in scannerView. Each camera frame is handed to decodeFrame; the decoder reads
 * it with ZXing and passes a found code to its resultCallback.
 */
class QrScannerController(private val context: Context, private val scannerView: SurfaceView) {
    val lock = Any()
    var decodeCallback: ScannerListener? = null
    var errorListener: ScannerListener? = null
    var decoderWrapper: DecoderWrapper? = null
        private set
    var isRunning = false
        private set
    var isCameraReady = false
        private set
    private var paused = false
    private var flash = false
    private var soundEnabled = false

    val cameraHolder: SurfaceHolder
        get() = scannerView.holder

    val callback = object : SurfaceHolder.Callback {
        override fun surfaceCreated(holder: SurfaceHolder) {}

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            setPaused(true)
        }
    }

    fun setFlash(enabled: Boolean) {
        flash = enabled
    }

    fun setSoundEnabled(enabled: Boolean) {
        soundEnabled = enabled
    }

    fun setPaused(paused: Boolean) {
        this.paused = paused
    }

    /** Opens the camera when its permission is granted; without it the error listener is told. */
    fun start() {
        synchronized(lock) {
            if (isRunning) return
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                errorListener?.onError(SecurityException("Camera permission not granted"))
                return
            }
            decoderWrapper = DecoderWrapper(Decoder(decodeCallback))
            cameraHolder.addCallback(callback)
            isRunning = true
            isCameraReady = true
            paused = false
        }
    }

    fun stop() {
        synchronized(lock) {
            cameraHolder.removeCallback(callback)
            decoderWrapper = null
            isRunning = false
            isCameraReady = false
        }
    }

    /** A camera frame: decoded unless the scanner is stopped or paused. */
    fun decodeFrame(frame: Bitmap) {
        val decoder = synchronized(lock) {
            if (!isRunning || paused) return
            decoderWrapper?.decoder
        } ?: return
        try {
            decoder.decode(frame)
        } catch (e: Exception) {
            errorListener?.onError(e)
        }
    }
}

class DecoderWrapper(val decoder: Decoder)

class Decoder(var resultCallback: ScannerListener?) {
    private val reader = MultiFormatReader().apply {
        setHints(mapOf(DecodeHintType.TRY_HARDER to true))
    }

    fun decode(frame: Bitmap) {
        val pixels = IntArray(frame.width * frame.height)
        frame.getPixels(pixels, 0, frame.width, 0, 0, frame.width, frame.height)
        val result: Result = try {
            reader.decodeWithState(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(frame.width, frame.height, pixels))))
        } catch (e: NotFoundException) {
            return
        } finally {
            reader.reset()
        }
        resultCallback?.onDecoded(result)
    }
}
