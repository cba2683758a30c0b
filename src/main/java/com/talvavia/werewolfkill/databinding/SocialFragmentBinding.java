/*
 * Wraps the social screen's inflated layout and holds a typed, non-null reference to each of its
 * 25 named child views, so callers avoid repeated id lookups. Callers get an instance from an
 * inflate method, which inflates the social_fragment layout, or from bind on an existing view
 * tree. bind looks up each id in a fixed order and builds the object only if every lookup
 * succeeds; otherwise it throws. The four included rows are wrapped in their own bindings
 * (SocialFamilyItemBinding, SocialMasterItemBinding), so bind here also runs their bind. An
 * instance keeps no state beyond these final references and getRoot hands back the layout's top
 * view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.talvavia.werewolfkill.R;

/**
 * Every field is final and set once by the private constructor, so a binding never changes which
 * views it points to; to bind a different tree, call bind again and get a new object.
 */
public final class SocialFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a ConstraintLayout rather than a
   * plain View, so callers need no cast to use layout-specific methods.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIndicator;

  @NonNull
  public final TextView coupleRedPoint;

  /**
   * Unlike the other lookups, this one is typed as a plain View, so whatever view class the layout
   * uses for this id is accepted without a cast.
   */
  @NonNull
  public final View familyRedPoint;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final ImageView imgFamily;

  @NonNull
  public final ImageView imgFriendList;

  @NonNull
  public final ImageView imgLovers;

  @NonNull
  public final ImageView imgMentoring;

  @NonNull
  public final ImageView ivFamilyBoxNewTip;

  @NonNull
  public final ImageView ivUnderline;

  /**
   * These four fields hold nested bindings rather than views; the row's own top view is reached
   * through its getRoot, and its children through that binding's fields.
   */
  @NonNull
  public final SocialFamilyItemBinding layoutFamily1;

  @NonNull
  public final SocialFamilyItemBinding layoutFamily2;

  @NonNull
  public final SocialMasterItemBinding layoutMaster1;

  @NonNull
  public final SocialMasterItemBinding layoutMaster2;

  @NonNull
  public final LinearLayout layoutRecommendFamily;

  @NonNull
  public final LinearLayout layoutRecommendMaster;

  @NonNull
  public final LinearLayout layoutSocialType;

  @NonNull
  public final Guideline lineTitleBottom;

  @NonNull
  public final TextView mentorRedPoint;

  @NonNull
  public final Space spaceStatusBar;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvChatRedDot;

  @NonNull
  public final TextView tvRoom;

  @NonNull
  public final TextView tvSocialTitle;

  @NonNull
  public final ViewPager2 viewPager;

  private SocialFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowIndicator, @NonNull TextView coupleRedPoint,
      @NonNull View familyRedPoint, @NonNull ImageView imgAdd, @NonNull ImageView imgFamily,
      @NonNull ImageView imgFriendList, @NonNull ImageView imgLovers,
      @NonNull ImageView imgMentoring, @NonNull ImageView ivFamilyBoxNewTip,
      @NonNull ImageView ivUnderline, @NonNull SocialFamilyItemBinding layoutFamily1,
      @NonNull SocialFamilyItemBinding layoutFamily2, @NonNull SocialMasterItemBinding layoutMaster1,
      @NonNull SocialMasterItemBinding layoutMaster2, @NonNull LinearLayout layoutRecommendFamily,
      @NonNull LinearLayout layoutRecommendMaster, @NonNull LinearLayout layoutSocialType,
      @NonNull Guideline lineTitleBottom, @NonNull TextView mentorRedPoint,
      @NonNull Space spaceStatusBar, @NonNull TextView tvChat, @NonNull TextView tvChatRedDot,
      @NonNull TextView tvRoom, @NonNull TextView tvSocialTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.arrowIndicator = arrowIndicator;
    this.coupleRedPoint = coupleRedPoint;
    this.familyRedPoint = familyRedPoint;
    this.imgAdd = imgAdd;
    this.imgFamily = imgFamily;
    this.imgFriendList = imgFriendList;
    this.imgLovers = imgLovers;
    this.imgMentoring = imgMentoring;
    this.ivFamilyBoxNewTip = ivFamilyBoxNewTip;
    this.ivUnderline = ivUnderline;
    this.layoutFamily1 = layoutFamily1;
    this.layoutFamily2 = layoutFamily2;
    this.layoutMaster1 = layoutMaster1;
    this.layoutMaster2 = layoutMaster2;
    this.layoutRecommendFamily = layoutRecommendFamily;
    this.layoutRecommendMaster = layoutRecommendMaster;
    this.layoutSocialType = layoutSocialType;
    this.lineTitleBottom = lineTitleBottom;
    this.mentorRedPoint = mentorRedPoint;
    this.spaceStatusBar = spaceStatusBar;
    this.tvChat = tvChat;
    this.tvChatRedDot = tvChatRedDot;
    this.tvRoom = tvRoom;
    this.tvSocialTitle = tvSocialTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout's top-level layout_ attributes are not resolved against
   * any container; the caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static SocialFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build matching layout params; attaching is
    // left to addView below. If attachToParent is true, parent must be non-null or addView throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.social_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and binding share one path, so the missing-view check in bind applies to freshly
    // inflated layouts too.
    return bind(root);
  }

  /**
   * Looks up each id in declaration order inside the labeled block; the first null result breaks
   * out, and the code after the block turns the failed id into an exception. Reaching the return
   * at the end of the block means all 25 views were found.
   */
  @NonNull
  public static SocialFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the block so that after a break it still holds the id of the lookup that
    // failed.
    int id;
    missingId: {
      id = R.id.arrow_indicator;
      // findChildViewById searches the views beneath rootView, and its generic result is cast to
      // the variable's type, so a view of the wrong class under this id fails with a
      // ClassCastException instead of returning null.
      ImageView arrowIndicator = ViewBindings.findChildViewById(rootView, id);
      if (arrowIndicator == null) {
        break missingId;
      }

      id = R.id.couple_red_point;
      TextView coupleRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (coupleRedPoint == null) {
        break missingId;
      }

      id = R.id.family_red_point;
      View familyRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (familyRedPoint == null) {
        break missingId;
      }

      id = R.id.img_add;
      ImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.img_family;
      ImageView imgFamily = ViewBindings.findChildViewById(rootView, id);
      if (imgFamily == null) {
        break missingId;
      }

      id = R.id.img_friend_list;
      ImageView imgFriendList = ViewBindings.findChildViewById(rootView, id);
      if (imgFriendList == null) {
        break missingId;
      }

      id = R.id.img_lovers;
      ImageView imgLovers = ViewBindings.findChildViewById(rootView, id);
      if (imgLovers == null) {
        break missingId;
      }

      id = R.id.img_mentoring;
      ImageView imgMentoring = ViewBindings.findChildViewById(rootView, id);
      if (imgMentoring == null) {
        break missingId;
      }

      id = R.id.iv_family_box_new_tip;
      ImageView ivFamilyBoxNewTip = ViewBindings.findChildViewById(rootView, id);
      if (ivFamilyBoxNewTip == null) {
        break missingId;
      }

      id = R.id.iv_underline;
      ImageView ivUnderline = ViewBindings.findChildViewById(rootView, id);
      if (ivUnderline == null) {
        break missingId;
      }

      id = R.id.layout_family1;
      // Found as a plain View and then passed to SocialFamilyItemBinding.bind; if that row lacks
      // one of its own children, the nested bind throws its own exception naming that child, and
      // no later lookup here runs.
      View layoutFamily1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutFamily1 == null) {
        break missingId;
      }
      SocialFamilyItemBinding binding_layoutFamily1 = SocialFamilyItemBinding.bind(layoutFamily1);

      id = R.id.layout_family2;
      View layoutFamily2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutFamily2 == null) {
        break missingId;
      }
      SocialFamilyItemBinding binding_layoutFamily2 = SocialFamilyItemBinding.bind(layoutFamily2);

      id = R.id.layout_master1;
      View layoutMaster1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutMaster1 == null) {
        break missingId;
      }
      // Same pattern for the master rows: a missing child inside the row fails in
      // SocialMasterItemBinding.bind, not here.
      SocialMasterItemBinding binding_layoutMaster1 = SocialMasterItemBinding.bind(layoutMaster1);

      id = R.id.layout_master2;
      View layoutMaster2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutMaster2 == null) {
        break missingId;
      }
      SocialMasterItemBinding binding_layoutMaster2 = SocialMasterItemBinding.bind(layoutMaster2);

      id = R.id.layout_recommend_family;
      LinearLayout layoutRecommendFamily = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecommendFamily == null) {
        break missingId;
      }

      id = R.id.layout_recommend_master;
      LinearLayout layoutRecommendMaster = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecommendMaster == null) {
        break missingId;
      }

      id = R.id.layout_social_type;
      LinearLayout layoutSocialType = ViewBindings.findChildViewById(rootView, id);
      if (layoutSocialType == null) {
        break missingId;
      }

      id = R.id.line_title_bottom;
      Guideline lineTitleBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineTitleBottom == null) {
        break missingId;
      }

      id = R.id.mentor_red_point;
      TextView mentorRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (mentorRedPoint == null) {
        break missingId;
      }

      id = R.id.space_status_bar;
      Space spaceStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceStatusBar == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      TextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tv_chat_red_dot;
      TextView tvChatRedDot = ViewBindings.findChildViewById(rootView, id);
      if (tvChatRedDot == null) {
        break missingId;
      }

      id = R.id.tv_room;
      TextView tvRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvRoom == null) {
        break missingId;
      }

      id = R.id.tv_social_title;
      TextView tvSocialTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSocialTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout here, so a root of any other class fails with a
      // ClassCastException even when every child id was found.
      return new SocialFragmentBinding((ConstraintLayout) rootView, arrowIndicator, coupleRedPoint,
          familyRedPoint, imgAdd, imgFamily, imgFriendList, imgLovers, imgMentoring,
          ivFamilyBoxNewTip, ivUnderline, binding_layoutFamily1, binding_layoutFamily2,
          binding_layoutMaster1, binding_layoutMaster2, layoutRecommendFamily,
          layoutRecommendMaster, layoutSocialType, lineTitleBottom, mentorRedPoint, spaceStatusBar,
          tvChat, tvChatRedDot, tvRoom, tvSocialTitle, viewPager);
    }
    // Example: if arrow_indicator is found but couple_red_point is not, id still holds
    // R.id.couple_red_point, getResourceName turns it into a name of the form
    // package:id/couple_red_point, and that name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
