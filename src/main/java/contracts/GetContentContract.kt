package contracts

import androidx.activity.result.contract.ActivityResultContracts

/**
 * Picks one item of the given MIME type and returns its Uri, or null.
 */
class GetContentContract : ActivityResultContracts.GetContent()
