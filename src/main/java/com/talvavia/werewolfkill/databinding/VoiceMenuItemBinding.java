/*
 * Binds a menu item layout made of a LinearLayout root with an image and a name label. The inflate
 * overloads hand the inflated root to bind, which finds both children by id. bind builds an
 * instance only when both are present, and otherwise throws with the missing view's resource name.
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

public final class VoiceMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView menuImg;

  @NonNull
  public final TextView menuName;

  private VoiceMenuItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView menuImg,
      @NonNull TextView menuName) {
    this.rootView = rootView;
    this.menuImg = menuImg;
    this.menuName = menuName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off in the inflate call, because an attaching inflate returns the parent
    // rather than this root. A true attachToParent with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.voice_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceMenuItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is recorded before each search, so a break leaves it at the first missing child.
      // menuImg is checked before menuName.
      id = R.id.menuImg;
      ImageView menuImg = ViewBindings.findChildViewById(rootView, id);
      if (menuImg == null) {
        break missingId;
      }

      id = R.id.menuName;
      TextView menuName = ViewBindings.findChildViewById(rootView, id);
      if (menuName == null) {
        break missingId;
      }

      return new VoiceMenuItemBinding((LinearLayout) rootView, menuImg, menuName);
    }
    // For example, if menuImg exists but menuName does not, id is R.id.menuName when this line
    // runs, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
