/*
 * Binds the send_gift_dialog layout to typed references: a private root plus one public final
 * field per id that bind looks up. Callers use one of the two inflate overloads or pass an already
 * inflated view to bind, and both paths end in bind. bind searches the root's subtree for each id
 * in a fixed order. Only when every lookup returns a view does it call the private constructor, so
 * a returned object never holds a null field. The first id that is not found stops the search and
 * becomes a NullPointerException naming that resource.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.talvavia.werewolfkill.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Implements ViewBinding so that getRoot hands out the layout's top view. Instances come only from
 * bind, because the constructor is private.
 */
public final class SendGiftDialogBinding implements ViewBinding {
  /**
   * Top view of the layout, exposed through getRoot. bind casts it to ConstraintLayout, so a root
   * of any other class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view found under R.id.container_recycler. Each public field below is likewise the view
   * bind found under its own id, typed as the class used for that lookup.
   */
  @NonNull
  public final FrameLayout containerRecycler;

  @NonNull
  public final LinearLayout giftCardTipsLay;

  @NonNull
  public final TextView giftCardTipsTv;

  @NonNull
  public final FrameLayout giftLayout;

  @NonNull
  public final LinearLayout giftPanelLay;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgDesc;

  /**
   * Found under R.id.img_send_btn as a TextView, so only TextView members are reachable through
   * this field.
   */
  @NonNull
  public final TextView imgSendBtn;

  @NonNull
  public final AppCompatImageView ivFundAddIcon;

  @NonNull
  public final AppCompatImageView ivFundsIcon;

  @NonNull
  public final ImageView lastWeekStarAvatar;

  @NonNull
  public final TextView lastWeekStarDesc;

  @NonNull
  public final TextView lastWeekStarName;

  @NonNull
  public final LinearLayout layoutBottomBtn;

  @NonNull
  public final LinearLayout layoutCount;

  @NonNull
  public final ConstraintLayout layoutFunds;

  @NonNull
  public final LinearLayout layoutHandsel;

  @NonNull
  public final LinearLayout layoutNoGift;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final FrameLayout layoutWeekStar;

  @NonNull
  public final MagicIndicator pageIndicator;

  @NonNull
  public final AppCompatTextView receiverCharmTips;

  @NonNull
  public final AppCompatTextView receiverCharmValue;

  @NonNull
  public final AppCompatTextView receiverCoinTips;

  @NonNull
  public final AppCompatTextView receiverCoinValue;

  @NonNull
  public final RecyclerView recyclerCountSelect;

  @NonNull
  public final RecyclerView rvUserAvatar;

  @NonNull
  public final TextView tabBag;

  @NonNull
  public final View tabBg;

  @NonNull
  public final TextView tabGift;

  @NonNull
  public final TextView tabNoble;

  @NonNull
  public final TextView tvAllCount;

  @NonNull
  public final TextView tvAllMicCount;

  @NonNull
  public final AppCompatTextView tvFundsNum;

  @NonNull
  public final TextView tvMultiple;

  @NonNull
  public final TextView tvSendTo;

