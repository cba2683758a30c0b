/*
 * Gives typed access to the eleven child views of the share_dialog_layout resource plus its
 * RelativeLayout root. Both inflate overloads build the view tree and pass its root to bind, which
 * resolves each child by id in a fixed order and gives up at the first one it cannot find. The
 * private constructor runs only when every lookup succeeds, so any instance holds a non-null
 * reference in every field. The fields are final and only point into the inflated hierarchy; the
 * views themselves stay owned by that tree.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.talvavia.werewolfkill.R;

public final class ShareDialogLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. Its static type is RelativeLayout because bind casts the inflated root to
   * that class, so the layout's top element must be a RelativeLayout or a subclass.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLay;

  @NonNull
  public final ConstraintLayout headLay;

  @NonNull
  public final View lineTabFriend;

  @NonNull
  public final View lineTabGroup;

  @NonNull
  public final ViewPager2 shareVp;

  @NonNull
  public final Space shareWxHelpLine;

  @NonNull
  public final AppCompatImageView shareWxIcon;

  @NonNull
  public final AppCompatTextView shareWxTv;

  @NonNull
  public final View tabCenterLine;

  @NonNull
  public final AppCompatTextView tvTabFriend;

  @NonNull
  public final AppCompatTextView tvTabGroup;

  private ShareDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout bottomLay, @NonNull ConstraintLayout headLay,
      @NonNull View lineTabFriend, @NonNull View lineTabGroup, @NonNull ViewPager2 shareVp,
      @NonNull Space shareWxHelpLine, @NonNull AppCompatImageView shareWxIcon,
      @NonNull AppCompatTextView shareWxTv, @NonNull View tabCenterLine,
      @NonNull AppCompatTextView tvTabFriend, @NonNull AppCompatTextView tvTabGroup) {
    this.rootView = rootView;
    this.bottomLay = bottomLay;
    this.headLay = headLay;
    this.lineTabFriend = lineTabFriend;
    this.lineTabGroup = lineTabGroup;
    this.shareVp = shareVp;
    this.shareWxHelpLine = shareWxHelpLine;
    this.shareWxIcon = shareWxIcon;
    this.shareWxTv = shareWxTv;
    this.tabCenterLine = tabCenterLine;
    this.tvTabFriend = tvTabFriend;
    this.tvTabGroup = tvTabGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the tree is built detached and the root's layout_ attributes get no
    // LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies LayoutParams for the root.
    // Attaching happens separately below, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.share_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareDialogLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup being tried, so after a break the code below the block knows
    // which view was absent.
    int id;
    // Checks run in declaration order and the first absent view wins: if head_lay and share_vp are
    // both absent, only head_lay is reported.
    missingId: {
      id = R.id.bottom_lay;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when rootView is not a ViewGroup. A non-container root therefore fails here at
      // bottom_lay.
      ConstraintLayout bottomLay = ViewBindings.findChildViewById(rootView, id);
      if (bottomLay == null) {
        break missingId;
      }

      id = R.id.head_lay;
      ConstraintLayout headLay = ViewBindings.findChildViewById(rootView, id);
      if (headLay == null) {
        break missingId;
      }

      id = R.id.line_tab_friend;
      View lineTabFriend = ViewBindings.findChildViewById(rootView, id);
      if (lineTabFriend == null) {
        break missingId;
      }

      id = R.id.line_tab_group;
      View lineTabGroup = ViewBindings.findChildViewById(rootView, id);
      if (lineTabGroup == null) {
        break missingId;
      }

      id = R.id.share_vp;
      ViewPager2 shareVp = ViewBindings.findChildViewById(rootView, id);
      if (shareVp == null) {
        break missingId;
      }

      id = R.id.share_wx_help_line;
      Space shareWxHelpLine = ViewBindings.findChildViewById(rootView, id);
      if (shareWxHelpLine == null) {
        break missingId;
      }

      id = R.id.share_wx_icon;
      AppCompatImageView shareWxIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareWxIcon == null) {
        break missingId;
      }

      id = R.id.share_wx_tv;
      AppCompatTextView shareWxTv = ViewBindings.findChildViewById(rootView, id);
      if (shareWxTv == null) {
        break missingId;
      }

      id = R.id.tab_center_line;
      View tabCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (tabCenterLine == null) {
        break missingId;
      }

      id = R.id.tv_tab_friend;
      AppCompatTextView tvTabFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvTabFriend == null) {
        break missingId;
      }

      id = R.id.tv_tab_group;
      AppCompatTextView tvTabGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvTabGroup == null) {
        break missingId;
      }

      // Reached only when all eleven checks passed. The RelativeLayout cast is the one step here
      // that throws ClassCastException rather than the missing-view error.
      return new ShareDialogLayoutBinding((RelativeLayout) rootView, bottomLay, headLay,
          lineTabFriend, lineTabGroup, shareVp, shareWxHelpLine, shareWxIcon, shareWxTv,
          tabCenterLine, tvTabFriend, tvTabGroup);
    }
    // getResourceName gives the full name, e.g. "com.talvavia.werewolfkill:id/share_vp" when only the
    // pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
