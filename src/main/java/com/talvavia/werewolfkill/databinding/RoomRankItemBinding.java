/*
 * Wraps one room_rank_item row and exposes its image, avatar, tag and three text views as non-null
 * fields. The row is inflated by the inflate overloads or bound from an existing view, and both
 * paths end in bind. bind resolves each child by id and builds the instance only when all six
 * exist, throwing on the first one missing. RoomRankFragmentBinding also calls bind on a row
 * included in its own layout.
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
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.AvatarPlayerView;
import com.talvavia.werewolfkill.widget.UserTagView;

public final class RoomRankItemBinding implements ViewBinding {
  /**
   * Row root returned by getRoot. When the row is included elsewhere, this is the included view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgRankNo;

  @NonNull
  public final AvatarPlayerView playerAvatar;

  @NonNull
  public final TextView playerScore;

  @NonNull
  public final TextView playerSignature;

  @NonNull
  public final UserTagView playerTag;

  @NonNull
  public final TextView tvRankNo;

  /**
   * Private, so every instance comes from bind with all fields already checked.
   */
  private RoomRankItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgRankNo,
      @NonNull AvatarPlayerView playerAvatar, @NonNull TextView playerScore,
      @NonNull TextView playerSignature, @NonNull UserTagView playerTag,
      @NonNull TextView tvRankNo) {
    this.rootView = rootView;
    this.imgRankNo = imgRankNo;
    this.playerAvatar = playerAvatar;
    this.playerScore = playerScore;
    this.playerSignature = playerSignature;
    this.playerTag = playerTag;
    this.tvRankNo = tvRankNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does it only on request. A true attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.room_rank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomRankItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Each step records its id first, so a null lookup breaks out with the id of the first missing
    // view. The views after it are not searched.
    missingId: {
      id = R.id.img_rank_no;
      ImageView imgRankNo = ViewBindings.findChildViewById(rootView, id);
      if (imgRankNo == null) {
        break missingId;
      }

      id = R.id.player_avatar;
      AvatarPlayerView playerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (playerAvatar == null) {
        break missingId;
      }

      id = R.id.player_score;
      TextView playerScore = ViewBindings.findChildViewById(rootView, id);
      if (playerScore == null) {
        break missingId;
      }

      id = R.id.player_signature;
      TextView playerSignature = ViewBindings.findChildViewById(rootView, id);
      if (playerSignature == null) {
        break missingId;
      }

      id = R.id.player_tag;
      UserTagView playerTag = ViewBindings.findChildViewById(rootView, id);
      if (playerTag == null) {
        break missingId;
      }

      id = R.id.tv_rank_no;
      TextView tvRankNo = ViewBindings.findChildViewById(rootView, id);
      if (tvRankNo == null) {
        break missingId;
      }

      // Requires the row root, including one reached through an include, to be a LinearLayout;
      // otherwise the cast throws ClassCastException.
      return new RoomRankItemBinding((LinearLayout) rootView, imgRankNo, playerAvatar, playerScore,
          playerSignature, playerTag, tvRankNo);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
