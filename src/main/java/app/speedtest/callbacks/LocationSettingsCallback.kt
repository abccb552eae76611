/*
 * Reacts to a completed location settings check and, when the failure can be resolved, starts the
 * system resolution dialog on the given activity with request code 2001, so that activity gets the
 * user's answer through its result callback. caseIndex selects one of two handlers: 0 acts only on
 * failed tasks, while any other value also logs a successful response and logs the status code of
 * every failure.
 */
package app.speedtest.callbacks

import android.content.IntentSender
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

// Handles the result of a location settings check, asking the user to resolve it when required.
class LocationSettingsCallback(
    val activity: FragmentActivity,
    val caseIndex: Int,
) : OnCompleteListener<LocationSettingsResponse> {
    override fun onComplete(task: Task<LocationSettingsResponse>) {
        when (caseIndex) {
            0 -> {
                // Case 0 inspects the exception only after a failure; a success or any status
                // other than RESOLUTION_REQUIRED does nothing.
                if (!task.isSuccessful) {
                    task.exception?.let { exception ->
                        if (exception is ApiException &&
                            exception.statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED
                        ) {
                            val resolvable = exception as ResolvableApiException
                            resolvable.startResolutionForResult(activity, 2001)
                        }
                    }
                }
            }
            else -> {
                try {
                    // getResult with ApiException::class.java rethrows a failure of that type as
                    // an ApiException, which the catch below handles.
                    val response =
                        task.getResult(ApiException::class.java) as LocationSettingsResponse
                    Log.d("LOCATION_TAG", "response: " + response)
                } catch (e: ApiException) {

                    Log.d("LOCATION_TAG", "exception: " + e.statusCode)
                    // Only RESOLUTION_REQUIRED leads to a dialog; every other code ends after the
                    // log line above.
                    when (e.statusCode) {
                        LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> try {
                            val rae = e as ResolvableApiException
                            rae.startResolutionForResult(activity, 2001)
                        } catch (sie: IntentSender.SendIntentException) {
                            // A failure to send the resolution intent is logged and not rethrown.
                            Log.d("LOCATION_TAG", "Handle error: " + sie.message)
                        }
                    }
                }
            }
        }
    }
}
