/*
 * Binds the blood_add_custom_dialog layout: a ConstraintLayout root with a cancel TextView, an
 * EditText, a line view and three more TextViews. inflate builds the tree, optionally adds it to a
 * parent, and calls bind. bind finds the six children by id in the order btn_cancel,
 * et_custom_tag, line, tv_post, tv_tips, tv_title and fails on the first one missing. The
 * resulting holder only stores references; reading the EditText's text and reacting to the buttons
 * happen through its public fields.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class BloodAddCustomDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  /**
   * Typed as EditText, so the view with id et_custom_tag must be an EditText or subclass; a plain
   * TextView there fails with ClassCastException in bind.
   */
  @NonNull
  public final EditText etCustomTag;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvPost;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  private BloodAddCustomDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull EditText etCustomTag, @NonNull View line,
      @NonNull TextView tvPost, @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.etCustomTag = etCustomTag;
    this.line = line;
    this.tvPost = tvPost;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BloodAddCustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BloodAddCustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root; the explicit addView below then
    // attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.blood_add_custom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BloodAddCustomDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // If et_custom_tag is the only missing view, btn_cancel is found first, the block then ends at
    // et_custom_tag, and the message names et_custom_tag while line through tv_title are never
    // searched.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.et_custom_tag;
      EditText etCustomTag = ViewBindings.findChildViewById(rootView, id);
      if (etCustomTag == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_post;
      TextView tvPost = ViewBindings.findChildViewById(rootView, id);
      if (tvPost == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView becomes the holder's root by cast; since no id lookup covers it, bind relies on
      // the caller passing the layout's top element.
      return new BloodAddCustomDialogBinding((ConstraintLayout) rootView, btnCancel, etCustomTag,
          line, tvPost, tvTips, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
