/*
 * Binds the send_room_dialog layout: a ConstraintLayout root plus contentLayout, lineHelp, tvTitle
 * and an androidx.viewpager ViewPager. inflate delegates to bind, which looks the four children up
 * in that order. It throws NullPointerException naming the first id it cannot find.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talvavia.werewolfkill.R;

public final class SendRoomDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View lineHelp;

  @NonNull
  public final TextView tvTitle;

  /**
   * This is the older ViewPager class, not ViewPager2, found under the same R.id.viewPager name
   * that the gift dialog uses for ViewPager2.
   */
  @NonNull
  public final ViewPager viewPager;

  private SendRoomDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull View lineHelp, @NonNull TextView tvTitle,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.lineHelp = lineHelp;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendRoomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendRoomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, passing parent only so the root gets layout params from its layout_
    // attributes. The root is attached in the next step only when asked.
    View root = inflater.inflate(R.layout.send_room_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendRoomDialogBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // A failed lookup breaks out with id holding the sought view's id. Success returns from inside
    // the block.
    missingId: {
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.line_help;
      // The variable is plain View, so any view class under R.id.line_help is accepted.
      View lineHelp = ViewBindings.findChildViewById(rootView, id);
      if (lineHelp == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casts the root itself. A root other than ConstraintLayout throws ClassCastException even
      // though all four children were found.
      return new SendRoomDialogBinding((ConstraintLayout) rootView, contentLayout, lineHelp,
          tvTitle, viewPager);
    }
    // The resource name of the first missing id goes into the message, for example that of
    // line_help if contentLayout was found but line_help was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
