// Stand-in for a shrunken library name: OnBackPressedCallback (androidx.activity); a() handles the back press.
package c;

import androidx.activity.OnBackPressedCallback;

public abstract class c0_2 extends OnBackPressedCallback {
    public c0_2(boolean enabled) {
        super(enabled);
    }

    public abstract void a();

    @Override
    public void handleOnBackPressed() {
        a();
    }
}
