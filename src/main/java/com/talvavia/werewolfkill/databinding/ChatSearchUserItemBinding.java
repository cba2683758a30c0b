/*
 * Binds the chat_search_user_item layout, a LinearLayout root holding a text view and an edit
 * field, to typed fields. The inflate overloads create the view and pass it to bind. bind looks up
 * the two children by ID and exposes the root itself a second time as layoutTop.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class ChatSearchUserItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnManage;

  @NonNull
  public final EditText edtSearch;

  /**
   * Refers to the same object that getRoot returns, not to a separate child.
   */
  @NonNull
  public final LinearLayout layoutTop;

  private ChatSearchUserItemBinding(@NonNull LinearLayout rootView, @NonNull TextView btnManage,
      @NonNull EditText edtSearch, @NonNull LinearLayout layoutTop) {
    this.rootView = rootView;
    this.btnManage = btnManage;
    this.edtSearch = edtSearch;
    this.layoutTop = layoutTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatSearchUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatSearchUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below when requested, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.chat_search_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatSearchUserItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_manage;
      TextView btnManage = ViewBindings.findChildViewById(rootView, id);
      if (btnManage == null) {
        break missingId;
      }

      id = R.id.edt_search;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up, because the root view carries this ID.
      // The lookups only search beneath the root, so they would not find it.
      LinearLayout layoutTop = (LinearLayout) rootView;

      // Both casts require the given root to be a LinearLayout, or they throw ClassCastException.
      return new ChatSearchUserItemBinding((LinearLayout) rootView, btnManage, edtSearch,
          layoutTop);
    }
    // Only btn_manage or edt_search can be reported, since layoutTop is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
