/*
 * View binding of a delete-confirmation dialog layout. It holds the root ConstraintLayout, the
 * apply and cancel buttons and the delAlert and delQues text views, all assigned once in the
 * constructor.
 */
package app.viewbinding;

import android.widget.Button;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DeleteDialogBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final Button apply;
  public final Button cancel;
  public final TextView delAlert;
  public final TextView delQues;

  public DeleteDialogBinding(ConstraintLayout rootView, Button apply, Button cancel,
      TextView delAlert, TextView delQues, int variant) {
    this.rootView = rootView;
    this.apply = apply;
    this.cancel = cancel;
    this.delAlert = delAlert;
    this.delQues = delQues;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
