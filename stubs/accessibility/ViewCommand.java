// Stand-in for a shrunken library name: AccessibilityViewCommand (androidx.core), perform on a view.
package accessibility;

import android.view.View;

public interface ViewCommand {
    boolean goToPreviousPage(View targetView);
}
