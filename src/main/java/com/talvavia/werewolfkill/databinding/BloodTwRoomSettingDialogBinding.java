/*
 * Holds typed, final references to the views of the blood_tw_room_setting_dialog layout so callers
 * can reach them without their own lookups. Both inflate overloads build the view tree from that
 * layout resource and pass its root to bind. bind is the only route to an instance because the
 * constructor is private. It searches for each required child by id in a fixed order, stops at the
 * first one it cannot find, and reports that id in a NullPointerException. When every lookup
 * succeeds, the root is cast to ConstraintLayout, all references are stored unchanged, and getRoot
 * returns that root.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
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
 * Instances hold nothing but view references, so one binding describes exactly one inflated tree
 * and cannot be rebound to another.
 */
public final class BloodTwRoomSettingDialogBinding implements ViewBinding {
  /**
   * Top of the inflated tree; kept private and exposed only through getRoot, and every public view
   * field below lives somewhere beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like each public field here, this is final and set once from bind, so pointing it at a new
   * view means building a new binding rather than reassigning it.
   */
  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final LinearLayout contentPanel;

  @NonNull
  public final ImageView coverImg;

  @NonNull
  public final AppCompatTextView followCount;

  @NonNull
  public final LinearLayout layoutCover;

  @NonNull
  public final LinearLayout layoutFamilyPrivateRoom;

  @NonNull
  public final LinearLayout layoutNumMode;

  @NonNull
  public final LinearLayout layoutPersonalPrivateRoom;

  @NonNull
  public final LinearLayout layoutPublic;

  @NonNull
  public final LinearLayout layoutRoomType;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final AppCompatTextView mode12;

  @NonNull
  public final AppCompatTextView mode15;

  /**
   * Typed as plain View, so bind accepts any widget class under this id, and only View methods are
   * reachable without a cast.
   */
  @NonNull
  public final View passwordSwitchShade;

  @NonNull
  public final FamilyFlagView privateFamilyAvatar;

  @NonNull
  public final TextView privateFamilyName;

  /**
   * A nested ConstraintLayout found by id under rootView; it is a separate object from rootView
   * even though both have the same class.
   */
  @NonNull
  public final ConstraintLayout privateRoomLayout;

  @NonNull
  public final AppCompatTextView privateRoomTitle;

  @NonNull
  public final AvatarPlayerView privateUserAvatar;

  @NonNull
  public final CharmView privateUserCharm;

  @NonNull
  public final FlashTextView privateUserName;

  @NonNull
  public final NobleView privateUserNoble;

  @NonNull
  public final LinearLayout rgNumMode;

  @NonNull
  public final EditText roomName;

  /**
   * Also a plain View, matched by id alone with no class check beyond View.
   */
  @NonNull
  public final View roomNameShade;

  @NonNull
  public final SwitchCompat switchPublic;

  @NonNull
  public final TextView tvRoomType;

