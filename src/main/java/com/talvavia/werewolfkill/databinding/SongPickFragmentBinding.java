/*
 * Binds the song_pick_fragment layout, whose FrameLayout root holds a list, a no-data layout with
 * its text and a second text view. inflate inflates the layout and calls bind; bind looks up the
 * four ids in order and returns a binding only if all are present, otherwise it throws naming the
 * first one it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class SongPickFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutNoData;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvToPick;

  private SongPickFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutNoData, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvNoData, @NonNull TextView tvToPick) {
    this.rootView = rootView;
    this.layoutNoData = layoutNoData;
    this.recyclerView = recyclerView;
    this.tvNoData = tvNoData;
    this.tvToPick = tvToPick;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SongPickFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SongPickFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation followed by an optional addView; a true attachToParent with a null parent
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.song_pick_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SongPickFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it pointing at the view that was not
    // found.
    missingId: {
      id = R.id.layout_no_data;
      LinearLayout layoutNoData = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoData == null) {
        break missingId;
      }

      // If the list is missing, the message shows the resource name looked up from the id, not the
      // number.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_to_pick;
      TextView tvToPick = ViewBindings.findChildViewById(rootView, id);
      if (tvToPick == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws, even when every child exists.
      return new SongPickFragmentBinding((FrameLayout) rootView, layoutNoData, recyclerView,
          tvNoData, tvToPick);
    }
    // Example: with layout_no_data present and tv_no_data absent, the third lookup breaks and the
    // message ends with tv_no_data's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
