// Stand-in for a shrunken library name: ActivityResultCallback (androidx.activity.result), g = onActivityResult; only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package e;

import androidx.activity.result.ActivityResultCallback;

public interface a_2 extends ActivityResultCallback<Object> {
    void g(Object result);

    @Override
    default void onActivityResult(Object result) {
        g(result);
    }
}
