/*
 * Binds the views of the user profile layout to typed public fields, so callers can reach each
 * widget without calling findViewById again. The two inflate overloads build the view tree from
 * the layout resource, optionally add it to a parent, and pass the root to bind. bind looks up
 * every required child by id in a fixed order and builds an instance only when all of them are
 * found; otherwise it throws, naming the first id it could not find. All references are set once
 * in the private constructor and never change, and getRoot returns the FrameLayout that contains
 * all of them.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.AvatarPlayerView;
import com.talvavia.werewolfkill.widget.CharmView;
import com.talvavia.werewolfkill.widget.FamilyFlagView;
import com.talvavia.werewolfkill.widget.FlashTextView;
import com.talvavia.werewolfkill.widget.GenderView;
import com.talvavia.werewolfkill.widget.GloryLevelView;
import com.talvavia.werewolfkill.widget.NobleView;
import com.talvavia.werewolfkill.widget.PrestigeLevelView;
import com.talvavia.werewolfkill.widget.RingView;
import com.talvavia.werewolfkill.widget.UserLevelView;

/**
 * Instances come only from bind, directly or through inflate, so every public field holds a view
 * that was found under the same root. The fields are final, so the binding describes one inflated
 * tree; a new tree needs a new binding.
 */
public final class UserProfileActivityBinding implements ViewBinding {
  /**
   * The root FrameLayout handed to bind. It is the same object the caller inflated or passed in,
   * cast to FrameLayout, and getRoot exposes it through the ViewBinding interface.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView avalonGameCount;

  @NonNull
  public final TextView avalonGameRate;

  @NonNull
  public final TextView blacklistHint;

  @NonNull
  public final TextView bloodGameCount;

  @NonNull
  public final TextView bloodGameHostCount;

  /**
   * Typed as plain View, so any widget type placed under this id passes the lookup; the other
   * fields need their exact type or a subclass of it.
   */
  @NonNull
  public final View bottomDivider;

  /**
   * The field name is the camel-case form of the resource id charm_view; the lookup in bind uses
   * that id, not the field name.
   */
  @NonNull
  public final CharmView charmView;

  @NonNull
  public final TextView constellationView;

  @NonNull
  public final RingView cpRing;

  @NonNull
  public final TextView editBtn;

  @NonNull
  public final FamilyFlagView familyAvatar;

  @NonNull
  public final TextView familyName;

  @NonNull
  public final ImageView familyRole;

  @NonNull
  public final TextView friendTxt;

  @NonNull
  public final ImageView fullUserAvatar;

  @NonNull
  public final TextView gameCount;

  @NonNull
  public final TextView gameRate;

  @NonNull
  public final GenderView genderView;

  @NonNull
  public final TextView generalCharmView;

  @NonNull
  public final GloryLevelView gloryLevel;

  @NonNull
  public final FrameLayout homeCardLayout;

  @NonNull
  public final ImageView iconAddFriend;

  @NonNull
  public final ImageView iconMore;

  @NonNull
  public final ImageView iconSendGift;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout layoutCare;

  @NonNull
  public final LinearLayout layoutCareRank;

  @NonNull
  public final FrameLayout layoutCouple;

  @NonNull
  public final LinearLayout layoutCoupleWrap;

  @NonNull
  public final LinearLayout layoutFamily;

  @NonNull
  public final LinearLayout layoutFriend;

  @NonNull
  public final LinearLayout layoutFriendRoom;

  @NonNull
  public final LinearLayout layoutLike;

  /**
   * A QMUIFloatLayout from the QMUI library rather than a platform layout; the lookup in bind
   * fails with a ClassCastException if the layout uses a different class under this id.
   */
  @NonNull
  public final QMUIFloatLayout layoutMentor;

  @NonNull
  public final LinearLayout layoutMentorShip;

  @NonNull
  public final LinearLayout layoutSendGift;

  @NonNull
  public final LinearLayout layoutSignature;

  @NonNull
  public final QMUIFloatLayout layoutTitle;

  @NonNull
  public final LinearLayout layoutTitleWrap;

  @NonNull
  public final FrameLayout layoutTop;

  @NonNull
  public final ImageView levelHelp;

