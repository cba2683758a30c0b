/*
 * Binds the child views of the voice_room_center layout to typed, final fields, so callers can
 * reach the auction, draw, lyric, music, packet, PK, topic chat, turtle and list views without
 * repeated lookups. Both inflate overloads build the view tree and then pass its root to bind.
 * bind is the single place where every child is looked up by id. It checks the eleven children in
 * a fixed order and stops at the first one it cannot find, so a binding object exists only when
 * all eleven are present.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.view.voiceroom.turtle.TurtleStatusView;
import com.talvavia.werewolfkill.view.voiceroom.widget.LyricWidget;
import com.talvavia.werewolfkill.view.voiceroom.widget.MusicPlayerView;
import com.talvavia.werewolfkill.view.voiceroom.widget.PacketStateView;
import com.talvavia.werewolfkill.view.voiceroom.widget.PkView;
import com.talvavia.werewolfkill.view.voiceroom.widget.auction.AuctionInitView;
import com.talvavia.werewolfkill.view.voiceroom.widget.auction.AuctionStateView;
import com.talvavia.werewolfkill.view.voiceroom.widget.chat.TopicChatView;
import com.talvavia.werewolfkill.view.voiceroom.widget.draw.DrawStatusView;

public final class VoiceRoomCenterBinding implements ViewBinding {
  /**
   * The top view of the layout, reached only through getRoot; bind casts the view it receives to
   * ConstraintLayout, so a layout with a different root type fails in bind with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuctionInitView auctionInitView;

  @NonNull
  public final AuctionStateView auctionStateView;

  @NonNull
  public final DrawStatusView drawStateView;

  @NonNull
  public final LyricWidget lyricWidget;

  @NonNull
  public final MusicPlayerView musicPlayerView;

  @NonNull
  public final PacketStateView packetStateView;

  @NonNull
  public final PkView pkView;

  @NonNull
  public final FrameLayout syLay;

  @NonNull
  public final TopicChatView topicChatView;

  @NonNull
  public final TurtleStatusView turtleStateView;

  /**
   * Bound like the other fields but given no adapter here, so it shows nothing until the caller
   * sets one.
   */
  @NonNull
  public final RecyclerView voiceRoomRecyclerView;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private VoiceRoomCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuctionInitView auctionInitView, @NonNull AuctionStateView auctionStateView,
      @NonNull DrawStatusView drawStateView, @NonNull LyricWidget lyricWidget,
      @NonNull MusicPlayerView musicPlayerView, @NonNull PacketStateView packetStateView,
      @NonNull PkView pkView, @NonNull FrameLayout syLay, @NonNull TopicChatView topicChatView,
      @NonNull TurtleStatusView turtleStateView, @NonNull RecyclerView voiceRoomRecyclerView) {
    this.rootView = rootView;
    this.auctionInitView = auctionInitView;
    this.auctionStateView = auctionStateView;
    this.drawStateView = drawStateView;
    this.lyricWidget = lyricWidget;
    this.musicPlayerView = musicPlayerView;
    this.packetStateView = packetStateView;
    this.pkView = pkView;
    this.syLay = syLay;
    this.topicChatView = topicChatView;
    this.turtleStateView = turtleStateView;
    this.voiceRoomRecyclerView = voiceRoomRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceRoomCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceRoomCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach: with attaching on, it would return the parent
    // rather than the inflated root, and bind would then search the wrong view. The parent is
    // still passed so the root gets layout params that fit it.
    View root = inflater.inflate(R.layout.voice_room_center, parent, false);
    // Attaching is done by hand after inflation; attachToParent true with a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceRoomCenterBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step, so the code after the labelled block knows which
    // view was missing.
    int id;
    // Any failed lookup breaks out of this block to the error path; the return at its end is
    // reached only when every lookup found a view.
    missingId: {
      id = R.id.auction_init_view;
      // The result type is inferred from the variable, so a view of another class under this id
      // fails with a ClassCastException here instead of yielding null.
      AuctionInitView auctionInitView = ViewBindings.findChildViewById(rootView, id);
      if (auctionInitView == null) {
        break missingId;
      }

      id = R.id.auction_state_view;
      AuctionStateView auctionStateView = ViewBindings.findChildViewById(rootView, id);
      if (auctionStateView == null) {
        break missingId;
      }

      id = R.id.draw_state_view;
      DrawStatusView drawStateView = ViewBindings.findChildViewById(rootView, id);
      if (drawStateView == null) {
        break missingId;
      }

      id = R.id.lyricWidget;
      LyricWidget lyricWidget = ViewBindings.findChildViewById(rootView, id);
      if (lyricWidget == null) {
        break missingId;
      }

      id = R.id.musicPlayerView;
      MusicPlayerView musicPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (musicPlayerView == null) {
        break missingId;
      }

      id = R.id.packet_state_view;
      PacketStateView packetStateView = ViewBindings.findChildViewById(rootView, id);
      if (packetStateView == null) {
        break missingId;
      }

      id = R.id.pkView;
      PkView pkView = ViewBindings.findChildViewById(rootView, id);
      if (pkView == null) {
        break missingId;
      }

      id = R.id.sy_lay;
      FrameLayout syLay = ViewBindings.findChildViewById(rootView, id);
      if (syLay == null) {
        break missingId;
      }

      id = R.id.topic_chat_view;
      TopicChatView topicChatView = ViewBindings.findChildViewById(rootView, id);
      if (topicChatView == null) {
        break missingId;
      }

      id = R.id.turtle_state_view;
      TurtleStatusView turtleStateView = ViewBindings.findChildViewById(rootView, id);
      if (turtleStateView == null) {
        break missingId;
      }

      id = R.id.voice_room_recycler_view;
      RecyclerView voiceRoomRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (voiceRoomRecyclerView == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order; several parameters share
      // supertypes only loosely, so a swap of two same-typed views would compile unnoticed.
      return new VoiceRoomCenterBinding((ConstraintLayout) rootView, auctionInitView,
          auctionStateView, drawStateView, lyricWidget, musicPlayerView, packetStateView, pkView,
          syLay, topicChatView, turtleStateView, voiceRoomRecyclerView);
    }
    // Turns the numeric id into its full resource name, so if topic_chat_view were absent the
    // message would end with ":id/topic_chat_view".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a caller never holds a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
