// Stand-in for a shrunken library name: ActivityResultContracts.StartActivityForResult (androidx.activity), result as Object.
package contracts;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

public final class IntentContract extends ActivityResultContract<Intent, Object> {
    private final ActivityResultContracts.StartActivityForResult delegate = new ActivityResultContracts.StartActivityForResult();

    @Override
    public Intent createIntent(Context context, Intent input) {
        return delegate.createIntent(context, input);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        // This stub returns the delegate's ActivityResult typed only as Object, so callers must
        // cast it.
        return delegate.parseResult(resultCode, intent);
    }
}