  @NonNull
  public final UserLevelView levelView;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final ImageView likeImage;

  @NonNull
  public final TextView locationView;

  @NonNull
  public final ImageView loveTree;

  @NonNull
  public final TextView noCpView;

  @NonNull
  public final TextView noMentorView;

  @NonNull
  public final TextView prefectBtn;

  @NonNull
  public final TextView roomType;

  @NonNull
  public final TextView signatureView;

  @NonNull
  public final ImageView titleArrow;

  @NonNull
  public final AvatarPlayerView userAvatar;

  @NonNull
  public final AvatarPlayerView userCpAvatar;

  @NonNull
  public final TextView userId;

  /**
   * Declared as AppCompatTextView, which is narrower than the TextView used by most text fields
   * here. A plain TextView under this id would pass the null check but fail the cast.
   */
  @NonNull
  public final AppCompatTextView userIpAddress;

  /**
   * FlashTextView is an app widget, so this field ties the layout to that class; renaming or
   * retyping the widget in the layout also requires changing this declaration and the matching
   * lookup in bind.
   */
  @NonNull
  public final FlashTextView userName;

  @NonNull
  public final TextView userNickname;

  @NonNull
  public final NobleView userNoble;

  @NonNull
  public final PrestigeLevelView userPrestige;

  @NonNull
  public final AvatarPlayerView userSelfAvatar;

  @NonNull
  public final AppCompatImageView userStoryLevel;

