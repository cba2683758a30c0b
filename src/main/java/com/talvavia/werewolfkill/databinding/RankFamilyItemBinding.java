/*
 * Gives typed access to the views of the rank_family_item layout, whose LinearLayout root is also
 * exposed as layoutRankFamilyItem. Both inflate overloads lead into bind, which looks up five
 * children by id in a fixed order: icon, nickname, power, power title and rank, followed by the
 * FamilyFlagView avatar. bind either builds the holder or throws an error naming the first id that
 * is absent. The fields are final, so a binding always points at the views of the single tree it
 * was built from.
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
import com.talvavia.werewolfkill.widget.FamilyFlagView;

public final class RankFamilyItemBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final ImageView iconRising;

  /**
   * This is the same object as rootView, published under a public name while rootView itself stays
   * private.
   */
  @NonNull public final LinearLayout layoutRankFamilyItem;

  @NonNull public final TextView nickname;

  @NonNull public final TextView power;

  @NonNull public final TextView powerTitle;

  @NonNull public final TextView rank;

  @NonNull public final FamilyFlagView rankFamilyAvatar;

  private RankFamilyItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconRising,
      @NonNull LinearLayout layoutRankFamilyItem, @NonNull TextView nickname,
      @NonNull TextView power, @NonNull TextView powerTitle, @NonNull TextView rank,
      @NonNull FamilyFlagView rankFamilyAvatar) {
    this.rootView = rootView;
    this.iconRising = iconRising;
    this.layoutRankFamilyItem = layoutRankFamilyItem;
    this.nickname = nickname;
    this.power = power;
    this.powerTitle = powerTitle;
    this.rank = rank;
    this.rankFamilyAvatar = rankFamilyAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankFamilyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankFamilyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. Attaching is done separately below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.rank_family_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankFamilyItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.icon_rising;
      ImageView iconRising = rootView.findViewById(id);
      if (iconRising == null) {
        break missingId;
      }

      // The root itself fills this field, so it needs no id lookup or null check. This is why id
      // is not reassigned at this step.
      LinearLayout layoutRankFamilyItem = (LinearLayout) rootView;

      id = R.id.nickname;
      TextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.power;
      TextView power = rootView.findViewById(id);
      if (power == null) {
        break missingId;
      }

      id = R.id.power_title;
      TextView powerTitle = rootView.findViewById(id);
      if (powerTitle == null) {
        break missingId;
      }

      id = R.id.rank;
      TextView rank = rootView.findViewById(id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.rank_family_avatar;
      FamilyFlagView rankFamilyAvatar = rootView.findViewById(id);
      if (rankFamilyAvatar == null) {
        break missingId;
      }

      // The LinearLayout cast has already succeeded at the assignment above, so a non-LinearLayout
      // root fails there first.
      return new RankFamilyItemBinding((LinearLayout) rootView, iconRising, layoutRankFamilyItem,
          nickname, power, powerTitle, rank, rankFamilyAvatar);
    }
    // id still holds the id of the lookup that broke out. If only power_title is missing, the
    // message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
