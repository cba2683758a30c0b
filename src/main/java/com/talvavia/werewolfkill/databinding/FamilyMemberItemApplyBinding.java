/*
 * Gives typed access to the views of the family_member_item_apply layout, whose root is a
 * FrameLayout. Both inflate overloads build the view tree and pass its root to bind, and callers
 * holding an already inflated row can call bind directly. bind looks up eight required children by
 * id and hands them to the private constructor, which stores them in final fields, so one binding
 * stays tied to the one tree it was built from. If any child is absent, bind throws instead of
 * returning a partly filled binding.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.AvatarPlayerView;
import com.talvavia.werewolfkill.widget.CharmView;
import com.talvavia.werewolfkill.widget.FlashTextView;
import com.talvavia.werewolfkill.widget.NobleView;
import com.talvavia.werewolfkill.widget.UserLevelView;

public final class FamilyMemberItemApplyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarPlayerView avatarView;

  @NonNull
  public final CharmView charmView;

  @NonNull
  public final ImageView imgAgree;

  @NonNull
  public final ImageView imgRefuse;

  @NonNull
  public final UserLevelView levelView;

  @NonNull
  public final NobleView nobleView;

  @NonNull
  public final FlashTextView tvName;

  @NonNull
  public final TextView tvViewMore;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * every argument is non-null.
   */
  private FamilyMemberItemApplyBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarPlayerView avatarView, @NonNull CharmView charmView,
      @NonNull ImageView imgAgree, @NonNull ImageView imgRefuse, @NonNull UserLevelView levelView,
      @NonNull NobleView nobleView, @NonNull FlashTextView tvName, @NonNull TextView tvViewMore) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.charmView = charmView;
    this.imgAgree = imgAgree;
    this.imgRefuse = imgRefuse;
    this.levelView = levelView;
    this.nobleView = nobleView;
    this.tvName = tvName;
    this.tvViewMore = tvViewMore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyMemberItemApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false. The root therefore gets no layout params from a parent and
    // comes back detached, for the caller to add later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyMemberItemApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asked to attach.
    // LayoutInflater returns the parent rather than the new root when it attaches, so attaching
    // afterwards with addView lets bind receive the layout root itself. Passing parent still lets
    // its layout params apply to the root.
    View root = inflater.inflate(R.layout.family_member_item_apply, parent, false);
    if (attachToParent) {
      // Asking to attach with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyMemberItemApplyBinding bind(@NonNull View rootView) {
    // Records the id of the child currently being looked up, so the code after the labelled block
    // can report which one was missing.
    int id;
    // Each failed lookup breaks out of this block, and the return inside is reached only when all
    // eight lookups succeed. Falling past the block therefore always means that one required view
    // was missing.
    missingId: {
      id = R.id.avatarView;
      // findChildViewById searches the views below rootView, not rootView itself. Because the
      // result is assigned to a typed variable, a view with this id but a different class fails
      // with a ClassCastException rather than returning null.
      AvatarPlayerView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.charmView;
      CharmView charmView = ViewBindings.findChildViewById(rootView, id);
      if (charmView == null) {
        break missingId;
      }

      id = R.id.imgAgree;
      ImageView imgAgree = ViewBindings.findChildViewById(rootView, id);
      if (imgAgree == null) {
        break missingId;
      }

      id = R.id.imgRefuse;
      ImageView imgRefuse = ViewBindings.findChildViewById(rootView, id);
      if (imgRefuse == null) {
        break missingId;
      }

      id = R.id.levelView;
      UserLevelView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.nobleView;
      NobleView nobleView = ViewBindings.findChildViewById(rootView, id);
      if (nobleView == null) {
        break missingId;
      }

      id = R.id.tvName;
      FlashTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvViewMore;
      TextView tvViewMore = ViewBindings.findChildViewById(rootView, id);
      if (tvViewMore == null) {
        break missingId;
      }

      // The cast requires rootView to be a FrameLayout, as the root of this layout is. Any other
      // kind of view throws a ClassCastException here.
      return new FamilyMemberItemApplyBinding((FrameLayout) rootView, avatarView, charmView,
          imgAgree, imgRefuse, levelView, nobleView, tvName, tvViewMore);
    }
    // getResourceName turns the numeric id into its readable resource name for the message. The
    // checks run in a fixed order, so only the first missing view is named: if imgAgree and tvName
    // are both absent, the message names imgAgree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
