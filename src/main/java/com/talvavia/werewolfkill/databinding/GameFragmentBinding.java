/*
 * Binds the game_fragment layout, keeping typed references to sixteen children of a
 * ConstraintLayout root. These include custom widgets for the avatar, experience progress, charm,
 * nickname and noble status. Two children are included layouts, so each gets a nested binding of
 * its own rather than a plain view reference. inflate builds the tree and passes it to bind. bind
 * resolves the IDs in declaration order, binds each included layout as soon as its root is found,
 * and calls the constructor only after the last lookup. Any missing ID ends the process with an
 * exception naming it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.AvatarPlayerView;
import com.talvavia.werewolfkill.widget.CharmView;
import com.talvavia.werewolfkill.widget.ExpProgressView;
import com.talvavia.werewolfkill.widget.FlashTextView;
import com.talvavia.werewolfkill.widget.NobleView;

public final class GameFragmentBinding implements ViewBinding {
  /**
   * Root returned by getRoot, obtained by casting the view passed to bind, so that view must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView coinCount;

  /**
   * Nested binding over the layout included under the content ID. Its fields reach into that
   * subtree, whose views are not looked up by this class.
   */
  @NonNull
  public final GameFragmentContentBinding content;

  @NonNull
  public final TextView discount;

  @NonNull
  public final ExpProgressView expProgress;

  @NonNull
  public final AvatarPlayerView imgAvatar;

  @NonNull
  public final ImageView ivGiftBag;

  @NonNull
  public final FrameLayout layoutAvatar;

  @NonNull
  public final FrameLayout layoutBroadcast;

  /**
   * Second nested binding, for the layout included under layout_broadcast_include. It sits
   * alongside layoutBroadcast, a separate FrameLayout with its own ID, and bind checks the two
   * independently.
   */
  @NonNull
  public final GameFragmentBroadcastBinding layoutBroadcastInclude;

  @NonNull
  public final ConstraintLayout layoutCoin;

  @NonNull
  public final LinearLayout layoutUserInfo;

  @NonNull
  public final CharmView tvCharm;

  @NonNull
  public final TextView tvGiftBag;

  @NonNull
  public final TextView tvLv;

  @NonNull
  public final FlashTextView tvNickname;

  @NonNull
  public final NobleView tvNoble;

  private GameFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView coinCount,
      @NonNull GameFragmentContentBinding content, @NonNull TextView discount,
      @NonNull ExpProgressView expProgress, @NonNull AvatarPlayerView imgAvatar,
      @NonNull ImageView ivGiftBag, @NonNull FrameLayout layoutAvatar,
      @NonNull FrameLayout layoutBroadcast,
      @NonNull GameFragmentBroadcastBinding layoutBroadcastInclude,
      @NonNull ConstraintLayout layoutCoin, @NonNull LinearLayout layoutUserInfo,
      @NonNull CharmView tvCharm, @NonNull TextView tvGiftBag, @NonNull TextView tvLv,
      @NonNull FlashTextView tvNickname, @NonNull NobleView tvNoble) {
    this.rootView = rootView;
    this.coinCount = coinCount;
    this.content = content;
    this.discount = discount;
    this.expProgress = expProgress;
    this.imgAvatar = imgAvatar;
    this.ivGiftBag = ivGiftBag;
    this.layoutAvatar = layoutAvatar;
    this.layoutBroadcast = layoutBroadcast;
    this.layoutBroadcastInclude = layoutBroadcastInclude;
    this.layoutCoin = layoutCoin;
    this.layoutUserInfo = layoutUserInfo;
    this.tvCharm = tvCharm;
    this.tvGiftBag = tvGiftBag;
    this.tvLv = tvLv;
    this.tvNickname = tvNickname;
    this.tvNoble = tvNoble;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Sequential lookups share id. Each step overwrites it before searching, so at a break it
    // names the failed view. For example, if tv_lv is missing, the first twelve lookups succeed
    // and id is left at tv_lv.
    missingId: {
      id = R.id.coin_count;
      TextView coinCount = ViewBindings.findChildViewById(rootView, id);
      if (coinCount == null) {
        break missingId;
      }

      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // The nested bind runs as soon as content is found and may itself throw for a view missing
      // inside that included layout. In that case the exception comes from the nested binding, not
      // from the throw below.
      GameFragmentContentBinding binding_content = GameFragmentContentBinding.bind(content);

      id = R.id.discount;
      TextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.expProgress;
      ExpProgressView expProgress = ViewBindings.findChildViewById(rootView, id);
      if (expProgress == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      AvatarPlayerView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.ivGiftBag;
      ImageView ivGiftBag = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftBag == null) {
        break missingId;
      }

      // Several IDs here mix camelCase and snake_case. Each field is tied to its ID only through
      // this lookup, so renaming an ID in XML must be matched here.
      id = R.id.layoutAvatar;
      FrameLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = R.id.layout_broadcast;
      FrameLayout layoutBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (layoutBroadcast == null) {
        break missingId;
      }

      id = R.id.layout_broadcast_include;
      View layoutBroadcastInclude = ViewBindings.findChildViewById(rootView, id);
      if (layoutBroadcastInclude == null) {
        break missingId;
      }
      // Built before the later lookups finish; if layout_coin or any later view is missing, this
      // binding and the content binding are discarded when the throw below runs.
      GameFragmentBroadcastBinding binding_layoutBroadcastInclude = GameFragmentBroadcastBinding.bind(layoutBroadcastInclude);

      id = R.id.layout_coin;
      ConstraintLayout layoutCoin = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoin == null) {
        break missingId;
      }

      id = R.id.layout_user_info;
      LinearLayout layoutUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfo == null) {
        break missingId;
      }

      id = R.id.tvCharm;
      CharmView tvCharm = ViewBindings.findChildViewById(rootView, id);
      if (tvCharm == null) {
        break missingId;
      }

      id = R.id.tv_gift_bag;
      TextView tvGiftBag = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftBag == null) {
        break missingId;
      }

      id = R.id.tv_lv;
      TextView tvLv = ViewBindings.findChildViewById(rootView, id);
      if (tvLv == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      FlashTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvNoble;
      NobleView tvNoble = ViewBindings.findChildViewById(rootView, id);
      if (tvNoble == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups and both nested binds succeeded. The order of
      // arguments must match the constructor's parameter list, since several are TextViews and
      // FrameLayouts that a swap would still compile with.
      return new GameFragmentBinding((ConstraintLayout) rootView, coinCount, binding_content,
          discount, expProgress, imgAvatar, ivGiftBag, layoutAvatar, layoutBroadcast,
          binding_layoutBroadcastInclude, layoutCoin, layoutUserInfo, tvCharm, tvGiftBag, tvLv,
          tvNickname, tvNoble);
    }
    // Turns the last ID tried into its full resource name for the exception message, so the
    // failing view can be found in the layout XML.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GameFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent path: root layout_* attributes are not resolved, and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when present, only informs layout params because attachToRoot is false. The addView
    // below does the attaching and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.game_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
