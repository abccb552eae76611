// Stand-in for the dots indicator library's pager wrapper under another name: kind 0 wraps a ViewPager2, any other kind a ViewPager.
package pagers;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

public class PagerWrapper {
    public final int kind;
    public final Object pagerView;

    public PagerWrapper(Object pagerView, int kind) {
        this.pagerView = pagerView;
        this.kind = kind;
    }

    public int getCount() {
        if (kind == 0) {
            RecyclerView.Adapter<?> adapter = ((ViewPager2) pagerView).getAdapter();
            return adapter == null ? 0 : adapter.getItemCount();
        }
        PagerAdapter adapter = ((ViewPager) pagerView).getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }
}
