/*
 * Binds the prize_list_new_dialog layout to four views under a ConstraintLayout root: a bottom
 * TextView, an inner content ConstraintLayout, a RecyclerView and a title TextView. The static
 * inflate methods produce the tree and pass the root to bind. bind resolves the children in that
 * order, builds the binding only when all are present, and otherwise throws a NullPointerException
 * naming the missing id.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class PrizeListNewDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomBtn;

  @NonNull
  public final ConstraintLayout contentPanel;

  @NonNull
  public final RecyclerView rv;

  /**
   * Unlike the other three views, this one is found by an id from another package's R class.
   */
  @NonNull
  public final TextView title;

  private PrizeListNewDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomBtn, @NonNull ConstraintLayout contentPanel,
      @NonNull RecyclerView rv, @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomBtn = bottomBtn;
    this.contentPanel = contentPanel;
    this.rv = rv;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrizeListNewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrizeListNewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params from
    // parent. It still returns the new root for bind. Attaching happens afterwards through
    // addView.
    View root = inflater.inflate(R.layout.prize_list_new_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrizeListNewDialogBinding bind(@NonNull View rootView) {
    int id;
    // If rv is the first absent view, id was set to R.id.rv just before the failed lookup, so the
    // break carries that id to the message.
    missingId: {
      id = R.id.bottomBtn;
      TextView bottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtn == null) {
        break missingId;
      }

      id = R.id.contentPanel;
      ConstraintLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // This id constant comes from com.talvavia.encrypt.R rather than this package's R. The layout's
      // title view must carry that id.
      id = com.talvavia.encrypt.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only once every lookup returned non-null; the cast throws if the layout root is
      // not a ConstraintLayout.
      return new PrizeListNewDialogBinding((ConstraintLayout) rootView, bottomBtn, contentPanel, rv,
          title);
    }
    // Turns the id left by the break into its resource name so the exception says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
