// Generated-style view binding for res/layout/fragment_wifi_password_generator.xml (written by hand).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import internet.speedmeter.lite.netspeed.internetmeter.R;

/**
 * Binding for fragment_wifi_password_generator: fourteen views under a ConstraintLayout root,
 * among them a SeekBar, four SwitchCompat toggles and two containers, all found by bind before the
 * private constructor runs.
 */
public final class WifiPasswordGeneratorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * generatedPassword and generatePassword differ by one letter: this field is the view with id
   * generated_password, while generatePassword below is the one with id generate_password.
   */
  @NonNull
  public final TextView generatedPassword;

  @NonNull
  public final ImageView copyButton;

  @NonNull
  public final TextView minusCount;

  @NonNull
  public final ImageView minusButton;

  /**
   * Kept as found; the binding sets neither its range nor a listener, so those come from the
   * layout or the caller.
   */
  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final ImageView plusButton;

  /**
   * Each of the four switches has its own id; the binding reads none of their checked states.
   */
  @NonNull
  public final SwitchCompat uppercaseCheck;

  @NonNull
  public final SwitchCompat lowercaseCheck;

  @NonNull
  public final SwitchCompat digitsCheck;

  @NonNull
  public final SwitchCompat symbolsCheck;

  @NonNull
  public final TextView generatePassword;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final ConstraintLayout nativeContainerMain;

  @NonNull
  public final FrameLayout admobNativeContainerMain;

  /**
   * Each argument goes to the field of the same name; bind passes views only after checking that
   * none is null.
   */
  private WifiPasswordGeneratorBinding(@NonNull ConstraintLayout rootView, @NonNull TextView generatedPassword, @NonNull ImageView copyButton, @NonNull TextView minusCount, @NonNull ImageView minusButton, @NonNull SeekBar seekbar, @NonNull ImageView plusButton, @NonNull SwitchCompat uppercaseCheck, @NonNull SwitchCompat lowercaseCheck, @NonNull SwitchCompat digitsCheck, @NonNull SwitchCompat symbolsCheck, @NonNull TextView generatePassword, @NonNull TextView saveButton, @NonNull ConstraintLayout nativeContainerMain, @NonNull FrameLayout admobNativeContainerMain) {
    this.rootView = rootView;
    this.generatedPassword = generatedPassword;
    this.copyButton = copyButton;
    this.minusCount = minusCount;
    this.minusButton = minusButton;
    this.seekbar = seekbar;
    this.plusButton = plusButton;
    this.uppercaseCheck = uppercaseCheck;
    this.lowercaseCheck = lowercaseCheck;
    this.digitsCheck = digitsCheck;
    this.symbolsCheck = symbolsCheck;
    this.generatePassword = generatePassword;
    this.saveButton = saveButton;
    this.nativeContainerMain = nativeContainerMain;
    this.admobNativeContainerMain = admobNativeContainerMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiPasswordGeneratorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiPasswordGeneratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is added to it just below, and only if
    // asked.
    View root = inflater.inflate(R.layout.fragment_wifi_password_generator, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiPasswordGeneratorBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; after a break it names the first view that was not found.
    int id;
    missingId: {
      // Fourteen lookups run in the order below, and the first null result ends the block, so
      // later ids are not checked.
      id = R.id.generated_password;
      TextView generatedPassword = ViewBindings.findChildViewById(rootView, id);
      if (generatedPassword == null) {
        break missingId;
      }

      id = R.id.copy_button;
      ImageView copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.minus_count;
      TextView minusCount = ViewBindings.findChildViewById(rootView, id);
      if (minusCount == null) {
        break missingId;
      }

      id = R.id.minus_button;
      ImageView minusButton = ViewBindings.findChildViewById(rootView, id);
      if (minusButton == null) {
        break missingId;
      }

      id = R.id.seekbar;
      // The generic lookup result is cast on assignment, so a view with id seekbar that is not a
      // SeekBar throws ClassCastException here rather than yielding null.
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.plus_button;
      ImageView plusButton = ViewBindings.findChildViewById(rootView, id);
      if (plusButton == null) {
        break missingId;
      }

      id = R.id.uppercase_check;
      SwitchCompat uppercaseCheck = ViewBindings.findChildViewById(rootView, id);
      if (uppercaseCheck == null) {
        break missingId;
      }

      id = R.id.lowercase_check;
      SwitchCompat lowercaseCheck = ViewBindings.findChildViewById(rootView, id);
      if (lowercaseCheck == null) {
        break missingId;
      }

      id = R.id.digits_check;
      SwitchCompat digitsCheck = ViewBindings.findChildViewById(rootView, id);
      if (digitsCheck == null) {
        break missingId;
      }

      id = R.id.symbols_check;
      SwitchCompat symbolsCheck = ViewBindings.findChildViewById(rootView, id);
      if (symbolsCheck == null) {
        break missingId;
      }

      id = R.id.generate_password;
      TextView generatePassword = ViewBindings.findChildViewById(rootView, id);
      if (generatePassword == null) {
        break missingId;
      }

      id = R.id.save_button;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.native_container_main;
      ConstraintLayout nativeContainerMain = ViewBindings.findChildViewById(rootView, id);
      if (nativeContainerMain == null) {
        break missingId;
      }

      id = R.id.admob_native_container_main;
      FrameLayout admobNativeContainerMain = ViewBindings.findChildViewById(rootView, id);
      if (admobNativeContainerMain == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the root cast throws ClassCastException
      // if the top view is not a ConstraintLayout.
      return new WifiPasswordGeneratorBinding((ConstraintLayout) rootView, generatedPassword, copyButton, minusCount, minusButton, seekbar, plusButton, uppercaseCheck, lowercaseCheck, digitsCheck, symbolsCheck, generatePassword, saveButton, nativeContainerMain, admobNativeContainerMain);
    }
    // Turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view, in lookup order, appears in the exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
