/*
 * Binds the family_box_records_new_dialog layout, a ConstraintLayout root with seven required
 * children: a back image, a title layout, centre text, a NestedScrollView, a SmartRefreshLayout, a
 * RecyclerView and an empty-record label. inflate builds the tree and passes its root to bind.
 * bind finds every child by its own ID and either returns a binding holding them all or throws a
 * NullPointerException naming the first missing one. Callers then reach each view directly through
 * the public final fields.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talvavia.werewolfkill.R;

public final class FamilyBoxRecordsNewDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ConstraintLayout layoutTitle;

  /**
   * Found by its own ID like the others, so the scroll container can be handled apart from
   * refreshLay and rv.
   */
  @NonNull
  public final NestedScrollView nestedscrollview;

  @NonNull
  public final SmartRefreshLayout refreshLay;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvRecordEmpty;

  /**
   * Private, so a binding only exists after bind has confirmed every view is present.
   */
  private FamilyBoxRecordsNewDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBack, @NonNull ConstraintLayout layoutTitle,
      @NonNull NestedScrollView nestedscrollview, @NonNull SmartRefreshLayout refreshLay,
      @NonNull RecyclerView rv, @NonNull TextView tvCenter, @NonNull TextView tvRecordEmpty) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.layoutTitle = layoutTitle;
    this.nestedscrollview = nestedscrollview;
    this.refreshLay = refreshLay;
    this.rv = rv;
    this.tvCenter = tvCenter;
    this.tvRecordEmpty = tvRecordEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout parameters are not
   * resolved against a container.
   */
  @NonNull
  public static FamilyBoxRecordsNewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyBoxRecordsNewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so inflate returns the root that bind expects; the parent, if any,
    // only supplies layout parameters here.
    View root = inflater.inflate(R.layout.family_box_records_new_dialog, parent, false);
    // Attaching manually calls addView on parent, which throws a NullPointerException if it is
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks imgBack, layoutTitle, nestedscrollview, refreshLay, rv, tvCenter and tvRecordEmpty in
   * that order. For example, if only tvCenter is missing, the first five lookups succeed, id is
   * left as R.id.tvCenter, and the message ends with that ID's resource name.
   */
  @NonNull
  public static FamilyBoxRecordsNewDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.nestedscrollview;
      NestedScrollView nestedscrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestedscrollview == null) {
        break missingId;
      }

      id = R.id.refreshLay;
      SmartRefreshLayout refreshLay = ViewBindings.findChildViewById(rootView, id);
      if (refreshLay == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tvCenter;
      TextView tvCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.tvRecordEmpty;
      TextView tvRecordEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordEmpty == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type fails here with a
      // ClassCastException.
      return new FamilyBoxRecordsNewDialogBinding((ConstraintLayout) rootView, imgBack, layoutTitle,
          nestedscrollview, refreshLay, rv, tvCenter, tvRecordEmpty);
    }
    // Converts the leftover id to a resource name so the error names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