  @NonNull
  public final AppCompatTextView tvRule;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Parameter order mirrors the order of the lookups in bind, and each argument is stored as given
   * with no further checks, since bind has already rejected nulls.
   */
  private BloodTwRoomSettingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeIcon, @NonNull LinearLayout contentPanel,
      @NonNull ImageView coverImg, @NonNull AppCompatTextView followCount,
      @NonNull LinearLayout layoutCover, @NonNull LinearLayout layoutFamilyPrivateRoom,
      @NonNull LinearLayout layoutNumMode, @NonNull LinearLayout layoutPersonalPrivateRoom,
      @NonNull LinearLayout layoutPublic, @NonNull LinearLayout layoutRoomType,
      @NonNull LoadingView loadingView, @NonNull AppCompatTextView mode12,
      @NonNull AppCompatTextView mode15, @NonNull View passwordSwitchShade,
      @NonNull FamilyFlagView privateFamilyAvatar, @NonNull TextView privateFamilyName,
      @NonNull ConstraintLayout privateRoomLayout, @NonNull AppCompatTextView privateRoomTitle,
      @NonNull AvatarPlayerView privateUserAvatar, @NonNull CharmView privateUserCharm,
      @NonNull FlashTextView privateUserName, @NonNull NobleView privateUserNoble,
      @NonNull LinearLayout rgNumMode, @NonNull EditText roomName, @NonNull View roomNameShade,
      @NonNull SwitchCompat switchPublic, @NonNull TextView tvRoomType,
      @NonNull AppCompatTextView tvRule, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.contentPanel = contentPanel;
    this.coverImg = coverImg;
    this.followCount = followCount;
    this.layoutCover = layoutCover;
    this.layoutFamilyPrivateRoom = layoutFamilyPrivateRoom;
    this.layoutNumMode = layoutNumMode;
    this.layoutPersonalPrivateRoom = layoutPersonalPrivateRoom;
    this.layoutPublic = layoutPublic;
    this.layoutRoomType = layoutRoomType;
    this.loadingView = loadingView;
    this.mode12 = mode12;
    this.mode15 = mode15;
    this.passwordSwitchShade = passwordSwitchShade;
    this.privateFamilyAvatar = privateFamilyAvatar;
    this.privateFamilyName = privateFamilyName;
    this.privateRoomLayout = privateRoomLayout;
    this.privateRoomTitle = privateRoomTitle;
    this.privateUserAvatar = privateUserAvatar;
    this.privateUserCharm = privateUserCharm;
    this.privateUserName = privateUserName;
    this.privateUserNoble = privateUserNoble;
    this.rgNumMode = rgNumMode;
    this.roomName = roomName;
    this.roomNameShade = roomNameShade;
    this.switchPublic = switchPublic;
    this.tvRoomType = tvRoomType;
    this.tvRule = tvRule;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the object bind received, already narrowed to ConstraintLayout by the cast there.
    return rootView;
  }

  @NonNull
  public static BloodTwRoomSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root's layout_ attributes from the XML, so the
    // caller must supply layout params when adding the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BloodTwRoomSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent so it can build suitable layout params for the root, but it is
    // told not to attach. Attaching, when asked for, is done by the addView below, which requires
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.blood_tw_room_setting_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a required view is missing, the exception comes after root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static BloodTwRoomSettingDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labelled block to the error path below; control
    // reaches the return only when all 29 lookups succeed.
    missingId: {
      id = R.id.close_icon;
      // findChildViewById searches the children of rootView, not rootView itself. Its result is
      // cast to the declared type on assignment, so a view of the wrong class under this id throws
      // ClassCastException instead of taking the break.
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.content_panel;
      LinearLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.cover_img;
      ImageView coverImg = ViewBindings.findChildViewById(rootView, id);
      if (coverImg == null) {
        break missingId;
      }

      id = R.id.follow_count;
      AppCompatTextView followCount = ViewBindings.findChildViewById(rootView, id);
      if (followCount == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      LinearLayout layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.layout_family_private_room;
      LinearLayout layoutFamilyPrivateRoom = ViewBindings.findChildViewById(rootView, id);
      if (layoutFamilyPrivateRoom == null) {
        break missingId;
      }

      id = R.id.layout_num_mode;
      LinearLayout layoutNumMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutNumMode == null) {
        break missingId;
      }

      id = R.id.layout_personal_private_room;
      LinearLayout layoutPersonalPrivateRoom = ViewBindings.findChildViewById(rootView, id);
      if (layoutPersonalPrivateRoom == null) {
        break missingId;
      }

      id = R.id.layout_public;
      LinearLayout layoutPublic = ViewBindings.findChildViewById(rootView, id);
      if (layoutPublic == null) {
        break missingId;
      }

      id = R.id.layout_room_type;
      LinearLayout layoutRoomType = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoomType == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.mode_12;
      AppCompatTextView mode12 = ViewBindings.findChildViewById(rootView, id);
      if (mode12 == null) {
        break missingId;
      }

      id = R.id.mode_15;
      AppCompatTextView mode15 = ViewBindings.findChildViewById(rootView, id);
      if (mode15 == null) {
        break missingId;
      }

      id = R.id.password_switch_shade;
      View passwordSwitchShade = ViewBindings.findChildViewById(rootView, id);
      if (passwordSwitchShade == null) {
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

      // Only the presence of this nested layout is checked; the lookups that follow still search
      // from rootView, not from inside this layout.
      id = R.id.private_room_layout;
      ConstraintLayout privateRoomLayout = ViewBindings.findChildViewById(rootView, id);
      if (privateRoomLayout == null) {
        break missingId;
      }

      id = R.id.private_room_title;
      AppCompatTextView privateRoomTitle = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.rg_num_mode;
      LinearLayout rgNumMode = ViewBindings.findChildViewById(rootView, id);
      if (rgNumMode == null) {
        break missingId;
      }

      id = R.id.room_name;
      EditText roomName = ViewBindings.findChildViewById(rootView, id);
      if (roomName == null) {
        break missingId;
      }

      id = R.id.room_name_shade;
      View roomNameShade = ViewBindings.findChildViewById(rootView, id);
      if (roomNameShade == null) {
        break missingId;
      }

      id = R.id.switch_public;
      SwitchCompat switchPublic = ViewBindings.findChildViewById(rootView, id);
      if (switchPublic == null) {
        break missingId;
      }

      id = R.id.tv_room_type;
      TextView tvRoomType = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomType == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      AppCompatTextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      // Last lookup: if only tv_title is missing, the 28 lookups before it have already run when
      // the break is taken.
      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of another class would
      // fail here with ClassCastException even after every lookup has passed.
      return new BloodTwRoomSettingDialogBinding((ConstraintLayout) rootView, closeIcon,
          contentPanel, coverImg, followCount, layoutCover, layoutFamilyPrivateRoom, layoutNumMode,
          layoutPersonalPrivateRoom, layoutPublic, layoutRoomType, loadingView, mode12, mode15,
          passwordSwitchShade, privateFamilyAvatar, privateFamilyName, privateRoomLayout,
          privateRoomTitle, privateUserAvatar, privateUserCharm, privateUserName, privateUserNoble,
          rgNumMode, roomName, roomNameShade, switchPublic, tvRoomType, tvRule, tvTitle);
    }
    // getResourceName returns the full form "package:type/entry", for example
    // "com.talvavia.werewolfkill:id/close_icon".
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if both close_icon and tv_title are absent, the first break happens at close_icon,
    // so id still holds that id and only close_icon is named in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
