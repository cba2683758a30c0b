/*
 * Binds the voice_room_setting layout, whose LinearLayout root is also exposed as layoutMenu and
 * which must contain a LinearLayout with id layout_notice; bind checks that single child before
 * building the binding.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class VoiceRoomSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutMenu;

  @NonNull
  public final LinearLayout layoutNotice;

  private VoiceRoomSettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutMenu,
      @NonNull LinearLayout layoutNotice) {
    this.rootView = rootView;
    this.layoutMenu = layoutMenu;
    this.layoutNotice = layoutNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceRoomSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceRoomSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the call returns the root itself; parent must be non-null when
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.voice_room_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceRoomSettingBinding bind(@NonNull View rootView) {
    // There is no lookup here: layoutMenu is the root cast. A root that is not a LinearLayout
    // throws ClassCastException before layout_notice is checked.
    LinearLayout layoutMenu = (LinearLayout) rootView;

    int id = R.id.layout_notice;
    LinearLayout layoutNotice = ViewBindings.findChildViewById(rootView, id);
    if (layoutNotice == null) {
      // With only one lookup there is no labeled block; the missing id is resolved and thrown
      // directly.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new VoiceRoomSettingBinding((LinearLayout) rootView, layoutMenu, layoutNotice);
  }
}
