package contracts

import android.content.Context
import android.content.Intent
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Opens the photo picker for the given request and hands back the picked item's Uri, or null when
 * nothing was picked.
 */
class PermissionRequestContract : ActivityResultContract<PickVisualMediaRequest, Any?>() {
    private val delegate = ActivityResultContracts.PickVisualMedia()

    override fun createIntent(context: Context, input: PickVisualMediaRequest): Intent =
        delegate.createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Any? = delegate.parseResult(resultCode, intent)
}
