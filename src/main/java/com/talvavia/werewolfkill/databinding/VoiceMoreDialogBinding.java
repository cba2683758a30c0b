/*
 * Binds a dialog layout with a ConstraintLayout root, two RecyclerView lists, a title view for
 * each list, and a top title. Callers create it through an inflate overload or by calling bind on
 * a view they already have. bind looks up the five children by id in a fixed order and constructs
 * the binding only after all are found. A missing child causes bind to throw with that child's
 * resource name.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class VoiceMoreDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the list view is held here. Its adapter and items are set up elsewhere, not by this
   * binding.
   */
  @NonNull
  public final RecyclerView basicFuncRv;

  @NonNull
  public final AppCompatTextView basicFuncTitle;

  @NonNull
  public final RecyclerView interactivePlayMethodRv;

  @NonNull
  public final AppCompatTextView interactivePlayMethodTitle;

  @NonNull
  public final AppCompatTextView titleTv;

  private VoiceMoreDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView basicFuncRv, @NonNull AppCompatTextView basicFuncTitle,
      @NonNull RecyclerView interactivePlayMethodRv,
      @NonNull AppCompatTextView interactivePlayMethodTitle, @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.basicFuncRv = basicFuncRv;
    this.basicFuncTitle = basicFuncTitle;
    this.interactivePlayMethodRv = interactivePlayMethodRv;
    this.interactivePlayMethodTitle = interactivePlayMethodTitle;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceMoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceMoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, because an attaching inflate returns the parent and bind needs
    // this layout's own root.
    View root = inflater.inflate(R.layout.voice_more_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceMoreDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Every step assigns id before its search, so a break out of this block leaves id at the
      // first view not found.
      id = R.id.basicFuncRv;
      RecyclerView basicFuncRv = ViewBindings.findChildViewById(rootView, id);
      if (basicFuncRv == null) {
        break missingId;
      }

      id = R.id.basicFuncTitle;
      // The title views are typed as AppCompatTextView, so a plain TextView with this id passes
      // the null check but fails the cast with a ClassCastException.
      AppCompatTextView basicFuncTitle = ViewBindings.findChildViewById(rootView, id);
      if (basicFuncTitle == null) {
        break missingId;
      }

      id = R.id.interactivePlayMethodRv;
      RecyclerView interactivePlayMethodRv = ViewBindings.findChildViewById(rootView, id);
      if (interactivePlayMethodRv == null) {
        break missingId;
      }

      id = R.id.interactivePlayMethodTitle;
      AppCompatTextView interactivePlayMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (interactivePlayMethodTitle == null) {
        break missingId;
      }

      id = R.id.titleTv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root must be a ConstraintLayout for this
      // cast.
      return new VoiceMoreDialogBinding((ConstraintLayout) rootView, basicFuncRv, basicFuncTitle,
          interactivePlayMethodRv, interactivePlayMethodTitle, titleTv);
    }
    // Resolves the id left by the failed step into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
