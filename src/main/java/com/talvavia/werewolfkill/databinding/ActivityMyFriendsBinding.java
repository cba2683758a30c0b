/*
 * Binds the tree of R.layout.activity_my_friends, which must have a LinearLayout root, to eight
 * typed fields: a Guideline, three plain Views, a ViewPager2, an image view and two text views.
 * inflate builds the tree and delegates to bind. bind looks up each id in a fixed order and builds
 * the object only when all eight are found. Otherwise it stops at the first missing id and throws
 * a NullPointerException naming it.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.talvavia.werewolfkill.R;

public final class ActivityMyFriendsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Guideline guideLineStatus;

  @NonNull
  public final View lineTabFriend;

  @NonNull
  public final View lineTabGroup;

  @NonNull
  public final ViewPager2 myFriendsVp;

  @NonNull
  public final View tabCenterLine;

  @NonNull
  public final AppCompatImageView titleBarBack;

  @NonNull
  public final AppCompatTextView titleTabFriends;

  @NonNull
  public final AppCompatTextView titleTabGroup;

  private ActivityMyFriendsBinding(@NonNull LinearLayout rootView,
      @NonNull Guideline guideLineStatus, @NonNull View lineTabFriend, @NonNull View lineTabGroup,
      @NonNull ViewPager2 myFriendsVp, @NonNull View tabCenterLine,
      @NonNull AppCompatImageView titleBarBack, @NonNull AppCompatTextView titleTabFriends,
      @NonNull AppCompatTextView titleTabGroup) {
    this.rootView = rootView;
    this.guideLineStatus = guideLineStatus;
    this.lineTabFriend = lineTabFriend;
    this.lineTabGroup = lineTabGroup;
    this.myFriendsVp = myFriendsVp;
    this.tabCenterLine = tabCenterLine;
    this.titleBarBack = titleBarBack;
    this.titleTabFriends = titleTabFriends;
    this.titleTabGroup = titleTabGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and no parent supplies layout parameters for the
    // root; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here even when the caller asked to attach, because
    // attaching is done manually on the next lines; a true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_my_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyFriendsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single success path: any null lookup breaks out of it, skipping the
    // constructor and falling through to the throw. Lookups stop at the first failure, so if both
    // title_tab_friends and title_tab_group are missing, only title_tab_friends is reported.
    missingId: {
      id = R.id.guide_line_status;
      Guideline guideLineStatus = ViewBindings.findChildViewById(rootView, id);
      if (guideLineStatus == null) {
        break missingId;
      }

      id = R.id.line_tab_friend;
      // Typed as plain View, so any widget class with this id satisfies the lookup.
      View lineTabFriend = ViewBindings.findChildViewById(rootView, id);
      if (lineTabFriend == null) {
        break missingId;
      }

      id = R.id.line_tab_group;
      View lineTabGroup = ViewBindings.findChildViewById(rootView, id);
      if (lineTabGroup == null) {
        break missingId;
      }

      id = R.id.my_friends_vp;
      ViewPager2 myFriendsVp = ViewBindings.findChildViewById(rootView, id);
      if (myFriendsVp == null) {
        break missingId;
      }

      id = R.id.tab_center_line;
      View tabCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (tabCenterLine == null) {
        break missingId;
      }

      id = R.id.title_bar_back;
      AppCompatImageView titleBarBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBack == null) {
        break missingId;
      }

      id = R.id.title_tab_friends;
      AppCompatTextView titleTabFriends = ViewBindings.findChildViewById(rootView, id);
      if (titleTabFriends == null) {
        break missingId;
      }

      id = R.id.title_tab_group;
      AppCompatTextView titleTabGroup = ViewBindings.findChildViewById(rootView, id);
      if (titleTabGroup == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the given root is of another type.
      return new ActivityMyFriendsBinding((LinearLayout) rootView, guideLineStatus, lineTabFriend,
          lineTabGroup, myFriendsVp, tabCenterLine, titleBarBack, titleTabFriends, titleTabGroup);
    }
    // id still holds the id of the failed lookup when control lands here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
