/*
 * Builds an object with typed fields for seven child views of the activity_group_chat_setting
 * layout. Both inflate overloads build the tree and hand it to bind. bind looks the ids up in a
 * fixed order and constructs the object only once all seven are found beneath a ConstraintLayout
 * root. The first missing id ends the search and is named in a NullPointerException.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class ActivityGroupChatSettingBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnGroupChatClear;

  /**
   * The lookup requires SwitchCompat or a subclass; any other class under this id throws
   * ClassCastException in bind.
   */
  @NonNull
  public final SwitchCompat btnNoticeSwitch;

  @NonNull
  public final AppCompatTextView groupChatConversation;

  @NonNull
  public final AppCompatTextView groupChatExitTips;

  /**
   * Declared as plain View, so any class under this id satisfies the lookup; only its absence can
   * fail.
   */
  @NonNull
  public final View groupChatSettingBg1;

  /**
   * Typed as LinearLayoutCompat, so a plain LinearLayout under this id would fail the cast in
   * bind.
   */
  @NonNull
  public final LinearLayoutCompat groupMsgNoNotice;

  @NonNull
  public final AppCompatTextView groupMsgNoNoticeTitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ActivityGroupChatSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnGroupChatClear, @NonNull SwitchCompat btnNoticeSwitch,
      @NonNull AppCompatTextView groupChatConversation,
      @NonNull AppCompatTextView groupChatExitTips, @NonNull View groupChatSettingBg1,
      @NonNull LinearLayoutCompat groupMsgNoNotice,
      @NonNull AppCompatTextView groupMsgNoNoticeTitle) {
    this.rootView = rootView;
    this.btnGroupChatClear = btnGroupChatClear;
    this.btnNoticeSwitch = btnNoticeSwitch;
    this.groupChatConversation = groupChatConversation;
    this.groupChatExitTips = groupChatExitTips;
    this.groupChatSettingBg1 = groupChatSettingBg1;
    this.groupMsgNoNotice = groupMsgNoNotice;
    this.groupMsgNoNoticeTitle = groupMsgNoNoticeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupChatSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupChatSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the inflated root even with a parent; attaching happens by
    // hand below so bind receives the root.
    View root = inflater.inflate(R.layout.activity_group_chat_setting, parent, false);
    // When true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupChatSettingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_group_chat_clear;
      AppCompatTextView btnGroupChatClear = ViewBindings.findChildViewById(rootView, id);
      if (btnGroupChatClear == null) {
        break missingId;
      }

      id = R.id.btn_notice_switch;
      SwitchCompat btnNoticeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnNoticeSwitch == null) {
        break missingId;
      }

      id = R.id.group_chat_conversation;
      AppCompatTextView groupChatConversation = ViewBindings.findChildViewById(rootView, id);
      if (groupChatConversation == null) {
        break missingId;
      }

      id = R.id.group_chat_exit_tips;
      AppCompatTextView groupChatExitTips = ViewBindings.findChildViewById(rootView, id);
      if (groupChatExitTips == null) {
        break missingId;
      }

      id = R.id.group_chat_setting_bg1;
      View groupChatSettingBg1 = ViewBindings.findChildViewById(rootView, id);
      if (groupChatSettingBg1 == null) {
        break missingId;
      }

      id = R.id.group_msg_no_notice;
      LinearLayoutCompat groupMsgNoNotice = ViewBindings.findChildViewById(rootView, id);
      if (groupMsgNoNotice == null) {
        break missingId;
      }

      // Example: with group_msg_no_notice and this id both absent, group_msg_no_notice is reported
      // because its check runs first.
      id = R.id.group_msg_no_notice_title;
      AppCompatTextView groupMsgNoNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupMsgNoNoticeTitle == null) {
        break missingId;
      }

      // Cast last, after all seven lookups, so a root of another class fails here with
      // ClassCastException.
      return new ActivityGroupChatSettingBinding((ConstraintLayout) rootView, btnGroupChatClear,
          btnNoticeSwitch, groupChatConversation, groupChatExitTips, groupChatSettingBg1,
          groupMsgNoNotice, groupMsgNoNoticeTitle);
    }
    // id still holds the value of the lookup that returned null, converted to its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
