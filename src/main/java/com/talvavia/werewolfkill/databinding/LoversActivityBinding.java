/*
 * Binds the lovers_activity layout, whose root is a FrameLayout, to a refresh container, a
 * RecyclerView, a TitleBar and a text view. Both inflate methods go through bind, which looks up
 * all four ids in the order the fields are declared. It builds the binding only when none is
 * missing; otherwise it throws a NullPointerException naming the first id that is absent.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.TitleBar;

public final class LoversActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as SmartRefreshLayout, so the view under layout_refresh must be that class or a
   * subclass. Any other type fails with ClassCastException where bind assigns the generic lookup
   * result.
   */
  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final RecyclerView loversRecycler;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvSendGift;

  private LoversActivityBinding(@NonNull FrameLayout rootView,
      @NonNull SmartRefreshLayout layoutRefresh, @NonNull RecyclerView loversRecycler,
      @NonNull TitleBar titleBar, @NonNull TextView tvSendGift) {
    this.rootView = rootView;
    this.layoutRefresh = layoutRefresh;
    this.loversRecycler = loversRecycler;
    this.titleBar = titleBar;
    this.tvSendGift = tvSendGift;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoversActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoversActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that bind receives the layout root. The parent, if
    // given, only shapes layout parameters until addView attaches the root.
    View root = inflater.inflate(R.layout.lovers_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoversActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_refresh;
      SmartRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.lovers_recycler;
      RecyclerView loversRecycler = ViewBindings.findChildViewById(rootView, id);
      if (loversRecycler == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_send_gift;
      TextView tvSendGift = ViewBindings.findChildViewById(rootView, id);
      if (tvSendGift == null) {
        break missingId;
      }

      // The cast needs the root itself to be a FrameLayout.
      return new LoversActivityBinding((FrameLayout) rootView, layoutRefresh, loversRecycler,
          titleBar, tvSendGift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
