/*
 * Gives typed access to the ten child views of the lovers_activity_header_no_couple layout under a
 * FrameLayout root. The inflate overloads inflate that layout, optionally add it to a parent, and
 * delegate to bind. bind finds each view by id in declaration order and throws a
 * NullPointerException naming the first missing id. A successful bind returns an instance holding
 * references into that one view tree.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.AvatarPlayerView;

public final class LoversActivityHeaderNoCoupleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarPlayerView avatar1;

  /**
   * avatar2 is a plain ImageView here, unlike avatar1 and unlike the header binding where both are
   * AvatarPlayerView; a view under R.id.avatar2 that is not an ImageView makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final ImageView avatar2;

  /**
   * layoutSelf and layoutNotSelf are both bound every time; this class sets no visibility on
   * either.
   */
  @NonNull
  public final LinearLayout layoutNotSelf;

  @NonNull
  public final LinearLayout layoutSelf;

  @NonNull
  public final TextView loveBtn;

  @NonNull
  public final TextView tvLoveTip;

  @NonNull
  public final TextView tvLoverValue;

  @NonNull
  public final TextView tvMayLove;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvName2;

  private LoversActivityHeaderNoCoupleBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarPlayerView avatar1, @NonNull ImageView avatar2,
      @NonNull LinearLayout layoutNotSelf, @NonNull LinearLayout layoutSelf,
      @NonNull TextView loveBtn, @NonNull TextView tvLoveTip, @NonNull TextView tvLoverValue,
      @NonNull TextView tvMayLove, @NonNull TextView tvName1, @NonNull TextView tvName2) {
    this.rootView = rootView;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.layoutNotSelf = layoutNotSelf;
    this.layoutSelf = layoutSelf;
    this.loveBtn = loveBtn;
    this.tvLoveTip = tvLoveTip;
    this.tvLoverValue = tvLoverValue;
    this.tvMayLove = tvMayLove;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoversActivityHeaderNoCoupleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false, so the root is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoversActivityHeaderNoCoupleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToParent false, so the root is attached at most once, by
    // addView below; a true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.lovers_activity_header_no_couple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoversActivityHeaderNoCoupleBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id comes before its lookup, so at any break id names the missing view and
    // no later ids are tried.
    missingId: {
      id = R.id.avatar1;
      AvatarPlayerView avatar1 = ViewBindings.findChildViewById(rootView, id);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.id.avatar2;
      ImageView avatar2 = ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.layout_not_self;
      LinearLayout layoutNotSelf = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotSelf == null) {
        break missingId;
      }

      id = R.id.layout_self;
      LinearLayout layoutSelf = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelf == null) {
        break missingId;
      }

      id = R.id.love_btn;
      TextView loveBtn = ViewBindings.findChildViewById(rootView, id);
      if (loveBtn == null) {
        break missingId;
      }

      id = R.id.tv_love_tip;
      TextView tvLoveTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoveTip == null) {
        break missingId;
      }

      id = R.id.tv_lover_value;
      TextView tvLoverValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLoverValue == null) {
        break missingId;
      }

      id = R.id.tv_may_love;
      TextView tvMayLove = ViewBindings.findChildViewById(rootView, id);
      if (tvMayLove == null) {
        break missingId;
      }

      id = R.id.tv_name1;
      TextView tvName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tv_name2;
      TextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      // The cast needs the root to be a FrameLayout and throws ClassCastException otherwise.
      return new LoversActivityHeaderNoCoupleBinding((FrameLayout) rootView, avatar1, avatar2,
          layoutNotSelf, layoutSelf, loveBtn, tvLoveTip, tvLoverValue, tvMayLove, tvName1, tvName2);
    }
    // Example: if tv_may_love is missing, the seven lookups before it succeed, the break leaves id
    // as R.id.tv_may_love, and getResourceName turns it into a full name such as
    // package:id/tv_may_love for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
