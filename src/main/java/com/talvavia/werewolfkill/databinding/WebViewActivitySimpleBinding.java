/*
 * Binds the web_view_activity_simple layout: a FrameLayout root holding a cover View and a
 * WebView. inflate creates the tree and passes it to bind. bind requires both children and throws
 * a NullPointerException naming the first one that is absent.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class WebViewActivitySimpleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View viewCover;

  @NonNull
  public final WebView webView;

  private WebViewActivitySimpleBinding(@NonNull FrameLayout rootView, @NonNull View viewCover,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.viewCover = viewCover;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewActivitySimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewActivitySimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.web_view_activity_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewActivitySimpleBinding bind(@NonNull View rootView) {
    int id;
    // view_cover is looked up before webView, so when both are missing the message names
    // view_cover.
    missingId: {
      id = R.id.view_cover;
      View viewCover = ViewBindings.findChildViewById(rootView, id);
      if (viewCover == null) {
        break missingId;
      }

      id = R.id.webView;
      // The result is assigned to a WebView, so a view of another class at this id throws
      // ClassCastException rather than being reported as missing.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, unlike the ConstraintLayout root that
      // WebViewActivityBinding expects.
      return new WebViewActivitySimpleBinding((FrameLayout) rootView, viewCover, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
