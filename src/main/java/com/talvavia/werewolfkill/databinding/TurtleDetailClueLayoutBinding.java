/*
 * Wraps the turtle_detail_clue_layout layout, whose LinearLayoutCompat root holds two required
 * AppCompatTextViews. inflate builds the layout and passes it to bind. bind resolves both ids in
 * order and returns an instance with both set, or throws naming the first one absent.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class TurtleDetailClueLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView clueContentTv;

  @NonNull
  public final AppCompatTextView cluePublishBtn;

  private TurtleDetailClueLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView clueContentTv, @NonNull AppCompatTextView cluePublishBtn) {
    this.rootView = rootView;
    this.clueContentTv = clueContentTv;
    this.cluePublishBtn = cluePublishBtn;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static TurtleDetailClueLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TurtleDetailClueLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root rather than parent; parent, when given, only supplies layout
    // params.
    View root = inflater.inflate(R.layout.turtle_detail_clue_layout, parent, false);
    // A true attachToParent with a null parent cannot be used, because the root is added to parent
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TurtleDetailClueLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id holds whichever lookup failed when control breaks out, so the error below reports that
    // view's name.
    missingId: {
      id = R.id.clueContentTv;
      AppCompatTextView clueContentTv = ViewBindings.findChildViewById(rootView, id);
      if (clueContentTv == null) {
        break missingId;
      }

      id = R.id.cluePublishBtn;
      AppCompatTextView cluePublishBtn = ViewBindings.findChildViewById(rootView, id);
      if (cluePublishBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new TurtleDetailClueLayoutBinding((LinearLayoutCompat) rootView, clueContentTv,
          cluePublishBtn);
    }
    // If clueContentTv is absent, the lookup stops there, so a missing cluePublishBtn would only
    // be reported once clueContentTv is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
