/*
 * Holds direct, typed references to the views of the modify_family_dialog layout, so callers use
 * fields instead of repeated id lookups. Both inflate overloads end in bind, which looks up each
 * required child by id in a fixed order. It calls the private constructor only after every lookup
 * succeeds, so every public field of a returned instance is non-null. A failed lookup ends the
 * chain with a NullPointerException that names the first missing id. The layout root must be a
 * ConstraintLayout, because bind casts it to that type.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.LoadingView;

/**
 * View binding for {@code modify_family_dialog.xml}.
 *
 * <p>This binding class provides type-safe access to views in the layout.
 */
public final class ModifyFamilyDialogBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed through getRoot, which narrows the ViewBinding
   * return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentPanel;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final ImageView imgModifyFamily;

  @NonNull
  public final FrameLayout layoutCityInput;

  @NonNull
  public final FrameLayout layoutCoinInput;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so an instance can only come from bind, after all eleven lookups have found their
   * views.
   */
  private ModifyFamilyDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentPanel, @NonNull EditText edtName, @NonNull ImageView imgAvatar,
      @NonNull ImageView imgEdit, @NonNull ImageView imgModifyFamily,
      @NonNull FrameLayout layoutCityInput, @NonNull FrameLayout layoutCoinInput,
      @NonNull LoadingView loadingView, @NonNull TextView tvCity, @NonNull TextView tvHint,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentPanel = contentPanel;
    this.edtName = edtName;
    this.imgAvatar = imgAvatar;
    this.imgEdit = imgEdit;
    this.imgModifyFamily = imgModifyFamily;
    this.layoutCityInput = layoutCityInput;
    this.layoutCoinInput = layoutCoinInput;
    this.loadingView = loadingView;
    this.tvCity = tvCity;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyFamilyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so no container supplies layout params for the
    // root; the caller adds getRoot to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyFamilyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent. It still returns the layout root rather than parent, and the explicit addView
    // below decides attachment.
    View root = inflater.inflate(R.layout.modify_family_dialog, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyFamilyDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // A null lookup breaks out of this block and falls through to the throw after it, so the
    // return inside is reached only when all eleven views were found.
    missingId: {
      id = R.id.content_panel;
      LinearLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.edt_name;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.img_edit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.img_modify_family;
      ImageView imgModifyFamily = ViewBindings.findChildViewById(rootView, id);
      if (imgModifyFamily == null) {
        break missingId;
      }

      id = R.id.layout_city_input;
      FrameLayout layoutCityInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutCityInput == null) {
        break missingId;
      }

      id = R.id.layout_coin_input;
      FrameLayout layoutCoinInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoinInput == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, for example when bind is
      // handed an inner view instead of the layout root.
      return new ModifyFamilyDialogBinding((ConstraintLayout) rootView, contentPanel, edtName,
          imgAvatar, imgEdit, imgModifyFamily, layoutCityInput, layoutCoinInput, loadingView,
          tvCity, tvHint, tvTitle);
    }
    // Only the first missing view is reported. If content_panel is found but edt_name is not, id
    // still holds R.id.edt_name here and the message names that entry; later ids are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
