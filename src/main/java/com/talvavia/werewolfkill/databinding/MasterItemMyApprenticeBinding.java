/*
 * Binds the master_item_my_apprentice layout: a LinearLayout root holding an avatar, four
 * apprentice slots, a prestige row, a progress view and two text views. inflate builds the views
 * and passes the root to bind, which looks up each child by id in a fixed order and stops at the
 * first one it cannot find. Each slot view is wrapped with LayoutApprenticeItemBinding.bind as
 * soon as it is found, so the slots expose their inner views through nested binding objects rather
 * than raw views. If every lookup succeeds, the fields are set once in the private constructor.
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

public final class MasterItemMyApprenticeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarPlayerView imgAvatar;

  /**
   * Nested binding for the first of four slots; the slot's own views are reached through this
   * object, not through fields of this class.
   */
  @NonNull
  public final LayoutApprenticeItemBinding layoutApprentice1;

  @NonNull
  public final LayoutApprenticeItemBinding layoutApprentice2;

  @NonNull
  public final LayoutApprenticeItemBinding layoutApprentice3;

  @NonNull
  public final LayoutApprenticeItemBinding layoutApprentice4;

  /**
   * The lookup result is cast on assignment, so a child of another class under this id throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout layoutPrestige;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final TextView tvPrestigeLevel;

  @NonNull
  public final TextView tvPrestigeValue;

  /**
   * Private; instances come only from bind, after every view and nested binding has been obtained.
   */
  private MasterItemMyApprenticeBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarPlayerView imgAvatar, @NonNull LayoutApprenticeItemBinding layoutApprentice1,
      @NonNull LayoutApprenticeItemBinding layoutApprentice2,
      @NonNull LayoutApprenticeItemBinding layoutApprentice3,
      @NonNull LayoutApprenticeItemBinding layoutApprentice4,
      @NonNull LinearLayout layoutPrestige, @NonNull ProgressView progressView,
      @NonNull TextView tvPrestigeLevel, @NonNull TextView tvPrestigeValue) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.layoutApprentice1 = layoutApprentice1;
    this.layoutApprentice2 = layoutApprentice2;
    this.layoutApprentice3 = layoutApprentice3;
    this.layoutApprentice4 = layoutApprentice4;
    this.layoutPrestige = layoutPrestige;
    this.progressView = progressView;
    this.tvPrestigeLevel = tvPrestigeLevel;
    this.tvPrestigeValue = tvPrestigeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, so the root gets no container layout params and is left detached.
   */
  @NonNull
  public static MasterItemMyApprenticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; the view is added to it only when
   * attachToParent is true, and that case needs a non-null parent.
   */
  @NonNull
  public static MasterItemMyApprenticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.master_item_my_apprentice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MasterItemMyApprenticeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Besides a missing id, a failure inside a nested slot bind also ends this method early, by
    // that bind's own exception.
    missingId: {
      id = R.id.imgAvatar;
      AvatarPlayerView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.layoutApprentice1;
      // Looked up as a plain View because its contents are bound by the nested binding on the next
      // step.
      View layoutApprentice1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutApprentice1 == null) {
        break missingId;
      }
      // Any exception from this nested bind propagates at once, before later ids such as
      // layoutPrestige are looked up.
      LayoutApprenticeItemBinding binding_layoutApprentice1 = LayoutApprenticeItemBinding.bind(layoutApprentice1);

      id = R.id.layoutApprentice2;
      View layoutApprentice2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutApprentice2 == null) {
        break missingId;
      }
      LayoutApprenticeItemBinding binding_layoutApprentice2 = LayoutApprenticeItemBinding.bind(layoutApprentice2);

      id = R.id.layoutApprentice3;
      View layoutApprentice3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutApprentice3 == null) {
        break missingId;
      }
      LayoutApprenticeItemBinding binding_layoutApprentice3 = LayoutApprenticeItemBinding.bind(layoutApprentice3);

      id = R.id.layoutApprentice4;
      View layoutApprentice4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutApprentice4 == null) {
        break missingId;
      }
      LayoutApprenticeItemBinding binding_layoutApprentice4 = LayoutApprenticeItemBinding.bind(layoutApprentice4);

      id = R.id.layoutPrestige;
      LinearLayout layoutPrestige = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrestige == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tvPrestigeLevel;
      TextView tvPrestigeLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvPrestigeLevel == null) {
        break missingId;
      }

      id = R.id.tvPrestigeValue;
      TextView tvPrestigeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPrestigeValue == null) {
        break missingId;
      }

      // Reached only after all nine lookups and four nested binds succeed; the root cast throws
      // ClassCastException if it is not a LinearLayout.
      return new MasterItemMyApprenticeBinding((LinearLayout) rootView, imgAvatar,
          binding_layoutApprentice1, binding_layoutApprentice2, binding_layoutApprentice3,
          binding_layoutApprentice4, layoutPrestige, progressView, tvPrestigeLevel,
          tvPrestigeValue);
    }
    // Reports the name of the failing id rather than its number, so the message points at the view
    // in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
