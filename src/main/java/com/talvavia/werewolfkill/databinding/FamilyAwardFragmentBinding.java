/*
 * Binds the family award fragment layout. The binding gives typed access to fifteen children of
 * its ConstraintLayout root: two task RecyclerViews with their titles, image views, a tip row with
 * its triangle image, a PandoraBoxBarView, and several text views. inflate creates the view tree
 * and calls bind. bind resolves each child by id in a fixed order, stops at the first one that is
 * absent, and throws with that id's resource name. A binding that is returned therefore has all
 * fifteen fields non-null, and getRoot exposes the outer layout.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.PandoraBoxBarView;

public final class FamilyAwardFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dayTaskTitle;

  /**
   * Day tasks and week tasks are shown in two separate RecyclerViews with their own ids, so each
   * one needs its own adapter and layout manager set by the caller.
   */
  @NonNull
  public final RecyclerView familyDayTaskRv;

  @NonNull
  public final RecyclerView familyWeekTaskRv;

  @NonNull
  public final ImageView imgDevote;

  @NonNull
  public final ImageView imgMilitary;

  @NonNull
  public final LinearLayout layoutTip;

  /**
   * The field's type is the app's own PandoraBoxBarView widget. Its id is R.id.pandoraBoxBar,
   * written in camel case, unlike the snake_case ids used for the other views here.
   */
  @NonNull
  public final PandoraBoxBarView pandoraBoxBar;

  /**
   * This field is typed as AppCompatImageView rather than ImageView. The lookup casts to the
   * declared type, so the layout element must be an AppCompatImageView or a subclass of it.
   */
  @NonNull
  public final AppCompatImageView tipTriangleIv;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvFamilyCoin;

  @NonNull
  public final TextView tvFamilyMilitary;

  @NonNull
  public final TextView tvMyWeekMilitary;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView weekTaskTitle;

  /**
   * There are many same-typed parameters, especially the TextViews, so the argument order in bind
   * must follow this parameter order exactly. A swapped pair would compile and still bind the
   * wrong views.
   */
  private FamilyAwardFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dayTaskTitle, @NonNull RecyclerView familyDayTaskRv,
      @NonNull RecyclerView familyWeekTaskRv, @NonNull ImageView imgDevote,
      @NonNull ImageView imgMilitary, @NonNull LinearLayout layoutTip,
      @NonNull PandoraBoxBarView pandoraBoxBar, @NonNull AppCompatImageView tipTriangleIv,
      @NonNull TextView tvExit, @NonNull TextView tvFamilyCoin, @NonNull TextView tvFamilyMilitary,
      @NonNull TextView tvMyWeekMilitary, @NonNull TextView tvTip1, @NonNull TextView tvTip2,
      @NonNull TextView weekTaskTitle) {
    this.rootView = rootView;
    this.dayTaskTitle = dayTaskTitle;
    this.familyDayTaskRv = familyDayTaskRv;
    this.familyWeekTaskRv = familyWeekTaskRv;
    this.imgDevote = imgDevote;
    this.imgMilitary = imgMilitary;
    this.layoutTip = layoutTip;
    this.pandoraBoxBar = pandoraBoxBar;
    this.tipTriangleIv = tipTriangleIv;
    this.tvExit = tvExit;
    this.tvFamilyCoin = tvFamilyCoin;
    this.tvFamilyMilitary = tvFamilyMilitary;
    this.tvMyWeekMilitary = tvMyWeekMilitary;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.weekTaskTitle = weekTaskTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyAwardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are dropped and nothing is attached. The caller
    // sizes and places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyAwardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is the ConstraintLayout root. A given
    // parent still provides layout params.
    View root = inflater.inflate(R.layout.family_award_fragment, parent, false);
    // Setting attachToParent to true with a null parent throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyAwardFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // All fifteen lookups share one id variable. Each step sets id before searching, so a break
    // leaves it at the first missing view. Later lookups are skipped; for example, a missing
    // img_devote stops the search before img_military and every view after it.
    missingId: {
      id = R.id.day_task_title;
      TextView dayTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (dayTaskTitle == null) {
        break missingId;
      }

      id = R.id.family_day_task_rv;
      RecyclerView familyDayTaskRv = ViewBindings.findChildViewById(rootView, id);
      if (familyDayTaskRv == null) {
        break missingId;
      }

      id = R.id.family_week_task_rv;
      RecyclerView familyWeekTaskRv = ViewBindings.findChildViewById(rootView, id);
      if (familyWeekTaskRv == null) {
        break missingId;
      }

      id = R.id.img_devote;
      ImageView imgDevote = ViewBindings.findChildViewById(rootView, id);
      if (imgDevote == null) {
        break missingId;
      }

      id = R.id.img_military;
      ImageView imgMilitary = ViewBindings.findChildViewById(rootView, id);
      if (imgMilitary == null) {
        break missingId;
      }

      id = R.id.layout_tip;
      LinearLayout layoutTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutTip == null) {
        break missingId;
      }

      // Unlike its neighbours, this id is in camel case. The layout must declare exactly this
      // spelling for the lookup to succeed.
      id = R.id.pandoraBoxBar;
      PandoraBoxBarView pandoraBoxBar = ViewBindings.findChildViewById(rootView, id);
      if (pandoraBoxBar == null) {
        break missingId;
      }

      id = R.id.tip_triangle_iv;
      // The lookup result is cast to AppCompatImageView. A plain ImageView in the layout would
      // fail with ClassCastException instead of the missing-view error.
      AppCompatImageView tipTriangleIv = ViewBindings.findChildViewById(rootView, id);
      if (tipTriangleIv == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_family_coin;
      TextView tvFamilyCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyCoin == null) {
        break missingId;
      }

      id = R.id.tv_family_military;
      TextView tvFamilyMilitary = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyMilitary == null) {
        break missingId;
      }

      id = R.id.tv_my_week_military;
      TextView tvMyWeekMilitary = ViewBindings.findChildViewById(rootView, id);
      if (tvMyWeekMilitary == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.week_task_title;
      TextView weekTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (weekTaskTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. The fifteen children are passed in
      // the constructor's parameter order.
      return new FamilyAwardFragmentBinding((ConstraintLayout) rootView, dayTaskTitle,
          familyDayTaskRv, familyWeekTaskRv, imgDevote, imgMilitary, layoutTip, pandoraBoxBar,
          tipTriangleIv, tvExit, tvFamilyCoin, tvFamilyMilitary, tvMyWeekMilitary, tvTip1, tvTip2,
          weekTaskTitle);
    }
    // The resource name of the id left over from the failed step is what appears in the thrown
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
