/*
 * Binds the common_select_item_layout layout, a ConstraintLayout root with item_name and item_desc
 * text views plus item_icon and item_select_icon images. Both inflate overloads build the tree and
 * call bind. bind resolves the four children by id and throws with the resource name of the first
 * missing one instead of returning a partial binding.
 */
package com.talvavia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.ui.R;

public final class CommonSelectItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView itemDesc;

  @NonNull
  public final AppCompatImageView itemIcon;

  @NonNull
  public final AppCompatTextView itemName;

  @NonNull
  public final AppCompatImageView itemSelectIcon;

  /**
   * Private, so bind is the only way to obtain an instance and every field is non-null once
   * constructed.
   */
  private CommonSelectItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView itemDesc, @NonNull AppCompatImageView itemIcon,
      @NonNull AppCompatTextView itemName, @NonNull AppCompatImageView itemSelectIcon) {
    this.rootView = rootView;
    this.itemDesc = itemDesc;
    this.itemIcon = itemIcon;
    this.itemName = itemName;
    this.itemSelectIcon = itemSelectIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSelectItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonSelectItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters; attaching is left to the addView
    // below, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.common_select_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonSelectItemLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below.
    int id;
    // Searched in the order item_desc, item_icon, item_name, item_select_icon; id always holds the
    // one being searched, so the first gap decides the message.
    missingId: {
      id = R.id.item_desc;
      AppCompatTextView itemDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemDesc == null) {
        break missingId;
      }

      id = R.id.item_icon;
      AppCompatImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_name;
      AppCompatTextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_select_icon;
      AppCompatImageView itemSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectIcon == null) {
        break missingId;
      }

      return new CommonSelectItemLayoutBinding((ConstraintLayout) rootView, itemDesc, itemIcon,
          itemName, itemSelectIcon);
    }
    // getResourceName gives the id as a package:type/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
