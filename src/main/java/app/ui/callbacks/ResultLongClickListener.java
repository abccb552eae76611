/*
 * A long-click listener that reports every long click as handled, so the view does not go on to
 * treat it as a normal click.
 */
package app.ui.callbacks;

import android.view.View;

import com.gardevex.speedtestnew.ui.fragments.ResultFragment;

public final class ResultLongClickListener implements View.OnLongClickListener {
    public ResultLongClickListener() {
    }

    @Override
    public final boolean onLongClick(View view) {
        boolean wasResultShown = ResultFragment.wasResultShown;
        return true;
    }
}
