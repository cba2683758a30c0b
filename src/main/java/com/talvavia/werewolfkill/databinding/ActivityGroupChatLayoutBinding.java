/*
 * Builds an object with typed references to nineteen child views of the activity_group_chat_layout
 * resource, filled in by bind after either inflate overload has built the tree. bind looks the ids
 * up in a fixed order and constructs the object only when every one is found beneath a
 * ConstraintLayout root. The first id that is absent ends the search and is named in a
 * NullPointerException. Fields are final and the object keeps no other state, so a caller holds
 * one instance for the lifetime of the inflated views.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.MsgRecyclerView;
import com.talvavia.werewolfkill.widget.send.SingleChatSendView;

public final class ActivityGroupChatLayoutBinding implements ViewBinding {
  /**
   * Private and returned through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper that is still a View, so it is found by id like the others and must
   * exist for bind to succeed.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final AppCompatTextView forbidSendTips;

  /**
   * Declared as plain View, so any view class under this id satisfies the lookup; only its absence
   * can make bind fail.
   */
  @NonNull
  public final View forbidSendTipsLine;

  @NonNull
  public final ConstraintLayout headLayout;

  /**
   * Also plain View, so no cast can fail for this field.
   */
  @NonNull
  public final View headLine;

  @NonNull
  public final AppCompatImageView imgHeadBack;

  @NonNull
  public final AppCompatImageView imgHeadFamily;

  @NonNull
  public final AppCompatImageView imgHeadMore;

  @NonNull
  public final AppCompatImageView imgHeadNotice;

  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final AppCompatTextView newMsgTips;

  /**
   * Typed as a plain RecyclerView, unlike rv, so any RecyclerView subclass under this id is
   * accepted.
   */
  @NonNull
  public final RecyclerView onlineUserRv;

  /**
   * Requires MsgRecyclerView or a subclass; a plain RecyclerView under this id makes the lookup in
   * bind throw ClassCastException.
   */
  @NonNull
  public final MsgRecyclerView rv;

  /**
   * A custom widget type; its id must be present and of this class, or bind fails.
   */
  @NonNull
  public final SingleChatSendView sendView;

  @NonNull
  public final AppCompatTextView tvFamilySign;

  @NonNull
  public final AppCompatTextView tvHeadMemberNum;

  @NonNull
  public final AppCompatTextView tvHeadTitle;

  @NonNull
  public final AppCompatTextView tvOnlineNum;

  @NonNull
  public final AppCompatTextView unreadTipsTv;

  /**
   * Private, so instances come only from bind once all nineteen views exist; the constructor
   * stores them without any checks.
   */
  private ActivityGroupChatLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier bottomBarrier, @NonNull AppCompatTextView forbidSendTips,
      @NonNull View forbidSendTipsLine, @NonNull ConstraintLayout headLayout,
      @NonNull View headLine, @NonNull AppCompatImageView imgHeadBack,
      @NonNull AppCompatImageView imgHeadFamily, @NonNull AppCompatImageView imgHeadMore,
      @NonNull AppCompatImageView imgHeadNotice, @NonNull SmartRefreshLayout layoutRefresh,
      @NonNull AppCompatTextView newMsgTips, @NonNull RecyclerView onlineUserRv,
      @NonNull MsgRecyclerView rv, @NonNull SingleChatSendView sendView,
      @NonNull AppCompatTextView tvFamilySign, @NonNull AppCompatTextView tvHeadMemberNum,
      @NonNull AppCompatTextView tvHeadTitle, @NonNull AppCompatTextView tvOnlineNum,
      @NonNull AppCompatTextView unreadTipsTv) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.forbidSendTips = forbidSendTips;
    this.forbidSendTipsLine = forbidSendTipsLine;
    this.headLayout = headLayout;
    this.headLine = headLine;
    this.imgHeadBack = imgHeadBack;
    this.imgHeadFamily = imgHeadFamily;
    this.imgHeadMore = imgHeadMore;
    this.imgHeadNotice = imgHeadNotice;
    this.layoutRefresh = layoutRefresh;
    this.newMsgTips = newMsgTips;
    this.onlineUserRv = onlineUserRv;
    this.rv = rv;
    this.sendView = sendView;
    this.tvFamilySign = tvFamilySign;
    this.tvHeadMemberNum = tvHeadMemberNum;
    this.tvHeadTitle = tvHeadTitle;
    this.tvOnlineNum = tvOnlineNum;
    this.unreadTipsTv = unreadTipsTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout
    // parameters and the returned view is the inflated root, not the parent.
    View root = inflater.inflate(R.layout.activity_group_chat_layout, parent, false);
    // Precondition: a true flag needs a non-null parent, as addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view is only reported once the root is already
    // added to the parent.
    return bind(root);
  }

  /**
   * Can also be called on a view tree from any source, provided it holds all nineteen ids below a
   * ConstraintLayout root.
   */
  @NonNull
  public static ActivityGroupChatLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.bottom_barrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.forbid_send_tips;
      AppCompatTextView forbidSendTips = ViewBindings.findChildViewById(rootView, id);
      if (forbidSendTips == null) {
        break missingId;
      }

      id = R.id.forbid_send_tips_line;
      View forbidSendTipsLine = ViewBindings.findChildViewById(rootView, id);
      if (forbidSendTipsLine == null) {
        break missingId;
      }

      id = R.id.head_layout;
      ConstraintLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.head_line;
      View headLine = ViewBindings.findChildViewById(rootView, id);
      if (headLine == null) {
        break missingId;
      }

      id = R.id.img_head_back;
      AppCompatImageView imgHeadBack = ViewBindings.findChildViewById(rootView, id);
      if (imgHeadBack == null) {
        break missingId;
      }

      id = R.id.img_head_family;
      AppCompatImageView imgHeadFamily = ViewBindings.findChildViewById(rootView, id);
      if (imgHeadFamily == null) {
        break missingId;
      }

      id = R.id.img_head_more;
      AppCompatImageView imgHeadMore = ViewBindings.findChildViewById(rootView, id);
      if (imgHeadMore == null) {
        break missingId;
      }

      id = R.id.img_head_notice;
      AppCompatImageView imgHeadNotice = ViewBindings.findChildViewById(rootView, id);
      if (imgHeadNotice == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      SmartRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.new_msg_tips;
      AppCompatTextView newMsgTips = ViewBindings.findChildViewById(rootView, id);
      if (newMsgTips == null) {
        break missingId;
      }

      id = R.id.online_user_rv;
      RecyclerView onlineUserRv = ViewBindings.findChildViewById(rootView, id);
      if (onlineUserRv == null) {
        break missingId;
      }

      // Example: if both rv and send_view were missing, the rv check runs first, so only rv is
      // named in the exception; reordering these blocks changes which id is reported.
      id = R.id.rv;
      MsgRecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.send_view;
      SingleChatSendView sendView = ViewBindings.findChildViewById(rootView, id);
      if (sendView == null) {
        break missingId;
      }

      id = R.id.tv_family_sign;
      AppCompatTextView tvFamilySign = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilySign == null) {
        break missingId;
      }

      id = R.id.tv_head_member_num;
      AppCompatTextView tvHeadMemberNum = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadMemberNum == null) {
        break missingId;
      }

      id = R.id.tv_head_title;
      AppCompatTextView tvHeadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadTitle == null) {
        break missingId;
      }

      id = R.id.tv_online_num;
      AppCompatTextView tvOnlineNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineNum == null) {
        break missingId;
      }

      // Last lookup; passing this check means all nineteen views were found.
      id = R.id.unread_tips_tv;
      AppCompatTextView unreadTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (unreadTipsTv == null) {
        break missingId;
      }

      // The root is cast only here, so a root of another class passes every lookup and then throws
      // ClassCastException.
      return new ActivityGroupChatLayoutBinding((ConstraintLayout) rootView, bottomBarrier,
          forbidSendTips, forbidSendTipsLine, headLayout, headLine, imgHeadBack, imgHeadFamily,
          imgHeadMore, imgHeadNotice, layoutRefresh, newMsgTips, onlineUserRv, rv, sendView,
          tvFamilySign, tvHeadMemberNum, tvHeadTitle, tvOnlineNum, unreadTipsTv);
    }
    // id still holds the value set before the failed lookup; getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
