/*
 * Binds the guest_game_fragment layout to typed fields: coin display, avatar, background,
 * broadcast area, login tip, and two included sub-layouts wrapped in their own bindings. Inflation
 * produces the root, and bind resolves every child by id in a fixed order, constructing the
 * binding only when all nine lookups succeed. Included layouts are first found as plain views and
 * then passed to their binding classes' bind, so content and layoutBroadcastInclude give typed
 * access to those subtrees. Any absent child throws with the name of the first missing id.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.AvatarPlayerView;

public final class GuestGameFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts it to ConstraintLayout, so the layout's top element
   * must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView coinCount;

  /**
   * Binding for the included content sub-layout, not the raw view; its children are reached
   * through this object.
   */
  @NonNull
  public final GameFragmentContentBinding content;

  @NonNull
  public final AvatarPlayerView imgAvatar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final FrameLayout layoutAvatar;

  /**
   * The FrameLayout found by layout_broadcast, a separate lookup from layoutBroadcastInclude
   * below.
   */
  @NonNull
  public final FrameLayout layoutBroadcast;

  /**
   * Wraps the view found by layout_broadcast_include, giving typed access to that included
   * layout's children.
   */
  @NonNull
  public final GameFragmentBroadcastBinding layoutBroadcastInclude;

  @NonNull
  public final ConstraintLayout layoutCoin;

  @NonNull
  public final AppCompatTextView loginTipsTv;

  private GuestGameFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView coinCount,
      @NonNull GameFragmentContentBinding content, @NonNull AvatarPlayerView imgAvatar,
      @NonNull ImageView ivBg, @NonNull FrameLayout layoutAvatar,
      @NonNull FrameLayout layoutBroadcast,
      @NonNull GameFragmentBroadcastBinding layoutBroadcastInclude,
      @NonNull ConstraintLayout layoutCoin, @NonNull AppCompatTextView loginTipsTv) {
    this.rootView = rootView;
    this.coinCount = coinCount;
    this.content = content;
    this.imgAvatar = imgAvatar;
    this.ivBg = ivBg;
    this.layoutAvatar = layoutAvatar;
    this.layoutBroadcast = layoutBroadcast;
    this.layoutBroadcastInclude = layoutBroadcastInclude;
    this.layoutCoin = layoutCoin;
    this.loginTipsTv = loginTipsTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuestGameFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuestGameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params because attachToRoot is false; attachToParent true with a
    // null parent would fail at addView, so a parent is required in that case.
    View root = inflater.inflate(R.layout.guest_game_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuestGameFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks to the throw with id holding that lookup. If
    // coin_count and content are found but img_avatar is not, the message names img_avatar.
    missingId: {
      id = R.id.coin_count;
      TextView coinCount = ViewBindings.findChildViewById(rootView, id);
      if (coinCount == null) {
        break missingId;
      }

      id = R.id.content;
      // Found as a plain View because it is an included layout; the null check runs before it is
      // handed to GameFragmentContentBinding.bind.
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // Wrapping happens before the later lookups, so anything this call throws is raised before
      // img_avatar and the remaining ids are checked.
      GameFragmentContentBinding binding_content = GameFragmentContentBinding.bind(content);

      id = R.id.img_avatar;
      AvatarPlayerView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.layout_avatar;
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
      // Same pattern as content: presence is checked on the plain view, then
      // GameFragmentBroadcastBinding.bind supplies the typed wrapper.
      View layoutBroadcastInclude = ViewBindings.findChildViewById(rootView, id);
      if (layoutBroadcastInclude == null) {
        break missingId;
      }
      GameFragmentBroadcastBinding binding_layoutBroadcastInclude = GameFragmentBroadcastBinding.bind(layoutBroadcastInclude);

      id = R.id.layout_coin;
      ConstraintLayout layoutCoin = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoin == null) {
        break missingId;
      }

      id = R.id.login_tips_tv;
      AppCompatTextView loginTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (loginTipsTv == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed, so every field passed to the constructor is
      // non-null.
      return new GuestGameFragmentBinding((ConstraintLayout) rootView, coinCount,
          binding_content, imgAvatar, ivBg, layoutAvatar, layoutBroadcast,
          binding_layoutBroadcastInclude, layoutCoin, loginTipsTv);
    }
    // Turns the failed numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
