/*
 * Wraps the views of the create_voice_room_dialog layout so callers reach each one through a typed
 * field instead of repeated lookups. Callers either inflate the layout through inflate, which
 * always ends in bind, or pass an already inflated root to bind directly. bind resolves each child
 * id in a fixed order and turns the two included form layouts into their own binding objects. It
 * builds an instance only after every lookup has succeeded, so a returned binding never holds a
 * null view. The instance keeps no state beyond these final references and the root they came
 * from.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.AvatarPlayerView;
import com.talvavia.werewolfkill.widget.CharmView;
import com.talvavia.werewolfkill.widget.FamilyFlagView;
import com.talvavia.werewolfkill.widget.FlashTextView;
import com.talvavia.werewolfkill.widget.LoadingView;
import com.talvavia.werewolfkill.widget.NobleView;

/**
 * Holds one final reference per looked-up view plus the root, and no field is reassigned after
 * construction.
 */
public final class CreateVoiceRoomDialogBinding implements ViewBinding {
  /**
   * The layout's outermost view, returned by getRoot; bind casts the passed root to
   * ConstraintLayout, so a layout with another root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentPanel;

  @NonNull
  public final TextView followCount;

  /**
   * Holds a nested binding built from the included general-room form view, not the view itself.
   */
  @NonNull
  public final LayoutVoiceGeneralRoomFormBinding layoutCreateGeneralRoom;

  /**
   * Same pattern as the general form: a nested binding made from the view found under
   * layout_create_private_room.
   */
  @NonNull
  public final LayoutVoicePrivateRoomFormBinding layoutCreatePrivateRoom;

  @NonNull
  public final LinearLayout layoutFamilyPrivateRoom;

  @NonNull
  public final LinearLayout layoutPersonalPrivateRoom;

  @NonNull
  public final LinearLayout layoutPrivateRoom;

  @NonNull
  public final FrameLayout layoutPrivateRoomTitle;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final FamilyFlagView privateFamilyAvatar;

  @NonNull
  public final TextView privateFamilyName;

  @NonNull
  public final TextView privateRoomTitle;

  @NonNull
  public final AvatarPlayerView privateUserAvatar;

  @NonNull
  public final CharmView privateUserCharm;

  @NonNull
  public final FlashTextView privateUserName;

  @NonNull
  public final NobleView privateUserNoble;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvPrivateRoomTitle;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only path to an instance, and every argument has already been checked
   * non-null there before it is stored.
   */
  private CreateVoiceRoomDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentPanel, @NonNull TextView followCount,
      @NonNull LayoutVoiceGeneralRoomFormBinding layoutCreateGeneralRoom,
      @NonNull LayoutVoicePrivateRoomFormBinding layoutCreatePrivateRoom,
      @NonNull LinearLayout layoutFamilyPrivateRoom,
      @NonNull LinearLayout layoutPersonalPrivateRoom, @NonNull LinearLayout layoutPrivateRoom,
      @NonNull FrameLayout layoutPrivateRoomTitle, @NonNull LinearLayout layoutTitle,
      @NonNull LoadingView loadingView, @NonNull FamilyFlagView privateFamilyAvatar,
      @NonNull TextView privateFamilyName, @NonNull TextView privateRoomTitle,
      @NonNull AvatarPlayerView privateUserAvatar, @NonNull CharmView privateUserCharm,
      @NonNull FlashTextView privateUserName, @NonNull NobleView privateUserNoble,
      @NonNull TextView tvConfirm, @NonNull TextView tvPrivateRoomTitle, @NonNull TextView tvRule,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentPanel = contentPanel;
    this.followCount = followCount;
    this.layoutCreateGeneralRoom = layoutCreateGeneralRoom;
    this.layoutCreatePrivateRoom = layoutCreatePrivateRoom;
    this.layoutFamilyPrivateRoom = layoutFamilyPrivateRoom;
    this.layoutPersonalPrivateRoom = layoutPersonalPrivateRoom;
    this.layoutPrivateRoom = layoutPrivateRoom;
    this.layoutPrivateRoomTitle = layoutPrivateRoomTitle;
    this.layoutTitle = layoutTitle;
    this.loadingView = loadingView;
    this.privateFamilyAvatar = privateFamilyAvatar;
    this.privateFamilyName = privateFamilyName;
    this.privateRoomTitle = privateRoomTitle;
    this.privateUserAvatar = privateUserAvatar;
    this.privateUserCharm = privateUserCharm;
    this.privateUserName = privateUserName;
    this.privateUserNoble = privateUserNoble;
    this.tvConfirm = tvConfirm;
    this.tvPrivateRoomTitle = tvPrivateRoomTitle;
    this.tvRule = tvRule;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same ConstraintLayout that was passed into bind; this is the view a caller
   * attaches, for example as a dialog's content, to show the layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent: the root gets no layout params from a container and
   * stays detached for the caller to add.
   */
  @NonNull
  public static CreateVoiceRoomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateVoiceRoomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the root view itself comes back and
    // can be bound; passing parent still lets the inflater build layout params that suit that
    // container.
    View root = inflater.inflate(R.layout.create_voice_room_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing id throws after the root has already been added
    // to parent.
    return bind(root);
  }

