package contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * Picks one item of the given MIME type and hands back its Uri, or null when nothing was picked.
 */
class PermissionRequestContract : ActivityResultContract<String, Any?>() {
    override fun createIntent(context: Context, input: String): Intent =
        Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(input)

    override fun parseResult(resultCode: Int, intent: Intent?): Any? =
        intent.takeIf { resultCode == Activity.RESULT_OK }?.data
}
