/*
 * Exposes the ten required views of the blood_tower_action_table_list_item layout, a
 * ConstraintLayout root, as final typed fields. Both inflate overloads feed into bind, and bind
 * may also be called directly on a root already inflated elsewhere. bind checks each view by id,
 * from avatarView to tv_seat_no, and stops at the first absent one, throwing with its resource
 * name, so a returned binding has every field set. The nested RecyclerView rvUserTags is handed
 * over as found, with nothing attached to it here.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.AvatarPlayerView;

public final class TorviNoActionTableListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarPlayerView avatarView;

  @NonNull
  public final TextView channelTipsTv;

  @NonNull
  public final TextView channelTv;

  @NonNull
  public final ImageView ivMuteView;

  @NonNull
  public final LinearLayout partyWolfCampChannel;

  @NonNull
  public final RecyclerView rvUserTags;

  /**
   * Bound from R.id.tv_blood_tower_role, not from an id matching the field name, so the layout
   * must declare that id.
   */
  @NonNull
  public final TextView tvTorviNoRole;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSeatNo;

  /**
   * Private; instances come only from bind, which passes views already checked for null.
   */
  private TorviNoActionTableListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarPlayerView avatarView, @NonNull TextView channelTipsTv,
      @NonNull TextView channelTv, @NonNull ImageView ivMuteView,
      @NonNull LinearLayout partyWolfCampChannel, @NonNull RecyclerView rvUserTags,
      @NonNull TextView tvTorviNoRole, @NonNull TextView tvChat, @NonNull TextView tvName,
      @NonNull TextView tvSeatNo) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.channelTipsTv = channelTipsTv;
    this.channelTv = channelTv;
    this.ivMuteView = ivMuteView;
    this.partyWolfCampChannel = partyWolfCampChannel;
    this.rvUserTags = rvUserTags;
    this.tvTorviNoRole = tvTorviNoRole;
    this.tvChat = tvChat;
    this.tvName = tvName;
    this.tvSeatNo = tvSeatNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TorviNoActionTableListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TorviNoActionTableListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the item root itself. parent, when given,
    // only supplies the root's layout params.
    View root = inflater.inflate(R.layout.blood_tower_action_table_list_item, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TorviNoActionTableListItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported when several views are missing: the first one
    // in this sequence wins.
    missingId: {
      id = R.id.avatarView;
      // The result type comes from this assignment, so a view under this id that is not an
      // AvatarPlayerView throws ClassCastException here.
      AvatarPlayerView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.channel_tips_tv;
      TextView channelTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (channelTipsTv == null) {
        break missingId;
      }

      id = R.id.channel_tv;
      TextView channelTv = ViewBindings.findChildViewById(rootView, id);
      if (channelTv == null) {
        break missingId;
      }

      id = R.id.iv_mute_view;
      ImageView ivMuteView = ViewBindings.findChildViewById(rootView, id);
      if (ivMuteView == null) {
        break missingId;
      }

      id = R.id.party_wolf_camp_channel;
      LinearLayout partyWolfCampChannel = ViewBindings.findChildViewById(rootView, id);
      if (partyWolfCampChannel == null) {
        break missingId;
      }

      id = R.id.rv_user_tags;
      RecyclerView rvUserTags = ViewBindings.findChildViewById(rootView, id);
      if (rvUserTags == null) {
        break missingId;
      }

      id = R.id.tv_blood_tower_role;
      TextView tvTorviNoRole = ViewBindings.findChildViewById(rootView, id);
      if (tvTorviNoRole == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      TextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_seat_no;
      TextView tvSeatNo = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatNo == null) {
        break missingId;
      }

      // Runs only after all ten lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new TorviNoActionTableListItemBinding((ConstraintLayout) rootView, avatarView,
          channelTipsTv, channelTv, ivMuteView, partyWolfCampChannel, rvUserTags, tvTorviNoRole,
          tvChat, tvName, tvSeatNo);
    }
    // Example: if iv_mute_view and tv_chat are both missing, the ivMuteView lookup breaks first,
    // so only iv_mute_view appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
