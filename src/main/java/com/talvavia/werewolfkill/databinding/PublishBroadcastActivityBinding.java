/*
 * Binds the views of the publish_broadcast_activity layout to typed fields, so callers reach each
 * child without their own lookups. Either inflate overload builds the view tree from that layout
 * and hands its root to bind; bind can also be called on a tree that already exists. bind looks up
 * twenty child IDs, casts the root to ConstraintLayout and passes everything to the private
 * constructor, which only stores them. The fields are final, so an instance keeps the views it was
 * built with and never searches the tree again.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.AvatarPlayerView;
import com.talvavia.werewolfkill.widget.FamilyFlagView;

public final class PublishBroadcastActivityBinding implements ViewBinding {
  /**
   * Reached only through getRoot; it is the very object bind received, which is why that object
   * must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText broadcastInput;

  @NonNull
  public final View broadcastInputShadow;

  @NonNull
  public final AppCompatTextView btnPublish;

  @NonNull
  public final TextView contentNum;

  @NonNull
  public final FamilyFlagView familyAvatar;

  @NonNull
  public final TextView familyName;

  @NonNull
  public final AvatarPlayerView friendAvatar;

  @NonNull
  public final TextView friendName;

  @NonNull
  public final ConstraintLayout layoutExpress;

  @NonNull
  public final ConstraintLayout layoutFamily;

  @NonNull
  public final LinearLayoutCompat layoutRoom;

  @NonNull
  public final AppCompatImageView roomIcon;

  @NonNull
  public final TextView roomRid;

  @NonNull
  public final ConstraintLayout selectTagLayout;

  @NonNull
  public final AppCompatRadioButton tabExpress;

  @NonNull
  public final AppCompatRadioButton tabFamily;

  @NonNull
  public final RadioGroup tabLayout;

  @NonNull
  public final AppCompatRadioButton tabRoom;

  @NonNull
  public final TextView tips1;

  @NonNull
  public final TextView tips2;

  /**
   * Private, so every instance comes from bind, which has already rejected null for each argument;
   * the constructor only stores them.
   */
  private PublishBroadcastActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText broadcastInput, @NonNull View broadcastInputShadow,
      @NonNull AppCompatTextView btnPublish, @NonNull TextView contentNum,
      @NonNull FamilyFlagView familyAvatar, @NonNull TextView familyName,
      @NonNull AvatarPlayerView friendAvatar, @NonNull TextView friendName,
      @NonNull ConstraintLayout layoutExpress, @NonNull ConstraintLayout layoutFamily,
      @NonNull LinearLayoutCompat layoutRoom, @NonNull AppCompatImageView roomIcon,
      @NonNull TextView roomRid, @NonNull ConstraintLayout selectTagLayout,
      @NonNull AppCompatRadioButton tabExpress, @NonNull AppCompatRadioButton tabFamily,
      @NonNull RadioGroup tabLayout, @NonNull AppCompatRadioButton tabRoom, @NonNull TextView tips1,
      @NonNull TextView tips2) {
    this.rootView = rootView;
    this.broadcastInput = broadcastInput;
    this.broadcastInputShadow = broadcastInputShadow;
    this.btnPublish = btnPublish;
    this.contentNum = contentNum;
    this.familyAvatar = familyAvatar;
    this.familyName = familyName;
    this.friendAvatar = friendAvatar;
    this.friendName = friendName;
    this.layoutExpress = layoutExpress;
    this.layoutFamily = layoutFamily;
    this.layoutRoom = layoutRoom;
    this.roomIcon = roomIcon;
    this.roomRid = roomRid;
    this.selectTagLayout = selectTagLayout;
    this.tabExpress = tabExpress;
    this.tabFamily = tabFamily;
    this.tabLayout = tabLayout;
    this.tabRoom = tabRoom;
    this.tips1 = tips1;
    this.tips2 = tips2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishBroadcastActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishBroadcastActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than
    // parent, and bind receives that root; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.publish_broadcast_activity, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws NullPointerException.
      // The root is added before bind runs, so if bind throws, the root is already in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishBroadcastActivityBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any failed lookup leaves this labelled block and goes to the single error path below.
    // Because id always holds the ID being tried, after a break it names the view that was not
    // found.
    missingId: {
      // Lookups run in alphabetical order of field name, not in layout order. If tips1 and
      // broadcastInput were both absent, only broadcastInput would be reported.
      id = R.id.broadcastInput;
      EditText broadcastInput = ViewBindings.findChildViewById(rootView, id);
      if (broadcastInput == null) {
        break missingId;
      }

      id = R.id.broadcastInputShadow;
      View broadcastInputShadow = ViewBindings.findChildViewById(rootView, id);
      if (broadcastInputShadow == null) {
        break missingId;
      }

      id = R.id.btnPublish;
      AppCompatTextView btnPublish = ViewBindings.findChildViewById(rootView, id);
      if (btnPublish == null) {
        break missingId;
      }

      id = R.id.contentNum;
      TextView contentNum = ViewBindings.findChildViewById(rootView, id);
      if (contentNum == null) {
        break missingId;
      }

      id = R.id.familyAvatar;
      FamilyFlagView familyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (familyAvatar == null) {
        break missingId;
      }

      id = R.id.familyName;
      TextView familyName = ViewBindings.findChildViewById(rootView, id);
      if (familyName == null) {
        break missingId;
      }

      id = R.id.friendAvatar;
      AvatarPlayerView friendAvatar = ViewBindings.findChildViewById(rootView, id);
      if (friendAvatar == null) {
        break missingId;
      }

      id = R.id.friendName;
      TextView friendName = ViewBindings.findChildViewById(rootView, id);
      if (friendName == null) {
        break missingId;
      }

      id = R.id.layoutExpress;
      ConstraintLayout layoutExpress = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpress == null) {
        break missingId;
      }

      id = R.id.layoutFamily;
      ConstraintLayout layoutFamily = ViewBindings.findChildViewById(rootView, id);
      if (layoutFamily == null) {
        break missingId;
      }

      id = R.id.layoutRoom;
      LinearLayoutCompat layoutRoom = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoom == null) {
        break missingId;
      }

      id = R.id.roomIcon;
      AppCompatImageView roomIcon = ViewBindings.findChildViewById(rootView, id);
      if (roomIcon == null) {
        break missingId;
      }

      id = R.id.roomRid;
      TextView roomRid = ViewBindings.findChildViewById(rootView, id);
      if (roomRid == null) {
        break missingId;
      }

      id = R.id.selectTagLayout;
      ConstraintLayout selectTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectTagLayout == null) {
        break missingId;
      }

      id = R.id.tabExpress;
      AppCompatRadioButton tabExpress = ViewBindings.findChildViewById(rootView, id);
      if (tabExpress == null) {
        break missingId;
      }

      id = R.id.tabFamily;
      AppCompatRadioButton tabFamily = ViewBindings.findChildViewById(rootView, id);
      if (tabFamily == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      RadioGroup tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabRoom;
      AppCompatRadioButton tabRoom = ViewBindings.findChildViewById(rootView, id);
      if (tabRoom == null) {
        break missingId;
      }

      id = R.id.tips1;
      TextView tips1 = ViewBindings.findChildViewById(rootView, id);
      if (tips1 == null) {
        break missingId;
      }

      id = R.id.tips2;
      TextView tips2 = ViewBindings.findChildViewById(rootView, id);
      if (tips2 == null) {
        break missingId;
      }

      // Runs only after all twenty lookups succeed. The root is cast here, after the lookups, so a
      // missing child is reported ahead of a wrong root type.
      return new PublishBroadcastActivityBinding((ConstraintLayout) rootView, broadcastInput,
          broadcastInputShadow, btnPublish, contentNum, familyAvatar, familyName, friendAvatar,
          friendName, layoutExpress, layoutFamily, layoutRoom, roomIcon, roomRid, selectTagLayout,
          tabExpress, tabFamily, tabLayout, tabRoom, tips1, tips2);
    }
    // getResourceName returns the full package:type/entry form, so a missing tips2 gives a message
    // ending in ":id/tips2".
    String missingId = rootView.getResources().getResourceName(id);
    // The layout either has every required ID or binding fails outright; no partial binding is
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
