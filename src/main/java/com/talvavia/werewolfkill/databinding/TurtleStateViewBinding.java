/*
 * Looks up twelve views under the root of the turtle state layout and stores each in a final
 * field: four images, three linear layouts and five text views. The inflate overloads create the
 * layout and route the root through bind. bind can also be called on a root inflated elsewhere; it
 * either returns a binding or throws NullPointerException.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

/**
 * Binds R.layout.turtle_state_view, the turtle soup panel in the voice room. Every view is
 * required.
 */
public final class TurtleStateViewBinding implements ViewBinding {
  /**
   * This field is private, and getRoot is its only accessor, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivOption;

  @NonNull
  public final ImageView ivProfileIcon;

  @NonNull
  public final ImageView ivTurtleExpand;

  @NonNull
  public final LinearLayout laySelectSoup;

  @NonNull
  public final LinearLayout layStart;

  @NonNull
  public final LinearLayout turtleExpandLay;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvSoupContent;

  @NonNull
  public final TextView tvSoupName;

  @NonNull
  public final TextView tvTurtleExpand;

  /**
   * Takes the twelve views in field order. Several share a type, so two arguments of the same type
   * can be swapped without a compile error and would bind the wrong views.
   */
  private TurtleStateViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHelp,
      @NonNull ImageView ivOption, @NonNull ImageView ivProfileIcon,
      @NonNull ImageView ivTurtleExpand, @NonNull LinearLayout laySelectSoup,
      @NonNull LinearLayout layStart, @NonNull LinearLayout turtleExpandLay,
      @NonNull TextView tvClose, @NonNull TextView tvSelect, @NonNull TextView tvSoupContent,
      @NonNull TextView tvSoupName, @NonNull TextView tvTurtleExpand) {
    this.rootView = rootView;
    this.ivHelp = ivHelp;
    this.ivOption = ivOption;
    this.ivProfileIcon = ivProfileIcon;
    this.ivTurtleExpand = ivTurtleExpand;
    this.laySelectSoup = laySelectSoup;
    this.layStart = layStart;
    this.turtleExpandLay = turtleExpandLay;
    this.tvClose = tvClose;
    this.tvSelect = tvSelect;
    this.tvSoupContent = tvSoupContent;
    this.tvSoupName = tvSoupName;
    this.tvTurtleExpand = tvTurtleExpand;
  }

  /**
   * Returns the same root object that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a detached root: no parent and no attach.
   */
  @NonNull
  public static TurtleStateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TurtleStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only used for layout params. attachToParent true with a null parent throws in
    // addView.
    View root = inflater.inflate(R.layout.turtle_state_view, parent, false);
    // The root is added after inflation rather than through the inflater, so the value passed to
    // bind stays the layout root. Inflating with attach true would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TurtleStateViewBinding bind(@NonNull View rootView) {
    // id is written before each lookup so that, after a break, it still holds the id of the view
    // that failed.
    int id;
    // Breaks at the first missing view, in declaration order; the error names that view's id.
    missingId: {
      // These ids are camelCase and match the field names directly, unlike the snake_case ids in
      // the other bindings here.
      id = R.id.ivHelp;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.ivOption;
      ImageView ivOption = ViewBindings.findChildViewById(rootView, id);
      if (ivOption == null) {
        break missingId;
      }

      id = R.id.ivProfileIcon;
      ImageView ivProfileIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileIcon == null) {
        break missingId;
      }

      id = R.id.ivTurtleExpand;
      ImageView ivTurtleExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivTurtleExpand == null) {
        break missingId;
      }

      id = R.id.laySelectSoup;
      LinearLayout laySelectSoup = ViewBindings.findChildViewById(rootView, id);
      if (laySelectSoup == null) {
        break missingId;
      }

      id = R.id.layStart;
      LinearLayout layStart = ViewBindings.findChildViewById(rootView, id);
      if (layStart == null) {
        break missingId;
      }

      id = R.id.turtleExpandLay;
      LinearLayout turtleExpandLay = ViewBindings.findChildViewById(rootView, id);
      if (turtleExpandLay == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvSelect;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tvSoupContent;
      TextView tvSoupContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSoupContent == null) {
        break missingId;
      }

      id = R.id.tvSoupName;
      TextView tvSoupName = ViewBindings.findChildViewById(rootView, id);
      if (tvSoupName == null) {
        break missingId;
      }

      id = R.id.tvTurtleExpand;
      TextView tvTurtleExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvTurtleExpand == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root type throws ClassCastException.
      return new TurtleStateViewBinding((ConstraintLayout) rootView, ivHelp, ivOption,
          ivProfileIcon, ivTurtleExpand, laySelectSoup, layStart, turtleExpandLay, tvClose,
          tvSelect, tvSoupContent, tvSoupName, tvTurtleExpand);
    }
    // For example, if tvSelect is absent, the lookups stop there, tvSoupContent and the views
    // after it are never searched, and the message ends with the tvSelect resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
