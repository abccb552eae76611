// Stand-in for a shrunken library name: NavOptions.Builder (androidx.navigation), its animation fields.
package t3;

import androidx.navigation.NavOptions;

public final class k0_2 {
    public int g = -1;
    public int h = -1;
    public int i = -1;
    public int j = -1;

    /** build() */
    public NavOptions a() {
        return new NavOptions.Builder()
                .setEnterAnim(g)
                .setExitAnim(h)
                .setPopEnterAnim(i)
                .setPopExitAnim(j)
                .build();
    }
}
