/*
 * Binds the voice room's bottom section. inflate builds R.layout.voice_room_bottom and passes its
 * root to bind; VoiceRoomActivityBinding.bind also calls bind directly on the included view with
 * id voice_room_bottom. bind looks up 26 required descendants by id, in a fixed order, and then
 * calls the private constructor. The root must be a ConstraintLayout, and the first missing id
 * ends the call with a NullPointerException that names it, so any object returned has every public
 * field non-null. The fields mix plain views, text and image views, two ConstraintLayouts, a
 * RecyclerView and the app's own DrawActionView, DrawPathView and VoiceSpeakButton.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.view.voiceroom.widget.VoiceSpeakButton;
import com.talvavia.werewolfkill.view.voiceroom.widget.draw.DrawActionView;
import com.talvavia.werewolfkill.view.voiceroom.widget.draw.DrawPathView;

/**
 * Instances are created only in bind and hold nothing but the root and the 26 found views. No
 * listeners, adapters or other state are set here.
 */
public final class VoiceRoomBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so callers get only View methods without a cast. The same is true of
   * the four drawTool fields, rvMask and timeViewBg.
   */
  @NonNull
  public final View bottomSpace;

  @NonNull
  public final DrawActionView drawActionView;

  @NonNull
  public final AppCompatTextView drawGuessTips;

  @NonNull
  public final DrawPathView drawPathView;

  @NonNull
  public final View drawToolEraser;

  @NonNull
  public final View drawToolPencil;

  @NonNull
  public final View drawToolPlate;

  @NonNull
  public final View drawToolSave;

  @NonNull
  public final ImageView imgEmoticon;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final ImageView imgSendGift;

  @NonNull
  public final ImageView ivDrawHide;

  /**
   * layDrawContent and layoutDraw are separate ConstraintLayouts found by their own ids. Because
   * the search skips the root, neither of them can be the root view.
   */
  @NonNull
  public final ConstraintLayout layDrawContent;

  @NonNull
  public final FrameLayout layoutCenterBtn;

  @NonNull
  public final ConstraintLayout layoutDraw;

  @NonNull
  public final View rvMask;

  /**
   * Only located here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvTools;

  @NonNull
  public final VoiceSpeakButton speakBtn;

  @NonNull
  public final View timeViewBg;

  @NonNull
  public final TextView tvDelay;

  @NonNull
  public final TextView tvDrawToolEraser;

  @NonNull
  public final TextView tvDrawToolPencil;

  @NonNull
  public final TextView tvDrawToolPlate;

  @NonNull
  public final TextView tvKeyboard;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWord;

  /**
   * Many parameters share the View or TextView type, so reordering the call in bind would still
   * compile but store the wrong views, for example tvTime and tvWord swapped.
   */
  private VoiceRoomBottomBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomSpace,
      @NonNull DrawActionView drawActionView, @NonNull AppCompatTextView drawGuessTips,
      @NonNull DrawPathView drawPathView, @NonNull View drawToolEraser,
      @NonNull View drawToolPencil, @NonNull View drawToolPlate, @NonNull View drawToolSave,
      @NonNull ImageView imgEmoticon, @NonNull ImageView imgMore, @NonNull ImageView imgSendGift,
      @NonNull ImageView ivDrawHide, @NonNull ConstraintLayout layDrawContent,
      @NonNull FrameLayout layoutCenterBtn, @NonNull ConstraintLayout layoutDraw,
      @NonNull View rvMask, @NonNull RecyclerView rvTools, @NonNull VoiceSpeakButton speakBtn,
      @NonNull View timeViewBg, @NonNull TextView tvDelay, @NonNull TextView tvDrawToolEraser,
      @NonNull TextView tvDrawToolPencil, @NonNull TextView tvDrawToolPlate,
      @NonNull TextView tvKeyboard, @NonNull TextView tvTime, @NonNull TextView tvWord) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.drawActionView = drawActionView;
    this.drawGuessTips = drawGuessTips;
    this.drawPathView = drawPathView;
    this.drawToolEraser = drawToolEraser;
    this.drawToolPencil = drawToolPencil;
    this.drawToolPlate = drawToolPlate;
    this.drawToolSave = drawToolSave;
    this.imgEmoticon = imgEmoticon;
    this.imgMore = imgMore;
    this.imgSendGift = imgSendGift;
    this.ivDrawHide = ivDrawHide;
    this.layDrawContent = layDrawContent;
    this.layoutCenterBtn = layoutCenterBtn;
    this.layoutDraw = layoutDraw;
    this.rvMask = rvMask;
    this.rvTools = rvTools;
    this.speakBtn = speakBtn;
    this.timeViewBg = timeViewBg;
    this.tvDelay = tvDelay;
    this.tvDrawToolEraser = tvDrawToolEraser;
    this.tvDrawToolPencil = tvDrawToolPencil;
    this.tvDrawToolPlate = tvDrawToolPlate;
    this.tvKeyboard = tvKeyboard;
    this.tvTime = tvTime;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Always the same view that bind received.
    return rootView;
  }

  @NonNull
  public static VoiceRoomBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no container layout params and is not attached; the caller
    // must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceRoomBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params only. The root is attached by hand below, so
    // that bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.voice_room_bottom, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the root has already been added to parent and stays there.
    return bind(root);
  }

  @NonNull
  public static VoiceRoomBottomBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its id.
    int id;
    // Any break below leaves this block, skips the return and reaches the throw at the end, with
    // id set to the lookup that failed.
    missingId: {
      id = R.id.bottom_space;
      // findChildViewById looks only among the descendants of rootView. The typed assignment casts
      // the result, so a wrong view class throws ClassCastException, not the missing-view message.
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.draw_action_view;
      DrawActionView drawActionView = ViewBindings.findChildViewById(rootView, id);
      if (drawActionView == null) {
        break missingId;
      }

      id = R.id.draw_guess_tips;
      AppCompatTextView drawGuessTips = ViewBindings.findChildViewById(rootView, id);
      if (drawGuessTips == null) {
        break missingId;
      }

      id = R.id.draw_path_view;
      DrawPathView drawPathView = ViewBindings.findChildViewById(rootView, id);
      if (drawPathView == null) {
        break missingId;
      }

      id = R.id.draw_tool_eraser;
      View drawToolEraser = ViewBindings.findChildViewById(rootView, id);
      if (drawToolEraser == null) {
        break missingId;
      }

      id = R.id.draw_tool_pencil;
      View drawToolPencil = ViewBindings.findChildViewById(rootView, id);
      if (drawToolPencil == null) {
        break missingId;
      }

      id = R.id.draw_tool_plate;
      View drawToolPlate = ViewBindings.findChildViewById(rootView, id);
      if (drawToolPlate == null) {
        break missingId;
      }

      id = R.id.draw_tool_save;
      View drawToolSave = ViewBindings.findChildViewById(rootView, id);
      if (drawToolSave == null) {
        break missingId;
      }

      id = R.id.img_emoticon;
      ImageView imgEmoticon = ViewBindings.findChildViewById(rootView, id);
      if (imgEmoticon == null) {
        break missingId;
      }

      id = R.id.img_more;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.img_send_gift;
      ImageView imgSendGift = ViewBindings.findChildViewById(rootView, id);
      if (imgSendGift == null) {
        break missingId;
      }

      id = R.id.iv_draw_hide;
      ImageView ivDrawHide = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawHide == null) {
        break missingId;
      }

      id = R.id.lay_draw_content;
      // Example: if the view under lay_draw_content were a FrameLayout in the layout, this
      // assignment would throw ClassCastException even though the id exists.
      ConstraintLayout layDrawContent = ViewBindings.findChildViewById(rootView, id);
      if (layDrawContent == null) {
        break missingId;
      }

      id = R.id.layout_center_btn;
      FrameLayout layoutCenterBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutCenterBtn == null) {
        break missingId;
      }

      id = R.id.layout_draw;
      ConstraintLayout layoutDraw = ViewBindings.findChildViewById(rootView, id);
      if (layoutDraw == null) {
        break missingId;
      }

      id = R.id.rv_mask;
      View rvMask = ViewBindings.findChildViewById(rootView, id);
      if (rvMask == null) {
        break missingId;
      }

      id = R.id.rv_tools;
      RecyclerView rvTools = ViewBindings.findChildViewById(rootView, id);
      if (rvTools == null) {
        break missingId;
      }

      id = R.id.speak_btn;
      // The layout must declare this id with VoiceSpeakButton or a subclass, for the same casting
      // reason.
      VoiceSpeakButton speakBtn = ViewBindings.findChildViewById(rootView, id);
      if (speakBtn == null) {
        break missingId;
      }

      id = R.id.time_view_bg;
      View timeViewBg = ViewBindings.findChildViewById(rootView, id);
      if (timeViewBg == null) {
        break missingId;
      }

      id = R.id.tv_delay;
      TextView tvDelay = ViewBindings.findChildViewById(rootView, id);
      if (tvDelay == null) {
        break missingId;
      }

      id = R.id.tv_draw_tool_eraser;
      TextView tvDrawToolEraser = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawToolEraser == null) {
        break missingId;
      }

      id = R.id.tv_draw_tool_pencil;
      TextView tvDrawToolPencil = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawToolPencil == null) {
        break missingId;
      }

      id = R.id.tv_draw_tool_plate;
      TextView tvDrawToolPlate = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawToolPlate == null) {
        break missingId;
      }

      id = R.id.tv_keyboard;
      TextView tvKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyboard == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_word;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        // If tv_word alone is missing, the 25 earlier lookups succeed, id equals R.id.tv_word at
        // this break, and the message ends with that name.
        break missingId;
      }

      // Reached only after every lookup succeeds. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new VoiceRoomBottomBinding((ConstraintLayout) rootView, bottomSpace, drawActionView,
          drawGuessTips, drawPathView, drawToolEraser, drawToolPencil, drawToolPlate, drawToolSave,
          imgEmoticon, imgMore, imgSendGift, ivDrawHide, layDrawContent, layoutCenterBtn,
          layoutDraw, rvMask, rvTools, speakBtn, timeViewBg, tvDelay, tvDrawToolEraser,
          tvDrawToolPencil, tvDrawToolPlate, tvKeyboard, tvTime, tvWord);
    }
    // The message carries the full resource name, for example "com.talvavia.werewolfkill:id/tv_word",
    // rather than the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    // When this section is bound from VoiceRoomActivityBinding.bind, that method does not catch
    // the exception, so it passes up to its caller with this inner id in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
