/*
 * Wraps free_family_dialog, whose ConstraintLayout root contains a LinearLayout panel, an
 * EditText, two ImageViews, a FrameLayout, a LoadingView and a title TextView. Both inflate
 * overloads produce the tree and hand its root to bind. bind resolves the seven ids in
 * alphabetical order and returns a binding only if all are present; otherwise it throws, naming
 * the first missing id.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.LoadingView;

public final class FreeFamilyDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Here content_panel is a LinearLayout, while the family store reward dialog binding types the
   * same id as ConstraintLayout. Each binding's field type must match the element in its own
   * layout file.
   */
  @NonNull
  public final LinearLayout contentPanel;

  @NonNull
  public final EditText edtConfirm;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final ImageView imgFreeFamily;

  @NonNull
  public final FrameLayout layoutCoinInput;

  /**
   * Typed as the app's LoadingView, so the layout must declare that class or a subclass at
   * loading_view, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView tvTitle;

  private FreeFamilyDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentPanel, @NonNull EditText edtConfirm,
      @NonNull ImageView imgEdit, @NonNull ImageView imgFreeFamily,
      @NonNull FrameLayout layoutCoinInput, @NonNull LoadingView loadingView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentPanel = contentPanel;
    this.edtConfirm = edtConfirm;
    this.imgEdit = imgEdit;
    this.imgFreeFamily = imgFreeFamily;
    this.layoutCoinInput = layoutCoinInput;
    this.loadingView = loadingView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreeFamilyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root's layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreeFamilyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as this layout's root; attaching,
    // when asked, happens separately below.
    View root = inflater.inflate(R.layout.free_family_dialog, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on parent
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreeFamilyDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still names the view that failed.
    // If both edt_confirm and tv_title were missing, only edt_confirm would be reported, because
    // it is checked first.
    missingId: {
      id = R.id.content_panel;
      LinearLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.edt_confirm;
      EditText edtConfirm = ViewBindings.findChildViewById(rootView, id);
      if (edtConfirm == null) {
        break missingId;
      }

      id = R.id.img_edit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.img_free_family;
      ImageView imgFreeFamily = ViewBindings.findChildViewById(rootView, id);
      if (imgFreeFamily == null) {
        break missingId;
      }

      id = R.id.layout_coin_input;
      FrameLayout layoutCoinInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoinInput == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every one of the seven fields is non-null here; the remaining requirement is that the root
      // be a ConstraintLayout, or the cast throws.
      return new FreeFamilyDialogBinding((ConstraintLayout) rootView, contentPanel, edtConfirm,
          imgEdit, imgFreeFamily, layoutCoinInput, loadingView, tvTitle);
    }
    // Reports the missing view by its resource entry name, such as id/loading_view, so the failure
    // points at the layout rather than at this lookup code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
