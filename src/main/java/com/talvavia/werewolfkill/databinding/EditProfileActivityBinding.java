/*
 * Binds the edit_profile_activity layout, whose ScrollView root holds eighteen required views:
 * text fields, help icons, a red dot, row containers, two EditText inputs and an ImageView save
 * button. Either inflate overload creates the root and hands it to bind. bind looks up every child
 * under the root in the order of the id names and stops at the first missing one, throwing a
 * NullPointerException that names it. The constructor runs only after all eighteen are found, so
 * each public field of a returned binding refers to a view under getRoot().
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class EditProfileActivityBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView area;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView birthday;

  @NonNull
  public final ImageView birthdayHelp;

  /**
   * Typed as plain View, so any kind of view that carries the birthday_red_dot id satisfies bind.
   */
  @NonNull
  public final View birthdayRedDot;

  @NonNull
  public final TextView editHint;

  @NonNull
  public final TextView gender;

  @NonNull
  public final LinearLayout layoutArea;

  @NonNull
  public final LinearLayout layoutAvatar;

  @NonNull
  public final LinearLayout layoutBirthday;

  @NonNull
  public final LinearLayout layoutGender;

  @NonNull
  public final LinearLayout layoutWorth;

  @NonNull
  public final EditText nicknameInput;

  @NonNull
  public final ImageView saveBtn;

  @NonNull
  public final TextView signatureCount;

  @NonNull
  public final EditText signatureInput;

  @NonNull
  public final TextView worth;

  @NonNull
  public final ImageView worthHelp;

  /**
   * Private; the fields are assigned exactly as passed, with no checks of their own.
   */
  private EditProfileActivityBinding(@NonNull ScrollView rootView, @NonNull TextView area,
      @NonNull ImageView avatar, @NonNull TextView birthday, @NonNull ImageView birthdayHelp,
      @NonNull View birthdayRedDot, @NonNull TextView editHint, @NonNull TextView gender,
      @NonNull LinearLayout layoutArea, @NonNull LinearLayout layoutAvatar,
      @NonNull LinearLayout layoutBirthday, @NonNull LinearLayout layoutGender,
      @NonNull LinearLayout layoutWorth, @NonNull EditText nicknameInput,
      @NonNull ImageView saveBtn, @NonNull TextView signatureCount,
      @NonNull EditText signatureInput, @NonNull TextView worth, @NonNull ImageView worthHelp) {
    this.rootView = rootView;
    this.area = area;
    this.avatar = avatar;
    this.birthday = birthday;
    this.birthdayHelp = birthdayHelp;
    this.birthdayRedDot = birthdayRedDot;
    this.editHint = editHint;
    this.gender = gender;
    this.layoutArea = layoutArea;
    this.layoutAvatar = layoutAvatar;
    this.layoutBirthday = layoutBirthday;
    this.layoutGender = layoutGender;
    this.layoutWorth = layoutWorth;
    this.nicknameInput = nicknameInput;
    this.saveBtn = saveBtn;
    this.signatureCount = signatureCount;
    this.signatureInput = signatureInput;
    this.worth = worth;
    this.worthHelp = worthHelp;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EditProfileActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attach, which leaves the
    // view detached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProfileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the returned view is the ScrollView root and
    // not parent. parent still provides the layout params, and addView below does the attach,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.edit_profile_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProfileActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this block with id still set to the id just tried. For
    // example, if area, avatar and birthday exist but birthday_help does not, the exception names
    // birthday_help and none of the later ids are checked.
    missingId: {
      id = R.id.area;
      TextView area = ViewBindings.findChildViewById(rootView, id);
      if (area == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.birthday;
      TextView birthday = ViewBindings.findChildViewById(rootView, id);
      if (birthday == null) {
        break missingId;
      }

      id = R.id.birthday_help;
      ImageView birthdayHelp = ViewBindings.findChildViewById(rootView, id);
      if (birthdayHelp == null) {
        break missingId;
      }

      id = R.id.birthday_red_dot;
      // Unlike the other lookups, this one accepts any View subclass, so it can fail only when the
      // view is absent, never because of its type.
      View birthdayRedDot = ViewBindings.findChildViewById(rootView, id);
      if (birthdayRedDot == null) {
        break missingId;
      }

      id = R.id.edit_hint;
      TextView editHint = ViewBindings.findChildViewById(rootView, id);
      if (editHint == null) {
        break missingId;
      }

      id = R.id.gender;
      // The assignment enforces the TextView type: a different view class under gender throws
      // ClassCastException instead of the missing-view error.
      TextView gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.layout_area;
      LinearLayout layoutArea = ViewBindings.findChildViewById(rootView, id);
      if (layoutArea == null) {
        break missingId;
      }

      id = R.id.layout_avatar;
      LinearLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = R.id.layout_birthday;
      LinearLayout layoutBirthday = ViewBindings.findChildViewById(rootView, id);
      if (layoutBirthday == null) {
        break missingId;
      }

      id = R.id.layout_gender;
      LinearLayout layoutGender = ViewBindings.findChildViewById(rootView, id);
      if (layoutGender == null) {
        break missingId;
      }

      id = R.id.layout_worth;
      LinearLayout layoutWorth = ViewBindings.findChildViewById(rootView, id);
      if (layoutWorth == null) {
        break missingId;
      }

      id = R.id.nickname_input;
      EditText nicknameInput = ViewBindings.findChildViewById(rootView, id);
      if (nicknameInput == null) {
        break missingId;
      }

      id = R.id.save_btn;
      ImageView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.signature_count;
      TextView signatureCount = ViewBindings.findChildViewById(rootView, id);
      if (signatureCount == null) {
        break missingId;
      }

      id = R.id.signature_input;
      EditText signatureInput = ViewBindings.findChildViewById(rootView, id);
      if (signatureInput == null) {
        break missingId;
      }

      id = R.id.worth;
      TextView worth = ViewBindings.findChildViewById(rootView, id);
      if (worth == null) {
        break missingId;
      }

      id = R.id.worth_help;
      ImageView worthHelp = ViewBindings.findChildViewById(rootView, id);
      if (worthHelp == null) {
        break missingId;
      }

      // The root must itself be a ScrollView; any other root type fails at this cast, even after
      // all the children were found.
      return new EditProfileActivityBinding((ScrollView) rootView, area, avatar, birthday,
          birthdayHelp, birthdayRedDot, editHint, gender, layoutArea, layoutAvatar, layoutBirthday,
          layoutGender, layoutWorth, nicknameInput, saveBtn, signatureCount, signatureInput, worth,
          worthHelp);
    }
    // getResourceName returns the full resource name of the id and throws
    // Resources.NotFoundException if the root's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
