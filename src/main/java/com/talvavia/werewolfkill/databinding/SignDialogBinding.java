/*
 * Gives typed access to the sign_dialog resource: a ConstraintLayout root and five children,
 * namely three TextViews, an ImageView and a nested ConstraintLayout. inflate builds the tree, and
 * bind checks the children by id in a fixed order, stopping with a NullPointerException at the
 * first absent one. A successful run passes all five children plus the cast root to the private
 * constructor.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class SignDialogBinding implements ViewBinding {
  /**
   * Distinct from contentPanel: this is the inflated top element, which bind casts to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomBtn;

  @NonNull
  public final ImageView coinImg;

  @NonNull
  public final ConstraintLayout contentPanel;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView title;

  private SignDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bottomBtn,
      @NonNull ImageView coinImg, @NonNull ConstraintLayout contentPanel, @NonNull TextView desc,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomBtn = bottomBtn;
    this.coinImg = coinImg;
    this.contentPanel = contentPanel;
    this.desc = desc;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached. It is added to parent only when attachToParent is true, and
    // that path requires parent to be non-null.
    View root = inflater.inflate(R.layout.sign_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignDialogBinding bind(@NonNull View rootView) {
    int id;
    // id holds the lookup being attempted, so the failure path below reports the right one. If
    // desc is absent, bottom_btn, coin_img and content_panel have already been found, and desc is
    // named.
    missingId: {
      id = R.id.bottom_btn;
      TextView bottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtn == null) {
        break missingId;
      }

      id = R.id.coin_img;
      ImageView coinImg = ViewBindings.findChildViewById(rootView, id);
      if (coinImg == null) {
        break missingId;
      }

      id = R.id.content_panel;
      // contentPanel is found among the root's descendants, so it is a separate ConstraintLayout
      // nested inside the root rather than the root itself.
      ConstraintLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      // The title id comes from com.talvavia.encrypt.R rather than this package's R. The layout's
      // title view must carry that id, or this lookup fails.
      id = com.talvavia.encrypt.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SignDialogBinding((ConstraintLayout) rootView, bottomBtn, coinImg, contentPanel,
          desc, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
