/*
 * Forwards a PixelCopy completion code, with the stored int holder and handler, to eb_2.a.
 */
package app.tasks

import android.view.PixelCopy.OnPixelCopyFinishedListener

import com.inmobi.media.eb_2

class PixelCopyCallback(
    val resultHolder: kotlin.jvm.internal.Ref.IntRef,
    val handler: eb_2,
) : OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(copyResult: Int) {
        eb_2.a(resultHolder, handler, copyResult)
    }
}
