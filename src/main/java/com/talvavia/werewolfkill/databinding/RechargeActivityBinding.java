/*
 * Holds typed references to the views of the recharge_activity layout, so callers reach them as
 * fields instead of looking each one up by id. inflate builds the view tree from the layout and
 * passes its root to bind; bind can also be called directly on an already inflated root. bind
 * looks up each required view by id in a fixed order and stops at the first one that is missing,
 * throwing with that view's resource name. Only when all eighteen views are found does it build
 * the binding, whose root must be a LinearLayout because bind casts it.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.view.mall.recharge.view.BottomView;
import com.talvavia.werewolfkill.widget.AvatarPlayerView;
import com.talvavia.werewolfkill.widget.NobleView;
import com.talvavia.werewolfkill.widget.TitleBar;

/**
 * Every field is final and set once by the private constructor, which is reached only through
 * bind.
 */
public final class RechargeActivityBinding implements ViewBinding {
  /**
   * The top-level view of the layout. It is cast from the view passed to bind and returned by
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomView bottomView;

  @NonNull
  public final TextView contactCustom;

  @NonNull
  public final TextView discountDesc;

  @NonNull
  public final TextView discountVal;

  @NonNull
  public final FrameLayout layoutDiscount;

  @NonNull
  public final LinearLayout layoutNoble;

  @NonNull
  public final LinearLayout layoutRechargeGuide;

  @NonNull
  public final LinearLayout layoutSpec;

  @NonNull
  public final LinearLayout layoutTab;

  @NonNull
  public final HorizontalScrollView layoutTabWrap;

  @NonNull
  public final ImageView nobleBtn;

  @NonNull
  public final TextView nobleHint;

  @NonNull
  public final TextView nobleName;

  @NonNull
  public final NobleView nobleView;

  @NonNull
  public final TextView officialRecharge;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AvatarPlayerView userAvatar;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private RechargeActivityBinding(@NonNull LinearLayout rootView, @NonNull BottomView bottomView,
      @NonNull TextView contactCustom, @NonNull TextView discountDesc,
      @NonNull TextView discountVal, @NonNull FrameLayout layoutDiscount,
      @NonNull LinearLayout layoutNoble, @NonNull LinearLayout layoutRechargeGuide,
      @NonNull LinearLayout layoutSpec, @NonNull LinearLayout layoutTab,
      @NonNull HorizontalScrollView layoutTabWrap, @NonNull ImageView nobleBtn,
      @NonNull TextView nobleHint, @NonNull TextView nobleName, @NonNull NobleView nobleView,
      @NonNull TextView officialRecharge, @NonNull RecyclerView recyclerView,
      @NonNull TitleBar titleBar, @NonNull AvatarPlayerView userAvatar) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.contactCustom = contactCustom;
    this.discountDesc = discountDesc;
    this.discountVal = discountVal;
    this.layoutDiscount = layoutDiscount;
    this.layoutNoble = layoutNoble;
    this.layoutRechargeGuide = layoutRechargeGuide;
    this.layoutSpec = layoutSpec;
    this.layoutTab = layoutTab;
    this.layoutTabWrap = layoutTabWrap;
    this.nobleBtn = nobleBtn;
    this.nobleHint = nobleHint;
    this.nobleName = nobleName;
    this.nobleView = nobleView;
    this.officialRecharge = officialRecharge;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.userAvatar = userAvatar;
  }

  /**
   * Returns the same view that was given to bind, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Short form that inflates with no parent and without attaching, so the root gets no layout
   * params from a parent.
   */
  @NonNull
  public static RechargeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, then adds the root by hand when asked. A given parent
    // still supplies layout params for the root. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.recharge_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate and direct callers of bind go through the same lookups and checks.
    return bind(root);
  }

  @NonNull
  public static RechargeActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any missing view breaks out of this labelled block with id still holding that view's id,
    // which skips the return at its end. For example, if contact_custom is absent, bottom_view
    // passes, id becomes R.id.contact_custom, and the break jumps to the message that names
    // contact_custom.
    missingId: {
      id = R.id.bottom_view;
      // findViewById searches the tree under rootView and returns the result typed to the local
      // variable's class.
      BottomView bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.contact_custom;
      TextView contactCustom = rootView.findViewById(id);
      if (contactCustom == null) {
        break missingId;
      }

      id = R.id.discount_desc;
      TextView discountDesc = rootView.findViewById(id);
      if (discountDesc == null) {
        break missingId;
      }

      id = R.id.discount_val;
      TextView discountVal = rootView.findViewById(id);
      if (discountVal == null) {
        break missingId;
      }

      id = R.id.layout_discount;
      FrameLayout layoutDiscount = rootView.findViewById(id);
      if (layoutDiscount == null) {
        break missingId;
      }

      id = R.id.layout_noble;
      LinearLayout layoutNoble = rootView.findViewById(id);
      if (layoutNoble == null) {
        break missingId;
      }

      id = R.id.layout_recharge_guide;
      LinearLayout layoutRechargeGuide = rootView.findViewById(id);
      if (layoutRechargeGuide == null) {
        break missingId;
      }

      id = R.id.layout_spec;
      LinearLayout layoutSpec = rootView.findViewById(id);
      if (layoutSpec == null) {
        break missingId;
      }

      id = R.id.layout_tab;
      LinearLayout layoutTab = rootView.findViewById(id);
      if (layoutTab == null) {
        break missingId;
      }

      id = R.id.layout_tab_wrap;
      HorizontalScrollView layoutTabWrap = rootView.findViewById(id);
      if (layoutTabWrap == null) {
        break missingId;
      }

      id = R.id.noble_btn;
      ImageView nobleBtn = rootView.findViewById(id);
      if (nobleBtn == null) {
        break missingId;
      }

      id = R.id.noble_hint;
      TextView nobleHint = rootView.findViewById(id);
      if (nobleHint == null) {
        break missingId;
      }

      id = R.id.noble_name;
      TextView nobleName = rootView.findViewById(id);
      if (nobleName == null) {
        break missingId;
      }

      id = R.id.noble_view;
      NobleView nobleView = rootView.findViewById(id);
      if (nobleView == null) {
        break missingId;
      }

      id = R.id.official_recharge;
      TextView officialRecharge = rootView.findViewById(id);
      if (officialRecharge == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      AvatarPlayerView userAvatar = rootView.findViewById(id);
      if (userAvatar == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed. The cast throws a ClassCastException if
      // the layout's root is any type other than LinearLayout.
      return new RechargeActivityBinding((LinearLayout) rootView, bottomView, contactCustom,
          discountDesc, discountVal, layoutDiscount, layoutNoble, layoutRechargeGuide, layoutSpec,
          layoutTab, layoutTabWrap, nobleBtn, nobleHint, nobleName, nobleView, officialRecharge,
          recyclerView, titleBar, userAvatar);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    // Throwing here means callers never receive a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
