/*
 * Binds the views of the family_mine_activity_header layout to typed public fields. Either inflate
 * overload builds the layout and hands its root to bind. bind looks up each required child id in a
 * fixed order and passes the results to the private constructor, and it can also be called on a
 * view inflated elsewhere. A failed lookup ends the search and raises a NullPointerException
 * naming that id, so an instance exists only with every field filled. Nothing but those final
 * references is kept.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.FamilyFlagView;
import com.talvavia.werewolfkill.widget.FamilyPowerProgressView;
import com.talvavia.werewolfkill.widget.LocationView;

public final class FamilyMineActivityHeaderBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public child field is final and set once in the constructor; none is null because bind
   * throws before constructing if a lookup fails.
   */
  @NonNull
  public final ImageView edtBaseInfo;

  @NonNull
  public final TextView edtNotice;

  @NonNull
  public final FamilyFlagView familyFlag;

  @NonNull
  public final LinearLayout familyNoticeLayout;

  @NonNull
  public final AppCompatTextView familyPrivateRoom;

  @NonNull
  public final AppCompatImageView familyPrivateRoomBg;

  @NonNull
  public final AppCompatTextView familyRank;

  @NonNull
  public final AppCompatImageView familyRankBg;

  @NonNull
  public final TextView familyRankNo;

  @NonNull
  public final AppCompatTextView familyShop;

  @NonNull
  public final AppCompatImageView familyShopBg;

  /**
   * A Space is bound like every other id, so deleting it from the layout makes bind throw even
   * though it draws nothing.
   */
  @NonNull
  public final Space helpLine1;

  @NonNull
  public final LocationView locationView;

  @NonNull
  public final FamilyPowerProgressView powProgress;

  @NonNull
  public final QMUIFloatLayout tagFlow;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final AppCompatTextView tvFamilyGroup;

  @NonNull
  public final TextView tvFamilyName;

  @NonNull
  public final TextView tvFid;

  @NonNull
  public final TextView tvNotice;

  /**
   * Private, so bind is the only way to get an instance; argument order must match the call in
   * bind, since many parameters share a type and a swap would still compile.
   */
  private FamilyMineActivityHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView edtBaseInfo, @NonNull TextView edtNotice,
      @NonNull FamilyFlagView familyFlag, @NonNull LinearLayout familyNoticeLayout,
      @NonNull AppCompatTextView familyPrivateRoom, @NonNull AppCompatImageView familyPrivateRoomBg,
      @NonNull AppCompatTextView familyRank, @NonNull AppCompatImageView familyRankBg,
      @NonNull TextView familyRankNo, @NonNull AppCompatTextView familyShop,
      @NonNull AppCompatImageView familyShopBg, @NonNull Space helpLine1,
      @NonNull LocationView locationView, @NonNull FamilyPowerProgressView powProgress,
      @NonNull QMUIFloatLayout tagFlow, @NonNull TextView tvCreateTime,
      @NonNull AppCompatTextView tvFamilyGroup, @NonNull TextView tvFamilyName,
      @NonNull TextView tvFid, @NonNull TextView tvNotice) {
    this.rootView = rootView;
    this.edtBaseInfo = edtBaseInfo;
    this.edtNotice = edtNotice;
    this.familyFlag = familyFlag;
    this.familyNoticeLayout = familyNoticeLayout;
    this.familyPrivateRoom = familyPrivateRoom;
    this.familyPrivateRoomBg = familyPrivateRoomBg;
    this.familyRank = familyRank;
    this.familyRankBg = familyRankBg;
    this.familyRankNo = familyRankNo;
    this.familyShop = familyShop;
    this.familyShopBg = familyShopBg;
    this.helpLine1 = helpLine1;
    this.locationView = locationView;
    this.powProgress = powProgress;
    this.tagFlow = tagFlow;
    this.tvCreateTime = tvCreateTime;
    this.tvFamilyGroup = tvFamilyGroup;
    this.tvFamilyName = tvFamilyName;
    this.tvFid = tvFid;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no layout params from the root's layout_ attributes, and
   * the root is not attached anywhere.
   */
  @NonNull
  public static FamilyMineActivityHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyMineActivityHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can make layout params suited to it; attachToRoot
    // stays false so attaching is decided below.
    View root = inflater.inflate(R.layout.family_mine_activity_header, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a layout missing an id is reported only after its root was
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static FamilyMineActivityHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each failed lookup breaks past the return with id still set to that lookup. For example, if
    // edtBaseInfo, edtNotice and familyFlag are found but familyNoticeLayout is not, id holds
    // R.id.familyNoticeLayout at the throw and the later ids are never checked.
    missingId: {
      id = R.id.edtBaseInfo;
      // findChildViewById returns a generic type, so a view that exists under this id but has
      // another class fails here with ClassCastException, not with the missing-view error.
      ImageView edtBaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (edtBaseInfo == null) {
        break missingId;
      }

      id = R.id.edtNotice;
      TextView edtNotice = ViewBindings.findChildViewById(rootView, id);
      if (edtNotice == null) {
        break missingId;
      }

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

      id = R.id.familyPrivateRoom;
      AppCompatTextView familyPrivateRoom = ViewBindings.findChildViewById(rootView, id);
      if (familyPrivateRoom == null) {
        break missingId;
      }

      id = R.id.familyPrivateRoomBg;
      AppCompatImageView familyPrivateRoomBg = ViewBindings.findChildViewById(rootView, id);
      if (familyPrivateRoomBg == null) {
        break missingId;
      }

      id = R.id.familyRank;
      AppCompatTextView familyRank = ViewBindings.findChildViewById(rootView, id);
      if (familyRank == null) {
        break missingId;
      }

      id = R.id.familyRankBg;
      AppCompatImageView familyRankBg = ViewBindings.findChildViewById(rootView, id);
      if (familyRankBg == null) {
        break missingId;
      }

      id = R.id.familyRankNo;
      TextView familyRankNo = ViewBindings.findChildViewById(rootView, id);
      if (familyRankNo == null) {
        break missingId;
      }

      id = R.id.familyShop;
      AppCompatTextView familyShop = ViewBindings.findChildViewById(rootView, id);
      if (familyShop == null) {
        break missingId;
      }

      id = R.id.familyShopBg;
      AppCompatImageView familyShopBg = ViewBindings.findChildViewById(rootView, id);
      if (familyShopBg == null) {
        break missingId;
      }

      id = R.id.helpLine1;
      Space helpLine1 = ViewBindings.findChildViewById(rootView, id);
      if (helpLine1 == null) {
        break missingId;
      }

      id = R.id.locationView;
      LocationView locationView = ViewBindings.findChildViewById(rootView, id);
      if (locationView == null) {
        break missingId;
      }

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

      id = R.id.tvFamilyGroup;
      AppCompatTextView tvFamilyGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyGroup == null) {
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

      id = R.id.tvNotice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException only
      // after every child was found.
      return new FamilyMineActivityHeaderBinding((LinearLayout) rootView, edtBaseInfo, edtNotice,
          familyFlag, familyNoticeLayout, familyPrivateRoom, familyPrivateRoomBg, familyRank,
          familyRankBg, familyRankNo, familyShop, familyShopBg, helpLine1, locationView, powProgress,
          tagFlow, tvCreateTime, tvFamilyGroup, tvFamilyName, tvFid, tvNotice);
    }
    // getResourceName turns the numeric id into its package:type/entry form; the local may share
    // the label's name because Java keeps labels and variables apart.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is ever returned with an unresolved view, matching the @NonNull marks on the
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
