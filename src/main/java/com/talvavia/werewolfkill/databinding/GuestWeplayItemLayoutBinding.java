/*
 * Binds the guest_weplay_item_layout layout, whose only required child is the RecyclerView
 * weplay_fragment_rv. Inflation creates the root, and bind looks up that child, returning a
 * binding when it exists and otherwise throwing an exception that names the id.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class GuestWeplayItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The list view; this class sets no adapter or layout manager, so the caller must supply both.
   */
  @NonNull
  public final RecyclerView weplayFragmentRv;

  private GuestWeplayItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView weplayFragmentRv) {
    this.rootView = rootView;
    this.weplayFragmentRv = weplayFragmentRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuestWeplayItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuestWeplayItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here; with attachToParent true it must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.guest_weplay_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuestWeplayItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, reaching the throw can only mean weplay_fragment_rv is absent.
    missingId: {
      id = R.id.weplay_fragment_rv;
      RecyclerView weplayFragmentRv = ViewBindings.findChildViewById(rootView, id);
      if (weplayFragmentRv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new GuestWeplayItemLayoutBinding((ConstraintLayout) rootView, weplayFragmentRv);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
