// Stand-in for a shrunken library name: a listener told the page scroll offset and position (androidx.viewpager2 internals).
package me;

public interface ScrollOffsetListener {
    void onScrolled(float positionOffset, int position);
}
