/*
 * Binds the tree of R.layout.add_friend_dialog, with a ConstraintLayout root, to seven fields.
 * These include a nested ConstraintLayout and a QMUILoadingView from the QMUI library. inflate
 * builds the tree and passes it to bind, which looks up each id in turn. The binding is
 * constructed only when every view is present; otherwise bind throws a NullPointerException naming
 * the first missing id.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.talvavia.werewolfkill.R;

public final class AddFriendDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A second ConstraintLayout inside the tree, distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout contentPanel;

  /**
   * The img_add, img_cancel and img_send_gift views are declared as TextView, so each lookup
   * expects a TextView or subclass.
   */
  @NonNull
  public final TextView imgAdd;

  @NonNull
  public final TextView imgCancel;

  @NonNull
  public final TextView imgSendGift;

  @NonNull
  public final QMUILoadingView loadingView;

  @NonNull
  public final TextView tvAddMsg;

  @NonNull
  public final TextView tvMessage;

  private AddFriendDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentPanel, @NonNull TextView imgAdd,
      @NonNull TextView imgCancel, @NonNull TextView imgSendGift,
      @NonNull QMUILoadingView loadingView, @NonNull TextView tvAddMsg,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.contentPanel = contentPanel;
    this.imgAdd = imgAdd;
    this.imgCancel = imgCancel;
    this.imgSendGift = imgSendGift;
    this.loadingView = loadingView;
    this.tvAddMsg = tvAddMsg;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddFriendDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddFriendDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand when attachToParent is true; parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.add_friend_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddFriendDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first null. If both loading_view and tv_message
    // are missing, only loading_view is reported.
    missingId: {
      id = R.id.content_panel;
      ConstraintLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.img_add;
      TextView imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.img_cancel;
      TextView imgCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgCancel == null) {
        break missingId;
      }

      id = R.id.img_send_gift;
      TextView imgSendGift = ViewBindings.findChildViewById(rootView, id);
      if (imgSendGift == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // The assignment casts to QMUILoadingView, so a view of another class under this id throws
      // ClassCastException instead of being reported as missing.
      QMUILoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tv_add_msg;
      TextView tvAddMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMsg == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Requires rootView itself to be a ConstraintLayout, or the cast throws.
      return new AddFriendDialogBinding((ConstraintLayout) rootView, contentPanel, imgAdd,
          imgCancel, imgSendGift, loadingView, tvAddMsg, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
