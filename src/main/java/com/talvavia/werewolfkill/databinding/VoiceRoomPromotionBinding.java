/*
 * Binds the voice_room_promotion layout: a FrameLayout root holding a promotion image, a close
 * image and a LinearLayout used as a page indicator. The inflate overloads create the tree and
 * call bind, which looks up the three children in a fixed order and throws as soon as one is
 * missing.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class VoiceRoomPromotionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgClosePromotion;

  @NonNull
  public final ImageView imgPromotion;

  /**
   * A LinearLayout with no children added here; any indicator items must be added to it by the
   * caller.
   */
  @NonNull
  public final LinearLayout pageIndicator;

  /**
   * Both ImageView parameters share a type, so imgClosePromotion and imgPromotion must stay in
   * this order wherever the constructor is called.
   */
  private VoiceRoomPromotionBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgClosePromotion, @NonNull ImageView imgPromotion,
      @NonNull LinearLayout pageIndicator) {
    this.rootView = rootView;
    this.imgClosePromotion = imgClosePromotion;
    this.imgPromotion = imgPromotion;
    this.pageIndicator = pageIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceRoomPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceRoomPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that bind receives the inflated root itself; attaching
    // happens afterwards, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.voice_room_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceRoomPromotionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up in the order imgClosePromotion, imgPromotion, pageIndicator; the exception names
      // the first of these that is missing.
      id = R.id.imgClosePromotion;
      ImageView imgClosePromotion = ViewBindings.findChildViewById(rootView, id);
      if (imgClosePromotion == null) {
        break missingId;
      }

      id = R.id.imgPromotion;
      ImageView imgPromotion = ViewBindings.findChildViewById(rootView, id);
      if (imgPromotion == null) {
        break missingId;
      }

      id = R.id.pageIndicator;
      LinearLayout pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new VoiceRoomPromotionBinding((FrameLayout) rootView, imgClosePromotion, imgPromotion,
          pageIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
