// The result screen's TabLayout.OnTabSelectedListener: a tab change ends selection mode.
package u9;

import com.gardevex.speedtestnew.ui.fragments.ResultFragment;
import com.google.android.material.tabs.TabLayout;

public final class OnTabSelectedCallback implements TabLayout.OnTabSelectedListener {
    private final ResultFragment fragment;
    private final int kind;

    public OnTabSelectedCallback(ResultFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Boolean.TRUE.equals treats a null value as false. The value is written only when it is
        // true, so observers are not notified again for a value that is already false.
        if (Boolean.TRUE.equals(fragment.appViewModel.getThirdLiveData().getValue())) {
            fragment.appViewModel.getThirdLiveData().setValue(false);
        }
    }

    /**
     * Unselecting or reselecting a tab leaves selection mode as it is.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
