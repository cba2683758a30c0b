/*
 * Builds an object with typed fields for five child views of the activity_gift_test layout, which
 * bind looks up after either inflate overload has built the tree. The constructor runs only once
 * all five ids are found under a ConstraintLayout root. Otherwise bind throws, naming the first id
 * it could not find.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.RingView;

public final class ActivityGiftTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView avatarIv;

  @NonNull
  public final AppCompatButton showGiftAnim;

  @NonNull
  public final AppCompatButton showRing;

  @NonNull
  public final AppCompatButton showVapAnim;

  /**
   * RingView is the only type here from the app's own widget package; if the view with id
   * test_ring is of another class, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RingView testRing;

  private ActivityGiftTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView avatarIv, @NonNull AppCompatButton showGiftAnim,
      @NonNull AppCompatButton showRing, @NonNull AppCompatButton showVapAnim,
      @NonNull RingView testRing) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.showGiftAnim = showGiftAnim;
    this.showRing = showRing;
    this.showVapAnim = showVapAnim;
    this.testRing = testRing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGiftTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiftTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root even when a parent is given; attaching is
    // done by hand below so bind receives the root, not the parent.
    View root = inflater.inflate(R.layout.activity_gift_test, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGiftTestBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.avatar_iv;
      AppCompatImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.show_gift_anim;
      AppCompatButton showGiftAnim = ViewBindings.findChildViewById(rootView, id);
      if (showGiftAnim == null) {
        break missingId;
      }

      id = R.id.show_ring;
      AppCompatButton showRing = ViewBindings.findChildViewById(rootView, id);
      if (showRing == null) {
        break missingId;
      }

      id = R.id.show_vap_anim;
      AppCompatButton showVapAnim = ViewBindings.findChildViewById(rootView, id);
      if (showVapAnim == null) {
        break missingId;
      }

      // Example: if show_ring and test_ring were both missing, show_ring is reported, because its
      // check runs first.
      id = R.id.test_ring;
      RingView testRing = ViewBindings.findChildViewById(rootView, id);
      if (testRing == null) {
        break missingId;
      }

      // The root cast comes after all five lookups, so a non-ConstraintLayout root fails here with
      // ClassCastException.
      return new ActivityGiftTestBinding((ConstraintLayout) rootView, avatarIv, showGiftAnim,
          showRing, showVapAnim, testRing);
    }
    // id holds the value of the lookup that returned null, and is turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
