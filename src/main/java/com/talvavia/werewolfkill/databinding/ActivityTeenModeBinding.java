/*
 * Binds the tree of R.layout.activity_teen_mode, with a ConstraintLayout root, to eight fields: an
 * image view, five text views and two LinearLayoutCompat containers. inflate builds the tree and
 * hands it to bind. bind checks each id in a fixed order and constructs the binding only after
 * every lookup succeeds. The first missing id stops the checks and is reported in a
 * NullPointerException.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class ActivityTeenModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconTeenMode;

  @NonNull
  public final AppCompatTextView teenModeBottomBtn;

  @NonNull
  public final AppCompatTextView teenModeStatus;

  @NonNull
  public final LinearLayoutCompat teenModeTipsLay02;

  @NonNull
  public final LinearLayoutCompat teenModeTipsLay03;

  @NonNull
  public final AppCompatTextView teenModeTitle;

  @NonNull
  public final AppCompatTextView tvTeenModeTips02;

  @NonNull
  public final AppCompatTextView tvTeenModeTips03;

  private ActivityTeenModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconTeenMode, @NonNull AppCompatTextView teenModeBottomBtn,
      @NonNull AppCompatTextView teenModeStatus,
      @NonNull LinearLayoutCompat teenModeTipsLay02,
      @NonNull LinearLayoutCompat teenModeTipsLay03, @NonNull AppCompatTextView teenModeTitle,
      @NonNull AppCompatTextView tvTeenModeTips02, @NonNull AppCompatTextView tvTeenModeTips03) {
    this.rootView = rootView;
    this.iconTeenMode = iconTeenMode;
    this.teenModeBottomBtn = teenModeBottomBtn;
    this.teenModeStatus = teenModeStatus;
    this.teenModeTipsLay02 = teenModeTipsLay02;
    this.teenModeTipsLay03 = teenModeTipsLay03;
    this.teenModeTitle = teenModeTitle;
    this.tvTeenModeTips02 = tvTeenModeTips02;
    this.tvTeenModeTips03 = tvTeenModeTips03;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeenModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout parameters from the XML are not applied to
    // any container until the caller adds getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeenModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed to the inflater even though the root is not attached here; the attach
    // happens on the next lines only when asked, and then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_teen_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeenModeBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in declaration order, from icon_teen_mode to tv_teen_mode_tips_03; a later
    // view is never looked up once an earlier one is missing.
    missingId: {
      id = R.id.icon_teen_mode;
      AppCompatImageView iconTeenMode = ViewBindings.findChildViewById(rootView, id);
      if (iconTeenMode == null) {
        break missingId;
      }

      id = R.id.teen_mode_bottom_btn;
      AppCompatTextView teenModeBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (teenModeBottomBtn == null) {
        break missingId;
      }

      id = R.id.teen_mode_status;
      AppCompatTextView teenModeStatus = ViewBindings.findChildViewById(rootView, id);
      if (teenModeStatus == null) {
        break missingId;
      }

      id = R.id.teen_mode_tips_lay_02;
      // teen_mode_tips_lay_02 and tv_teen_mode_tips_02 are separate ids with separate types, a
      // LinearLayoutCompat and a text view, and both are required.
      LinearLayoutCompat teenModeTipsLay02 = ViewBindings.findChildViewById(rootView, id);
      if (teenModeTipsLay02 == null) {
        break missingId;
      }

      id = R.id.teen_mode_tips_lay_03;
      LinearLayoutCompat teenModeTipsLay03 = ViewBindings.findChildViewById(rootView, id);
      if (teenModeTipsLay03 == null) {
        break missingId;
      }

      id = R.id.teen_mode_title;
      AppCompatTextView teenModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (teenModeTitle == null) {
        break missingId;
      }

      id = R.id.tv_teen_mode_tips_02;
      AppCompatTextView tvTeenModeTips02 = ViewBindings.findChildViewById(rootView, id);
      if (tvTeenModeTips02 == null) {
        break missingId;
      }

      id = R.id.tv_teen_mode_tips_03;
      AppCompatTextView tvTeenModeTips03 = ViewBindings.findChildViewById(rootView, id);
      if (tvTeenModeTips03 == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityTeenModeBinding((ConstraintLayout) rootView, iconTeenMode,
          teenModeBottomBtn, teenModeStatus, teenModeTipsLay02, teenModeTipsLay03, teenModeTitle,
          tvTeenModeTips02, tvTeenModeTips03);
    }
    // Only reached through a break, with id holding the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
