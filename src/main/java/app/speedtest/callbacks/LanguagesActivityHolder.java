/*
 * Holds a final reference to a LanguagesActivity, fixed when the holder is constructed.
 */
package app.speedtest.callbacks;

import com.gardevex.speedtestnew.ui.LanguagesActivity;

public final class LanguagesActivityHolder {
    public final LanguagesActivity activity;

    public LanguagesActivityHolder(LanguagesActivity activity) {
        this.activity = activity;
    }
}
