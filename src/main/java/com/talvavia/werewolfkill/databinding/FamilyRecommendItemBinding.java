/*
 * Binds the family_recommend_item layout, rooted at a LinearLayout, to typed fields for
 * avatarView, familyLevel, layoutCityNum, tagFlow and four TextViews. inflate creates the layout
 * and bind resolves all eight child ids in declaration order before the private constructor stores
 * them. The object either has every field set or is never built. A missing id aborts with a
 * NullPointerException naming it.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.AvatarFamilyView;
import com.talvavia.werewolfkill.widget.FamilyLevelView;

/**
 * Holds no state beyond the final view references set once in the constructor.
 */
public final class FamilyRecommendItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarFamilyView avatarView;

  @NonNull
  public final FamilyLevelView familyLevel;

  @NonNull
  public final LinearLayout layoutCityNum;

  @NonNull
  public final QMUIFloatLayout tagFlow;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvFamilyName;

  @NonNull
  public final TextView tvFamilyNotice;

  @NonNull
  public final TextView tvPeopleCount;

  /**
   * Parameter order must match the return in bind; tvCity, tvFamilyName, tvFamilyNotice and
   * tvPeopleCount are all TextView, so swapping two of them would compile and silently bind fields
   * to the wrong views.
   */
  private FamilyRecommendItemBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarFamilyView avatarView, @NonNull FamilyLevelView familyLevel,
      @NonNull LinearLayout layoutCityNum, @NonNull QMUIFloatLayout tagFlow,
      @NonNull TextView tvCity, @NonNull TextView tvFamilyName, @NonNull TextView tvFamilyNotice,
      @NonNull TextView tvPeopleCount) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.familyLevel = familyLevel;
    this.layoutCityNum = layoutCityNum;
    this.tagFlow = tagFlow;
    this.tvCity = tvCity;
    this.tvFamilyName = tvFamilyName;
    this.tvFamilyNotice = tvFamilyNotice;
    this.tvPeopleCount = tvPeopleCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so nothing is attached and the root's XML
    // layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added to parent below only when asked.
    View root = inflater.inflate(R.layout.family_recommend_item, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyRecommendItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: if avatarView and familyLevel resolve but layoutCityNum does not, the break leaves
    // id as R.id.layoutCityNum and the later lookups are skipped.
    missingId: {
      id = R.id.avatarView;
      AvatarFamilyView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.familyLevel;
      FamilyLevelView familyLevel = ViewBindings.findChildViewById(rootView, id);
      if (familyLevel == null) {
        break missingId;
      }

      id = R.id.layoutCityNum;
      LinearLayout layoutCityNum = ViewBindings.findChildViewById(rootView, id);
      if (layoutCityNum == null) {
        break missingId;
      }

      id = R.id.tagFlow;
      // A view found under tagFlow must be a QMUIFloatLayout; another class throws
      // ClassCastException here instead of the missing-view error.
      QMUIFloatLayout tagFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvFamilyName;
      TextView tvFamilyName = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyName == null) {
        break missingId;
      }

      id = R.id.tvFamilyNotice;
      TextView tvFamilyNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyNotice == null) {
        break missingId;
      }

      id = R.id.tvPeopleCount;
      TextView tvPeopleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPeopleCount == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FamilyRecommendItemBinding((LinearLayout) rootView, avatarView, familyLevel,
          layoutCityNum, tagFlow, tvCity, tvFamilyName, tvFamilyNotice, tvPeopleCount);
    }
    // Reached only through a break, so id always names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
