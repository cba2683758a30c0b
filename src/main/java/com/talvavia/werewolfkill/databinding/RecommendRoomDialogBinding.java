/*
 * Holds the views of the recommend_room_dialog layout: a ConstraintLayout root with a nested
 * content panel, an avatar image, an audience button, and text views for name, room, invite and
 * next. inflate inflates the layout unattached, optionally adds it to a parent, and passes the
 * root to bind. bind looks up all seven views by ID. If any is absent, it throws a
 * NullPointerException carrying the resource name of the first one missing.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvavia.werewolfkill.R;

public final class RecommendRoomDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAudience;

  /**
   * A ConstraintLayout nested inside the root, distinct from rootView, which getRoot returns.
   */
  @NonNull
  public final ConstraintLayout contentPanel;

  @NonNull
  public final TextView inviteJoin;

  @NonNull
  public final TextView nextBtn;

  @NonNull
  public final ImageView recommendAvatar;

  @NonNull
  public final TextView recommendName;

  @NonNull
  public final TextView recommendRoom;

  private RecommendRoomDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnAudience, @NonNull ConstraintLayout contentPanel,
      @NonNull TextView inviteJoin, @NonNull TextView nextBtn, @NonNull ImageView recommendAvatar,
      @NonNull TextView recommendName, @NonNull TextView recommendRoom) {
    this.rootView = rootView;
    this.btnAudience = btnAudience;
    this.contentPanel = contentPanel;
    this.inviteJoin = inviteJoin;
    this.nextBtn = nextBtn;
    this.recommendAvatar = recommendAvatar;
    this.recommendName = recommendName;
    this.recommendRoom = recommendRoom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendRoomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendRoomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the dialog root, not the parent; callers
    // asking to attach must pass a non-null parent.
    View root = inflater.inflate(R.layout.recommend_room_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendRoomDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path,
    // with id still set to the view that was not found.
    missingId: {
      id = R.id.btn_audience;
      ImageView btnAudience = rootView.findViewById(id);
      if (btnAudience == null) {
        break missingId;
      }

      id = R.id.content_panel;
      // The lookup result is cast to the variable's type, so a view with this ID that is not a
      // ConstraintLayout fails with a ClassCastException rather than the missing-view error.
      ConstraintLayout contentPanel = rootView.findViewById(id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.invite_join;
      TextView inviteJoin = rootView.findViewById(id);
      if (inviteJoin == null) {
        break missingId;
      }

      id = R.id.next_btn;
      TextView nextBtn = rootView.findViewById(id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.recommend_avatar;
      ImageView recommendAvatar = rootView.findViewById(id);
      if (recommendAvatar == null) {
        break missingId;
      }

      id = R.id.recommend_name;
      TextView recommendName = rootView.findViewById(id);
      if (recommendName == null) {
        break missingId;
      }

      id = R.id.recommend_room;
      TextView recommendRoom = rootView.findViewById(id);
      if (recommendRoom == null) {
        break missingId;
      }

      return new RecommendRoomDialogBinding((ConstraintLayout) rootView, btnAudience, contentPanel,
          inviteJoin, nextBtn, recommendAvatar, recommendName, recommendRoom);
    }
    // getResourceName gives the ID in package:type/entry form, so the message names both the
    // package and the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
