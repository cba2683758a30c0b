/*
 * Binds the email_activity layout: a LinearLayout root with a LoadingView, a no-data LinearLayout,
 * a RecyclerView and a SmartRefreshLayout. bind finds all four under the root and throws a
 * NullPointerException naming the first absent id. inflate creates the root and passes it to bind.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.LoadingView;

public final class EmailActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayoutEmail;

  /**
   * Private, and reached only from bind once all four children have been found.
   */
  private EmailActivityBinding(@NonNull LinearLayout rootView, @NonNull LoadingView loadingView,
      @NonNull LinearLayout noData, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayoutEmail) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.noData = noData;
    this.recyclerView = recyclerView;
    this.refreshLayoutEmail = refreshLayoutEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller is responsible for placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent while
    // keeping the return value the root itself. addView then attaches it, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.email_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookups run in the order loading_view, no_data, recyclerView, refresh_layout_email. With
      // only loading_view present, id stops at R.id.no_data and that name is reported.
      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.no_data;
      LinearLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      // This id is an R.id constant, so it follows changes to the generated ids. A missing view
      // is still reported by name below.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout_email;
      // A view of another class under this id throws ClassCastException here, not the missing-view
      // message.
      SmartRefreshLayout refreshLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayoutEmail == null) {
        break missingId;
      }

      return new EmailActivityBinding((LinearLayout) rootView, loadingView, noData, recyclerView,
          refreshLayoutEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
