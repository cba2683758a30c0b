/*
 * Gives typed access to the eighteen child views of the conversation_view_item layout under a
 * ConstraintLayout root, among them an AvatarPlayerView, ImageViews, two LinearLayouts and many
 * TextViews. inflate creates the tree and passes its root to bind, and bind also works on a tree
 * inflated elsewhere. bind resolves the children by id one after another, in the order the fields
 * are declared, and throws on the first id it cannot find, so any returned binding holds every
 * view.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.AvatarPlayerView;

public final class ConversationViewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarPlayerView avatarView;

  @NonNull
  public final FrameLayout groupFamilyLayout;

  @NonNull
  public final AppCompatImageView ivGroupFamilyTag;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView ivRedPoint;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout layTag;

  @NonNull
  public final LinearLayout llMsgContent;

  @NonNull
  public final TextView tvApprenticeTag;

  @NonNull
  public final AppCompatTextView tvAtTips;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCpTag;

  @NonNull
  public final TextView tvFamilyTag;

  @NonNull
  public final AppCompatTextView tvGroupFamilyTag;

  @NonNull
  public final TextView tvMasterTag;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRedDot;

  @NonNull
  public final TextView tvTime;

  /**
   * Several parameters share the type TextView, so two swapped arguments still compile but put
   * views in the wrong fields; the call in bind passes them in declaration order.
   */
  private ConversationViewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarPlayerView avatarView, @NonNull FrameLayout groupFamilyLayout,
      @NonNull AppCompatImageView ivGroupFamilyTag, @NonNull ImageView ivMute,
      @NonNull ImageView ivRedPoint, @NonNull ImageView ivStatus, @NonNull LinearLayout layTag,
      @NonNull LinearLayout llMsgContent, @NonNull TextView tvApprenticeTag,
      @NonNull AppCompatTextView tvAtTips, @NonNull TextView tvContent, @NonNull TextView tvCpTag,
      @NonNull TextView tvFamilyTag, @NonNull AppCompatTextView tvGroupFamilyTag,
      @NonNull TextView tvMasterTag, @NonNull TextView tvName, @NonNull TextView tvRedDot,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    // Every reference is final, so a binding never points at a different view after construction.
    this.avatarView = avatarView;
    this.groupFamilyLayout = groupFamilyLayout;
    this.ivGroupFamilyTag = ivGroupFamilyTag;
    this.ivMute = ivMute;
    this.ivRedPoint = ivRedPoint;
    this.ivStatus = ivStatus;
    this.layTag = layTag;
    this.llMsgContent = llMsgContent;
    this.tvApprenticeTag = tvApprenticeTag;
    this.tvAtTips = tvAtTips;
    this.tvContent = tvContent;
    this.tvCpTag = tvCpTag;
    this.tvFamilyTag = tvFamilyTag;
    this.tvGroupFamilyTag = tvGroupFamilyTag;
    this.tvMasterTag = tvMasterTag;
    this.tvName = tvName;
    this.tvRedDot = tvRedDot;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout given to the constructor, which is the root inflate created or
    // the view passed to bind.
    return rootView;
  }

  @NonNull
  public static ConversationViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root, not parent; bind requires
    // that root.
    View root = inflater.inflate(R.layout.conversation_view_item, parent, false);
    if (attachToParent) {
      // parent must not be null here, since addView on a null reference throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationViewItemBinding bind(@NonNull View rootView) {
    // Looks up every child view; the first one missing is reported by its resource name.
    int id;
    // Lookups run in field order and each writes its id first, so when several views are missing
    // the earliest one is reported; with ivMute and tvTime both absent, the message names ivMute.
    missingId: {
      id = R.id.avatarView;
      AvatarPlayerView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.group_family_layout;
      FrameLayout groupFamilyLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupFamilyLayout == null) {
        break missingId;
      }

      id = R.id.iv_group_family_tag;
      // findChildViewById is generic, so the class check happens on this assignment; a view of an
      // unrelated class under this id throws ClassCastException instead of reaching the error
      // below.
      AppCompatImageView ivGroupFamilyTag = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupFamilyTag == null) {
        break missingId;
      }

      id = R.id.ivMute;
      ImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.ivRedPoint;
      ImageView ivRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivRedPoint == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.layTag;
      LinearLayout layTag = ViewBindings.findChildViewById(rootView, id);
      if (layTag == null) {
        break missingId;
      }

      id = R.id.llMsgContent;
      LinearLayout llMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (llMsgContent == null) {
        break missingId;
      }

      id = R.id.tvApprenticeTag;
      TextView tvApprenticeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvApprenticeTag == null) {
        break missingId;
      }

      id = R.id.tvAtTips;
      AppCompatTextView tvAtTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAtTips == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvCpTag;
      TextView tvCpTag = ViewBindings.findChildViewById(rootView, id);
      if (tvCpTag == null) {
        break missingId;
      }

      id = R.id.tvFamilyTag;
      TextView tvFamilyTag = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyTag == null) {
        break missingId;
      }

      id = R.id.tv_group_family_tag;
      AppCompatTextView tvGroupFamilyTag = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupFamilyTag == null) {
        break missingId;
      }

      id = R.id.tvMasterTag;
      TextView tvMasterTag = ViewBindings.findChildViewById(rootView, id);
      if (tvMasterTag == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRedDot;
      TextView tvRedDot = ViewBindings.findChildViewById(rootView, id);
      if (tvRedDot == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor call means all eighteen views were found.
      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout.
      return new ConversationViewItemBinding((ConstraintLayout) rootView, avatarView,
          groupFamilyLayout, ivGroupFamilyTag, ivMute, ivRedPoint, ivStatus, layTag, llMsgContent,
          tvApprenticeTag, tvAtTips, tvContent, tvCpTag, tvFamilyTag, tvGroupFamilyTag, tvMasterTag,
          tvName, tvRedDot, tvTime);
    }
    // getResourceName gives the id's package:id/name string, for example ending in id/tvTime when
    // only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
