/*
 * Inflates the turtle_detail_dialog layout, or wraps one that is already inflated, and exposes its
 * nine required child views as typed final fields beside the root ConstraintLayout. Both inflate
 * overloads end in bind. bind looks up every id in a fixed order and builds the object only when
 * all of them are found. A caller therefore gets either a fully populated instance or an exception
 * naming the first id that is absent.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class TurtleDetailDialogBinding implements ViewBinding {
  /**
   * This is the view passed to bind, narrowed to ConstraintLayout, and getRoot hands it back
   * unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView turtleAnswerContent;

  @NonNull
  public final AppCompatTextView turtleAnswerTitle;

  @NonNull
  public final AppCompatTextView turtleChangeTv;

  @NonNull
  public final LinearLayoutCompat turtleClueLayout;

  @NonNull
  public final AppCompatTextView turtleClueTitle;

  @NonNull
  public final NestedScrollView turtleContentScroll;

  @NonNull
  public final AppCompatTextView turtleExpandView;

  @NonNull
  public final AppCompatTextView turtleNameTv;

  @NonNull
  public final AppCompatTextView turtlePublishBtn;

  /**
   * Private so that instances come only from bind, which reaches this call only after every lookup
   * has returned a non-null view.
   */
  private TurtleDetailDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView turtleAnswerContent, @NonNull AppCompatTextView turtleAnswerTitle,
      @NonNull AppCompatTextView turtleChangeTv, @NonNull LinearLayoutCompat turtleClueLayout,
      @NonNull AppCompatTextView turtleClueTitle, @NonNull NestedScrollView turtleContentScroll,
      @NonNull AppCompatTextView turtleExpandView, @NonNull AppCompatTextView turtleNameTv,
      @NonNull AppCompatTextView turtlePublishBtn) {
    this.rootView = rootView;
    this.turtleAnswerContent = turtleAnswerContent;
    this.turtleAnswerTitle = turtleAnswerTitle;
    this.turtleChangeTv = turtleChangeTv;
    this.turtleClueLayout = turtleClueLayout;
    this.turtleClueTitle = turtleClueTitle;
    this.turtleContentScroll = turtleContentScroll;
    this.turtleExpandView = turtleExpandView;
    this.turtleNameTv = turtleNameTv;
    this.turtlePublishBtn = turtlePublishBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TurtleDetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated detached, and layout attributes on its XML root are
    // not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TurtleDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here because inflate with true returns the parent rather than the
    // new root, and bind needs the root. The parent is still passed so the root gets matching
    // LayoutParams, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.turtle_detail_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TurtleDetailDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id before searching. Suppose turtle_answer_content and
    // turtle_answer_title are found but turtle_change_tv is not: the block exits with id equal to
    // R.id.turtle_change_tv, and the six later lookups never run.
    missingId: {
      id = R.id.turtle_answer_content;
      AppCompatTextView turtleAnswerContent = ViewBindings.findChildViewById(rootView, id);
      if (turtleAnswerContent == null) {
        break missingId;
      }

      id = R.id.turtle_answer_title;
      AppCompatTextView turtleAnswerTitle = ViewBindings.findChildViewById(rootView, id);
      if (turtleAnswerTitle == null) {
        break missingId;
      }

      id = R.id.turtle_change_tv;
      AppCompatTextView turtleChangeTv = ViewBindings.findChildViewById(rootView, id);
      if (turtleChangeTv == null) {
        break missingId;
      }

      id = R.id.turtle_clue_layout;
      LinearLayoutCompat turtleClueLayout = ViewBindings.findChildViewById(rootView, id);
      if (turtleClueLayout == null) {
        break missingId;
      }

      id = R.id.turtle_clue_title;
      AppCompatTextView turtleClueTitle = ViewBindings.findChildViewById(rootView, id);
      if (turtleClueTitle == null) {
        break missingId;
      }

      id = R.id.turtle_content_scroll;
      NestedScrollView turtleContentScroll = ViewBindings.findChildViewById(rootView, id);
      if (turtleContentScroll == null) {
        break missingId;
      }

      id = R.id.turtle_expand_view;
      AppCompatTextView turtleExpandView = ViewBindings.findChildViewById(rootView, id);
      if (turtleExpandView == null) {
        break missingId;
      }

      id = R.id.turtle_name_tv;
      AppCompatTextView turtleNameTv = ViewBindings.findChildViewById(rootView, id);
      if (turtleNameTv == null) {
        break missingId;
      }

      id = R.id.turtle_publish_btn;
      AppCompatTextView turtlePublishBtn = ViewBindings.findChildViewById(rootView, id);
      if (turtlePublishBtn == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all child lookups have succeeded.
      return new TurtleDetailDialogBinding((ConstraintLayout) rootView, turtleAnswerContent,
          turtleAnswerTitle, turtleChangeTv, turtleClueLayout, turtleClueTitle,
          turtleContentScroll, turtleExpandView, turtleNameTv, turtlePublishBtn);
    }
    // getResourceName gives the id in package:type/entry form, so the example above produces a
    // message ending in ":id/turtle_change_tv". The NullPointerException signals a layout lacking
    // a required id, not a null argument.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
