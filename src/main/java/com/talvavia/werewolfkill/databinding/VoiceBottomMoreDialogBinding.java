/*
 * Binds the views of the voice_bottom_more_dialog layout to typed fields. inflate builds the
 * layout and passes the root to bind. bind requires two children, a close icon and a RecyclerView,
 * and throws with the resource name of whichever is found missing first. The root is cast to
 * LinearLayout, so the layout's top-level element must be one.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talvavia.werewolfkill.R;

@SuppressWarnings("all")
public final class VoiceBottomMoreDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private; instances exist only after bind has confirmed both views.
   */
  private VoiceBottomMoreDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconClose, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.iconClose = iconClose;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceBottomMoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceBottomMoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds to parent afterwards, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.voice_bottom_more_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceBottomMoreDialogBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // icon_close is checked first, so it is the one reported when both views are absent.
      id = R.id.icon_close;
      ImageView iconClose = rootView.findViewById(id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the layout's root is another type.
      return new VoiceBottomMoreDialogBinding((LinearLayout) rootView, iconClose, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
