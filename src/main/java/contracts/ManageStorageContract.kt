package contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

/**
 * Opens the document picker for one video and hands back the whole result, or null when the user
 * cancels.
 */
class ManageStorageContract : ActivityResultContract<Unit, ActivityResult?>() {
    override fun createIntent(context: Context, input: Unit): Intent =
        Intent(Intent.ACTION_GET_CONTENT).setType("video/*").addCategory(Intent.CATEGORY_OPENABLE)

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult? =
        if (resultCode == Activity.RESULT_OK) ActivityResult(resultCode, intent) else null
}
