// Stand-in for a shrunken library name: NavigationBarView (com.google.android.material.navigation).
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;

public abstract class d_2 extends NavigationBarView {
    public d_2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
