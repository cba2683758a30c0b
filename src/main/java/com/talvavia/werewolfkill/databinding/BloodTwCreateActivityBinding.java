/*
 * Holds typed references to the views of the blood_tw_create_activity layout, so callers reach
 * them through fields instead of repeated lookups. A caller gets an instance either by inflating
 * the layout with one of the two inflate methods or by handing an already inflated root to bind.
 * Both paths end in bind, which resolves every required child, while the private constructor only
 * stores the results. The fields are final and set once, so the binding reflects the view tree as
 * it stood when bind ran.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class BloodTwCreateActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View createRoomBottomBg;

  @NonNull
  public final ImageView createRoomCoverIv;

  @NonNull
  public final TextView createRoomCoverTips;

  @NonNull
  public final TextView createRoomMode;

  @NonNull
  public final RecyclerView createRoomModeRv;

  @NonNull
  public final TextView createRoomName;

  @NonNull
  public final EditText createRoomNameInput;

  @NonNull
  public final LinearLayoutCompat createRoomNameLay;

  @NonNull
  public final TextView createRoomNumMode;

  @NonNull
  public final RadioGroup createRoomNumModeRg;

  @NonNull
  public final TextView createRoomSubmitBtn;

  @NonNull
  public final AppCompatTextView goToAnswer;

  @NonNull
  public final RadioButton roomNumMode12;

  @NonNull
  public final RadioButton roomNumMode15;

  @NonNull
  public final LinearLayoutCompat storyTellerTipsLay;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before this runs.
   */
  private BloodTwCreateActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull View createRoomBottomBg, @NonNull ImageView createRoomCoverIv,
      @NonNull TextView createRoomCoverTips, @NonNull TextView createRoomMode,
      @NonNull RecyclerView createRoomModeRv, @NonNull TextView createRoomName,
      @NonNull EditText createRoomNameInput, @NonNull LinearLayoutCompat createRoomNameLay,
      @NonNull TextView createRoomNumMode, @NonNull RadioGroup createRoomNumModeRg,
      @NonNull TextView createRoomSubmitBtn, @NonNull AppCompatTextView goToAnswer,
      @NonNull RadioButton roomNumMode12, @NonNull RadioButton roomNumMode15,
      @NonNull LinearLayoutCompat storyTellerTipsLay) {
    this.rootView = rootView;
    this.createRoomBottomBg = createRoomBottomBg;
    this.createRoomCoverIv = createRoomCoverIv;
    this.createRoomCoverTips = createRoomCoverTips;
    this.createRoomMode = createRoomMode;
    this.createRoomModeRv = createRoomModeRv;
    this.createRoomName = createRoomName;
    this.createRoomNameInput = createRoomNameInput;
    this.createRoomNameLay = createRoomNameLay;
    this.createRoomNumMode = createRoomNumMode;
    this.createRoomNumModeRg = createRoomNumModeRg;
    this.createRoomSubmitBtn = createRoomSubmitBtn;
    this.goToAnswer = goToAnswer;
    this.roomNumMode12 = roomNumMode12;
    this.roomNumMode15 = roomNumMode15;
    this.storyTellerTipsLay = storyTellerTipsLay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view that bind received, so every field points into the tree the caller
    // displays through this root.
    return rootView;
  }

  @NonNull
  public static BloodTwCreateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not derived from any container and it is
    // left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BloodTwCreateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build matching
    // LayoutParams and returns the layout's own root rather than the parent; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.blood_tw_create_activity, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The child lookups and the missing-view error for both inflate paths come from bind.
    return bind(root);
  }

  /**
   * Does no inflation, only lookups on the given root, and returns a new binding object on each
   * call, so it also works on a root inflated elsewhere.
   */
  @NonNull
  public static BloodTwCreateActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path
    // with id still holding the ID that was not found. For example, if create_room_mode_rv is
    // absent, the first four lookups succeed, id is left at R.id.create_room_mode_rv, and that
    // name goes into the message.
    missingId: {
      id = R.id.create_room_bottom_bg;
      View createRoomBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (createRoomBottomBg == null) {
        break missingId;
      }

      id = R.id.create_room_cover_iv;
      ImageView createRoomCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (createRoomCoverIv == null) {
        break missingId;
      }

      id = R.id.create_room_cover_tips;
      TextView createRoomCoverTips = ViewBindings.findChildViewById(rootView, id);
      if (createRoomCoverTips == null) {
        break missingId;
      }

      id = R.id.create_room_mode;
      TextView createRoomMode = ViewBindings.findChildViewById(rootView, id);
      if (createRoomMode == null) {
        break missingId;
      }

      id = R.id.create_room_mode_rv;
      RecyclerView createRoomModeRv = ViewBindings.findChildViewById(rootView, id);
      if (createRoomModeRv == null) {
        break missingId;
      }

      id = R.id.create_room_name;
      TextView createRoomName = ViewBindings.findChildViewById(rootView, id);
      if (createRoomName == null) {
        break missingId;
      }

      id = R.id.create_room_name_input;
      EditText createRoomNameInput = ViewBindings.findChildViewById(rootView, id);
      if (createRoomNameInput == null) {
        break missingId;
      }

      id = R.id.create_room_name_lay;
      LinearLayoutCompat createRoomNameLay = ViewBindings.findChildViewById(rootView, id);
      if (createRoomNameLay == null) {
        break missingId;
      }

      id = R.id.create_room_num_mode;
      TextView createRoomNumMode = ViewBindings.findChildViewById(rootView, id);
      if (createRoomNumMode == null) {
        break missingId;
      }

      id = R.id.create_room_num_mode_rg;
      RadioGroup createRoomNumModeRg = ViewBindings.findChildViewById(rootView, id);
      if (createRoomNumModeRg == null) {
        break missingId;
      }

      id = R.id.create_room_submit_btn;
      TextView createRoomSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (createRoomSubmitBtn == null) {
        break missingId;
      }

      id = R.id.go_to_answer;
      AppCompatTextView goToAnswer = ViewBindings.findChildViewById(rootView, id);
      if (goToAnswer == null) {
        break missingId;
      }

      id = R.id.room_num_mode_12;
      RadioButton roomNumMode12 = ViewBindings.findChildViewById(rootView, id);
      if (roomNumMode12 == null) {
        break missingId;
      }

      id = R.id.room_num_mode_15;
      RadioButton roomNumMode15 = ViewBindings.findChildViewById(rootView, id);
      if (roomNumMode15 == null) {
        break missingId;
      }

      id = R.id.story_teller_tips_lay;
      LinearLayoutCompat storyTellerTipsLay = ViewBindings.findChildViewById(rootView, id);
      if (storyTellerTipsLay == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned views, so no public field of the binding is
      // ever null.
      return new BloodTwCreateActivityBinding((ConstraintLayout) rootView, createRoomBottomBg,
          createRoomCoverIv, createRoomCoverTips, createRoomMode, createRoomModeRv,
          createRoomName, createRoomNameInput, createRoomNameLay, createRoomNumMode,
          createRoomNumModeRg, createRoomSubmitBtn, goToAnswer, roomNumMode12, roomNumMode15,
          storyTellerTipsLay);
    }
    // getResourceName turns the numeric ID into its full resource name (package, type and entry),
    // so the message names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException; nothing is returned, so no partially filled binding
    // reaches the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
