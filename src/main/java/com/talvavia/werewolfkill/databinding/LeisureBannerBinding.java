/*
 * Wraps the banner layout, whose root is itself an ImageView, so getRoot and tvBanner return the
 * same view object. Each inflate overload creates the view and passes it to bind, which only
 * null-checks the view and casts it.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvavia.werewolfkill.R;

public final class LeisureBannerBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView tvBanner;

  private LeisureBannerBinding(@NonNull ImageView rootView, @NonNull ImageView tvBanner) {
    this.rootView = rootView;
    this.tvBanner = tvBanner;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LeisureBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeisureBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false sizes the root from parent's layout params without
    // attaching it; attachment happens below only on request.
    View root = inflater.inflate(R.layout.leisure_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeisureBannerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here: the root is the banner image, so both fields end up holding
    // one reference.
    ImageView tvBanner = (ImageView) rootView;

    return new LeisureBannerBinding((ImageView) rootView, tvBanner);
  }
}
