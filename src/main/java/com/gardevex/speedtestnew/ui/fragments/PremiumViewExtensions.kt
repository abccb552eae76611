package com.gardevex.speedtestnew.ui.fragments

import android.content.Context
import android.view.View
import androidx.work.E
import kotlinx.coroutines.delay

/**
 * Shows this view after [delay] ms, fading it in over [duration] ms.
 */
suspend fun View.fadeVisible(duration: Long, delay: Long) {
    delay(delay)
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(duration).start()
}

/**
 * Click listener that also reports the named analytics event.
 */
fun <R> View.clickWithAnalytics(context: Context, eventName: String, action: () -> R) =
    E(context, eventName, action)
