/*
 * Wraps an inflated layout whose root is a RelativeLayout with a single required TextView child,
 * and exposes both as typed fields. Both inflate overloads inflate the layout resource and pass
 * the view to bind. bind finds the child by ID and builds the binding, or throws naming the
 * missing resource.
 */
package com.talvavia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.ui.R;

public final class RecyclerSidePositionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView sideBarTv;

  private RecyclerSidePositionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView sideBarTv) {
    this.rootView = rootView;
    this.sideBarTv = sideBarTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerSidePositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerSidePositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added afterwards, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.q, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerSidePositionBinding bind(@NonNull View rootView) {
    // Fails with the resource name when the required child view is absent.
    int id;
    // The labeled block lets a missing child break out to the throw below, while the success path
    // returns from inside the block.
    missingId: {
      id = R.id.L;
      TextView sideBarTv = ViewBindings.findChildViewById(rootView, id);
      if (sideBarTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, otherwise a ClassCastException
      // is thrown.
      return new RecyclerSidePositionBinding((RelativeLayout) rootView, sideBarTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
