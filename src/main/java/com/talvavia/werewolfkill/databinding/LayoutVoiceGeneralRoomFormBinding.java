/*
 * Binds the layout_voice_general_room_form layout to 19 required child fields under a LinearLayout
 * root. Callers go through inflate, which inflates the layout and hands its root to bind, or call
 * bind on a root that is already inflated. bind finds each child by ID in a fixed order and
 * creates the binding only when all are present. Otherwise it throws with the name of the first ID
 * it could not find. The fields are final, and there is no other state.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class LayoutVoiceGeneralRoomFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backgroundImg;

  @NonNull
  public final ImageView coverImg;

  @NonNull
  public final ImageView labelImg;

  @NonNull
  public final LinearLayout layoutCover;

  @NonNull
  public final LinearLayout layoutLabel;

  @NonNull
  public final LinearLayout layoutPassword;

  @NonNull
  public final LinearLayout layoutRoomBg;

  @NonNull
  public final LinearLayout layoutRoomNo;

  @NonNull
  public final LinearLayout layoutRoomNoType;

  @NonNull
  public final LinearLayout layoutRoomType;

  @NonNull
  public final SwitchCompat passwordSwitch;

  /**
   * Declared as a plain View, so any view class at R.id.passwordSwitchShade passes the lookup.
   */
  @NonNull
  public final View passwordSwitchShade;

  @NonNull
  public final TextView randomRoomNo;

  /**
   * roomName must be an EditText, while roomPassword and roomNo are only required to be TextViews.
   */
  @NonNull
  public final EditText roomName;

  /**
   * Like passwordSwitchShade, this only has to be some View for bind to succeed.
   */
  @NonNull
  public final View roomNameShade;

  @NonNull
  public final TextView roomNo;

  @NonNull
  public final TextView roomPassword;

  @NonNull
  public final TextView selfDefineRoomNo;

  @NonNull
  public final TextView tvRoomType;

  private LayoutVoiceGeneralRoomFormBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backgroundImg, @NonNull ImageView coverImg, @NonNull ImageView labelImg,
      @NonNull LinearLayout layoutCover, @NonNull LinearLayout layoutLabel,
      @NonNull LinearLayout layoutPassword, @NonNull LinearLayout layoutRoomBg,
      @NonNull LinearLayout layoutRoomNo, @NonNull LinearLayout layoutRoomNoType,
      @NonNull LinearLayout layoutRoomType, @NonNull SwitchCompat passwordSwitch,
      @NonNull View passwordSwitchShade, @NonNull TextView randomRoomNo,
      @NonNull EditText roomName, @NonNull View roomNameShade, @NonNull TextView roomNo,
      @NonNull TextView roomPassword, @NonNull TextView selfDefineRoomNo,
      @NonNull TextView tvRoomType) {
    this.rootView = rootView;
    this.backgroundImg = backgroundImg;
    this.coverImg = coverImg;
    this.labelImg = labelImg;
    this.layoutCover = layoutCover;
    this.layoutLabel = layoutLabel;
    this.layoutPassword = layoutPassword;
    this.layoutRoomBg = layoutRoomBg;
    this.layoutRoomNo = layoutRoomNo;
    this.layoutRoomNoType = layoutRoomNoType;
    this.layoutRoomType = layoutRoomType;
    this.passwordSwitch = passwordSwitch;
    this.passwordSwitchShade = passwordSwitchShade;
    this.randomRoomNo = randomRoomNo;
    this.roomName = roomName;
    this.roomNameShade = roomNameShade;
    this.roomNo = roomNo;
    this.roomPassword = roomPassword;
    this.selfDefineRoomNo = selfDefineRoomNo;
    this.tvRoomType = tvRoomType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, after the cast.
    return rootView;
  }

  @NonNull
  public static LayoutVoiceGeneralRoomFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are ignored and its LayoutParams have
    // to come from whoever adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVoiceGeneralRoomFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams but is not attached to here. With attachToRoot false,
    // inflate returns the layout root, which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.layout_voice_general_room_form, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVoiceGeneralRoomFormBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // Writing id before each lookup keeps it pointing at the failing ID when a break leaves the
      // block.
      id = R.id.backgroundImg;
      // Searches the views below rootView for the ID. The typed assignment casts the result, so a
      // view of the wrong class throws ClassCastException instead of being reported as missing.
      ImageView backgroundImg = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImg == null) {
        break missingId;
      }

      id = R.id.coverImg;
      ImageView coverImg = ViewBindings.findChildViewById(rootView, id);
      if (coverImg == null) {
        break missingId;
      }

      id = R.id.labelImg;
      ImageView labelImg = ViewBindings.findChildViewById(rootView, id);
      if (labelImg == null) {
        break missingId;
      }

      id = R.id.layoutCover;
      LinearLayout layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.layoutLabel;
      LinearLayout layoutLabel = ViewBindings.findChildViewById(rootView, id);
      if (layoutLabel == null) {
        break missingId;
      }

      id = R.id.layoutPassword;
      LinearLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.layoutRoomBg;
      LinearLayout layoutRoomBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoomBg == null) {
        break missingId;
      }

      id = R.id.layoutRoomNo;
      LinearLayout layoutRoomNo = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoomNo == null) {
        break missingId;
      }

      id = R.id.layoutRoomNoType;
      LinearLayout layoutRoomNoType = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoomNoType == null) {
        break missingId;
      }

      id = R.id.layoutRoomType;
      LinearLayout layoutRoomType = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoomType == null) {
        break missingId;
      }

      // Must be a SwitchCompat; a plain platform Switch at this ID fails the cast.
      id = R.id.passwordSwitch;
      SwitchCompat passwordSwitch = ViewBindings.findChildViewById(rootView, id);
      if (passwordSwitch == null) {
        break missingId;
      }

      id = R.id.passwordSwitchShade;
      View passwordSwitchShade = ViewBindings.findChildViewById(rootView, id);
      if (passwordSwitchShade == null) {
        break missingId;
      }

      id = R.id.randomRoomNo;
      TextView randomRoomNo = ViewBindings.findChildViewById(rootView, id);
      if (randomRoomNo == null) {
        break missingId;
      }

      id = R.id.roomName;
      EditText roomName = ViewBindings.findChildViewById(rootView, id);
      if (roomName == null) {
        break missingId;
      }

      id = R.id.roomNameShade;
      View roomNameShade = ViewBindings.findChildViewById(rootView, id);
      if (roomNameShade == null) {
        break missingId;
      }

      id = R.id.roomNo;
      TextView roomNo = ViewBindings.findChildViewById(rootView, id);
      if (roomNo == null) {
        break missingId;
      }

      id = R.id.roomPassword;
      TextView roomPassword = ViewBindings.findChildViewById(rootView, id);
      if (roomPassword == null) {
        break missingId;
      }

      id = R.id.selfDefineRoomNo;
      TextView selfDefineRoomNo = ViewBindings.findChildViewById(rootView, id);
      if (selfDefineRoomNo == null) {
        break missingId;
      }

      id = R.id.tvRoomType;
      TextView tvRoomType = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomType == null) {
        break missingId;
      }

      // Runs only after every child was found. rootView has to be a LinearLayout for the cast to
      // succeed.
      return new LayoutVoiceGeneralRoomFormBinding((LinearLayout) rootView, backgroundImg, coverImg,
          labelImg, layoutCover, layoutLabel, layoutPassword, layoutRoomBg, layoutRoomNo,
          layoutRoomNoType, layoutRoomType, passwordSwitch, passwordSwitchShade, randomRoomNo,
          roomName, roomNameShade, roomNo, roomPassword, selfDefineRoomNo, tvRoomType);
    }
    // Names only the first missing child in check order. For example, if coverImg and tvRoomType
    // are both absent, the message names coverImg, because the checks stop there.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves bind without any binding, so callers never see a partly filled
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
