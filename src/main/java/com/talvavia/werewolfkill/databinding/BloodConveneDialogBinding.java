/*
 * Binds the views of the blood_convene_dialog layout to typed fields so callers reach them without
 * repeated lookups. Both inflate overloads build the view tree from the layout and pass its root
 * to bind. bind looks up each of five required children by id and, on the first one it cannot
 * find, throws with that view's resource name. The root must be a ConstraintLayout, because bind
 * casts it to one. All fields are final and set once in the private constructor.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvavia.werewolfkill.R;

@SuppressWarnings("all")
public final class BloodConveneDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConvene;

  @NonNull
  public final LinearLayout contentPanel;

  @NonNull
  public final TextView tvConveneCoin;

  @NonNull
  public final TextView tvConveneDesc;

  @NonNull
  public final TextView tvConveneTitle;

  /**
   * Private, so every instance comes from bind, which has already checked that each view is
   * non-null.
   */
  private BloodConveneDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnConvene,
      @NonNull LinearLayout contentPanel, @NonNull TextView tvConveneCoin,
      @NonNull TextView tvConveneDesc, @NonNull TextView tvConveneTitle) {
    this.rootView = rootView;
    this.btnConvene = btnConvene;
    this.contentPanel = contentPanel;
    this.tvConveneCoin = tvConveneCoin;
    this.tvConveneDesc = tvConveneDesc;
    this.tvConveneTitle = tvConveneTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BloodConveneDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes have no parent to build LayoutParams
    // from, so they are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BloodConveneDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view by hand afterwards, so parent only supplies
    // LayoutParams; passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.blood_convene_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BloodConveneDialogBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_convene;
      TextView btnConvene = rootView.findViewById(id);
      if (btnConvene == null) {
        break missingId;
      }

      id = R.id.content_panel;
      LinearLayout contentPanel = rootView.findViewById(id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.tv_convene_coin;
      TextView tvConveneCoin = rootView.findViewById(id);
      if (tvConveneCoin == null) {
        break missingId;
      }

      id = R.id.tv_convene_desc;
      TextView tvConveneDesc = rootView.findViewById(id);
      if (tvConveneDesc == null) {
        break missingId;
      }

      id = R.id.tv_convene_title;
      TextView tvConveneTitle = rootView.findViewById(id);
      if (tvConveneTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new BloodConveneDialogBinding((ConstraintLayout) rootView, btnConvene, contentPanel,
          tvConveneCoin, tvConveneDesc, tvConveneTitle);
    }
    // getResourceName turns the numeric id into a readable "package:id/entry" form, so the
    // exception names the view that is absent, for example the entry tv_convene_coin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
