/*
 * Collects typed references to the views of the broadcast_list_item layout, so callers don't have
 * to look each one up again. Both inflate overloads build the layout and then end in bind, and a
 * caller with an existing root can call bind directly. bind looks up thirty-five child views by
 * id, one after another. If all are found, it passes them to the private constructor; otherwise it
 * throws, naming the first id it could not find. Every field is final and set once, so the
 * references stay fixed for the life of the binding.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.AvatarPlayerView;
import com.talvavia.werewolfkill.widget.CharmView;
import com.talvavia.werewolfkill.widget.FamilyFlagView;
import com.talvavia.werewolfkill.widget.FlashTextView;
import com.talvavia.werewolfkill.widget.NobleView;
import com.talvavia.werewolfkill.widget.RingView;

/**
 * The constructor is private, so every instance comes out of bind and has passed all of its null
 * checks.
 */
public final class BroadcastListItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the view bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final ImageView btnTop;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final AvatarPlayerView expressAvatar;

  @NonNull
  public final FamilyFlagView expressFamilyAvatar;

  @NonNull
  public final TextView expressFamilyName;

  @NonNull
  public final FlashTextView expressName;

  /**
   * A Space draws nothing, yet bind still requires a view under help_line, so removing it from the
   * layout makes bind throw.
   */
  @NonNull
  public final Space helpLine;

  @NonNull
  public final ImageView ivExpressArrow;

  @NonNull
  public final AppCompatImageView ivExpressTag;

  @NonNull
  public final ImageView ivFamilyArrow;

  @NonNull
  public final AppCompatImageView ivFamilyTag;

  @NonNull
  public final ImageView ivRoomArrow;

  @NonNull
  public final AppCompatImageView ivRoomTag;

  @NonNull
  public final ConstraintLayout layoutExpress;

  @NonNull
  public final LinearLayout layoutExpressName;

  @NonNull
  public final ConstraintLayout layoutFamily;

  @NonNull
  public final ConstraintLayout layoutMarry;

  @NonNull
  public final LinearLayout layoutMarryLeft;

  @NonNull
  public final LinearLayout layoutMarryRight;

  @NonNull
  public final ConstraintLayout layoutRoom;

  @NonNull
  public final TextView likeNum;

  @NonNull
  public final AvatarPlayerView marryLeftAvatar;

  @NonNull
  public final FlashTextView marryLeftName;

  @NonNull
  public final AvatarPlayerView marryRightAvatar;

  @NonNull
  public final FlashTextView marryRightName;

  @NonNull
  public final RingView marryRing;

  @NonNull
  public final TextView roomId;

  /**
   * Only the view reference is stored; nothing here sets an adapter or layout manager, and a
   * RecyclerView shows no rows until both are set.
   */
  @NonNull
  public final RecyclerView supporterRecyclerView;

  @NonNull
  public final AvatarPlayerView userAvatar;

  @NonNull
  public final CharmView userCharm;

  @NonNull
  public final FlashTextView userName;

  @NonNull
  public final NobleView userNoble;

  /**
   * Views arrive positionally, in field order, already checked by bind. Many share a type, such as
   * the ImageViews or the AvatarPlayerViews, so adding or reordering one means changing this
   * signature and the call in bind together; otherwise two views can be swapped with no compile
   * error.
   */
  private BroadcastListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier bottomBarrier, @NonNull ImageView btnMore, @NonNull ImageView btnTop,
      @NonNull TextView content, @NonNull TextView createTime, @NonNull AvatarPlayerView expressAvatar,
      @NonNull FamilyFlagView expressFamilyAvatar, @NonNull TextView expressFamilyName,
      @NonNull FlashTextView expressName, @NonNull Space helpLine, @NonNull ImageView ivExpressArrow,
      @NonNull AppCompatImageView ivExpressTag, @NonNull ImageView ivFamilyArrow,
      @NonNull AppCompatImageView ivFamilyTag, @NonNull ImageView ivRoomArrow,
      @NonNull AppCompatImageView ivRoomTag, @NonNull ConstraintLayout layoutExpress,
      @NonNull LinearLayout layoutExpressName, @NonNull ConstraintLayout layoutFamily,
      @NonNull ConstraintLayout layoutMarry, @NonNull LinearLayout layoutMarryLeft,
      @NonNull LinearLayout layoutMarryRight, @NonNull ConstraintLayout layoutRoom,
      @NonNull TextView likeNum, @NonNull AvatarPlayerView marryLeftAvatar,
      @NonNull FlashTextView marryLeftName, @NonNull AvatarPlayerView marryRightAvatar,
      @NonNull FlashTextView marryRightName, @NonNull RingView marryRing, @NonNull TextView roomId,
      @NonNull RecyclerView supporterRecyclerView, @NonNull AvatarPlayerView userAvatar,
      @NonNull CharmView userCharm, @NonNull FlashTextView userName,
      @NonNull NobleView userNoble) {
    // Plain assignments with no checks; all null handling lives in bind.
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.btnMore = btnMore;
    this.btnTop = btnTop;
    this.content = content;
    this.createTime = createTime;
    this.expressAvatar = expressAvatar;
    this.expressFamilyAvatar = expressFamilyAvatar;
    this.expressFamilyName = expressFamilyName;
    this.expressName = expressName;
    this.helpLine = helpLine;
    this.ivExpressArrow = ivExpressArrow;
    this.ivExpressTag = ivExpressTag;
    this.ivFamilyArrow = ivFamilyArrow;
    this.ivFamilyTag = ivFamilyTag;
    this.ivRoomArrow = ivRoomArrow;
    this.ivRoomTag = ivRoomTag;
    this.layoutExpress = layoutExpress;
    this.layoutExpressName = layoutExpressName;
    this.layoutFamily = layoutFamily;
    this.layoutMarry = layoutMarry;
    this.layoutMarryLeft = layoutMarryLeft;
    this.layoutMarryRight = layoutMarryRight;
    this.layoutRoom = layoutRoom;
    this.likeNum = likeNum;
    this.marryLeftAvatar = marryLeftAvatar;
    this.marryLeftName = marryLeftName;
    this.marryRightAvatar = marryRightAvatar;
    this.marryRightName = marryRightName;
    this.marryRing = marryRing;
    this.roomId = roomId;
    this.supporterRecyclerView = supporterRecyclerView;
    this.userAvatar = userAvatar;
    this.userCharm = userCharm;
    this.userName = userName;
    this.userNoble = userNoble;
  }

  /**
   * Returns exactly the view that bind received, typed as ConstraintLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no ViewGroup to build layout params from, so the root's
   * layout_width and layout_height from the XML are not applied until the view is added to a
   * parent.
   */
  @NonNull
  public static BroadcastListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * view.
   */
  @NonNull
  public static BroadcastListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent while returning
    // the layout's own root; with true it would return parent instead, and bind would search the
    // wrong view.
    View root = inflater.inflate(R.layout.broadcast_list_item, parent, false);
    // Attaching by hand after inflation keeps root pointing at the item view whatever the flag is.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing required child makes this throw, so an inflated view is never returned half bound.
    return bind(root);
  }

  /**
   * Lookups go through ViewBindings.findChildViewById, which searches the children of rootView and
   * their descendants but never rootView itself.
   */
  @NonNull
  public static BroadcastListItemBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block, so after a break it still holds the id of the lookup
    // that failed, which the error path turns into a name.
    int id;
    // The labeled block gives every failure one exit: a failed lookup breaks out, skips the
    // return, and reaches the throw below. Lookups run in field order, so if btn_more and
    // user_noble are both missing, the message names only btn_more.
    missingId: {
      id = R.id.bottom_barrier;
      // The local variable's type sets the expected class. If a view with this id exists but has
      // an incompatible class, the assignment fails with ClassCastException rather than the
      // missing-id message.
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.btn_more;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_top;
      ImageView btnTop = ViewBindings.findChildViewById(rootView, id);
      if (btnTop == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.create_time;
      TextView createTime = ViewBindings.findChildViewById(rootView, id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.express_avatar;
      AvatarPlayerView expressAvatar = ViewBindings.findChildViewById(rootView, id);
      if (expressAvatar == null) {
        break missingId;
      }

      id = R.id.express_family_avatar;
      FamilyFlagView expressFamilyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (expressFamilyAvatar == null) {
        break missingId;
      }

      id = R.id.express_family_name;
      TextView expressFamilyName = ViewBindings.findChildViewById(rootView, id);
      if (expressFamilyName == null) {
        break missingId;
      }

      id = R.id.express_name;
      FlashTextView expressName = ViewBindings.findChildViewById(rootView, id);
      if (expressName == null) {
        break missingId;
      }

      id = R.id.help_line;
      Space helpLine = ViewBindings.findChildViewById(rootView, id);
      if (helpLine == null) {
        break missingId;
      }

      id = R.id.iv_express_arrow;
      ImageView ivExpressArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivExpressArrow == null) {
        break missingId;
      }

      id = R.id.iv_express_tag;
      AppCompatImageView ivExpressTag = ViewBindings.findChildViewById(rootView, id);
      if (ivExpressTag == null) {
        break missingId;
      }

      id = R.id.iv_family_arrow;
      ImageView ivFamilyArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivFamilyArrow == null) {
        break missingId;
      }

      id = R.id.iv_family_tag;
      AppCompatImageView ivFamilyTag = ViewBindings.findChildViewById(rootView, id);
      if (ivFamilyTag == null) {
        break missingId;
      }

      id = R.id.iv_room_arrow;
      ImageView ivRoomArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomArrow == null) {
        break missingId;
      }

      id = R.id.iv_room_tag;
      AppCompatImageView ivRoomTag = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomTag == null) {
        break missingId;
      }

      id = R.id.layout_express;
      ConstraintLayout layoutExpress = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpress == null) {
        break missingId;
      }

      id = R.id.layout_express_name;
      LinearLayout layoutExpressName = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpressName == null) {
        break missingId;
      }

      id = R.id.layout_family;
      ConstraintLayout layoutFamily = ViewBindings.findChildViewById(rootView, id);
      if (layoutFamily == null) {
        break missingId;
      }

      id = R.id.layout_marry;
      ConstraintLayout layoutMarry = ViewBindings.findChildViewById(rootView, id);
      if (layoutMarry == null) {
        break missingId;
      }

      id = R.id.layout_marry_left;
      LinearLayout layoutMarryLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutMarryLeft == null) {
        break missingId;
      }

      id = R.id.layout_marry_right;
      LinearLayout layoutMarryRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutMarryRight == null) {
        break missingId;
      }

      id = R.id.layout_room;
      ConstraintLayout layoutRoom = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoom == null) {
        break missingId;
      }

      id = R.id.like_num;
      TextView likeNum = ViewBindings.findChildViewById(rootView, id);
      if (likeNum == null) {
        break missingId;
      }

      id = R.id.marry_left_avatar;
      AvatarPlayerView marryLeftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (marryLeftAvatar == null) {
        break missingId;
      }

      id = R.id.marry_left_name;
      FlashTextView marryLeftName = ViewBindings.findChildViewById(rootView, id);
      if (marryLeftName == null) {
        break missingId;
      }

      id = R.id.marry_right_avatar;
      AvatarPlayerView marryRightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (marryRightAvatar == null) {
        break missingId;
      }

      id = R.id.marry_right_name;
      FlashTextView marryRightName = ViewBindings.findChildViewById(rootView, id);
      if (marryRightName == null) {
        break missingId;
      }

      id = R.id.marry_ring;
      RingView marryRing = ViewBindings.findChildViewById(rootView, id);
      if (marryRing == null) {
        break missingId;
      }

      id = R.id.room_id;
      TextView roomId = ViewBindings.findChildViewById(rootView, id);
      if (roomId == null) {
        break missingId;
      }

      // findChildViewById returns the first match while walking the root's children in order, so
      // if two views in the layout share this id, the one in the earlier child subtree is bound.
      id = R.id.supporter_recycler_view;
      RecyclerView supporterRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (supporterRecyclerView == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      AvatarPlayerView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_charm;
      CharmView userCharm = ViewBindings.findChildViewById(rootView, id);
      if (userCharm == null) {
        break missingId;
      }

      id = R.id.user_name;
      FlashTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_noble;
      NobleView userNoble = ViewBindings.findChildViewById(rootView, id);
      if (userNoble == null) {
        break missingId;
      }

      // Reached only after all thirty-five lookups succeed; the cast assumes the layout's root is
      // a ConstraintLayout and throws ClassCastException otherwise.
      return new BroadcastListItemBinding((ConstraintLayout) rootView, bottomBarrier, btnMore,
          btnTop, content, createTime, expressAvatar, expressFamilyAvatar, expressFamilyName,
          expressName, helpLine, ivExpressArrow, ivExpressTag, ivFamilyArrow, ivFamilyTag,
          ivRoomArrow, ivRoomTag, layoutExpress, layoutExpressName, layoutFamily, layoutMarry,
          layoutMarryLeft, layoutMarryRight, layoutRoom, likeNum, marryLeftAvatar, marryLeftName,
          marryRightAvatar, marryRightName, marryRing, roomId, supporterRecyclerView, userAvatar,
          userCharm, userName, userNoble);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name, for example
    // one ending in id/btn_more when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return contract; this message is the
    // only place the missing id is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
