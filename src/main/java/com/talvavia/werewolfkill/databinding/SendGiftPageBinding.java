/*
 * Wraps the send_gift_page layout, whose top view is itself the RecyclerView, so bind makes no
 * child lookups and checks only for null and for the root's class.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talvavia.werewolfkill.R;

public final class SendGiftPageBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView giftPageRecycler;

  private SendGiftPageBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView giftPageRecycler) {
    this.rootView = rootView;
    this.giftPageRecycler = giftPageRecycler;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static SendGiftPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendGiftPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.send_gift_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendGiftPageBinding bind(@NonNull View rootView) {
    // An explicit null check throws NullPointerException with the message rootView, unlike the
    // missing-id message the other bindings produce.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as giftPageRecycler, so both fields refer to the same object. A root of
    // another class throws ClassCastException here.
    RecyclerView giftPageRecycler = (RecyclerView) rootView;

    return new SendGiftPageBinding((RecyclerView) rootView, giftPageRecycler);
  }
}
