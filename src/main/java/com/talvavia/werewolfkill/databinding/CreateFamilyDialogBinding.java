/*
 * Binds the views of the create_family_dialog layout to typed public fields. inflate builds the
 * tree from that layout and passes its root to bind. bind fills the fields only after finding each
 * id in order, and otherwise throws a NullPointerException that names the first one missing.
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
 * Fields are final and set only through the private constructor, so a live instance always refers
 * to views found under getRoot().
 */
public final class CreateFamilyDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentPanel;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final ImageView imgCreateFamily;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final FrameLayout layoutCityInput;

  @NonNull
  public final FrameLayout layoutCoinInput;

  /**
   * Bound to R.id.loadingView, an id in camel case unlike the snake-case ids of the fields above;
   * the tv fields below use camel-case ids as well.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind once all eleven lookups have succeeded. The ImageView, FrameLayout and
   * TextView parameters come in same-typed runs, so arguments swapped inside a run still compile
   * but bind the wrong views.
   */
  private CreateFamilyDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentPanel, @NonNull EditText edtName, @NonNull ImageView imgAvatar,
      @NonNull ImageView imgCreateFamily, @NonNull ImageView imgEdit,
      @NonNull FrameLayout layoutCityInput, @NonNull FrameLayout layoutCoinInput,
      @NonNull LoadingView loadingView, @NonNull TextView tvCity, @NonNull TextView tvHint,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentPanel = contentPanel;
    this.edtName = edtName;
    this.imgAvatar = imgAvatar;
    this.imgCreateFamily = imgCreateFamily;
    this.imgEdit = imgEdit;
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
  public static CreateFamilyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateFamilyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the dialog's own root for bind; a given
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.create_family_dialog, parent, false);
    // When this is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree that holds these ids and returns a new binding or throws; it never returns
   * null.
   */
  @NonNull
  public static CreateFamilyDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.content_panel;
      LinearLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.edt_name;
      // A view with this id that is not an EditText throws ClassCastException at the assignment
      // rather than taking the break.
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.img_create_family;
      ImageView imgCreateFamily = ViewBindings.findChildViewById(rootView, id);
      if (imgCreateFamily == null) {
        break missingId;
      }

      id = R.id.img_edit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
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

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new CreateFamilyDialogBinding((ConstraintLayout) rootView, contentPanel, edtName,
          imgAvatar, imgCreateFamily, imgEdit, layoutCityInput, layoutCoinInput, loadingView, tvCity,
          tvHint, tvTitle);
    }
    // Reached only through a break, so id names the first missing view, for example
    // "com.talvavia.werewolfkill:id/tvHint".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps a partly bound dialog from reaching callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