  /**
   * This is the ViewPager2 class, not the androidx.viewpager ViewPager that the room bindings find
   * under the same R.id.viewPager. A view of another class under this id makes the assignment in
   * bind throw ClassCastException.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Takes the 38 views in field order and stores them unchanged. In this class only bind calls it,
   * after every lookup has returned non-null.
   */
  private SendGiftDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerRecycler, @NonNull LinearLayout giftCardTipsLay,
      @NonNull TextView giftCardTipsTv, @NonNull FrameLayout giftLayout,
      @NonNull LinearLayout giftPanelLay, @NonNull ImageView imgArrow, @NonNull ImageView imgDesc,
      @NonNull TextView imgSendBtn, @NonNull AppCompatImageView ivFundAddIcon,
      @NonNull AppCompatImageView ivFundsIcon, @NonNull ImageView lastWeekStarAvatar,
      @NonNull TextView lastWeekStarDesc, @NonNull TextView lastWeekStarName,
      @NonNull LinearLayout layoutBottomBtn, @NonNull LinearLayout layoutCount,
      @NonNull ConstraintLayout layoutFunds, @NonNull LinearLayout layoutHandsel,
      @NonNull LinearLayout layoutNoGift, @NonNull ConstraintLayout layoutTop,
      @NonNull FrameLayout layoutWeekStar, @NonNull MagicIndicator pageIndicator,
      @NonNull AppCompatTextView receiverCharmTips, @NonNull AppCompatTextView receiverCharmValue,
      @NonNull AppCompatTextView receiverCoinTips, @NonNull AppCompatTextView receiverCoinValue,
      @NonNull RecyclerView recyclerCountSelect, @NonNull RecyclerView rvUserAvatar,
      @NonNull TextView tabBag, @NonNull View tabBg, @NonNull TextView tabGift,
      @NonNull TextView tabNoble, @NonNull TextView tvAllCount, @NonNull TextView tvAllMicCount,
      @NonNull AppCompatTextView tvFundsNum, @NonNull TextView tvMultiple,
      @NonNull TextView tvSendTo, @NonNull ViewPager2 viewPager) {
    // Plain assignments with no checks, because bind has already rejected every null result.
    this.rootView = rootView;
    this.containerRecycler = containerRecycler;
    this.giftCardTipsLay = giftCardTipsLay;
    this.giftCardTipsTv = giftCardTipsTv;
    this.giftLayout = giftLayout;
    this.giftPanelLay = giftPanelLay;
    this.imgArrow = imgArrow;
    this.imgDesc = imgDesc;
    this.imgSendBtn = imgSendBtn;
    this.ivFundAddIcon = ivFundAddIcon;
    this.ivFundsIcon = ivFundsIcon;
    this.lastWeekStarAvatar = lastWeekStarAvatar;
    this.lastWeekStarDesc = lastWeekStarDesc;
    this.lastWeekStarName = lastWeekStarName;
    this.layoutBottomBtn = layoutBottomBtn;
    this.layoutCount = layoutCount;
    this.layoutFunds = layoutFunds;
    this.layoutHandsel = layoutHandsel;
    this.layoutNoGift = layoutNoGift;
    this.layoutTop = layoutTop;
    this.layoutWeekStar = layoutWeekStar;
    this.pageIndicator = pageIndicator;
    this.receiverCharmTips = receiverCharmTips;
    this.receiverCharmValue = receiverCharmValue;
    this.receiverCoinTips = receiverCoinTips;
    this.receiverCoinValue = receiverCoinValue;
    this.recyclerCountSelect = recyclerCountSelect;
    this.rvUserAvatar = rvUserAvatar;
    this.tabBag = tabBag;
    this.tabBg = tabBg;
    this.tabGift = tabGift;
    this.tabNoble = tabNoble;
    this.tvAllCount = tvAllCount;
    this.tvAllMicCount = tvAllMicCount;
    this.tvFundsNum = tvFundsNum;
    this.tvMultiple = tvMultiple;
    this.tvSendTo = tvSendTo;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the very object passed to bind, so changes made to it show in the live layout.
    return rootView;
  }

  @NonNull
  public static SendGiftDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater ignores the root's layout_ attributes, so the root ends
    // up with default params. Use the three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendGiftDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached (third argument false) while still passing parent, so
    // LayoutInflater can build layout params from the root's layout_ attributes. Attaching is a
    // separate step.
    View root = inflater.inflate(R.layout.send_gift_dialog, parent, false);
    // When asked, the root is appended as the parent's last child with those params. bind still
    // runs on the root, not on the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The search covers the whole subtree below rootView, but not rootView's own id. rootView must
   * also be a ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static SendGiftDialogBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Labelled block: a failed lookup breaks out to the throw below with id still set to the view
    // being sought. A full pass returns from inside the block, so the code after it runs only on
    // failure.
    missingId: {
      // Lookup order decides which id the error names. For example, if both img_arrow and tab_bag
      // are absent, the message names img_arrow because it is checked first.
      id = R.id.container_recycler;
      // findChildViewById takes its return type from the variable, so a view of another class
      // under this id throws ClassCastException here rather than giving null.
      FrameLayout containerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (containerRecycler == null) {
        break missingId;
      }

      id = R.id.gift_card_tips_lay;
      LinearLayout giftCardTipsLay = ViewBindings.findChildViewById(rootView, id);
      if (giftCardTipsLay == null) {
        break missingId;
      }

      id = R.id.gift_card_tips_tv;
      TextView giftCardTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (giftCardTipsTv == null) {
        break missingId;
      }

      id = R.id.gift_layout;
      FrameLayout giftLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftLayout == null) {
        break missingId;
      }

      id = R.id.gift_panel_lay;
      LinearLayout giftPanelLay = ViewBindings.findChildViewById(rootView, id);
      if (giftPanelLay == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.img_desc;
      ImageView imgDesc = ViewBindings.findChildViewById(rootView, id);
      if (imgDesc == null) {
        break missingId;
      }

      id = R.id.img_send_btn;
      TextView imgSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (imgSendBtn == null) {
        break missingId;
      }

      id = R.id.iv_fund_add_icon;
      AppCompatImageView ivFundAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFundAddIcon == null) {
        break missingId;
      }

      id = R.id.iv_funds_icon;
      AppCompatImageView ivFundsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFundsIcon == null) {
        break missingId;
      }

      id = R.id.last_week_star_avatar;
      ImageView lastWeekStarAvatar = ViewBindings.findChildViewById(rootView, id);
      if (lastWeekStarAvatar == null) {
        break missingId;
      }

      id = R.id.last_week_star_desc;
      TextView lastWeekStarDesc = ViewBindings.findChildViewById(rootView, id);
      if (lastWeekStarDesc == null) {
        break missingId;
      }

      id = R.id.last_week_star_name;
      TextView lastWeekStarName = ViewBindings.findChildViewById(rootView, id);
      if (lastWeekStarName == null) {
        break missingId;
      }

      id = R.id.layout_bottom_btn;
      LinearLayout layoutBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomBtn == null) {
        break missingId;
      }

      id = R.id.layout_count;
      LinearLayout layoutCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutCount == null) {
        break missingId;
      }

      id = R.id.layout_funds;
      ConstraintLayout layoutFunds = ViewBindings.findChildViewById(rootView, id);
      if (layoutFunds == null) {
        break missingId;
      }

      id = R.id.layout_handsel;
      LinearLayout layoutHandsel = ViewBindings.findChildViewById(rootView, id);
      if (layoutHandsel == null) {
        break missingId;
      }

      id = R.id.layout_no_gift;
      LinearLayout layoutNoGift = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoGift == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.layout_week_star;
      FrameLayout layoutWeekStar = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeekStar == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      MagicIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.receiver_charm_tips;
      AppCompatTextView receiverCharmTips = ViewBindings.findChildViewById(rootView, id);
      if (receiverCharmTips == null) {
        break missingId;
      }

      id = R.id.receiver_charm_value;
      AppCompatTextView receiverCharmValue = ViewBindings.findChildViewById(rootView, id);
      if (receiverCharmValue == null) {
        break missingId;
      }

      id = R.id.receiver_coin_tips;
      AppCompatTextView receiverCoinTips = ViewBindings.findChildViewById(rootView, id);
      if (receiverCoinTips == null) {
        break missingId;
      }

      id = R.id.receiver_coin_value;
      AppCompatTextView receiverCoinValue = ViewBindings.findChildViewById(rootView, id);
      if (receiverCoinValue == null) {
        break missingId;
      }

      id = R.id.recycler_count_select;
      RecyclerView recyclerCountSelect = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCountSelect == null) {
        break missingId;
      }

      id = R.id.rv_user_avatar;
      RecyclerView rvUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rvUserAvatar == null) {
        break missingId;
      }

      id = R.id.tab_bag;
      TextView tabBag = ViewBindings.findChildViewById(rootView, id);
      if (tabBag == null) {
        break missingId;
      }

      id = R.id.tab_bg;
      // The variable is plain View, so a view of any class under R.id.tab_bg passes this check.
      View tabBg = ViewBindings.findChildViewById(rootView, id);
      if (tabBg == null) {
        break missingId;
      }

      id = R.id.tab_gift;
      TextView tabGift = ViewBindings.findChildViewById(rootView, id);
      if (tabGift == null) {
        break missingId;
      }

      id = R.id.tab_noble;
      TextView tabNoble = ViewBindings.findChildViewById(rootView, id);
      if (tabNoble == null) {
        break missingId;
      }

      id = R.id.tv_all_count;
      TextView tvAllCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAllCount == null) {
        break missingId;
      }

      id = R.id.tv_all_mic_count;
      TextView tvAllMicCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAllMicCount == null) {
        break missingId;
      }

      id = R.id.tv_funds_num;
      AppCompatTextView tvFundsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFundsNum == null) {
        break missingId;
      }

      id = R.id.tv_multiple;
      TextView tvMultiple = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiple == null) {
        break missingId;
      }

      id = R.id.tv_send_to;
      TextView tvSendTo = ViewBindings.findChildViewById(rootView, id);
      if (tvSendTo == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // Last lookup. Getting past it means every id was found.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast of rootView can still throw ClassCastException after every child was found,
      // because only the children were checked so far.
      return new SendGiftDialogBinding((ConstraintLayout) rootView, containerRecycler,
          giftCardTipsLay, giftCardTipsTv, giftLayout, giftPanelLay, imgArrow, imgDesc, imgSendBtn,
          ivFundAddIcon, ivFundsIcon, lastWeekStarAvatar, lastWeekStarDesc, lastWeekStarName,
          layoutBottomBtn, layoutCount, layoutFunds, layoutHandsel, layoutNoGift, layoutTop,
          layoutWeekStar, pageIndicator, receiverCharmTips, receiverCharmValue, receiverCoinTips,
          receiverCoinValue, recyclerCountSelect, rvUserAvatar, tabBag, tabBg, tabGift, tabNoble,
          tvAllCount, tvAllMicCount, tvFundsNum, tvMultiple, tvSendTo, viewPager);
    }
    // Converts the numeric id into its full resource name in the package:type/entry form that
    // Resources.getResourceName returns, so the message shows the id's name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, so callers that want to catch a missing view
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