  /**
   * Resolves each child in turn, and the first absent id stops the walk so later ids are never
   * looked up; the result is either a fully populated binding or an exception.
   */
  @NonNull
  public static CreateVoiceRoomDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the exception below.
    int id;
    missingId: {
      // id is set before every lookup so that on a break it still names the view that failed; for
      // example, if content_panel is found but follow_count is not, id holds R.id.follow_count
      // when control reaches the exception.
      id = R.id.content_panel;
      LinearLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.follow_count;
      TextView followCount = ViewBindings.findChildViewById(rootView, id);
      if (followCount == null) {
        break missingId;
      }

      id = R.id.layout_create_general_room;
      // Looked up as a plain View because only the nested binding made from it is kept.
      View layoutCreateGeneralRoom = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreateGeneralRoom == null) {
        break missingId;
      }
      // The include is converted right away, so any failure inside that binding's bind occurs
      // before the remaining ids here are checked.
      LayoutVoiceGeneralRoomFormBinding binding_layoutCreateGeneralRoom = LayoutVoiceGeneralRoomFormBinding.bind(layoutCreateGeneralRoom);

      id = R.id.layout_create_private_room;
      View layoutCreatePrivateRoom = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreatePrivateRoom == null) {
        break missingId;
      }
      // Converted at once for the same reason as the general form, before the family and personal
      // room containers are looked up.
      LayoutVoicePrivateRoomFormBinding binding_layoutCreatePrivateRoom = LayoutVoicePrivateRoomFormBinding.bind(layoutCreatePrivateRoom);

      id = R.id.layout_family_private_room;
      LinearLayout layoutFamilyPrivateRoom = ViewBindings.findChildViewById(rootView, id);
      if (layoutFamilyPrivateRoom == null) {
        break missingId;
      }

      id = R.id.layout_personal_private_room;
      LinearLayout layoutPersonalPrivateRoom = ViewBindings.findChildViewById(rootView, id);
      if (layoutPersonalPrivateRoom == null) {
        break missingId;
      }

      id = R.id.layout_private_room;
      LinearLayout layoutPrivateRoom = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivateRoom == null) {
        break missingId;
      }

      id = R.id.layout_private_room_title;
      FrameLayout layoutPrivateRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivateRoomTitle == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.private_family_avatar;
      FamilyFlagView privateFamilyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (privateFamilyAvatar == null) {
        break missingId;
      }

      id = R.id.private_family_name;
      TextView privateFamilyName = ViewBindings.findChildViewById(rootView, id);
      if (privateFamilyName == null) {
        break missingId;
      }

      id = R.id.private_room_title;
      TextView privateRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (privateRoomTitle == null) {
        break missingId;
      }

      id = R.id.private_user_avatar;
      AvatarPlayerView privateUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (privateUserAvatar == null) {
        break missingId;
      }

      id = R.id.private_user_charm;
      CharmView privateUserCharm = ViewBindings.findChildViewById(rootView, id);
      if (privateUserCharm == null) {
        break missingId;
      }

      id = R.id.private_user_name;
      FlashTextView privateUserName = ViewBindings.findChildViewById(rootView, id);
      if (privateUserName == null) {
        break missingId;
      }

      id = R.id.private_user_noble;
      NobleView privateUserNoble = ViewBindings.findChildViewById(rootView, id);
      if (privateUserNoble == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_private_room_title;
      TextView tvPrivateRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivateRoomTitle == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. Argument order must match the constructor's
      // parameter order, because several adjacent parameters share the type LinearLayout or
      // TextView, so a swap would still compile.
      return new CreateVoiceRoomDialogBinding((ConstraintLayout) rootView, contentPanel,
          followCount, binding_layoutCreateGeneralRoom, binding_layoutCreatePrivateRoom,
          layoutFamilyPrivateRoom, layoutPersonalPrivateRoom, layoutPrivateRoom,
          layoutPrivateRoomTitle, layoutTitle, loadingView, privateFamilyAvatar, privateFamilyName,
          privateRoomTitle, privateUserAvatar, privateUserCharm, privateUserName, privateUserNoble,
          tvConfirm, tvPrivateRoomTitle, tvRule, tvTitle);
    }
    // getResourceName gives the package-qualified name, such as package:id/follow_count, which
    // reads better in a crash log than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
