/*
 * A dialog click handler whose option picks the branch that runs. Only option 0 dismisses the
 * dialog. Every other option reads a static field from a fragment class and returns.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

import com.gardevex.speedtestnew.model.WhoisDevice;
import com.gardevex.speedtestnew.ui.fragments.DeviceDetailFragment;
import com.gardevex.speedtestnew.ui.fragments.SignalStrengthResultFragment;
import com.gardevex.speedtestnew.ui.fragments.WhoIsUsingMyWifiFragment;

public final class DialogClickListener implements android.content.DialogInterface.OnClickListener {

    /**
     * Values 0 to 3 select a case. Any other value goes to the default branch.
     */
    public final int option;

    public DialogClickListener(int option) {
        this.option = option;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch(option) {
            case 0:
                int DEFAULT_FLAG = PermissionFragment.DEFAULT_FLAG;
                // The which argument is ignored here, so any button on a dialog using option 0
                // closes it.
                dialog.dismiss();
                break;
            case 1:
                DEFAULT_FLAG = PermissionFragment.DEFAULT_FLAG;
                break;
            case 2:
                WhoisDevice statusValue = DeviceDetailFragment.selectedDevice;
                break;
            case 3:
                Integer strength = SignalStrengthResultFragment.signalStrength;

                break;
            default:
                int defultstate = WhoIsUsingMyWifiFragment.DEFAULT_STATE;
        }
    }

}
