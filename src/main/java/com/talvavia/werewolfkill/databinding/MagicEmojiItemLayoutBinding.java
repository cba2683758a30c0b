/*
 * Inflates or wraps magic_emoji_item_layout, whose root is a PressConstraintLayout, and holds
 * typed references to its icon, price image, name text and price text. inflate creates the view
 * tree and hands it to bind. bind finds the four children in a fixed order and either returns a
 * holder or throws, naming the first absent id. The fields are final, so a holder never changes
 * which views it refers to.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.ui.widget.PressConstraintLayout;
import com.talvavia.werewolfkill.R;

public final class MagicEmojiItemLayoutBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, typed as PressConstraintLayout so callers get that
   * subtype without casting.
   */
  @NonNull
  private final PressConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconMagicEmoji;

  @NonNull
  public final ImageView ivPrice;

  @NonNull
  public final TextView magicEmojiName;

  @NonNull
  public final TextView tvMagicEmojiPrice;

  private MagicEmojiItemLayoutBinding(@NonNull PressConstraintLayout rootView,
      @NonNull AppCompatImageView iconMagicEmoji, @NonNull ImageView ivPrice,
      @NonNull TextView magicEmojiName, @NonNull TextView tvMagicEmojiPrice) {
    this.rootView = rootView;
    this.iconMagicEmoji = iconMagicEmoji;
    this.ivPrice = ivPrice;
    this.magicEmojiName = magicEmojiName;
    this.tvMagicEmojiPrice = tvMagicEmojiPrice;
  }

  @Override
  @NonNull
  public PressConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MagicEmojiItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MagicEmojiItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from parent yet returns the
    // root itself, which bind needs; the optional addView then attaches it.
    View root = inflater.inflate(R.layout.magic_emoji_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MagicEmojiItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run icon, price image, name, then price text, and this order decides which id is
    // reported when several are missing. For example, with iv_price and magic_emoji_name both
    // absent, iv_price is named.
    missingId: {
      id = R.id.icon_magic_emoji;
      AppCompatImageView iconMagicEmoji = ViewBindings.findChildViewById(rootView, id);
      if (iconMagicEmoji == null) {
        break missingId;
      }

      id = R.id.iv_price;
      ImageView ivPrice = ViewBindings.findChildViewById(rootView, id);
      if (ivPrice == null) {
        break missingId;
      }

      id = R.id.magic_emoji_name;
      TextView magicEmojiName = ViewBindings.findChildViewById(rootView, id);
      if (magicEmojiName == null) {
        break missingId;
      }

      id = R.id.tv_magic_emoji_price;
      TextView tvMagicEmojiPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMagicEmojiPrice == null) {
        break missingId;
      }

      // Runs only after all four lookups return non-null; a root that is not a
      // PressConstraintLayout fails this cast with ClassCastException.
      return new MagicEmojiItemLayoutBinding((PressConstraintLayout) rootView, iconMagicEmoji,
          ivPrice, magicEmojiName, tvMagicEmojiPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
