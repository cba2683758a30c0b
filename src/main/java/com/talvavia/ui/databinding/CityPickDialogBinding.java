/*
 * Holds typed references to the views of the city_pick_dialog layout: two guidelines, an action
 * row with cancel and confirm texts, and two RecyclerViews for provinces and cities. Either
 * inflate overload inflates the layout and hands the root to bind. bind looks up every required
 * view by ID and builds the binding only when all seven are found. If a view is absent, bind
 * throws a NullPointerException whose message carries the resource name of the first missing ID in
 * lookup order.
 */
package com.talvavia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talvavia.ui.R;

public final class CityPickDialogBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is typed as ConstraintLayout because bind casts
   * the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline end;

  @NonNull
  public final LinearLayout layoutAction;

  @NonNull
  public final RecyclerView recyclerCity;

  @NonNull
  public final RecyclerView recyclerProvince;

  @NonNull
  public final Guideline start;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private CityPickDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline end,
      @NonNull LinearLayout layoutAction, @NonNull RecyclerView recyclerCity,
      @NonNull RecyclerView recyclerProvince, @NonNull Guideline start, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.end = end;
    this.layoutAction = layoutAction;
    this.recyclerCity = recyclerCity;
    this.recyclerProvince = recyclerProvince;
    this.start = start;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CityPickDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params until some
    // later parent applies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CityPickDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which bind needs for its cast, so attaching is done by hand afterwards. Passing true for
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.city_pick_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityPickDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so a break leaves id holding the ID of the view that
    // was not found.
    missingId: {
      id = R.id.end;
      Guideline end = rootView.findViewById(id);
      if (end == null) {
        break missingId;
      }

      id = R.id.layout_action;
      LinearLayout layoutAction = rootView.findViewById(id);
      if (layoutAction == null) {
        break missingId;
      }

      id = R.id.recycler_city;
      RecyclerView recyclerCity = rootView.findViewById(id);
      if (recyclerCity == null) {
        break missingId;
      }

      id = R.id.recycler_province;
      RecyclerView recyclerProvince = rootView.findViewById(id);
      if (recyclerProvince == null) {
        break missingId;
      }

      id = R.id.start;
      Guideline start = rootView.findViewById(id);
      if (start == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other view type passed to bind fails here with a
      // ClassCastException.
      return new CityPickDialogBinding((ConstraintLayout) rootView, end, layoutAction,
          recyclerCity, recyclerProvince, start, tvCancel, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
