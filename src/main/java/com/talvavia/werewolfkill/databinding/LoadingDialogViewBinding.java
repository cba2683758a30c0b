/*
 * Binds the loading dialog layout, a FrameLayout root holding a LinearLayout under layout_square,
 * an IOSLoadingView under qmui_loading and a TextView under tv_loading_msg. Each inflate overload
 * builds the tree and passes it to bind. bind resolves the three children by id and throws a
 * NullPointerException with the resource name of the first one missing.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.ui.widget.IOSLoadingView;
import com.talvavia.werewolfkill.R;

public final class LoadingDialogViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutSquare;

  /**
   * The field name follows the id qmui_loading, while its type is IOSLoadingView; bind assigns
   * whatever view has that id to this type, so a view of another class there throws
   * ClassCastException.
   */
  @NonNull
  public final IOSLoadingView qmuiLoading;

  @NonNull
  public final TextView tvLoadingMsg;

  private LoadingDialogViewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutSquare, @NonNull IOSLoadingView qmuiLoading,
      @NonNull TextView tvLoadingMsg) {
    this.rootView = rootView;
    this.layoutSquare = layoutSquare;
    this.qmuiLoading = qmuiLoading;
    this.tvLoadingMsg = tvLoadingMsg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the view is attached below, and only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.loading_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingDialogViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block groups the three lookups so any failure skips the return and reaches the
    // shared throw with id set to the missing view's id.
    missingId: {
      id = R.id.layout_square;
      LinearLayout layoutSquare = ViewBindings.findChildViewById(rootView, id);
      if (layoutSquare == null) {
        break missingId;
      }

      id = R.id.qmui_loading;
      IOSLoadingView qmuiLoading = ViewBindings.findChildViewById(rootView, id);
      if (qmuiLoading == null) {
        break missingId;
      }

      id = R.id.tv_loading_msg;
      TextView tvLoadingMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingMsg == null) {
        break missingId;
      }

      // Requires the root view to be a FrameLayout; otherwise this cast throws after every child
      // lookup has succeeded.
      return new LoadingDialogViewBinding((FrameLayout) rootView, layoutSquare, qmuiLoading,
          tvLoadingMsg);
    }
    // Names the missing view by its resource name, for example tv_loading_msg, so the error points
    // at the layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
