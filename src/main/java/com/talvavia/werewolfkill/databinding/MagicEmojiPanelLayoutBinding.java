/*
 * Inflates or wraps magic_emoji_panel_layout and keeps typed handles to seven children: an avatar
 * image, a frame, a MagicIndicator, a nickname text, a send-to text, a plain divider view and a
 * ViewPager2. Callers use inflate to build the tree, or bind on an existing one. Both end in bind,
 * which resolves each id under the root and builds the holder only if every one is found. The
 * holder sets no adapters, listeners or links between the indicator and the pager; it only stores
 * references.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.talvavia.werewolfkill.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class MagicEmojiPanelLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final FrameLayout magicEmojiLayout;

  @NonNull
  public final MagicIndicator pageIndicator;

  @NonNull
  public final AppCompatTextView tvNickname;

  @NonNull
  public final TextView tvSendTo;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final ViewPager2 viewPager;

  private MagicEmojiPanelLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAvatar, @NonNull FrameLayout magicEmojiLayout,
      @NonNull MagicIndicator pageIndicator, @NonNull AppCompatTextView tvNickname,
      @NonNull TextView tvSendTo, @NonNull View viewLine, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.magicEmojiLayout = magicEmojiLayout;
    this.pageIndicator = pageIndicator;
    this.tvNickname = tvNickname;
    this.tvSendTo = tvSendTo;
    this.viewLine = viewLine;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MagicEmojiPanelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MagicEmojiPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater returns the layout's root rather than parent, and parent is
    // used only for layout params; this root is the view bind expects.
    View root = inflater.inflate(R.layout.magic_emoji_panel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MagicEmojiPanelLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Seven lookups run in a fixed sequence. If, say, tv_nickname and view_pager are both missing,
    // the block exits at tv_nickname and that is the id reported.
    missingId: {
      id = R.id.iv_avatar;
      // findChildViewById searches the root's descendants, so these views may sit inside inner
      // containers and need not be direct children.
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.magic_emoji_layout;
      FrameLayout magicEmojiLayout = ViewBindings.findChildViewById(rootView, id);
      if (magicEmojiLayout == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      MagicIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_send_to;
      TextView tvSendTo = ViewBindings.findChildViewById(rootView, id);
      if (tvSendTo == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Constructed only after all seven lookups are non-null, which keeps the @NonNull fields
      // accurate; the cast fails if the root is not a ConstraintLayout.
      return new MagicEmojiPanelLayoutBinding((ConstraintLayout) rootView, ivAvatar,
          magicEmojiLayout, pageIndicator, tvNickname, tvSendTo, viewLine, viewPager);
    }
    // getResourceName yields a package:type/entry string such as
    // com.talvavia.werewolfkill:id/view_pager, so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
