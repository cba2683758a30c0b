/*
 * Binds the web_view_activity layout: a ConstraintLayout root containing a Button, a FrameLayout
 * content area and a plain View at view_cover. Because view_cover is typed only as View, any view
 * class in the layout satisfies that lookup. Instances are built only by bind, which both inflate
 * overloads call after inflating.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class WebViewActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnShowUrl;

  @NonNull
  public final FrameLayout contentLayout;

  /**
   * Held as a bare View, so anything specific to its actual class needs a cast by the caller.
   */
  @NonNull
  public final View viewCover;

  private WebViewActivityBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnShowUrl,
      @NonNull FrameLayout contentLayout, @NonNull View viewCover) {
    this.rootView = rootView;
    this.btnShowUrl = btnShowUrl;
    this.contentLayout = contentLayout;
    this.viewCover = viewCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.web_view_activity, parent, false);
    // A true attachToParent with a null parent throws at addView. With a parent and false, the
    // parent still supplies layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewActivityBinding bind(@NonNull View rootView) {
    int id;
    // The three ids are checked in order and id keeps the last one tried, so the exception after
    // the block names the first absent view.
    missingId: {
      id = R.id.btn_show_url;
      Button btnShowUrl = ViewBindings.findChildViewById(rootView, id);
      if (btnShowUrl == null) {
        break missingId;
      }

      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.view_cover;
      View viewCover = ViewBindings.findChildViewById(rootView, id);
      if (viewCover == null) {
        break missingId;
      }

      return new WebViewActivityBinding((ConstraintLayout) rootView, btnShowUrl, contentLayout,
          viewCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
