/*
 * Binds the master_item_his_apprentice layout: a LinearLayout root with an avatar, nickname and
 * prestige texts, a ProgressView, three LinearLayout sections and four included apprentice slots.
 * bind looks up twelve children in a fixed order. Each of the four included slots is wrapped in
 * its own LayoutApprenticeItemBinding before the next lookup, so nested views are reached through
 * those sub-bindings rather than through direct fields. Any absent child stops the lookups and
 * raises an error naming it; otherwise all fields are set once and never change.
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

import com.talvavia.ui.widget.ProgressView;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.AvatarPlayerView;

public final class MasterItemHisApprenticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarPlayerView imgAvatar;

  /**
   * The four slot fields share one type and differ only by the id they were bound from:
   * layout_apprentice1 through layout_apprentice4, in that order.
   */
  @NonNull
  public final LayoutApprenticeItemBinding layoutApprentice1;

  @NonNull
  public final LayoutApprenticeItemBinding layoutApprentice2;

  @NonNull
  public final LayoutApprenticeItemBinding layoutApprentice3;

  @NonNull
  public final LayoutApprenticeItemBinding layoutApprentice4;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutPrestige;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvPrestigeValue;

  @NonNull
  public final TextView tvTakeHimMaster;

  private MasterItemHisApprenticeBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarPlayerView imgAvatar,
      @NonNull LayoutApprenticeItemBinding layoutApprentice1,
      @NonNull LayoutApprenticeItemBinding layoutApprentice2,
      @NonNull LayoutApprenticeItemBinding layoutApprentice3,
      @NonNull LayoutApprenticeItemBinding layoutApprentice4, @NonNull LinearLayout layoutBottom,
      @NonNull LinearLayout layoutPrestige, @NonNull LinearLayout layoutTop,
      @NonNull ProgressView progressView, @NonNull TextView tvNickName,
      @NonNull TextView tvPrestigeValue, @NonNull TextView tvTakeHimMaster) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.layoutApprentice1 = layoutApprentice1;
    this.layoutApprentice2 = layoutApprentice2;
    this.layoutApprentice3 = layoutApprentice3;
    this.layoutApprentice4 = layoutApprentice4;
    this.layoutBottom = layoutBottom;
    this.layoutPrestige = layoutPrestige;
    this.layoutTop = layoutTop;
    this.progressView = progressView;
    this.tvNickName = tvNickName;
    this.tvPrestigeValue = tvPrestigeValue;
    this.tvTakeHimMaster = tvTakeHimMaster;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MasterItemHisApprenticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MasterItemHisApprenticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached even when attachToParent is true, so the inflater returns
    // the item root rather than the parent, which bind requires.
    View root = inflater.inflate(R.layout.master_item_his_apprentice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MasterItemHisApprenticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of checks matters only for which id is reported: the first absent child in this
      // sequence, starting at img_avatar, is the one named in the exception.
      id = R.id.img_avatar;
      AvatarPlayerView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.layout_apprentice1;
      // The include is first found as a plain View, because its type depends on the included
      // layout; only after the null check is it handed to the sub-binding.
      View layoutApprentice1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutApprentice1 == null) {
        break missingId;
      }
      // LayoutApprenticeItemBinding.bind runs before the remaining lookups, so any exception it
      // raises propagates at once and ends this bind without reaching the error path below.
      LayoutApprenticeItemBinding binding_layoutApprentice1 = LayoutApprenticeItemBinding.bind(layoutApprentice1);

      id = R.id.layout_apprentice2;
      View layoutApprentice2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutApprentice2 == null) {
        break missingId;
      }
      LayoutApprenticeItemBinding binding_layoutApprentice2 = LayoutApprenticeItemBinding.bind(layoutApprentice2);

      id = R.id.layout_apprentice3;
      View layoutApprentice3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutApprentice3 == null) {
        break missingId;
      }
      LayoutApprenticeItemBinding binding_layoutApprentice3 = LayoutApprenticeItemBinding.bind(layoutApprentice3);

      id = R.id.layout_apprentice4;
      View layoutApprentice4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutApprentice4 == null) {
        break missingId;
      }
      LayoutApprenticeItemBinding binding_layoutApprentice4 = LayoutApprenticeItemBinding.bind(layoutApprentice4);

      // From here on, lookups return to direct typed views. If layout_bottom is missing after all
      // four slots have bound, control still ends in the shared error path with layout_bottom
      // named.
      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_prestige;
      LinearLayout layoutPrestige = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrestige == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvPrestigeValue;
      TextView tvPrestigeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPrestigeValue == null) {
        break missingId;
      }

      id = R.id.tvTakeHimMaster;
      TextView tvTakeHimMaster = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeHimMaster == null) {
        break missingId;
      }

      // The constructor receives the four sub-bindings, not the raw included views, and stores
      // them in slot order from one to four.
      return new MasterItemHisApprenticeBinding((LinearLayout) rootView, imgAvatar,
          binding_layoutApprentice1, binding_layoutApprentice2, binding_layoutApprentice3,
          binding_layoutApprentice4, layoutBottom, layoutPrestige, layoutTop, progressView,
          tvNickName, tvPrestigeValue, tvTakeHimMaster);
    }
    // Reached only by a break, so id holds the id whose lookup just returned null, for example
    // tvTakeHimMaster if it alone is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
