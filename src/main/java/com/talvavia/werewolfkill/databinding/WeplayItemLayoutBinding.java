/*
 * Binds the weplay_item_layout layout: a ConstraintLayout root with a SmartRefreshLayout, a
 * TextView, a RecyclerView and a CustomFooter. The refresh layout, list and footer are separate
 * fields, so callers set up refreshing, the adapter and the footer directly without searching the
 * tree. Each inflate overload routes through bind, which stops at the first missing id and throws.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.rv.CustomFooter;

public final class WeplayItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayoutRoom;

  @NonNull
  public final TextView tvCeiling;

  @NonNull
  public final RecyclerView weplayFragmentRv;

  /**
   * Typed as CustomFooter; the view at weplay_fragment_rv_footer must be that class or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CustomFooter weplayFragmentRvFooter;

  private WeplayItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout refreshLayoutRoom, @NonNull TextView tvCeiling,
      @NonNull RecyclerView weplayFragmentRv, @NonNull CustomFooter weplayFragmentRvFooter) {
    this.rootView = rootView;
    this.refreshLayoutRoom = refreshLayoutRoom;
    this.tvCeiling = tvCeiling;
    this.weplayFragmentRv = weplayFragmentRv;
    this.weplayFragmentRvFooter = weplayFragmentRvFooter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeplayItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeplayItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, so the parent only supplies layout params. A true
    // attachToParent with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.weplay_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeplayItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The order is refresh_layout_room, tv_ceiling, weplay_fragment_rv, weplay_fragment_rv_footer.
    // Because the refresh layout is checked first, a layout lacking it reports refresh_layout_room
    // even if the others are also absent.
    missingId: {
      id = R.id.refresh_layout_room;
      SmartRefreshLayout refreshLayoutRoom = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayoutRoom == null) {
        break missingId;
      }

      id = R.id.tv_ceiling;
      TextView tvCeiling = ViewBindings.findChildViewById(rootView, id);
      if (tvCeiling == null) {
        break missingId;
      }

      id = R.id.weplay_fragment_rv;
      RecyclerView weplayFragmentRv = ViewBindings.findChildViewById(rootView, id);
      if (weplayFragmentRv == null) {
        break missingId;
      }

      id = R.id.weplay_fragment_rv_footer;
      CustomFooter weplayFragmentRvFooter = ViewBindings.findChildViewById(rootView, id);
      if (weplayFragmentRvFooter == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views; the root must also be a
      // ConstraintLayout for the cast to succeed.
      return new WeplayItemLayoutBinding((ConstraintLayout) rootView, refreshLayoutRoom, tvCeiling,
          weplayFragmentRv, weplayFragmentRvFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
