/*
 * Binds a message item layout: a LinearLayout root holding an action tip label, a CharmView and a
 * nickname label. The inflate overloads inflate the layout and pass the root to bind, which finds
 * the three children by id before it constructs the binding. If any child is missing, bind throws
 * and names the first one not found.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.CharmView;

public final class VoiceMsgItemActionTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvActionTip;

  /**
   * Declared as the app's CharmView, so the view with id tvCharm must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CharmView tvCharm;

  @NonNull
  public final TextView tvNickName;

  private VoiceMsgItemActionTipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvActionTip, @NonNull CharmView tvCharm, @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.tvActionTip = tvActionTip;
    this.tvCharm = tvCharm;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceMsgItemActionTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceMsgItemActionTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, because an attaching inflate would return the parent instead of
    // this root. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.voice_msg_item_action_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceMsgItemActionTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is stored before each search. Children are checked in the order tvActionTip, tvCharm,
      // tvNickName, and that order decides which one is reported if several are absent.
      id = R.id.tvActionTip;
      TextView tvActionTip = ViewBindings.findChildViewById(rootView, id);
      if (tvActionTip == null) {
        break missingId;
      }

      id = R.id.tvCharm;
      CharmView tvCharm = ViewBindings.findChildViewById(rootView, id);
      if (tvCharm == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new VoiceMsgItemActionTipBinding((LinearLayout) rootView, tvActionTip, tvCharm,
          tvNickName);
    }
    // For example, if tvCharm is absent, id still holds R.id.tvCharm here, and its resource name
    // is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
