/*
 * Binds the views of the avalon_record_dialog layout to typed fields, so callers reach them
 * without their own id lookups. Either inflate overload inflates the layout and passes its root to
 * bind. bind resolves each of the fourteen required children by id and builds an instance only
 * when all are found. Otherwise it throws, naming the first id it could not find.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class AvalonRecordDialogBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the same view that was passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat layoutPlayerNum;

  @NonNull
  public final LinearLayoutCompat layoutTask01;

  @NonNull
  public final LinearLayoutCompat layoutTask02;

  @NonNull
  public final LinearLayoutCompat layoutTask03;

  @NonNull
  public final LinearLayoutCompat layoutTask04;

  @NonNull
  public final LinearLayoutCompat layoutTask05;

  @NonNull
  public final RecyclerView rvRecord;

  @NonNull
  public final AppCompatTextView tvPlayerNum;

  @NonNull
  public final AppCompatTextView tvRecordTitle;

  @NonNull
  public final AppCompatTextView tvTask01;

  @NonNull
  public final AppCompatTextView tvTask02;

  @NonNull
  public final AppCompatTextView tvTask03;

  @NonNull
  public final AppCompatTextView tvTask04;

  @NonNull
  public final AppCompatTextView tvTask05;

  /**
   * Private, so bind is the only way to build an instance, and every field of an instance refers
   * to a view that was actually found.
   */
  private AvalonRecordDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat layoutPlayerNum, @NonNull LinearLayoutCompat layoutTask01,
      @NonNull LinearLayoutCompat layoutTask02, @NonNull LinearLayoutCompat layoutTask03,
      @NonNull LinearLayoutCompat layoutTask04, @NonNull LinearLayoutCompat layoutTask05,
      @NonNull RecyclerView rvRecord, @NonNull AppCompatTextView tvPlayerNum,
      @NonNull AppCompatTextView tvRecordTitle, @NonNull AppCompatTextView tvTask01,
      @NonNull AppCompatTextView tvTask02, @NonNull AppCompatTextView tvTask03,
      @NonNull AppCompatTextView tvTask04, @NonNull AppCompatTextView tvTask05) {
    this.rootView = rootView;
    this.layoutPlayerNum = layoutPlayerNum;
    this.layoutTask01 = layoutTask01;
    this.layoutTask02 = layoutTask02;
    this.layoutTask03 = layoutTask03;
    this.layoutTask04 = layoutTask04;
    this.layoutTask05 = layoutTask05;
    this.rvRecord = rvRecord;
    this.tvPlayerNum = tvPlayerNum;
    this.tvRecordTitle = tvRecordTitle;
    this.tvTask01 = tvTask01;
    this.tvTask02 = tvTask02;
    this.tvTask03 = tvTask03;
    this.tvTask04 = tvTask04;
    this.tvTask05 = tvTask05;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers get the
   * layout type without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root is not attached anywhere. The caller must place getRoot() itself, for
   * example as dialog content.
   */
  @NonNull
  public static AvalonRecordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvalonRecordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from it. The false keeps
    // the root detached, so it is attached only in the next step and only on request.
    View root = inflater.inflate(R.layout.avalon_record_dialog, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvalonRecordDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The label has the same name as the String local declared after the block. Java keeps labels
    // and variables in separate namespaces, so the two do not clash.
    missingId: {
      // id is assigned before each lookup, so when the block is left it still holds the id whose
      // lookup returned null.
      id = R.id.layout_player_num;
      LinearLayoutCompat layoutPlayerNum = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayerNum == null) {
        break missingId;
      }

      id = R.id.layout_task_01;
      LinearLayoutCompat layoutTask01 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTask01 == null) {
        break missingId;
      }

      id = R.id.layout_task_02;
      LinearLayoutCompat layoutTask02 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTask02 == null) {
        break missingId;
      }

      id = R.id.layout_task_03;
      LinearLayoutCompat layoutTask03 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTask03 == null) {
        break missingId;
      }

      id = R.id.layout_task_04;
      LinearLayoutCompat layoutTask04 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTask04 == null) {
        break missingId;
      }

      id = R.id.layout_task_05;
      LinearLayoutCompat layoutTask05 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTask05 == null) {
        break missingId;
      }

      id = R.id.rv_record;
      RecyclerView rvRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvRecord == null) {
        break missingId;
      }

      id = R.id.tv_player_num;
      AppCompatTextView tvPlayerNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerNum == null) {
        break missingId;
      }

      id = R.id.tv_record_title;
      AppCompatTextView tvRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTitle == null) {
        break missingId;
      }

      id = R.id.tv_task_01;
      AppCompatTextView tvTask01 = ViewBindings.findChildViewById(rootView, id);
      if (tvTask01 == null) {
        break missingId;
      }

      id = R.id.tv_task_02;
      AppCompatTextView tvTask02 = ViewBindings.findChildViewById(rootView, id);
      if (tvTask02 == null) {
        break missingId;
      }

      id = R.id.tv_task_03;
      AppCompatTextView tvTask03 = ViewBindings.findChildViewById(rootView, id);
      if (tvTask03 == null) {
        break missingId;
      }

      id = R.id.tv_task_04;
      AppCompatTextView tvTask04 = ViewBindings.findChildViewById(rootView, id);
      if (tvTask04 == null) {
        break missingId;
      }

      id = R.id.tv_task_05;
      AppCompatTextView tvTask05 = ViewBindings.findChildViewById(rootView, id);
      if (tvTask05 == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new AvalonRecordDialogBinding((ConstraintLayout) rootView, layoutPlayerNum,
          layoutTask01, layoutTask02, layoutTask03, layoutTask04, layoutTask05, rvRecord,
          tvPlayerNum, tvRecordTitle, tvTask01, tvTask02, tvTask03, tvTask04, tvTask05);
    }
    // Example: if layout_task_03 is absent, the lookups for layout_player_num, layout_task_01 and
    // layout_task_02 pass, id holds R.id.layout_task_03, and the message ends with
    // id/layout_task_03. Views after it are never checked, so only the first missing one is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
