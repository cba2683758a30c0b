/*
 * Gives typed access to the social_family_item resource, whose LinearLayout root also serves as
 * the layoutFamily1 field. inflate builds the tree and passes its root to bind, which finds four
 * children by id in turn and throws naming the first absent one. Because the root is reused
 * instead of looked up, layoutFamily1 and getRoot() return the same object, and a built instance
 * has no null field.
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

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.FamilyFlagView;

public final class SocialFamilyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FamilyFlagView familyFlag;

  /**
   * Never looked up by id. bind assigns the root here because findChildViewById only searches
   * below the root and could not return it.
   */
  @NonNull
  public final LinearLayout layoutFamily1;

  @NonNull
  public final TextView tvFamilyName;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvPeopleCount;

  private SocialFamilyItemBinding(@NonNull LinearLayout rootView,
      @NonNull FamilyFlagView familyFlag, @NonNull LinearLayout layoutFamily1,
      @NonNull TextView tvFamilyName, @NonNull TextView tvLocation,
      @NonNull TextView tvPeopleCount) {
    this.rootView = rootView;
    this.familyFlag = familyFlag;
    this.layoutFamily1 = layoutFamily1;
    this.tvFamilyName = tvFamilyName;
    this.tvLocation = tvLocation;
    this.tvPeopleCount = tvPeopleCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialFamilyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialFamilyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.social_family_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialFamilyItemBinding bind(@NonNull View rootView) {
    // id keeps the last attempted lookup, and the layoutFamily1 step does not change it. A failure
    // is therefore always reported for one of the four child ids.
    int id;
    missingId: {
      id = R.id.family_flag;
      FamilyFlagView familyFlag = ViewBindings.findChildViewById(rootView, id);
      if (familyFlag == null) {
        break missingId;
      }

      // The root view itself is the layoutFamily1 container.
      LinearLayout layoutFamily1 = (LinearLayout) rootView;

      id = R.id.tv_family_name;
      TextView tvFamilyName = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyName == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_people_count;
      TextView tvPeopleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPeopleCount == null) {
        break missingId;
      }

      // A root that is not a LinearLayout already throws ClassCastException at the earlier cast,
      // before the remaining lookups. Here both the root argument and layoutFamily1 are the same
      // object.
      return new SocialFamilyItemBinding((LinearLayout) rootView, familyFlag, layoutFamily1,
          tvFamilyName, tvLocation, tvPeopleCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