  /**
   * Private, so bind is the only caller. Many adjacent parameters share a type, mostly TextView
   * and ImageView. If the argument order in bind and the parameter order here drift apart, the
   * code still compiles but a field ends up holding the wrong widget. Both lists must stay in the
   * same order as the fields.
   */
  private UserProfileActivityBinding(@NonNull FrameLayout rootView,
      @NonNull TextView avalonGameCount, @NonNull TextView avalonGameRate,
      @NonNull TextView blacklistHint, @NonNull TextView bloodGameCount,
      @NonNull TextView bloodGameHostCount, @NonNull View bottomDivider,
      @NonNull CharmView charmView, @NonNull TextView constellationView,
      @NonNull RingView cpRing, @NonNull TextView editBtn, @NonNull FamilyFlagView familyAvatar,
      @NonNull TextView familyName, @NonNull ImageView familyRole, @NonNull TextView friendTxt,
      @NonNull ImageView fullUserAvatar, @NonNull TextView gameCount, @NonNull TextView gameRate,
      @NonNull GenderView genderView, @NonNull TextView generalCharmView,
      @NonNull GloryLevelView gloryLevel, @NonNull FrameLayout homeCardLayout,
      @NonNull ImageView iconAddFriend, @NonNull ImageView iconMore,
      @NonNull ImageView iconSendGift, @NonNull ImageView imgBack,
      @NonNull LinearLayout layoutCare, @NonNull LinearLayout layoutCareRank,
      @NonNull FrameLayout layoutCouple, @NonNull LinearLayout layoutCoupleWrap,
      @NonNull LinearLayout layoutFamily, @NonNull LinearLayout layoutFriend,
      @NonNull LinearLayout layoutFriendRoom, @NonNull LinearLayout layoutLike,
      @NonNull QMUIFloatLayout layoutMentor, @NonNull LinearLayout layoutMentorShip,
      @NonNull LinearLayout layoutSendGift, @NonNull LinearLayout layoutSignature,
      @NonNull QMUIFloatLayout layoutTitle, @NonNull LinearLayout layoutTitleWrap,
      @NonNull FrameLayout layoutTop, @NonNull ImageView levelHelp, @NonNull UserLevelView levelView,
      @NonNull TextView likeCount, @NonNull ImageView likeImage, @NonNull TextView locationView,
      @NonNull ImageView loveTree, @NonNull TextView noCpView, @NonNull TextView noMentorView,
      @NonNull TextView prefectBtn, @NonNull TextView roomType, @NonNull TextView signatureView,
      @NonNull ImageView titleArrow, @NonNull AvatarPlayerView userAvatar,
      @NonNull AvatarPlayerView userCpAvatar, @NonNull TextView userId,
      @NonNull AppCompatTextView userIpAddress, @NonNull FlashTextView userName,
      @NonNull TextView userNickname, @NonNull NobleView userNoble,
      @NonNull PrestigeLevelView userPrestige, @NonNull AvatarPlayerView userSelfAvatar,
      @NonNull AppCompatImageView userStoryLevel) {
    // Each parameter is stored as is, with no checks. The non-null guarantee comes from bind,
    // which returns before this point if any lookup gives null.
    this.rootView = rootView;
    this.avalonGameCount = avalonGameCount;
    this.avalonGameRate = avalonGameRate;
    this.blacklistHint = blacklistHint;
    this.bloodGameCount = bloodGameCount;
    this.bloodGameHostCount = bloodGameHostCount;
    this.bottomDivider = bottomDivider;
    this.charmView = charmView;
    this.constellationView = constellationView;
    this.cpRing = cpRing;
    this.editBtn = editBtn;
    this.familyAvatar = familyAvatar;
    this.familyName = familyName;
    this.familyRole = familyRole;
    this.friendTxt = friendTxt;
    this.fullUserAvatar = fullUserAvatar;
    this.gameCount = gameCount;
    this.gameRate = gameRate;
    this.genderView = genderView;
    this.generalCharmView = generalCharmView;
    this.gloryLevel = gloryLevel;
    this.homeCardLayout = homeCardLayout;
    this.iconAddFriend = iconAddFriend;
    this.iconMore = iconMore;
    this.iconSendGift = iconSendGift;
    this.imgBack = imgBack;
    this.layoutCare = layoutCare;
    this.layoutCareRank = layoutCareRank;
    this.layoutCouple = layoutCouple;
    this.layoutCoupleWrap = layoutCoupleWrap;
    this.layoutFamily = layoutFamily;
    this.layoutFriend = layoutFriend;
    this.layoutFriendRoom = layoutFriendRoom;
    this.layoutLike = layoutLike;
    this.layoutMentor = layoutMentor;
    this.layoutMentorShip = layoutMentorShip;
    this.layoutSendGift = layoutSendGift;
    this.layoutSignature = layoutSignature;
    this.layoutTitle = layoutTitle;
    this.layoutTitleWrap = layoutTitleWrap;
    this.layoutTop = layoutTop;
    this.levelHelp = levelHelp;
    this.levelView = levelView;
    this.likeCount = likeCount;
    this.likeImage = likeImage;
    this.locationView = locationView;
    this.loveTree = loveTree;
    this.noCpView = noCpView;
    this.noMentorView = noMentorView;
    this.prefectBtn = prefectBtn;
    this.roomType = roomType;
    this.signatureView = signatureView;
    this.titleArrow = titleArrow;
    this.userAvatar = userAvatar;
    this.userCpAvatar = userCpAvatar;
    this.userId = userId;
    this.userIpAddress = userIpAddress;
    this.userName = userName;
    this.userNickname = userNickname;
    this.userNoble = userNoble;
    this.userPrestige = userPrestige;
    this.userSelfAvatar = userSelfAvatar;
    this.userStoryLevel = userStoryLevel;
  }

