// Stand-in for a shrunken library name: ViewPager2.OnPageChangeCallback (androidx.viewpager2).
package w4;

import androidx.viewpager2.widget.ViewPager2;

public abstract class PageChangeListener extends ViewPager2.OnPageChangeCallback {
}
