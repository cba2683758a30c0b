/*
 * Gives typed access to the input_number_view layout: an EditText, four nested cell bindings and
 * the LinearLayout root. bind looks up the EditText and then each of the four cell views by id. It
 * hands every cell view to InputNumberCellViewBinding.bind so that the cell's own children are
 * resolved as well. A failure anywhere throws before the binding exists, so a caller receives
 * either a fully resolved tree or an exception.
 */
package com.talvavia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.ui.R;

public final class InputNumberViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText dialogSecretEdittext;

  /**
   * A nested binding, whose fields reach the cell's children without further lookups.
   */
  @NonNull
  public final InputNumberCellViewBinding dialogSecretTx1;

  @NonNull
  public final InputNumberCellViewBinding dialogSecretTx2;

  @NonNull
  public final InputNumberCellViewBinding dialogSecretTx3;

  @NonNull
  public final InputNumberCellViewBinding dialogSecretTx4;

  /**
   * The same object as the value returned by getRoot().
   */
  @NonNull
  public final LinearLayout passwordInputLay;

  private InputNumberViewBinding(@NonNull LinearLayout rootView,
      @NonNull EditText dialogSecretEdittext, @NonNull InputNumberCellViewBinding dialogSecretTx1,
      @NonNull InputNumberCellViewBinding dialogSecretTx2,
      @NonNull InputNumberCellViewBinding dialogSecretTx3,
      @NonNull InputNumberCellViewBinding dialogSecretTx4, @NonNull LinearLayout passwordInputLay) {
    this.rootView = rootView;
    this.dialogSecretEdittext = dialogSecretEdittext;
    this.dialogSecretTx1 = dialogSecretTx1;
    this.dialogSecretTx2 = dialogSecretTx2;
    this.dialogSecretTx3 = dialogSecretTx3;
    this.dialogSecretTx4 = dialogSecretTx4;
    this.passwordInputLay = passwordInputLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputNumberViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputNumberViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.input_number_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputNumberViewBinding bind(@NonNull View rootView) {
    // Only tracks ids looked up in this class. A missing child inside a cell is reported by the
    // cell binding's own exception instead.
    int id;
    missingId: {
      id = R.id.dialog_secret_edittext;
      EditText dialogSecretEdittext = ViewBindings.findChildViewById(rootView, id);
      if (dialogSecretEdittext == null) {
        break missingId;
      }

      id = R.id.dialog_secret_tx1;
      View dialogSecretTx1View = ViewBindings.findChildViewById(rootView, id);
      if (dialogSecretTx1View == null) {
        break missingId;
      }
      // The cell is bound here, before the next lookup. So a first cell that lacks num_tv fails
      // even when tx2 to tx4 are fine, and the exception then names num_tv rather than a
      // dialog_secret id.
      InputNumberCellViewBinding dialogSecretTx1 = InputNumberCellViewBinding.bind(dialogSecretTx1View);

      id = R.id.dialog_secret_tx2;
      View dialogSecretTx2View = ViewBindings.findChildViewById(rootView, id);
      if (dialogSecretTx2View == null) {
        break missingId;
      }
      InputNumberCellViewBinding dialogSecretTx2 = InputNumberCellViewBinding.bind(dialogSecretTx2View);

      id = R.id.dialog_secret_tx3;
      View dialogSecretTx3View = ViewBindings.findChildViewById(rootView, id);
      if (dialogSecretTx3View == null) {
        break missingId;
      }
      InputNumberCellViewBinding dialogSecretTx3 = InputNumberCellViewBinding.bind(dialogSecretTx3View);

      id = R.id.dialog_secret_tx4;
      View dialogSecretTx4View = ViewBindings.findChildViewById(rootView, id);
      if (dialogSecretTx4View == null) {
        break missingId;
      }
      InputNumberCellViewBinding dialogSecretTx4 = InputNumberCellViewBinding.bind(dialogSecretTx4View);

      // The root view itself is the password input layout.
      LinearLayout passwordInputLay = (LinearLayout) rootView;

      // Reached only after the EditText and all four cells are bound. A root that is not a
      // LinearLayout would already have failed on the cast above.
      return new InputNumberViewBinding((LinearLayout) rootView, dialogSecretEdittext, dialogSecretTx1,
          dialogSecretTx2, dialogSecretTx3, dialogSecretTx4, passwordInputLay);
    }
    // getResourceName gives the qualified name, in package:type/entry form, of the id that was
    // being looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
