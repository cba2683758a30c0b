/*
 * Holds typed references to the children of the friend_list_dialog layout, checked once when the
 * binding is built. Both inflate overloads inflate the layout and delegate to bind. bind resolves
 * nine child IDs in sequence and builds the binding only after all of them are found. The search
 * area is an included layout, so it is bound through its own ChatSearchUserItemBinding at the
 * point where it is found. Any missing ID stops the sequence and throws an exception naming that
 * resource.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.ui.widget.RecyclerViewSideBar;
import com.talvavia.werewolfkill.R;

public final class FriendListDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; it must be the ConstraintLayout root, because bind casts the passed view
   * to that type without checking.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout indexSideLayout;

  @NonNull
  public final RecyclerViewSideBar indexSideView;

  /**
   * Kept as a plain View because the lookup asks for no narrower type. This only works if the XML
   * element under line_help is some View.
   */
  @NonNull
  public final View lineHelp;

  @NonNull
  public final TextView noFriend;

  @NonNull
  public final AppCompatImageView noFriendIcon;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Nested binding for the included search row, built inside bind from the view found under
   * search_layout.
   */
  @NonNull
  public final ChatSearchUserItemBinding searchLayout;

  @NonNull
  public final TextView tvTitle;

  private FriendListDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout indexSideLayout,
      @NonNull RecyclerViewSideBar indexSideView, @NonNull View lineHelp,
      @NonNull TextView noFriend, @NonNull AppCompatImageView noFriendIcon,
      @NonNull RecyclerView recyclerView, @NonNull ChatSearchUserItemBinding searchLayout,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.indexSideLayout = indexSideLayout;
    this.indexSideView = indexSideView;
    this.lineHelp = lineHelp;
    this.noFriend = noFriend;
    this.noFriendIcon = noFriendIcon;
    this.recyclerView = recyclerView;
    this.searchLayout = searchLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendListDialogBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as an early exit: any failed lookup breaks here, so the constructor runs
    // only when all nine views have been found.
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.index_side_layout;
      ConstraintLayout indexSideLayout = ViewBindings.findChildViewById(rootView, id);
      if (indexSideLayout == null) {
        break missingId;
      }

      id = R.id.index_side_view;
      RecyclerViewSideBar indexSideView = ViewBindings.findChildViewById(rootView, id);
      if (indexSideView == null) {
        break missingId;
      }

      id = R.id.line_help;
      View lineHelp = ViewBindings.findChildViewById(rootView, id);
      if (lineHelp == null) {
        break missingId;
      }

      id = R.id.no_friend;
      TextView noFriend = ViewBindings.findChildViewById(rootView, id);
      if (noFriend == null) {
        break missingId;
      }

      id = R.id.no_friend_icon;
      AppCompatImageView noFriendIcon = ViewBindings.findChildViewById(rootView, id);
      if (noFriendIcon == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_layout;
      View searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }
      // The nested bind runs before tv_title is checked. If tv_title is missing, this nested
      // binding is built and then dropped along with the throw.
      ChatSearchUserItemBinding binding_searchLayout = ChatSearchUserItemBinding.bind(searchLayout);

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FriendListDialogBinding((ConstraintLayout) rootView, contentLayout,
          indexSideLayout, indexSideView, lineHelp, noFriend, noFriendIcon, recyclerView,
          binding_searchLayout, tvTitle);
    }
    // Reached only through a break, so id holds the last ID tried. If no_friend_icon is absent,
    // for instance, the first five lookups succeed and the message names no_friend_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FriendListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes in the XML have nothing to resolve against,
    // so the caller must set any sizing when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than the parent; the
    // manual addView below does the attaching. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.friend_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
