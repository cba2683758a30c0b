/*
 * Binds the three TextViews of the setting_item_view layout, under a RelativeLayout root, to typed
 * fields. Callers use either inflate overload or call bind on an existing root, and an absent
 * child ends in a NullPointerException naming it.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

/**
 * Built only by bind, so settingDescTv, settingNameTv and settingOpTv are non-null in any
 * instance.
 */
public final class SettingItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView settingDescTv;

  @NonNull
  public final TextView settingNameTv;

  @NonNull
  public final TextView settingOpTv;

  private SettingItemViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView settingDescTv,
      @NonNull TextView settingNameTv, @NonNull TextView settingOpTv) {
    this.rootView = rootView;
    this.settingDescTv = settingDescTv;
    this.settingNameTv = settingNameTv;
    this.settingOpTv = settingOpTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching keeps the returned view the layout root, which bind
    // needs. Attachment, when asked for, happens just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.setting_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingItemViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id and ends in the exception below.
    int id;
    missingId: {
      // Desc, name and op are checked in that order, which decides the id a failure names.
      id = R.id.setting_desc_tv;
      TextView settingDescTv = ViewBindings.findChildViewById(rootView, id);
      if (settingDescTv == null) {
        break missingId;
      }

      id = R.id.setting_name_tv;
      TextView settingNameTv = ViewBindings.findChildViewById(rootView, id);
      if (settingNameTv == null) {
        break missingId;
      }

      id = R.id.setting_op_tv;
      TextView settingOpTv = ViewBindings.findChildViewById(rootView, id);
      if (settingOpTv == null) {
        break missingId;
      }

      // This cast follows all three lookups, so a root that is not a RelativeLayout fails with
      // ClassCastException rather than the missing-view message.
      return new SettingItemViewBinding((RelativeLayout) rootView, settingDescTv, settingNameTv,
          settingOpTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