  /**
   * Satisfies ViewBinding.getRoot with the narrower FrameLayout return type, which Java allows as
   * a covariant override. Callers therefore get layout methods without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the stored reference, so repeated calls give the same object that bind received.
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The returned root is detached, and the caller
   * must place it, for example through an activity's setContentView(binding.getRoot()).
   */
  @NonNull
  public static UserProfileActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false. The three-argument overload then skips addView, so
    // the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent, the addView
   * call below throws a NullPointerException after inflation has already happened.
   */
  @NonNull
  public static UserProfileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller wants attachment.
    // LayoutInflater.inflate with true returns the parent rather than the new layout root, so bind
    // would get the wrong view. Passing parent still lets the inflater build layout params suited
    // to that parent's type.
    View root = inflater.inflate(R.layout.user_profile_activity, parent, false);
    // Attachment is done by hand, after inflation, so that root remains the layout's own top view
    // in both branches.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so a layout missing any required id fails here, at creation,
    // instead of later when a field is used.
    return bind(root);
  }

  /**
   * rootView must be the top view of the user profile layout, a FrameLayout. The cast at
   * construction throws a ClassCastException for any other type, but only after every lookup has
   * succeeded.
   */
  @NonNull
  public static UserProfileActivityBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break, it still names the view that was not
    // found, and the code after the labeled block uses it for the error message.
    int id;
    // A labeled block used as a jump target. Any failed lookup breaks out past the return
    // statement and lands on the throw, so the block's only normal exit is the successful return.
    missingId: {
      id = R.id.avalonGameCount;
      // ViewBindings.findChildViewById searches the descendants of rootView for the id. The result
      // is cast to the declared local type, so a view of the wrong class under a right id throws a
      // ClassCastException here rather than reaching the null check.
      TextView avalonGameCount = ViewBindings.findChildViewById(rootView, id);
      // Each null check stops at the first missing view, so the later lookups never run. For
      // example, if both charm_view and userName are absent, the loop stops at charm_view and the
      // error names only that id.
      if (avalonGameCount == null) {
        break missingId;
      }

      id = R.id.avalonGameRate;
      TextView avalonGameRate = ViewBindings.findChildViewById(rootView, id);
      if (avalonGameRate == null) {
        break missingId;
      }

      id = R.id.blacklistHint;
      TextView blacklistHint = ViewBindings.findChildViewById(rootView, id);
      if (blacklistHint == null) {
        break missingId;
      }

      id = R.id.bloodGameCount;
      TextView bloodGameCount = ViewBindings.findChildViewById(rootView, id);
      if (bloodGameCount == null) {
        break missingId;
      }

      id = R.id.bloodGameHostCount;
      TextView bloodGameHostCount = ViewBindings.findChildViewById(rootView, id);
      if (bloodGameHostCount == null) {
        break missingId;
      }

      // Runs before the cast-heavy lookups that follow only because the order follows the field
      // list. Reordering lookups changes which id gets reported when several are missing, but not
      // the result when all are present.
      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // The resource id uses snake case while the local and field use camel case. The same mapping
      // turns edit_btn into editBtn, icon_add_friend into iconAddFriend and img_back into imgBack.
      id = R.id.charm_view;
      CharmView charmView = ViewBindings.findChildViewById(rootView, id);
      if (charmView == null) {
        break missingId;
      }

      id = R.id.constellationView;
      TextView constellationView = ViewBindings.findChildViewById(rootView, id);
      if (constellationView == null) {
        break missingId;
      }

      // RingView is an app widget. Like the other custom types here, its class must match what the
      // layout declares under cpRing, or the lookup fails with a ClassCastException, not a
      // missing-id error.
      id = R.id.cpRing;
      RingView cpRing = ViewBindings.findChildViewById(rootView, id);
      if (cpRing == null) {
        break missingId;
      }

      id = R.id.edit_btn;
      TextView editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.familyAvatar;
      FamilyFlagView familyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (familyAvatar == null) {
        break missingId;
      }

      id = R.id.familyName;
      TextView familyName = ViewBindings.findChildViewById(rootView, id);
      if (familyName == null) {
        break missingId;
      }

      id = R.id.familyRole;
      ImageView familyRole = ViewBindings.findChildViewById(rootView, id);
      if (familyRole == null) {
        break missingId;
      }

      id = R.id.friendTxt;
      TextView friendTxt = ViewBindings.findChildViewById(rootView, id);
      if (friendTxt == null) {
        break missingId;
      }

      id = R.id.fullUserAvatar;
      ImageView fullUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (fullUserAvatar == null) {
        break missingId;
      }

      id = R.id.gameCount;
      TextView gameCount = ViewBindings.findChildViewById(rootView, id);
      if (gameCount == null) {
        break missingId;
      }

      id = R.id.gameRate;
      TextView gameRate = ViewBindings.findChildViewById(rootView, id);
      if (gameRate == null) {
        break missingId;
      }

      id = R.id.genderView;
      GenderView genderView = ViewBindings.findChildViewById(rootView, id);
      if (genderView == null) {
        break missingId;
      }

      id = R.id.generalCharmView;
      TextView generalCharmView = ViewBindings.findChildViewById(rootView, id);
      if (generalCharmView == null) {
        break missingId;
      }

      id = R.id.gloryLevel;
      GloryLevelView gloryLevel = ViewBindings.findChildViewById(rootView, id);
      if (gloryLevel == null) {
        break missingId;
      }

      // homeCardLayout, layoutCouple and layoutTop are FrameLayouts nested inside the root
      // FrameLayout. Their ids are distinct, so each lookup finds its own container.
      id = R.id.homeCardLayout;
      FrameLayout homeCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeCardLayout == null) {
        break missingId;
      }

      id = R.id.icon_add_friend;
      ImageView iconAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (iconAddFriend == null) {
        break missingId;
      }

      id = R.id.icon_more;
      ImageView iconMore = ViewBindings.findChildViewById(rootView, id);
      if (iconMore == null) {
        break missingId;
      }

      id = R.id.icon_send_gift;
      ImageView iconSendGift = ViewBindings.findChildViewById(rootView, id);
      if (iconSendGift == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.layoutCare;
      LinearLayout layoutCare = ViewBindings.findChildViewById(rootView, id);
      if (layoutCare == null) {
        break missingId;
      }

      id = R.id.layoutCareRank;
      LinearLayout layoutCareRank = ViewBindings.findChildViewById(rootView, id);
      if (layoutCareRank == null) {
        break missingId;
      }

      id = R.id.layoutCouple;
      FrameLayout layoutCouple = ViewBindings.findChildViewById(rootView, id);
      if (layoutCouple == null) {
        break missingId;
      }

      id = R.id.layoutCoupleWrap;
      LinearLayout layoutCoupleWrap = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoupleWrap == null) {
        break missingId;
      }

      id = R.id.layoutFamily;
      LinearLayout layoutFamily = ViewBindings.findChildViewById(rootView, id);
      if (layoutFamily == null) {
        break missingId;
      }

      id = R.id.layoutFriend;
      LinearLayout layoutFriend = ViewBindings.findChildViewById(rootView, id);
      if (layoutFriend == null) {
        break missingId;
      }

      id = R.id.layoutFriendRoom;
      LinearLayout layoutFriendRoom = ViewBindings.findChildViewById(rootView, id);
      if (layoutFriendRoom == null) {
        break missingId;
      }

      id = R.id.layoutLike;
      LinearLayout layoutLike = ViewBindings.findChildViewById(rootView, id);
      if (layoutLike == null) {
        break missingId;
      }

      // One of two QMUIFloatLayout lookups, with layoutTitle below. Each uses its own id, so the
      // two cannot be confused even though they share a type.
      id = R.id.layoutMentor;
      QMUIFloatLayout layoutMentor = ViewBindings.findChildViewById(rootView, id);
      if (layoutMentor == null) {
        break missingId;
      }

      id = R.id.layoutMentorShip;
      LinearLayout layoutMentorShip = ViewBindings.findChildViewById(rootView, id);
      if (layoutMentorShip == null) {
        break missingId;
      }

      id = R.id.layoutSendGift;
      LinearLayout layoutSendGift = ViewBindings.findChildViewById(rootView, id);
      if (layoutSendGift == null) {
        break missingId;
      }

      id = R.id.layoutSignature;
      LinearLayout layoutSignature = ViewBindings.findChildViewById(rootView, id);
      if (layoutSignature == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      QMUIFloatLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layoutTitleWrap;
      LinearLayout layoutTitleWrap = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleWrap == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      FrameLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.levelHelp;
      ImageView levelHelp = ViewBindings.findChildViewById(rootView, id);
      if (levelHelp == null) {
        break missingId;
      }

      id = R.id.levelView;
      UserLevelView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.likeCount;
      TextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.likeImage;
      ImageView likeImage = ViewBindings.findChildViewById(rootView, id);
      if (likeImage == null) {
        break missingId;
      }

      id = R.id.locationView;
      TextView locationView = ViewBindings.findChildViewById(rootView, id);
      if (locationView == null) {
        break missingId;
      }

      id = R.id.loveTree;
      ImageView loveTree = ViewBindings.findChildViewById(rootView, id);
      if (loveTree == null) {
        break missingId;
      }

      id = R.id.noCpView;
      TextView noCpView = ViewBindings.findChildViewById(rootView, id);
      if (noCpView == null) {
        break missingId;
      }

      id = R.id.noMentorView;
      TextView noMentorView = ViewBindings.findChildViewById(rootView, id);
      if (noMentorView == null) {
        break missingId;
      }

      id = R.id.prefectBtn;
      TextView prefectBtn = ViewBindings.findChildViewById(rootView, id);
      if (prefectBtn == null) {
        break missingId;
      }

      id = R.id.roomType;
      TextView roomType = ViewBindings.findChildViewById(rootView, id);
      if (roomType == null) {
        break missingId;
      }

      id = R.id.signatureView;
      TextView signatureView = ViewBindings.findChildViewById(rootView, id);
      if (signatureView == null) {
        break missingId;
      }

      id = R.id.titleArrow;
      ImageView titleArrow = ViewBindings.findChildViewById(rootView, id);
      if (titleArrow == null) {
        break missingId;
      }

      // Three fields share the type AvatarPlayerView: userAvatar, userCpAvatar and userSelfAvatar.
      // Only the id tells them apart, which is why each uses its own resource id and a separate
      // constructor slot.
      id = R.id.userAvatar;
      AvatarPlayerView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userCpAvatar;
      AvatarPlayerView userCpAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userCpAvatar == null) {
        break missingId;
      }

      id = R.id.userId;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.userIpAddress;
      AppCompatTextView userIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (userIpAddress == null) {
        break missingId;
      }

      id = R.id.userName;
      FlashTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userNickname;
      TextView userNickname = ViewBindings.findChildViewById(rootView, id);
      if (userNickname == null) {
        break missingId;
      }

      id = R.id.userNoble;
      NobleView userNoble = ViewBindings.findChildViewById(rootView, id);
      if (userNoble == null) {
        break missingId;
      }

      id = R.id.userPrestige;
      PrestigeLevelView userPrestige = ViewBindings.findChildViewById(rootView, id);
      if (userPrestige == null) {
        break missingId;
      }

      id = R.id.userSelfAvatar;
      AvatarPlayerView userSelfAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userSelfAvatar == null) {
        break missingId;
      }

      // The last required lookup. Passing its null check means all of the views were found, so the
      // return below runs only with a full set of non-null references.
      id = R.id.userStoryLevel;
      AppCompatImageView userStoryLevel = ViewBindings.findChildViewById(rootView, id);
      if (userStoryLevel == null) {
        break missingId;
      }

      // The FrameLayout cast happens only here, after every child was found. A root of another
      // type therefore fails with a ClassCastException rather than a missing-id error. The
      // argument list must mirror the constructor's parameter order exactly.
      return new UserProfileActivityBinding((FrameLayout) rootView, avalonGameCount,
          avalonGameRate, blacklistHint, bloodGameCount, bloodGameHostCount, bottomDivider,
          charmView, constellationView, cpRing, editBtn, familyAvatar, familyName, familyRole,
          friendTxt, fullUserAvatar, gameCount, gameRate, genderView, generalCharmView, gloryLevel,
          homeCardLayout, iconAddFriend, iconMore, iconSendGift, imgBack, layoutCare,
          layoutCareRank, layoutCouple, layoutCoupleWrap, layoutFamily, layoutFriend,
          layoutFriendRoom, layoutLike, layoutMentor, layoutMentorShip, layoutSendGift,
          layoutSignature, layoutTitle, layoutTitleWrap, layoutTop, levelHelp, levelView, likeCount,
          likeImage, locationView, loveTree, noCpView, noMentorView, prefectBtn, roomType,
          signatureView, titleArrow, userAvatar, userCpAvatar, userId, userIpAddress, userName,
          userNickname, userNoble, userPrestige, userSelfAvatar, userStoryLevel);
    }
    // Reached only through a break. getResourceName turns the saved numeric id into the
    // package:type/entry form, such as a name ending in id/charm_view, so the message shows a
    // readable id instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null or a partial binding, so callers never receive an instance
    // with a missing field. The exception type is NullPointerException, which callers catching
    // other types will not intercept.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
