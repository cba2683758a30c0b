/*
 * Gives typed access to the gift_record_activity layout: a RelativeLayout root holding two
 * FrameLayouts, a LinearLayout, a MagicIndicator, three CareRankItemView instances, a CardView and
 * a ViewPager2. bind resolves all nine children in one pass. It either returns a binding with
 * every field set or throws on the first absent one; the inflate overloads only build the tree and
 * call bind. Fields are final and public, so callers read views directly, and the set is fixed
 * once the binding exists.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.view.giftrecord.carerank.CareRankItemView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class GiftRecordActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout layoutCare;

  @NonNull
  public final LinearLayout layoutCareRank;

  @NonNull
  public final FrameLayout layoutTop;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * rankFirst, rankSecondary and rankThird share the CareRankItemView type and differ only by id,
   * so swapping their ids in the layout would swap which field points at which view without any
   * error.
   */
  @NonNull
  public final CareRankItemView rankFirst;

  @NonNull
  public final CareRankItemView rankSecondary;

  @NonNull
  public final CareRankItemView rankThird;

  @NonNull
  public final CardView recordWrap;

  @NonNull
  public final ViewPager2 viewPager2;

  private GiftRecordActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout layoutCare, @NonNull LinearLayout layoutCareRank,
      @NonNull FrameLayout layoutTop, @NonNull MagicIndicator magicIndicator,
      @NonNull CareRankItemView rankFirst, @NonNull CareRankItemView rankSecondary,
      @NonNull CareRankItemView rankThird, @NonNull CardView recordWrap,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.layoutCare = layoutCare;
    this.layoutCareRank = layoutCareRank;
    this.layoutTop = layoutTop;
    this.magicIndicator = magicIndicator;
    this.rankFirst = rankFirst;
    this.rankSecondary = rankSecondary;
    this.rankThird = rankThird;
    this.recordWrap = recordWrap;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftRecordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes from XML are not turned into layout params
    // and nothing is attached; placing the returned root is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gift_record_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftRecordActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Nine lookups run in alphabetical order of the field names. With rank_first and viewPager2
    // both absent, the break happens at rank_first and the exception names only it, so fixing one
    // missing id may expose the next.
    missingId: {
      id = R.id.layout_care;
      FrameLayout layoutCare = ViewBindings.findChildViewById(rootView, id);
      if (layoutCare == null) {
        break missingId;
      }

      id = R.id.layout_care_rank;
      LinearLayout layoutCareRank = ViewBindings.findChildViewById(rootView, id);
      if (layoutCareRank == null) {
        break missingId;
      }

      id = R.id.layout_top;
      FrameLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      // The view carrying magic_indicator must be a MagicIndicator or a subclass, else the generic
      // lookup throws ClassCastException before the null check.
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.rank_first;
      CareRankItemView rankFirst = ViewBindings.findChildViewById(rootView, id);
      if (rankFirst == null) {
        break missingId;
      }

      id = R.id.rank_secondary;
      CareRankItemView rankSecondary = ViewBindings.findChildViewById(rootView, id);
      if (rankSecondary == null) {
        break missingId;
      }

      id = R.id.rank_third;
      CareRankItemView rankThird = ViewBindings.findChildViewById(rootView, id);
      if (rankThird == null) {
        break missingId;
      }

      id = R.id.record_wrap;
      CardView recordWrap = ViewBindings.findChildViewById(rootView, id);
      if (recordWrap == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Reaching this line means all nine lookups returned non-null views, which is what lets the
      // fields carry @NonNull; the root cast requires that rootView be a RelativeLayout.
      return new GiftRecordActivityBinding((RelativeLayout) rootView, layoutCare, layoutCareRank,
          layoutTop, magicIndicator, rankFirst, rankSecondary, rankThird, recordWrap, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
