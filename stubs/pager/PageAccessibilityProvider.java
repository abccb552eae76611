// Stand-in for a shrunken library name: ViewPager2's PageAwareAccessibilityProvider, holding its pager.
package pager;

import androidx.viewpager2.widget.ViewPager2;

public class PageAccessibilityProvider {
    public final ViewPager2 viewPager;

    public PageAccessibilityProvider(ViewPager2 viewPager) {
        this.viewPager = viewPager;
    }
}
