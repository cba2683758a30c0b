/*
 * Binds the care_rank_activity layout's root ConstraintLayout and six of its descendants to typed
 * final fields, so callers reach them without repeated lookups. Both inflate overloads end in
 * bind, which resolves every child and builds an instance only when all are found; otherwise it
 * throws before any binding exists. The private constructor sets every field once, so a binding's
 * views never change after it is created.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.AvatarPlayerView;

public final class CareRankActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarPlayerView applyAvatar;

  @NonNull
  public final TextView applyDesc;

  @NonNull
  public final TextView applyName;

  @NonNull
  public final ConstraintLayout layoutDelApply;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView rightArrow;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is a non-null view found under the root.
   */
  private CareRankActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarPlayerView applyAvatar, @NonNull TextView applyDesc,
      @NonNull TextView applyName, @NonNull ConstraintLayout layoutDelApply,
      @NonNull RecyclerView recyclerView, @NonNull ImageView rightArrow) {
    this.rootView = rootView;
    this.applyAvatar = applyAvatar;
    this.applyDesc = applyDesc;
    this.applyName = applyName;
    this.layoutDelApply = layoutDelApply;
    this.recyclerView = recyclerView;
    this.rightArrow = rightArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CareRankActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container until it is later
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CareRankActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater uses parent only to build layout params and returns the
    // inflated root itself rather than the parent, which bind needs. With attachToParent true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.care_rank_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CareRankActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Every break leaves this block with id still holding the lookup that failed. For example, if
    // only right_arrow is absent, the first five checks pass, the sixth breaks, and the message
    // names right_arrow.
    missingId: {
      id = R.id.apply_avatar;
      AvatarPlayerView applyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (applyAvatar == null) {
        break missingId;
      }

      id = R.id.apply_desc;
      TextView applyDesc = ViewBindings.findChildViewById(rootView, id);
      if (applyDesc == null) {
        break missingId;
      }

      id = R.id.apply_name;
      TextView applyName = ViewBindings.findChildViewById(rootView, id);
      if (applyName == null) {
        break missingId;
      }

      id = R.id.layout_del_apply;
      ConstraintLayout layoutDelApply = ViewBindings.findChildViewById(rootView, id);
      if (layoutDelApply == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a ConstraintLayout, even when all six
      // children were found.
      return new CareRankActivityBinding((ConstraintLayout) rootView, applyAvatar, applyDesc,
          applyName, layoutDelApply, recyclerView, rightArrow);
    }
    // getResourceName turns the numeric ID into its full resource name so the message is readable;
    // it throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
