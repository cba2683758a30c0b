/*
 * Holds typed references to the views of the chat_setting_activity layout so callers can reach
 * them without their own ID lookups. The static inflate methods build the view tree and pass it to
 * bind, or a caller can call bind on a tree that already exists. bind resolves nine views by ID
 * under the root. The private constructor only stores what bind found, so every public field is
 * non-null once an instance exists.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.AvatarPlayerView;
import com.talvavia.werewolfkill.widget.CharmView;
import com.talvavia.werewolfkill.widget.FlashTextView;
import com.talvavia.werewolfkill.widget.NobleView;

public final class ChatSettingActivityBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. It is kept private, so the top of the tree
   * is reached only through the ViewBinding interface.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarPlayerView avatarView;

  @NonNull
  public final SwitchCompat btnMuteSwitch;

  @NonNull
  public final CharmView charmView;

  @NonNull
  public final LinearLayout layoutMute;

  @NonNull
  public final LinearLayout layoutUserInfo;

  @NonNull
  public final NobleView nobleView;

  @NonNull
  public final TextView tvClearMsg;

  @NonNull
  public final FlashTextView tvName;

  @NonNull
  public final TextView tvReport;

  private ChatSettingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarPlayerView avatarView, @NonNull SwitchCompat btnMuteSwitch,
      @NonNull CharmView charmView, @NonNull LinearLayout layoutMute,
      @NonNull LinearLayout layoutUserInfo, @NonNull NobleView nobleView,
      @NonNull TextView tvClearMsg, @NonNull FlashTextView tvName, @NonNull TextView tvReport) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.btnMuteSwitch = btnMuteSwitch;
    this.charmView = charmView;
    this.layoutMute = layoutMute;
    this.layoutUserInfo = layoutUserInfo;
    this.nobleView = nobleView;
    this.tvClearMsg = tvClearMsg;
    this.tvName = tvName;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false builds layout parameters from parent but
    // leaves attaching to the step below. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.chat_setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatSettingActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break out of this block leaves id
    // naming the first view that was not found. Views are checked in field order and the first
    // miss wins.
    missingId: {
      id = R.id.avatar_view;
      AvatarPlayerView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.btn_mute_switch;
      SwitchCompat btnMuteSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnMuteSwitch == null) {
        break missingId;
      }

      id = R.id.charm_view;
      CharmView charmView = ViewBindings.findChildViewById(rootView, id);
      if (charmView == null) {
        break missingId;
      }

      id = R.id.layout_mute;
      LinearLayout layoutMute = ViewBindings.findChildViewById(rootView, id);
      if (layoutMute == null) {
        break missingId;
      }

      id = R.id.layout_user_info;
      LinearLayout layoutUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfo == null) {
        break missingId;
      }

      id = R.id.noble_view;
      NobleView nobleView = ViewBindings.findChildViewById(rootView, id);
      if (nobleView == null) {
        break missingId;
      }

      id = R.id.tv_clear_msg;
      TextView tvClearMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvClearMsg == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FlashTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ChatSettingActivityBinding((LinearLayout) rootView, avatarView, btnMuteSwitch,
          charmView, layoutMute, layoutUserInfo, nobleView, tvClearMsg, tvName, tvReport);
    }
    // Example: if tv_clear_msg is absent, id still holds R.id.tv_clear_msg from just before the
    // break. getResourceName then yields its full name for the message, and the views already
    // found are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
