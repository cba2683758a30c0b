/*
 * Inflates or wraps the player_list_dialog layout and holds typed references to ten of its views,
 * so callers reach them without repeated lookups. Both inflate overloads end in bind. bind looks
 * up each required view by id in a fixed order, then either builds the immutable holder or throws,
 * naming the first id it could not find. getRoot returns the LinearLayout that the layout's
 * top-level view must be, because bind casts the given view to that type.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.LoadingView;

/**
 * Every field is final and set once in the private constructor, so a binding can only come from
 * bind and its references never change afterwards.
 */
public final class PlayerListDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final EditText keywordsInput;

  @NonNull
  public final FrameLayout layoutDone;

  @NonNull
  public final LinearLayout layoutKeywords;

  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView noFriend;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  private PlayerListDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDone,
      @NonNull ImageView iconClose, @NonNull EditText keywordsInput,
      @NonNull FrameLayout layoutDone, @NonNull LinearLayout layoutKeywords,
      @NonNull SmartRefreshLayout layoutRefresh, @NonNull LoadingView loadingView,
      @NonNull TextView noFriend, @NonNull RecyclerView recyclerView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.iconClose = iconClose;
    this.keywordsInput = keywordsInput;
    this.layoutDone = layoutDone;
    this.layoutKeywords = layoutKeywords;
    this.layoutRefresh = layoutRefresh;
    this.loadingView = loadingView;
    this.noFriend = noFriend;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given layout parameters by a
    // parent, and root-level layout attributes from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and parent, when given, only supplies layout
    // parameters for the root; attaching is left to addView below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.player_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads end here, so inflated views and views that already exist pass the same
    // missing-view check.
    return bind(root);
  }

  @NonNull
  public static PlayerListDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step stores its id before searching, so on a break id holds the id that failed; e.g. if
    // btnDone and iconClose resolve but keywordsInput does not, the block exits with id equal to
    // R.id.keywordsInput, and the remaining seven views are never searched.
    missingId: {
      id = R.id.btnDone;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.iconClose;
      ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.keywordsInput;
      EditText keywordsInput = ViewBindings.findChildViewById(rootView, id);
      if (keywordsInput == null) {
        break missingId;
      }

      id = R.id.layoutDone;
      FrameLayout layoutDone = ViewBindings.findChildViewById(rootView, id);
      if (layoutDone == null) {
        break missingId;
      }

      id = R.id.layoutKeywords;
      LinearLayout layoutKeywords = ViewBindings.findChildViewById(rootView, id);
      if (layoutKeywords == null) {
        break missingId;
      }

      id = R.id.layoutRefresh;
      SmartRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.noFriend;
      TextView noFriend = ViewBindings.findChildViewById(rootView, id);
      if (noFriend == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups return non-null; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new PlayerListDialogBinding((LinearLayout) rootView, btnDone, iconClose,
          keywordsInput, layoutDone, layoutKeywords, layoutRefresh, loadingView, noFriend,
          recyclerView, tvTitle);
    }
    // getResourceName turns the integer id into its full resource name, so the message names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
