// Stand-in for a shrunken library name: FragmentStateAdapter's max-lifecycle enforcer (androidx.viewpager2), updated on page changes.
package app.callbacks;

public interface FragmentLifecycleUpdater {
    void update(boolean dataSetChanged);
}
