// Stand-in for a shrunken library name: BottomSheetDialog (com.google.android.material.bottomsheet).
package b9;

import android.content.Context;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class e_2 extends BottomSheetDialog {
    public e_2(Context context) {
        super(context);
    }
}
