// Stand-in for the scanner library's controller (a code scanner over android.hardware.Camera; not served): opens the
// camera, shows its preview in the scanner view, decodes the NV21 preview frames with ZXing and hands a found code to
// the decode callback, then decodes no frame until setPaused(false); flash through the camera's parameters. Only the members the QR screen and its callbacks call.
package scanner

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Camera
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.core.content.ContextCompat
import callbacks.ScannerListener
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer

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
        override fun surfaceCreated(holder: SurfaceHolder) {
            decoderWrapper?.camera?.run {
                setPreviewDisplay(holder)
                startPreview()
            }
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            setPaused(true)
        }
    }

    fun setFlash(enabled: Boolean) {
        flash = enabled
        decoderWrapper?.camera?.let { applyFlash(it) }
    }

    fun setSoundEnabled(enabled: Boolean) {
        soundEnabled = enabled
    }

    fun setPaused(paused: Boolean) {
        this.paused = paused
    }

    /** Opens the camera when its permission is granted; without it, or when it cannot open, the error listener is told. */
    fun start() {
        synchronized(lock) {
            if (isRunning) return
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                errorListener?.onError(SecurityException("Camera permission not granted"))
                return
            }
            val camera = try {
                Camera.open()
            } catch (e: RuntimeException) {
                errorListener?.onError(e)
                return
            }
            val size = camera.parameters.previewSize
            decoderWrapper = DecoderWrapper(camera, Decoder(decodeCallback), size.width, size.height)
            applyFlash(camera)
            camera.setPreviewCallback { data, _ -> decodeFrame(data) }
            camera.setPreviewDisplay(cameraHolder)
            camera.startPreview()
            cameraHolder.addCallback(callback)
            isRunning = true
            isCameraReady = true
            paused = false
        }
    }

    fun stop() {
        synchronized(lock) {
            cameraHolder.removeCallback(callback)
            decoderWrapper?.camera?.run {
                setPreviewCallback(null)
                stopPreview()
                release()
            }
            decoderWrapper = null
            isRunning = false
            isCameraReady = false
        }
    }

    private fun applyFlash(camera: Camera) {
        val parameters = camera.parameters
        parameters.flashMode = if (flash) Camera.Parameters.FLASH_MODE_TORCH else Camera.Parameters.FLASH_MODE_OFF
        camera.parameters = parameters
    }

    /** A preview frame (NV21): decoded unless the scanner is stopped or paused; a decoded code pauses it. */
    private fun decodeFrame(frame: ByteArray) {
        val wrapper = synchronized(lock) {
            if (!isRunning || paused) return
            decoderWrapper
        } ?: return
        try {
            if (wrapper.decoder.decode(frame, wrapper.width, wrapper.height)) setPaused(true)
        } catch (e: Exception) {
            errorListener?.onError(e)
        }
    }
}

class DecoderWrapper(val camera: Camera, val decoder: Decoder, val width: Int, val height: Int)

class Decoder(var resultCallback: ScannerListener?) {
    private val reader = MultiFormatReader().apply {
        setHints(mapOf(DecodeHintType.TRY_HARDER to true))
    }

    /** True when the frame held a code, which the callback has been handed. */
    fun decode(frame: ByteArray, width: Int, height: Int): Boolean {
        val source = PlanarYUVLuminanceSource(frame, width, height, 0, 0, width, height, false)
        val result: Result = try {
            reader.decodeWithState(BinaryBitmap(HybridBinarizer(source)))
        } catch (e: NotFoundException) {
            return false
        } finally {
            reader.reset()
        }
        resultCallback?.onDecoded(result)
        return true
    }
}
