/*
 * Binds chat_msg_item_base, a ConstraintLayout root holding nine typed children: an avatar, a
 * bubble, an inner ConstraintLayout, a status image, charm and noble views, and three text views.
 * inflate produces the tree and passes it to bind. bind resolves each child in a fixed order and
 * builds the binding only if every one is present. Any absent child aborts the whole bind with an
 * exception naming it. The resulting fields are final, so a binding keeps the exact views it was
 * built with for as long as it lives.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.AvatarPlayerView;
import com.talvavia.werewolfkill.widget.BubbleView;
import com.talvavia.werewolfkill.widget.CharmView;
import com.talvavia.werewolfkill.widget.FlashTextView;
import com.talvavia.werewolfkill.widget.NobleView;

public final class ChatMsgItemBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarPlayerView avatarView;

  @NonNull
  public final BubbleView bubbleView;

  /**
   * A ConstraintLayout found inside the root; it is distinct from rootView, even though both are
   * of the same type.
   */
  @NonNull
  public final ConstraintLayout contentLay;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final CharmView senderCharmView;

  /**
   * Typed as AppCompatTextView, so the view found under senderFamilyRank must be that type for the
   * assignment from findChildViewById to hold at runtime.
   */
  @NonNull
  public final AppCompatTextView senderFamilyRank;

  @NonNull
  public final NobleView senderNoble;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final FlashTextView tvSenderNickName;

  /**
   * Private; bind is the only caller and passes the nine children in the same order it looked them
   * up.
   */
  private ChatMsgItemBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarPlayerView avatarView, @NonNull BubbleView bubbleView,
      @NonNull ConstraintLayout contentLay, @NonNull ImageView ivStatus,
      @NonNull CharmView senderCharmView, @NonNull AppCompatTextView senderFamilyRank,
      @NonNull NobleView senderNoble, @NonNull TextView timeTv,
      @NonNull FlashTextView tvSenderNickName) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.bubbleView = bubbleView;
    this.contentLay = contentLay;
    this.ivStatus = ivStatus;
    this.senderCharmView = senderCharmView;
    this.senderFamilyRank = senderFamilyRank;
    this.senderNoble = senderNoble;
    this.timeTv = timeTv;
    this.tvSenderNickName = tvSenderNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMsgItemBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMsgItemBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater returns the layout root, which bind needs. A later addView,
    // when requested, requires parent to be non-null.
    View root = inflater.inflate(R.layout.chat_msg_item_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMsgItemBaseBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The lookup order matches the constructor's parameters, so when several children are absent
    // the earliest is reported. For example, with both iv_status and time_tv missing, the fourth
    // check breaks, and the message names iv_status.
    missingId: {
      id = R.id.avatar_view;
      AvatarPlayerView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.bubble_view;
      BubbleView bubbleView = ViewBindings.findChildViewById(rootView, id);
      if (bubbleView == null) {
        break missingId;
      }

      id = R.id.content_lay;
      ConstraintLayout contentLay = ViewBindings.findChildViewById(rootView, id);
      if (contentLay == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      // This lookup and the next two use IDs written in camel case, unlike the others, and any
      // renaming must keep these references in step with the layout.
      id = R.id.senderCharmView;
      CharmView senderCharmView = ViewBindings.findChildViewById(rootView, id);
      if (senderCharmView == null) {
        break missingId;
      }

      id = R.id.senderFamilyRank;
      AppCompatTextView senderFamilyRank = ViewBindings.findChildViewById(rootView, id);
      if (senderFamilyRank == null) {
        break missingId;
      }

      id = R.id.senderNoble;
      NobleView senderNoble = ViewBindings.findChildViewById(rootView, id);
      if (senderNoble == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // This is the last of the nine checks. Reaching the return below means every child was
      // found.
      id = R.id.tv_sender_nick_name;
      FlashTextView tvSenderNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderNickName == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException even
      // though all nine lookups succeeded.
      return new ChatMsgItemBaseBinding((ConstraintLayout) rootView, avatarView, bubbleView,
          contentLay, ivStatus, senderCharmView, senderFamilyRank, senderNoble, timeTv,
          tvSenderNickName);
    }
    // Produces the resource name of the failed ID; getResourceName throws
    // Resources.NotFoundException if the ID is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
