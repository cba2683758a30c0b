/*
 * Gives typed access to the children of the avalon_check_user_dialog layout, so callers don't look
 * views up by id themselves. Either inflate overload builds the view tree from that layout and
 * passes its root to bind. bind looks up each required child by id in a fixed order, wraps the
 * seat_layout child in its own AvalonRoomChooseSeatBinding, and calls the private constructor only
 * when every lookup has succeeded. The first absent id ends the search with a NullPointerException
 * naming that resource, so a binding that is returned never holds a null field.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class AvalonCheckUserDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnChoose;

  @NonNull
  public final ConstraintLayout btnRecord;

  @NonNull
  public final AppCompatImageView icRecord;

  /**
   * record1 through record5 are plain Views, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View record1;

  @NonNull
  public final View record2;

  @NonNull
  public final View record3;

  @NonNull
  public final View record4;

  @NonNull
  public final View record5;

  @NonNull
  public final View recordBg;

  /**
   * Held as a nested binding rather than a raw View, which gives typed access to the children of
   * the included seat layout.
   */
  @NonNull
  public final AvalonRoomChooseSeatBinding seatLayout;

  @NonNull
  public final AppCompatTextView tvRecord;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTipsChoose;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private AvalonCheckUserDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnChoose, @NonNull ConstraintLayout btnRecord,
      @NonNull AppCompatImageView icRecord, @NonNull View record1, @NonNull View record2,
      @NonNull View record3, @NonNull View record4, @NonNull View record5, @NonNull View recordBg,
      @NonNull AvalonRoomChooseSeatBinding seatLayout, @NonNull AppCompatTextView tvRecord,
      @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvTipsChoose) {
    this.rootView = rootView;
    this.btnChoose = btnChoose;
    this.btnRecord = btnRecord;
    this.icRecord = icRecord;
    this.record1 = record1;
    this.record2 = record2;
    this.record3 = record3;
    this.record4 = record4;
    this.record5 = record5;
    this.recordBg = recordBg;
    this.seatLayout = seatLayout;
    this.tvRecord = tvRecord;
    this.tvTime = tvTime;
    this.tvTipsChoose = tvTipsChoose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvalonCheckUserDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the XML root are not resolved against any
    // container until the caller adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvalonCheckUserDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent still supplies layout
    // parameters but the call returns the layout's own root rather than the parent; addView then
    // attaches it. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.avalon_check_user_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvalonCheckUserDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break it still holds the id that failed.
      // For example, if record3 is absent, btnChoose through record2 are found, id becomes
      // R.id.record3, and the later views are never searched.
      id = R.id.btn_choose;
      AppCompatTextView btnChoose = ViewBindings.findChildViewById(rootView, id);
      if (btnChoose == null) {
        break missingId;
      }

      id = R.id.btn_record;
      ConstraintLayout btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.ic_record;
      AppCompatImageView icRecord = ViewBindings.findChildViewById(rootView, id);
      if (icRecord == null) {
        break missingId;
      }

      id = R.id.record1;
      View record1 = ViewBindings.findChildViewById(rootView, id);
      if (record1 == null) {
        break missingId;
      }

      id = R.id.record2;
      View record2 = ViewBindings.findChildViewById(rootView, id);
      if (record2 == null) {
        break missingId;
      }

      id = R.id.record3;
      View record3 = ViewBindings.findChildViewById(rootView, id);
      if (record3 == null) {
        break missingId;
      }

      id = R.id.record4;
      View record4 = ViewBindings.findChildViewById(rootView, id);
      if (record4 == null) {
        break missingId;
      }

      id = R.id.record5;
      View record5 = ViewBindings.findChildViewById(rootView, id);
      if (record5 == null) {
        break missingId;
      }

      id = R.id.record_bg;
      View recordBg = ViewBindings.findChildViewById(rootView, id);
      if (recordBg == null) {
        break missingId;
      }

      id = R.id.seat_layout;
      View seatLayout = ViewBindings.findChildViewById(rootView, id);
      if (seatLayout == null) {
        break missingId;
      }
      // The nested bind receives only the seat_layout view as its root, not rootView.
      AvalonRoomChooseSeatBinding binding_seatLayout = AvalonRoomChooseSeatBinding.bind(seatLayout);

      id = R.id.tv_record;
      AppCompatTextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tips_choose;
      AppCompatTextView tvTipsChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsChoose == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; a root of any other type
      // fails here with ClassCastException, after every lookup has already succeeded.
      return new AvalonCheckUserDialogBinding((ConstraintLayout) rootView, btnChoose, btnRecord,
          icRecord, record1, record2, record3, record4, record5, recordBg, binding_seatLayout,
          tvRecord, tvTime, tvTipsChoose);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
