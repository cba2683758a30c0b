/*
 * Holds typed references to every named view of the family_detail_activity layout, whose root is a
 * ScrollView. A caller either calls inflate, which inflates the layout and passes the root to
 * bind, or calls bind directly on a root that is already inflated. bind looks up each required
 * view by ID in a fixed order. It throws a NullPointerException naming the first ID it cannot
 * find, so a returned instance has every field set. The four member slots are included layouts,
 * and each is wrapped in its own FamilyDetailMemberItemBinding so that its avatar, identity image
 * and name views can be reached through these fields.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.FamilyFlagView;
import com.talvavia.werewolfkill.widget.FamilyPowerProgressView;
import com.talvavia.werewolfkill.widget.LocationView;

public final class FamilyDetailActivityBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FamilyFlagView familyFlag;

  @NonNull
  public final LinearLayout familyNoticeLayout;

  @NonNull
  public final ImageView imgApply;

  @NonNull
  public final LinearLayout layoutMember;

  @NonNull
  public final LocationView locationView;

  /**
   * The memberItem fields are nested bindings rather than Views, so a member's views are reached
   * as memberItem1.tvName, memberItem1.avatarView and so on.
   */
  @NonNull
  public final FamilyDetailMemberItemBinding memberItem1;

  @NonNull
  public final FamilyDetailMemberItemBinding memberItem2;

  @NonNull
  public final FamilyDetailMemberItemBinding memberItem3;

  @NonNull
  public final FamilyDetailMemberItemBinding memberItem4;

  @NonNull
  public final FamilyPowerProgressView powProgress;

  @NonNull
  public final QMUIFloatLayout tagFlow;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvFamilyName;

  @NonNull
  public final TextView tvFid;

  @NonNull
  public final TextView tvMemberNum;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvRank;

  /**
   * Private, so instances come only from bind, and only after every lookup has succeeded.
   */
  private FamilyDetailActivityBinding(@NonNull ScrollView rootView,
      @NonNull FamilyFlagView familyFlag, @NonNull LinearLayout familyNoticeLayout,
      @NonNull ImageView imgApply, @NonNull LinearLayout layoutMember,
      @NonNull LocationView locationView, @NonNull FamilyDetailMemberItemBinding memberItem1,
      @NonNull FamilyDetailMemberItemBinding memberItem2,
      @NonNull FamilyDetailMemberItemBinding memberItem3,
      @NonNull FamilyDetailMemberItemBinding memberItem4,
      @NonNull FamilyPowerProgressView powProgress, @NonNull QMUIFloatLayout tagFlow,
      @NonNull TextView tvCreateTime, @NonNull TextView tvFamilyName, @NonNull TextView tvFid,
      @NonNull TextView tvMemberNum, @NonNull TextView tvNotice, @NonNull TextView tvRank) {
    this.rootView = rootView;
    this.familyFlag = familyFlag;
    this.familyNoticeLayout = familyNoticeLayout;
    this.imgApply = imgApply;
    this.layoutMember = layoutMember;
    this.locationView = locationView;
    this.memberItem1 = memberItem1;
    this.memberItem2 = memberItem2;
    this.memberItem3 = memberItem3;
    this.memberItem4 = memberItem4;
    this.powProgress = powProgress;
    this.tagFlow = tagFlow;
    this.tvCreateTime = tvCreateTime;
    this.tvFamilyName = tvFamilyName;
    this.tvFid = tvFid;
    this.tvMemberNum = tvMemberNum;
    this.tvNotice = tvNotice;
    this.tvRank = tvRank;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, because with true the inflater would return the parent instead
    // of the layout root; the parent is still used to build layout params, and any attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.family_detail_activity, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyDetailActivityBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that after a break out of the labelled block it
    // still names the view that was missing.
    int id;
    // Each failed lookup breaks out of this block, which skips the constructor and falls through
    // to the throw below; once one ID is missing, the later IDs are never checked.
    missingId: {
      id = R.id.familyFlag;
      FamilyFlagView familyFlag = ViewBindings.findChildViewById(rootView, id);
      if (familyFlag == null) {
        break missingId;
      }

      id = R.id.familyNoticeLayout;
      LinearLayout familyNoticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (familyNoticeLayout == null) {
        break missingId;
      }

      id = R.id.imgApply;
      ImageView imgApply = ViewBindings.findChildViewById(rootView, id);
      if (imgApply == null) {
        break missingId;
      }

      id = R.id.layout_member;
      LinearLayout layoutMember = ViewBindings.findChildViewById(rootView, id);
      if (layoutMember == null) {
        break missingId;
      }

      id = R.id.location_view;
      LocationView locationView = ViewBindings.findChildViewById(rootView, id);
      if (locationView == null) {
        break missingId;
      }

      id = R.id.memberItem1;
      View memberItem1 = ViewBindings.findChildViewById(rootView, id);
      if (memberItem1 == null) {
        break missingId;
      }
      // The include's root is found by the include's ID and then bound in turn; if the inner bind
      // finds one of its own views missing, it throws with the inner ID, such as tvName, rather
      // than memberItem1.
      FamilyDetailMemberItemBinding binding_memberItem1 = FamilyDetailMemberItemBinding.bind(memberItem1);

      id = R.id.memberItem2;
      View memberItem2 = ViewBindings.findChildViewById(rootView, id);
      if (memberItem2 == null) {
        break missingId;
      }
      FamilyDetailMemberItemBinding binding_memberItem2 = FamilyDetailMemberItemBinding.bind(memberItem2);

      id = R.id.memberItem3;
      View memberItem3 = ViewBindings.findChildViewById(rootView, id);
      if (memberItem3 == null) {
        break missingId;
      }
      FamilyDetailMemberItemBinding binding_memberItem3 = FamilyDetailMemberItemBinding.bind(memberItem3);

      id = R.id.memberItem4;
      View memberItem4 = ViewBindings.findChildViewById(rootView, id);
      if (memberItem4 == null) {
        break missingId;
      }
      FamilyDetailMemberItemBinding binding_memberItem4 = FamilyDetailMemberItemBinding.bind(memberItem4);

      id = R.id.powProgress;
      FamilyPowerProgressView powProgress = ViewBindings.findChildViewById(rootView, id);
      if (powProgress == null) {
        break missingId;
      }

      id = R.id.tagFlow;
      QMUIFloatLayout tagFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow == null) {
        break missingId;
      }

      id = R.id.tvCreateTime;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tvFamilyName;
      TextView tvFamilyName = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyName == null) {
        break missingId;
      }

      id = R.id.tvFid;
      TextView tvFid = ViewBindings.findChildViewById(rootView, id);
      if (tvFid == null) {
        break missingId;
      }

      id = R.id.tvMemberNum;
      TextView tvMemberNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberNum == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tvRank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root passed in is not a ScrollView, even if
      // every child was found.
      return new FamilyDetailActivityBinding((ScrollView) rootView, familyFlag, familyNoticeLayout,
          imgApply, layoutMember, locationView, binding_memberItem1, binding_memberItem2,
          binding_memberItem3, binding_memberItem4, powProgress, tagFlow, tvCreateTime, tvFamilyName,
          tvFid, tvMemberNum, tvNotice, tvRank);
    }
    // getResourceName returns the full package:type/entry form, so a missing tvRank is reported as
    // com.talvavia.werewolfkill:id/tvRank.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
