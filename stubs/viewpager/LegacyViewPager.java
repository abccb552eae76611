// Stand-in for androidx ViewPager under another name: the pending-populate flag and the scroll the dots indicator calls.
package viewpager;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

public class LegacyViewPager extends ViewPager {
    public boolean populatePending;

    public LegacyViewPager(Context context) {
        super(context);
    }

    public void scrollToItem(int item, int velocity, boolean smoothScroll, boolean dispatchSelected) {
        setCurrentItem(item, smoothScroll);
    }
}
