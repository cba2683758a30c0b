/*
 * Binds the face view layout, whose root is a LinearLayout and not a ConstraintLayout, holding two
 * image views and a text view. inflate creates the tree and hands it to bind. bind resolves the
 * three children by id in a fixed order and throws on the first one missing. getRoot returns the
 * LinearLayout type, so callers can use it without a cast.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class FaceViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView faceImg;

  @NonNull
  public final ImageView facePlaying;

  @NonNull
  public final TextView faceTxt;

  /**
   * Only bind calls this private constructor, after every lookup has returned non-null.
   */
  private FaceViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView faceImg,
      @NonNull ImageView facePlaying, @NonNull TextView faceTxt) {
    this.rootView = rootView;
    this.faceImg = faceImg;
    this.facePlaying = facePlaying;
    this.faceTxt = faceTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching it, so the returned view is the LinearLayout root and
    // not the parent. Any parent still supplies layout params.
    View root = inflater.inflate(R.layout.face_view, parent, false);
    // A true flag with a null parent throws on addView, so callers must give a parent when
    // attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaceViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id is assigned before each lookup, which lets the code after the block report which view
    // failed. For example, a missing face_playing leaves id at R.id.face_playing and skips the
    // face_txt lookup.
    missingId: {
      id = R.id.face_img;
      ImageView faceImg = ViewBindings.findChildViewById(rootView, id);
      if (faceImg == null) {
        break missingId;
      }

      id = R.id.face_playing;
      ImageView facePlaying = ViewBindings.findChildViewById(rootView, id);
      if (facePlaying == null) {
        break missingId;
      }

      id = R.id.face_txt;
      TextView faceTxt = ViewBindings.findChildViewById(rootView, id);
      if (faceTxt == null) {
        break missingId;
      }

      // This cast throws ClassCastException unless the bound root is a LinearLayout.
      return new FaceViewBinding((LinearLayout) rootView, faceImg, facePlaying, faceTxt);
    }
    // Looks up the resource name of the failing id so the thrown message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
