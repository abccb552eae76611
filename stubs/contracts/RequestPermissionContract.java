// Stand-in for a shrunken library name: ActivityResultContracts.PickVisualMedia (androidx.activity), result as Object.
package contracts;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

public final class RequestPermissionContract extends ActivityResultContract<PickVisualMediaRequest, Object> {
    private final ActivityResultContracts.PickVisualMedia delegate = new ActivityResultContracts.PickVisualMedia();

    @Override
    public Intent createIntent(Context context, PickVisualMediaRequest input) {
        return delegate.createIntent(context, input);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        // This stub returns the delegate's picked Uri, or null when nothing was chosen, typed only
        // as Object.
        return delegate.parseResult(resultCode, intent);
    }
}
