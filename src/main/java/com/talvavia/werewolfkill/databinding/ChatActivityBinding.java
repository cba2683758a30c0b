/*
 * Binds the chat_activity screen's LinearLayout root to four children: a ChatTitleBar, a
 * SmartRefreshLayout, a MsgRecyclerView and a SingleChatSendView. inflate builds the tree and
 * delegates to bind. bind resolves each child by ID in a fixed order and creates the binding
 * through the private constructor only when every lookup succeeds. Callers get the whole tree
 * through getRoot, typically to hand to setContentView, and reach the children through the public
 * final fields.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.MsgRecyclerView;
import com.talvavia.werewolfkill.widget.chat.ChatTitleBar;
import com.talvavia.werewolfkill.widget.send.SingleChatSendView;

public final class ChatActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChatTitleBar chatTitleBar;

  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final MsgRecyclerView rv;

  @NonNull
  public final SingleChatSendView sendView;

  /**
   * Private; bind is the single path that supplies these views, each already checked non-null.
   */
  private ChatActivityBinding(@NonNull LinearLayout rootView, @NonNull ChatTitleBar chatTitleBar,
      @NonNull SmartRefreshLayout layoutRefresh, @NonNull MsgRecyclerView rv,
      @NonNull SingleChatSendView sendView) {
    this.rootView = rootView;
    this.chatTitleBar = chatTitleBar;
    this.layoutRefresh = layoutRefresh;
    this.rv = rv;
    this.sendView = sendView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach, which suits a whole-screen layout
    // set directly as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value as the layout root rather than the
    // parent. Adding to parent happens only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.chat_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run chat_title_bar, layout_refresh, rv, send_view. For example, a tree lacking
    // layout_refresh stops at the second check, and rv and send_view are not searched.
    missingId: {
      id = R.id.chat_title_bar;
      ChatTitleBar chatTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (chatTitleBar == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      SmartRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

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

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // have passed.
      return new ChatActivityBinding((LinearLayout) rootView, chatTitleBar, layoutRefresh, rv,
          sendView);
    }
    // id still holds whichever lookup broke out; an ID unknown to the resources makes
    // getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
