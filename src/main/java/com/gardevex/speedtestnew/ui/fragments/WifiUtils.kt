/*
 * Copies text to the clipboard and confirms with a short toast.
 */
package com.gardevex.speedtestnew.ui.fragments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

object WifiUtils {
    /** Puts text on the clipboard and shows message. */
    @JvmStatic
    fun copyTextToClipboard(context: Context, message: String, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip is always labelled "password", whatever text it holds.
        clipboard.setPrimaryClip(ClipData.newPlainText("password", text))
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
