/*
 * Binds the voice_room_gift_rank layout: three ranked slots, each with an ImageView avatar, a
 * TextView charm field and a FrameLayout, held as typed final fields under a LinearLayout root.
 * The inflate overloads build the tree and pass the root to bind. bind looks up all nine children
 * and throws a NullPointerException naming the first one missing, so a returned binding always has
 * every field set.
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

public final class VoiceRoomGiftRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The fields come in per-rank triples numbered 1 to 3, and each number matches the same number
   * in its resource id, such as gift_rank_2_avatar.
   */
  @NonNull
  public final ImageView giftRank1Avatar;

  @NonNull
  public final TextView giftRank1Charm;

  @NonNull
  public final ImageView giftRank2Avatar;

  @NonNull
  public final TextView giftRank2Charm;

  @NonNull
  public final ImageView giftRank3Avatar;

  @NonNull
  public final TextView giftRank3Charm;

  @NonNull
  public final FrameLayout layoutGiftRank1;

  @NonNull
  public final FrameLayout layoutGiftRank2;

  @NonNull
  public final FrameLayout layoutGiftRank3;

  /**
   * Avatars and charms are interleaved rank by rank, and the three layouts come last; bind passes
   * arguments in exactly this order, and same-typed neighbours such as the two FrameLayouts would
   * swap silently if reordered.
   */
  private VoiceRoomGiftRankBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView giftRank1Avatar, @NonNull TextView giftRank1Charm,
      @NonNull ImageView giftRank2Avatar, @NonNull TextView giftRank2Charm,
      @NonNull ImageView giftRank3Avatar, @NonNull TextView giftRank3Charm,
      @NonNull FrameLayout layoutGiftRank1, @NonNull FrameLayout layoutGiftRank2,
      @NonNull FrameLayout layoutGiftRank3) {
    this.rootView = rootView;
    this.giftRank1Avatar = giftRank1Avatar;
    this.giftRank1Charm = giftRank1Charm;
    this.giftRank2Avatar = giftRank2Avatar;
    this.giftRank2Charm = giftRank2Charm;
    this.giftRank3Avatar = giftRank3Avatar;
    this.giftRank3Charm = giftRank3Charm;
    this.layoutGiftRank1 = layoutGiftRank1;
    this.layoutGiftRank2 = layoutGiftRank2;
    this.layoutGiftRank3 = layoutGiftRank3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceRoomGiftRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceRoomGiftRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the inflated root that bind needs; the
    // root is added to the parent by hand only when requested.
    View root = inflater.inflate(R.layout.voice_room_gift_rank, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceRoomGiftRankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order is all avatars and charms first, then the three layouts, and the error
      // reports the first gap; for example, with both gift_rank_2_charm and layout_gift_rank_1
      // missing, the message names gift_rank_2_charm.
      id = R.id.gift_rank_1_avatar;
      ImageView giftRank1Avatar = ViewBindings.findChildViewById(rootView, id);
      if (giftRank1Avatar == null) {
        break missingId;
      }

      id = R.id.gift_rank_1_charm;
      TextView giftRank1Charm = ViewBindings.findChildViewById(rootView, id);
      if (giftRank1Charm == null) {
        break missingId;
      }

      id = R.id.gift_rank_2_avatar;
      ImageView giftRank2Avatar = ViewBindings.findChildViewById(rootView, id);
      if (giftRank2Avatar == null) {
        break missingId;
      }

      id = R.id.gift_rank_2_charm;
      TextView giftRank2Charm = ViewBindings.findChildViewById(rootView, id);
      if (giftRank2Charm == null) {
        break missingId;
      }

      id = R.id.gift_rank_3_avatar;
      ImageView giftRank3Avatar = ViewBindings.findChildViewById(rootView, id);
      if (giftRank3Avatar == null) {
        break missingId;
      }

      id = R.id.gift_rank_3_charm;
      TextView giftRank3Charm = ViewBindings.findChildViewById(rootView, id);
      if (giftRank3Charm == null) {
        break missingId;
      }

      id = R.id.layout_gift_rank_1;
      FrameLayout layoutGiftRank1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutGiftRank1 == null) {
        break missingId;
      }

      id = R.id.layout_gift_rank_2;
      FrameLayout layoutGiftRank2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutGiftRank2 == null) {
        break missingId;
      }

      id = R.id.layout_gift_rank_3;
      FrameLayout layoutGiftRank3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutGiftRank3 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new VoiceRoomGiftRankBinding((LinearLayout) rootView, giftRank1Avatar,
          giftRank1Charm, giftRank2Avatar, giftRank2Charm, giftRank3Avatar, giftRank3Charm,
          layoutGiftRank1, layoutGiftRank2, layoutGiftRank3);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
