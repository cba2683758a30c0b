/*
 * Binds the views of the setting_dialog layout into one object whose public final fields give
 * typed access to 25 required children. These include an EditText, ImageViews and TextViews,
 * nested layouts, custom avatar, charm, flag, name and noble views, and three SwitchCompat
 * toggles. As in the other bindings, inflate builds the tree and may add it to a parent, then
 * delegates to bind. bind looks up every child by ID in a fixed order and either returns a fully
 * populated binding or throws naming the first missing view.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.AvatarPlayerView;
import com.talvavia.werewolfkill.widget.CharmView;
import com.talvavia.werewolfkill.widget.FamilyFlagView;
import com.talvavia.werewolfkill.widget.FlashTextView;
import com.talvavia.werewolfkill.widget.NobleView;

/**
 * Only holds references. No listeners, text or visibility are set here, so choosing what the
 * dialog shows is left to whoever owns the binding.
 */
public final class SettingDialogBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the supplied root to that class; getRoot returns this
   * same instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtRoomName;

  @NonNull
  public final TextView followCount;

  @NonNull
  public final ImageView gameModelTypeSpec;

  @NonNull
  public final ImageView iconChangeGameType;

  @NonNull
  public final ImageView imgEditRoomName;

  @NonNull
  public final FrameLayout layoutContent;

  /**
   * The family and personal private-room layouts are both required by bind, so removing either
   * from the XML makes bind throw even if it is never shown.
   */
  @NonNull
  public final LinearLayout layoutFamilyPrivateRoom;

  @NonNull
  public final LinearLayout layoutFansCount;

  @NonNull
  public final LinearLayout layoutGameModel;

  @NonNull
  public final LinearLayout layoutPersonalPrivateRoom;

  @NonNull
  public final ConstraintLayout layoutPrivateRoom;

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

  /**
   * Fully qualified although imported; it is the same class bind looks up under privateUserName,
   * so the field and the lookup agree.
   */
  @NonNull
  public final com.talvavia.werewolfkill.widget.FlashTextView privateUserName;

  @NonNull
  public final com.talvavia.werewolfkill.widget.NobleView privateUserNoble;

  /**
   * switchAutoStand and switchPublic each have a matching Overlay TextView bound alongside them,
   * and bind requires both halves of each pair.
   */
  @NonNull
  public final SwitchCompat switchAutoStand;

  @NonNull
  public final TextView switchAutoStandOverlay;

  @NonNull
  public final SwitchCompat switchPublic;

  @NonNull
  public final TextView switchPublicOverlay;

  @NonNull
  public final SwitchCompat switchSpeakModel;

  @NonNull
  public final TextView tvGameType;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private and called only from bind after every lookup has succeeded, so no field is ever null
   * in a constructed binding. Many parameters share a type, so swapping two TextView arguments
   * here or in bind would still compile but wire the wrong views.
   */
  private SettingDialogBinding(@NonNull LinearLayout rootView, @NonNull EditText edtRoomName,
      @NonNull TextView followCount, @NonNull ImageView gameModelTypeSpec,
      @NonNull ImageView iconChangeGameType, @NonNull ImageView imgEditRoomName,
      @NonNull FrameLayout layoutContent, @NonNull LinearLayout layoutFamilyPrivateRoom,
      @NonNull LinearLayout layoutFansCount, @NonNull LinearLayout layoutGameModel,
      @NonNull LinearLayout layoutPersonalPrivateRoom,
      @NonNull ConstraintLayout layoutPrivateRoom, @NonNull FamilyFlagView privateFamilyAvatar,
      @NonNull TextView privateFamilyName, @NonNull TextView privateRoomTitle,
      @NonNull AvatarPlayerView privateUserAvatar, @NonNull CharmView privateUserCharm,
      @NonNull com.talvavia.werewolfkill.widget.FlashTextView privateUserName,
      @NonNull com.talvavia.werewolfkill.widget.NobleView privateUserNoble,
      @NonNull SwitchCompat switchAutoStand, @NonNull TextView switchAutoStandOverlay,
      @NonNull SwitchCompat switchPublic, @NonNull TextView switchPublicOverlay,
      @NonNull SwitchCompat switchSpeakModel, @NonNull TextView tvGameType,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.edtRoomName = edtRoomName;
    this.followCount = followCount;
    this.gameModelTypeSpec = gameModelTypeSpec;
    this.iconChangeGameType = iconChangeGameType;
    this.imgEditRoomName = imgEditRoomName;
    this.layoutContent = layoutContent;
    this.layoutFamilyPrivateRoom = layoutFamilyPrivateRoom;
    this.layoutFansCount = layoutFansCount;
    this.layoutGameModel = layoutGameModel;
    this.layoutPersonalPrivateRoom = layoutPersonalPrivateRoom;
    this.layoutPrivateRoom = layoutPrivateRoom;
    this.privateFamilyAvatar = privateFamilyAvatar;
    this.privateFamilyName = privateFamilyName;
    this.privateRoomTitle = privateRoomTitle;
    this.privateUserAvatar = privateUserAvatar;
    this.privateUserCharm = privateUserCharm;
    this.privateUserName = privateUserName;
    this.privateUserNoble = privateUserNoble;
    this.switchAutoStand = switchAutoStand;
    this.switchAutoStandOverlay = switchAutoStandOverlay;
    this.switchPublic = switchPublic;
    this.switchPublicOverlay = switchPublicOverlay;
    this.switchSpeakModel = switchSpeakModel;
    this.tvGameType = tvGameType;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied to any container
    // and the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching while still letting parent provide layout params.
    // The explicit addView that follows needs parent to be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.setting_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so breaking out of this block leaves it holding the ID
    // that failed. Later lookups are skipped once one misses.
    missingId: {
      id = R.id.edtRoomName;
      // findChildViewById is generic, so the declared local type drives an implicit cast. A view
      // with this ID but a different class throws ClassCastException here rather than reaching the
      // null check.
      EditText edtRoomName = ViewBindings.findChildViewById(rootView, id);
      if (edtRoomName == null) {
        break missingId;
      }

      id = R.id.followCount;
      TextView followCount = ViewBindings.findChildViewById(rootView, id);
      if (followCount == null) {
        break missingId;
      }

      id = R.id.gameModelTypeSpec;
      ImageView gameModelTypeSpec = ViewBindings.findChildViewById(rootView, id);
      if (gameModelTypeSpec == null) {
        break missingId;
      }

      id = R.id.iconChangeGameType;
      ImageView iconChangeGameType = ViewBindings.findChildViewById(rootView, id);
      if (iconChangeGameType == null) {
        break missingId;
      }

      id = R.id.imgEditRoomName;
      ImageView imgEditRoomName = ViewBindings.findChildViewById(rootView, id);
      if (imgEditRoomName == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutFamilyPrivateRoom;
      LinearLayout layoutFamilyPrivateRoom = ViewBindings.findChildViewById(rootView, id);
      if (layoutFamilyPrivateRoom == null) {
        break missingId;
      }

      id = R.id.layoutFansCount;
      LinearLayout layoutFansCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutFansCount == null) {
        break missingId;
      }

      id = R.id.layoutGameModel;
      LinearLayout layoutGameModel = ViewBindings.findChildViewById(rootView, id);
      if (layoutGameModel == null) {
        break missingId;
      }

      id = R.id.layoutPersonalPrivateRoom;
      LinearLayout layoutPersonalPrivateRoom = ViewBindings.findChildViewById(rootView, id);
      if (layoutPersonalPrivateRoom == null) {
        break missingId;
      }

      id = R.id.layoutPrivateRoom;
      ConstraintLayout layoutPrivateRoom = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivateRoom == null) {
        break missingId;
      }

      id = R.id.privateFamilyAvatar;
      FamilyFlagView privateFamilyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (privateFamilyAvatar == null) {
        break missingId;
      }

      id = R.id.privateFamilyName;
      TextView privateFamilyName = ViewBindings.findChildViewById(rootView, id);
      if (privateFamilyName == null) {
        break missingId;
      }

      id = R.id.privateRoomTitle;
      TextView privateRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (privateRoomTitle == null) {
        break missingId;
      }

      id = R.id.privateUserAvatar;
      AvatarPlayerView privateUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (privateUserAvatar == null) {
        break missingId;
      }

      id = R.id.privateUserCharm;
      CharmView privateUserCharm = ViewBindings.findChildViewById(rootView, id);
      if (privateUserCharm == null) {
        break missingId;
      }

      id = R.id.privateUserName;
      // The local uses the imported simple name while the field is fully qualified; both refer to
      // the same class.
      FlashTextView privateUserName = ViewBindings.findChildViewById(rootView, id);
      if (privateUserName == null) {
        break missingId;
      }

      id = R.id.privateUserNoble;
      NobleView privateUserNoble = ViewBindings.findChildViewById(rootView, id);
      if (privateUserNoble == null) {
        break missingId;
      }

      id = R.id.switchAutoStand;
      SwitchCompat switchAutoStand = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoStand == null) {
        break missingId;
      }

      id = R.id.switchAutoStandOverlay;
      TextView switchAutoStandOverlay = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoStandOverlay == null) {
        break missingId;
      }

      id = R.id.switchPublic;
      SwitchCompat switchPublic = ViewBindings.findChildViewById(rootView, id);
      if (switchPublic == null) {
        break missingId;
      }

      id = R.id.switchPublicOverlay;
      TextView switchPublicOverlay = ViewBindings.findChildViewById(rootView, id);
      if (switchPublicOverlay == null) {
        break missingId;
      }

      id = R.id.switchSpeakModel;
      SwitchCompat switchSpeakModel = ViewBindings.findChildViewById(rootView, id);
      if (switchSpeakModel == null) {
        break missingId;
      }

      id = R.id.tvGameType;
      TextView tvGameType = ViewBindings.findChildViewById(rootView, id);
      if (tvGameType == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all 25 lookups have returned non-null views. The cast throws
      // ClassCastException if the root passed to bind is not a LinearLayout, e.g. when bind is
      // handed a child view instead of the inflated root.
      return new SettingDialogBinding((LinearLayout) rootView, edtRoomName, followCount,
          gameModelTypeSpec, iconChangeGameType, imgEditRoomName, layoutContent,
          layoutFamilyPrivateRoom, layoutFansCount, layoutGameModel, layoutPersonalPrivateRoom,
          layoutPrivateRoom, privateFamilyAvatar, privateFamilyName, privateRoomTitle,
          privateUserAvatar, privateUserCharm, privateUserName, privateUserNoble,
          switchAutoStand, switchAutoStandOverlay, switchPublic, switchPublicOverlay,
          switchSpeakModel, tvGameType, tvTitle);
    }
    // getResourceName turns the failing int ID into its package:type/entry name. If tvTitle were
    // missing, the message would end with id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
