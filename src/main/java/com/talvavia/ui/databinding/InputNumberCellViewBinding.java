/*
 * Gives typed access to one cell of the input_number_cell_view layout: two ImageViews and a
 * TextView under a RelativeLayout root. InputNumberViewBinding binds four such cells by calling
 * bind on views already present in its own layout. Because of this, a change to this layout's ids
 * affects both classes. Lookups stop at the first missing id and throw.
 */
package com.talvavia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.ui.R;

public final class InputNumberCellViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bottomLineTv;

  @NonNull
  public final ImageView lightIv;

  @NonNull
  public final TextView numTv;

  private InputNumberCellViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bottomLineTv, @NonNull ImageView lightIv, @NonNull TextView numTv) {
    this.rootView = rootView;
    this.bottomLineTv = bottomLineTv;
    this.lightIv = lightIv;
    this.numTv = numTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputNumberCellViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputNumberCellViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the cell root itself is returned and bound. Attaching is done
    // afterwards, only when requested.
    View root = inflater.inflate(R.layout.input_number_cell_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputNumberCellViewBinding bind(@NonNull View rootView) {
    // The id of the current lookup survives the break so the message names the missing view, for
    // example num_tv when both images are found.
    int id;
    missingId: {
      id = R.id.bottom_line_tv;
      ImageView bottomLineTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineTv == null) {
        break missingId;
      }

      id = R.id.light_iv;
      ImageView lightIv = ViewBindings.findChildViewById(rootView, id);
      if (lightIv == null) {
        break missingId;
      }

      id = R.id.num_tv;
      TextView numTv = ViewBindings.findChildViewById(rootView, id);
      if (numTv == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, so a cell view of any other type fails here.
      return new InputNumberCellViewBinding((RelativeLayout) rootView, bottomLineTv, lightIv, numTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
