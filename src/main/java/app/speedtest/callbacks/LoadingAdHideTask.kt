package app.speedtest.callbacks

import com.gardevex.speedtestnew.ui.LanguagesActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Coroutine body that hides the languages screen's banner loading label. */
class LoadingAdHideCoroutine(
    private val activity: LanguagesActivity,
    private val continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.hideLoadingAd()
    }
}
