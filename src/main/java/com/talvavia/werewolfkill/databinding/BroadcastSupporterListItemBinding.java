/*
 * Binds the three children of broadcast_supporter_list_item, whose root is a LinearLayout. inflate
 * creates the view and passes it to bind. bind finds support_time, supporter_avatar and
 * supporter_name in that order, then builds the binding, or throws naming the first one absent.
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

public final class BroadcastSupporterListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView supportTime;

  @NonNull
  public final ImageView supporterAvatar;

  @NonNull
  public final TextView supporterName;

  private BroadcastSupporterListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView supportTime, @NonNull ImageView supporterAvatar,
      @NonNull TextView supporterName) {
    this.rootView = rootView;
    this.supportTime = supportTime;
    this.supporterAvatar = supporterAvatar;
    this.supporterName = supporterName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BroadcastSupporterListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BroadcastSupporterListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies parent's layout params but returns the
    // item root; with attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.broadcast_supporter_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BroadcastSupporterListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out here with id set to that lookup, skipping the constructor.
    missingId: {
      id = R.id.support_time;
      TextView supportTime = ViewBindings.findChildViewById(rootView, id);
      if (supportTime == null) {
        break missingId;
      }

      id = R.id.supporter_avatar;
      ImageView supporterAvatar = ViewBindings.findChildViewById(rootView, id);
      if (supporterAvatar == null) {
        break missingId;
      }

      id = R.id.supporter_name;
      TextView supporterName = ViewBindings.findChildViewById(rootView, id);
      if (supporterName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new BroadcastSupporterListItemBinding((LinearLayout) rootView, supportTime,
          supporterAvatar, supporterName);
    }
    // getResourceName gives the readable name of the id that failed, which becomes the end of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
