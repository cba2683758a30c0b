/*
 * Binds the convene_push_dialog_layout layout, a ConstraintLayout root with ten views under it: an
 * inner ConstraintLayout, an AvatarPlayerView, five AppCompat text views, a CheckBox, an image
 * view and a plain TextView. inflate builds the tree and calls bind, which finds each view by ID
 * in field order. The binding is built only when all ten are present. A missing view stops the
 * lookups and raises an exception naming its ID, so a live instance always has every field set.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.AvatarPlayerView;

public final class ConvenePushDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by ID below the root, so it is a separate view from rootView even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AvatarPlayerView convenePushDialogAvatar;

  @NonNull
  public final AppCompatTextView convenePushDialogConfirm;

  @NonNull
  public final AppCompatTextView convenePushDialogName;

  /**
   * A CheckBox, so callers can read its checked state through this field. The binding itself never
   * reads or sets it.
   */
  @NonNull
  public final CheckBox convenePushDialogNever;

  @NonNull
  public final AppCompatTextView convenePushDialogRefuse;

  @NonNull
  public final AppCompatTextView convenePushDialogTips;

  @NonNull
  public final AppCompatTextView convenePushDialogTitle;

  @NonNull
  public final AppCompatImageView hostLevelIcon;

  @NonNull
  public final TextView hostRoleTv;

  /**
   * The constructor only stores its arguments. bind is its sole caller and passes only non-null
   * views.
   */
  private ConvenePushDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull AvatarPlayerView convenePushDialogAvatar,
      @NonNull AppCompatTextView convenePushDialogConfirm,
      @NonNull AppCompatTextView convenePushDialogName, @NonNull CheckBox convenePushDialogNever,
      @NonNull AppCompatTextView convenePushDialogRefuse,
      @NonNull AppCompatTextView convenePushDialogTips,
      @NonNull AppCompatTextView convenePushDialogTitle, @NonNull AppCompatImageView hostLevelIcon,
      @NonNull TextView hostRoleTv) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.convenePushDialogAvatar = convenePushDialogAvatar;
    this.convenePushDialogConfirm = convenePushDialogConfirm;
    this.convenePushDialogName = convenePushDialogName;
    this.convenePushDialogNever = convenePushDialogNever;
    this.convenePushDialogRefuse = convenePushDialogRefuse;
    this.convenePushDialogTips = convenePushDialogTips;
    this.convenePushDialogTitle = convenePushDialogTitle;
    this.hostLevelIcon = hostLevelIcon;
    this.hostRoleTv = hostRoleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConvenePushDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConvenePushDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null. When it is false, the root is returned
    // detached and the caller must add it.
    View root = inflater.inflate(R.layout.convene_push_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConvenePushDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its search, so the code after this block can report exactly
    // which lookup failed. The order of the steps decides which ID is named when several are
    // missing.
    missingId: {
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.convenePushDialogAvatar;
      AvatarPlayerView convenePushDialogAvatar = ViewBindings.findChildViewById(rootView, id);
      if (convenePushDialogAvatar == null) {
        break missingId;
      }

      id = R.id.convenePushDialogConfirm;
      AppCompatTextView convenePushDialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (convenePushDialogConfirm == null) {
        break missingId;
      }

      id = R.id.convenePushDialogName;
      AppCompatTextView convenePushDialogName = ViewBindings.findChildViewById(rootView, id);
      if (convenePushDialogName == null) {
        break missingId;
      }

      id = R.id.convenePushDialogNever;
      // Example: if convenePushDialogNever is absent, the block breaks here with id equal to
      // R.id.convenePushDialogNever, and the five lookups after it are skipped.
      CheckBox convenePushDialogNever = ViewBindings.findChildViewById(rootView, id);
      if (convenePushDialogNever == null) {
        break missingId;
      }

      id = R.id.convenePushDialogRefuse;
      AppCompatTextView convenePushDialogRefuse = ViewBindings.findChildViewById(rootView, id);
      if (convenePushDialogRefuse == null) {
        break missingId;
      }

      id = R.id.convenePushDialogTips;
      AppCompatTextView convenePushDialogTips = ViewBindings.findChildViewById(rootView, id);
      if (convenePushDialogTips == null) {
        break missingId;
      }

      id = R.id.convenePushDialogTitle;
      AppCompatTextView convenePushDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (convenePushDialogTitle == null) {
        break missingId;
      }

      id = R.id.hostLevelIcon;
      AppCompatImageView hostLevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (hostLevelIcon == null) {
        break missingId;
      }

      id = R.id.hostRoleTv;
      TextView hostRoleTv = ViewBindings.findChildViewById(rootView, id);
      if (hostRoleTv == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a ConstraintLayout.
      return new ConvenePushDialogLayoutBinding((ConstraintLayout) rootView, contentLayout,
          convenePushDialogAvatar, convenePushDialogConfirm, convenePushDialogName,
          convenePushDialogNever, convenePushDialogRefuse, convenePushDialogTips,
          convenePushDialogTitle, hostLevelIcon, hostRoleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException carrying the resource name from getResourceName, not
    // the raw integer ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
