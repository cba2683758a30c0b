/*
 * Binds the gift_words_dialog layout: a ConstraintLayout root containing a nested ConstraintLayout
 * contentPanel, the tvButton ImageView, the tvDesc and tvTitle TextViews and the tvWords EditText.
 * bind looks each up by id and builds the binding only when all five exist. Both inflate overloads
 * build the tree and end in bind, and callers then reach every view through the final public
 * fields.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class GiftWordsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * contentPanel has the same class as the root but is a separate descendant view; getRoot returns
   * the outer layout, never contentPanel.
   */
  @NonNull
  public final ConstraintLayout contentPanel;

  /**
   * tvButton is declared as an ImageView, so the view with id tv_button must be an ImageView or a
   * subclass for the lookup to succeed.
   */
  @NonNull
  public final ImageView tvButton;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final EditText tvWords;

  private GiftWordsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentPanel, @NonNull ImageView tvButton,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle, @NonNull EditText tvWords) {
    this.rootView = rootView;
    this.contentPanel = contentPanel;
    this.tvButton = tvButton;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.tvWords = tvWords;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftWordsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftWordsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gift_words_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftWordsDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.content_panel;
      ConstraintLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.tv_button;
      ImageView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_words;
      // The EditText lookup comes last, so it is reported only when the four views before it were
      // found.
      EditText tvWords = ViewBindings.findChildViewById(rootView, id);
      if (tvWords == null) {
        break missingId;
      }

      // The root cast requires the outer view to be a ConstraintLayout, the same class the
      // contentPanel lookup requires of its view.
      return new GiftWordsDialogBinding((ConstraintLayout) rootView, contentPanel, tvButton, tvDesc,
          tvTitle, tvWords);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
