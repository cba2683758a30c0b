/*
 * Binds the voice_room_face layout, whose FrameLayout root must hold one LinearLayout under the id
 * layout_face. The inflate overloads build the tree and call bind, which looks up that single
 * child and throws if it is absent.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class VoiceRoomFaceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutFace;

  private VoiceRoomFaceBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layoutFace) {
    this.rootView = rootView;
    this.layoutFace = layoutFace;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceRoomFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceRoomFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays off in the inflater so the inflated root, not the parent, is what bind
    // receives; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.voice_room_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceRoomFaceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_face;
      LinearLayout layoutFace = ViewBindings.findChildViewById(rootView, id);
      if (layoutFace == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type fails here with
      // a ClassCastException.
      return new VoiceRoomFaceBinding((FrameLayout) rootView, layoutFace);
    }
    // Only one id is checked, so the message always names layout_face.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
