/*
 * Binds the views of the setting_family_fragment layout to typed fields so a screen can reach them
 * without doing its own lookups. Both inflate overloads inflate the layout and end in bind, and
 * bind can also take a root inflated elsewhere. bind finds twenty-three required children by
 * resource id. Only if all are present does it hand them to the private constructor; otherwise it
 * throws a NullPointerException naming the first absent id. The object keeps only final references
 * set at that moment and holds no other state.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.FamilyTagView;

/**
 * Instances come only from bind, since the constructor is private, so every public field is
 * non-null in any object that exists.
 */
public final class SettingFamilyFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView btnManagePrivateRoom;

  @NonNull
  public final TextView familyPrivateRoom;

  /**
   * The imgCheck, layoutTag and tagView fields come in sets numbered 1 to 5. Each is found under
   * the id with the same suffix, such as img_check_3 for imgCheck3.
   */
  @NonNull
  public final ImageView imgCheck1;

  @NonNull
  public final ImageView imgCheck2;

  @NonNull
  public final ImageView imgCheck3;

  @NonNull
  public final ImageView imgCheck4;

  @NonNull
  public final ImageView imgCheck5;

  @NonNull
  public final ImageView imgQuestion;

  @NonNull
  public final LinearLayout layoutLimit;

  @NonNull
  public final LinearLayout layoutTag1;

  @NonNull
  public final LinearLayout layoutTag2;

  @NonNull
  public final LinearLayout layoutTag3;

  @NonNull
  public final LinearLayout layoutTag4;

  @NonNull
  public final LinearLayout layoutTag5;

  @NonNull
  public final SwitchCompat switchGift;

  @NonNull
  public final SwitchCompat switchJoinApply;

  @NonNull
  public final FamilyTagView tagView1;

  @NonNull
  public final FamilyTagView tagView2;

  @NonNull
  public final FamilyTagView tagView3;

  @NonNull
  public final FamilyTagView tagView4;

  @NonNull
  public final FamilyTagView tagView5;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView userRoomStat;

  /**
   * Argument order must match the one call at the end of bind, which is its only caller.
   */
  private SettingFamilyFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView btnManagePrivateRoom, @NonNull TextView familyPrivateRoom,
      @NonNull ImageView imgCheck1, @NonNull ImageView imgCheck2, @NonNull ImageView imgCheck3,
      @NonNull ImageView imgCheck4, @NonNull ImageView imgCheck5, @NonNull ImageView imgQuestion,
      @NonNull LinearLayout layoutLimit, @NonNull LinearLayout layoutTag1,
      @NonNull LinearLayout layoutTag2, @NonNull LinearLayout layoutTag3,
      @NonNull LinearLayout layoutTag4, @NonNull LinearLayout layoutTag5,
      @NonNull SwitchCompat switchGift, @NonNull SwitchCompat switchJoinApply,
      @NonNull FamilyTagView tagView1, @NonNull FamilyTagView tagView2,
      @NonNull FamilyTagView tagView3, @NonNull FamilyTagView tagView4,
      @NonNull FamilyTagView tagView5, @NonNull TextView tvLimit, @NonNull TextView userRoomStat) {
    this.rootView = rootView;
    this.btnManagePrivateRoom = btnManagePrivateRoom;
    this.familyPrivateRoom = familyPrivateRoom;
    this.imgCheck1 = imgCheck1;
    this.imgCheck2 = imgCheck2;
    this.imgCheck3 = imgCheck3;
    this.imgCheck4 = imgCheck4;
    this.imgCheck5 = imgCheck5;
    this.imgQuestion = imgQuestion;
    this.layoutLimit = layoutLimit;
    this.layoutTag1 = layoutTag1;
    this.layoutTag2 = layoutTag2;
    this.layoutTag3 = layoutTag3;
    this.layoutTag4 = layoutTag4;
    this.layoutTag5 = layoutTag5;
    this.switchGift = switchGift;
    this.switchJoinApply = switchJoinApply;
    this.tagView1 = tagView1;
    this.tagView2 = tagView2;
    this.tagView3 = tagView3;
    this.tagView4 = tagView4;
    this.tagView5 = tagView5;
    this.tvLimit = tvLimit;
    this.userRoomStat = userRoomStat;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the root given to bind, typed as NestedScrollView; placing it in a parent is the
    // caller's job unless inflate attached it.
    return rootView;
  }

  @NonNull
  public static SettingFamilyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build the root's layout parameters from, so
    // any set on the layout's top element are dropped; use the three-argument form when they
    // matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingFamilyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, even when attachToParent is true. The parent is passed
    // only so the root gets layout parameters suited to it, and attaching is done by hand below so
    // that the returned view, and what bind receives, is always the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.setting_family_fragment, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException, before
      // bind runs.
      parent.addView(root);
    }
    // When attached, bind runs after addView, so a missing child throws with the root already
    // inside the parent.
    return bind(root);
  }

  @NonNull
  public static SettingFamilyFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id and ends in the exception below.
    int id;
    missingId: {
      // This order decides which id a failure names: if both img_check_2 and tag_view_1 are
      // absent, only img_check_2 is reported.
      id = R.id.btn_manage_private_room;
      ImageView btnManagePrivateRoom = ViewBindings.findChildViewById(rootView, id);
      if (btnManagePrivateRoom == null) {
        break missingId;
      }

      id = R.id.family_private_room;
      TextView familyPrivateRoom = ViewBindings.findChildViewById(rootView, id);
      if (familyPrivateRoom == null) {
        break missingId;
      }

      id = R.id.img_check_1;
      ImageView imgCheck1 = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck1 == null) {
        break missingId;
      }

      id = R.id.img_check_2;
      ImageView imgCheck2 = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck2 == null) {
        break missingId;
      }

      id = R.id.img_check_3;
      ImageView imgCheck3 = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck3 == null) {
        break missingId;
      }

      id = R.id.img_check_4;
      ImageView imgCheck4 = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck4 == null) {
        break missingId;
      }

      id = R.id.img_check_5;
      ImageView imgCheck5 = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck5 == null) {
        break missingId;
      }

      id = R.id.img_question;
      ImageView imgQuestion = ViewBindings.findChildViewById(rootView, id);
      if (imgQuestion == null) {
        break missingId;
      }

      id = R.id.layout_limit;
      LinearLayout layoutLimit = ViewBindings.findChildViewById(rootView, id);
      if (layoutLimit == null) {
        break missingId;
      }

      id = R.id.layout_tag_1;
      LinearLayout layoutTag1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTag1 == null) {
        break missingId;
      }

      id = R.id.layout_tag_2;
      LinearLayout layoutTag2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTag2 == null) {
        break missingId;
      }

      id = R.id.layout_tag_3;
      LinearLayout layoutTag3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTag3 == null) {
        break missingId;
      }

      id = R.id.layout_tag_4;
      LinearLayout layoutTag4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTag4 == null) {
        break missingId;
      }

      id = R.id.layout_tag_5;
      LinearLayout layoutTag5 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTag5 == null) {
        break missingId;
      }

      id = R.id.switch_gift;
      SwitchCompat switchGift = ViewBindings.findChildViewById(rootView, id);
      if (switchGift == null) {
        break missingId;
      }

      id = R.id.switch_join_apply;
      SwitchCompat switchJoinApply = ViewBindings.findChildViewById(rootView, id);
      if (switchJoinApply == null) {
        break missingId;
      }

      id = R.id.tag_view_1;
      FamilyTagView tagView1 = ViewBindings.findChildViewById(rootView, id);
      if (tagView1 == null) {
        break missingId;
      }

      id = R.id.tag_view_2;
      FamilyTagView tagView2 = ViewBindings.findChildViewById(rootView, id);
      if (tagView2 == null) {
        break missingId;
      }

      id = R.id.tag_view_3;
      FamilyTagView tagView3 = ViewBindings.findChildViewById(rootView, id);
      if (tagView3 == null) {
        break missingId;
      }

      id = R.id.tag_view_4;
      FamilyTagView tagView4 = ViewBindings.findChildViewById(rootView, id);
      if (tagView4 == null) {
        break missingId;
      }

      id = R.id.tag_view_5;
      FamilyTagView tagView5 = ViewBindings.findChildViewById(rootView, id);
      if (tagView5 == null) {
        break missingId;
      }

      id = R.id.tv_limit;
      TextView tvLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.user_room_stat;
      TextView userRoomStat = ViewBindings.findChildViewById(rootView, id);
      if (userRoomStat == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded. The cast to NestedScrollView comes
      // last, so a root of another type gets through every lookup and then fails with
      // ClassCastException.
      return new SettingFamilyFragmentBinding((NestedScrollView) rootView, btnManagePrivateRoom,
          familyPrivateRoom, imgCheck1, imgCheck2, imgCheck3, imgCheck4, imgCheck5, imgQuestion,
          layoutLimit, layoutTag1, layoutTag2, layoutTag3, layoutTag4, layoutTag5, switchGift,
          switchJoinApply, tagView1, tagView2, tagView3, tagView4, tagView5, tvLimit,
          userRoomStat);
    }
    // getResourceName gives the full package:type/entry name, so a missing switch_gift yields a
    // message ending in :id/switch_gift. An id with no name in these resources would throw
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
