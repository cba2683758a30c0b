/*
 * Gives typed access to the views of the rank_couple_item layout, whose root is a LinearLayout. It
 * holds nine child references: three TextViews for nicknames and rank, a description title, a love
 * value text, an ImageView, two AvatarPlayerView avatars and a RingView. Both inflate overloads
 * lead into bind, which looks up each child by id. bind either builds the holder through the
 * private constructor or throws an error that names the first id it could not find. Callers read
 * the public final fields and pass getRoot() to the container that shows the item.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.AvatarPlayerView;
import com.talvavia.werewolfkill.widget.RingView;

public final class RankCoupleItemBinding implements ViewBinding {
  /**
   * Kept private so that callers reach the root through getRoot(), which narrows the ViewBinding
   * return type to LinearLayout.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView cpNickname;

  @NonNull public final TextView descTitle;

  @NonNull public final ImageView iconRising;

  @NonNull public final TextView loveVal;

  @NonNull public final TextView nickname;

  @NonNull public final TextView rank;

  @NonNull public final AvatarPlayerView rankCoupleCpUserAvatar;

  @NonNull public final AvatarPlayerView rankCoupleUserAvatar;

  @NonNull public final RingView ring;

  /**
   * The constructor is private, so every instance comes from bind(), which has already
   * null-checked each argument.
   */
  private RankCoupleItemBinding(@NonNull LinearLayout rootView, @NonNull TextView cpNickname,
      @NonNull TextView descTitle, @NonNull ImageView iconRising, @NonNull TextView loveVal,
      @NonNull TextView nickname, @NonNull TextView rank,
      @NonNull AvatarPlayerView rankCoupleCpUserAvatar,
      @NonNull AvatarPlayerView rankCoupleUserAvatar, @NonNull RingView ring) {
    this.rootView = rootView;
    this.cpNickname = cpNickname;
    this.descTitle = descTitle;
    this.iconRising = iconRising;
    this.loveVal = loveVal;
    this.nickname = nickname;
    this.rank = rank;
    this.rankCoupleCpUserAvatar = rankCoupleCpUserAvatar;
    this.rankCoupleUserAvatar = rankCoupleUserAvatar;
    this.ring = ring;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankCoupleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the root's layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankCoupleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false, so the parent only supplies layout parameters. Attaching
    // happens through addView below, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.rank_couple_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankCoupleItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cp_nickname;
      TextView cpNickname = rootView.findViewById(id);
      if (cpNickname == null) {
        break missingId;
      }

      id = R.id.desc_title;
      TextView descTitle = rootView.findViewById(id);
      if (descTitle == null) {
        break missingId;
      }

      id = R.id.icon_rising;
      ImageView iconRising = rootView.findViewById(id);
      if (iconRising == null) {
        break missingId;
      }

      id = R.id.love_val;
      TextView loveVal = rootView.findViewById(id);
      if (loveVal == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.rank;
      TextView rank = rootView.findViewById(id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.rank_couple_cp_user_avatar;
      AvatarPlayerView rankCoupleCpUserAvatar = rootView.findViewById(id);
      if (rankCoupleCpUserAvatar == null) {
        break missingId;
      }

      id = R.id.rank_couple_user_avatar;
      AvatarPlayerView rankCoupleUserAvatar = rootView.findViewById(id);
      if (rankCoupleUserAvatar == null) {
        break missingId;
      }

      id = R.id.ring;
      RingView ring = rootView.findViewById(id);
      if (ring == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root. Any other root type fails here with a
      // ClassCastException instead of the missing-view message.
      return new RankCoupleItemBinding((LinearLayout) rootView, cpNickname, descTitle, iconRising,
          loveVal, nickname, rank, rankCoupleCpUserAvatar, rankCoupleUserAvatar, ring);
    }
    // This point is reached only through a break, so id holds the first lookup that returned null.
    // For example, if cp_nickname, desc_title and icon_rising are found but love_val is absent,
    // the message carries love_val's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
