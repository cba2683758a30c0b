/*
 * Holds typed references to the views of the master_activity layout: a LinearLayout root, two
 * TextViews and a ViewPager2. The inflate methods create the view tree and hand it to bind. Bind
 * looks up each child by id and fails fast with a named error if any is absent, so every public
 * field is non-null once an instance exists.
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
import androidx.viewpager2.widget.ViewPager2;

import com.talvavia.werewolfkill.R;

public final class MasterActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMyApprentice;

  @NonNull
  public final TextView tvMyMaster;

  @NonNull
  public final ViewPager2 viewPager2;

  private MasterActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMyApprentice,
      @NonNull TextView tvMyMaster, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.tvMyApprentice = tvMyApprentice;
    this.tvMyMaster = tvMyMaster;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MasterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not resolved against any container, and
    // the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MasterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.master_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MasterActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. Because id is set
    // before each lookup, it still names the missing view afterwards: if tvMyMaster is absent, the
    // message names tvMyMaster, not tvMyApprentice.
    missingId: {
      id = R.id.tvMyApprentice;
      TextView tvMyApprentice = ViewBindings.findChildViewById(rootView, id);
      if (tvMyApprentice == null) {
        break missingId;
      }

      id = R.id.tvMyMaster;
      TextView tvMyMaster = ViewBindings.findChildViewById(rootView, id);
      if (tvMyMaster == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a different root type throws
      // ClassCastException here.
      return new MasterActivityBinding((LinearLayout) rootView, tvMyApprentice, tvMyMaster,
          viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
