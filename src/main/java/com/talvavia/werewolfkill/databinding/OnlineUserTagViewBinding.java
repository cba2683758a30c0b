/*
 * Binds the online_user_tag_view layout, whose ConstraintLayout root holds four of the app's own
 * widget views: charm, gender, noble and a FlashTextView. The inflate overloads inflate the layout
 * and pass its root to bind. bind looks up the four IDs in order and either builds the binding or
 * throws, naming the first one missing.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.CharmView;
import com.talvavia.werewolfkill.widget.FlashTextView;
import com.talvavia.werewolfkill.widget.GenderView;
import com.talvavia.werewolfkill.widget.NobleView;

/**
 * Obtainable only through bind or inflate, so all four widget fields are set once and refer to
 * views under the root.
 */
public final class OnlineUserTagViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CharmView charmView;

  @NonNull
  public final GenderView genderView;

  @NonNull
  public final NobleView nobleView;

  /**
   * The field is named shimmerView but is bound from the ID R.id.shimmer_view. Renaming either
   * side requires checking that bind still looks up the matching ID.
   */
  @NonNull
  public final FlashTextView shimmerView;

  /**
   * Parameter order must match the call in bind; the widget types differ, so a swap would fail to
   * compile.
   */
  private OnlineUserTagViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CharmView charmView, @NonNull GenderView genderView, @NonNull NobleView nobleView,
      @NonNull FlashTextView shimmerView) {
    this.rootView = rootView;
    this.charmView = charmView;
    this.genderView = genderView;
    this.nobleView = nobleView;
    this.shimmerView = shimmerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineUserTagViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no container layout params are
    // created.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineUserTagViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back, keeping the later cast in bind
    // valid.
    View root = inflater.inflate(R.layout.online_user_tag_view, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineUserTagViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // charmView is checked first, so if several views are missing, only the earliest in this
      // order is reported.
      id = R.id.charmView;
      // Returns null if no descendant has this ID. If the view under this ID is not a CharmView,
      // the implicit cast throws ClassCastException instead.
      CharmView charmView = ViewBindings.findChildViewById(rootView, id);
      if (charmView == null) {
        break missingId;
      }

      id = R.id.genderView;
      GenderView genderView = ViewBindings.findChildViewById(rootView, id);
      if (genderView == null) {
        break missingId;
      }

      id = R.id.nobleView;
      NobleView nobleView = ViewBindings.findChildViewById(rootView, id);
      if (nobleView == null) {
        break missingId;
      }

      // Uses the snake-case ID shimmer_view, unlike the camel-case IDs above it, and stores the
      // result in shimmerView.
      id = R.id.shimmer_view;
      FlashTextView shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; otherwise the cast throws.
      return new OnlineUserTagViewBinding((ConstraintLayout) rootView, charmView, genderView,
          nobleView, shimmerView);
    }
    // A missing fourth view gives a message ending in ":id/shimmer_view", the resource name rather
    // than the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
