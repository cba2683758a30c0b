/*
 * Gives typed access to the child views of the room_game_center_action_sheriff layout, so callers
 * need no id lookups of their own. Both inflate overloads inflate that layout and hand its root to
 * bind. bind resolves each id below the root in a fixed order and builds the binding only when all
 * of them are found. The first absent id stops the lookup with a NullPointerException that carries
 * that id's resource name. The quick send-gift child is wrapped in its own nested binding instead
 * of being kept as a plain view, and every field is final and set once in the private constructor.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class RoomGameCenterActionSheriffBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts whatever root it receives to ConstraintLayout, so a
   * root of another class fails with ClassCastException, and only after all the child lookups have
   * already succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnOrder;

  @NonNull
  public final TextView btnOrderReverse;

  @NonNull
  public final TextView btnTransferNo;

  @NonNull
  public final TextView btnTransferYes;

  @NonNull
  public final ConstraintLayout consSprite;

  @NonNull
  public final ImageView imgDeadSheriffAvatar;

  @NonNull
  public final ImageView imgFinger;

  @NonNull
  public final ImageView imgMic;

  @NonNull
  public final ImageView imgPassButton;

  @NonNull
  public final ImageView imgSheriff;

  @NonNull
  public final ImageView imgSheriffFlag;

  @NonNull
  public final ImageView imgSheriffGiveUp;

  @NonNull
  public final ImageView imgSheriffNo;

  @NonNull
  public final ImageView imgSheriffPlayer;

  @NonNull
  public final ImageView imgSheriffWant;

  @NonNull
  public final ImageView imgSprite;

  @NonNull
  public final ImageView imgVoice;

  @NonNull
  public final LinearLayout layoutAskCompeteResult;

  @NonNull
  public final LinearLayout layoutAskForSheriff;

  @NonNull
  public final LinearLayout layoutBtn;

  @NonNull
  public final LinearLayout layoutBtnSelectOrder;

  @NonNull
  public final LinearLayout layoutBtnSelectTransfer;

  @NonNull
  public final LinearLayout layoutChooseTarget;

  @NonNull
  public final LinearLayout layoutCompeteResult;

  @NonNull
  public final LinearLayout layoutNoSprite;

  @NonNull
  public final LinearLayout layoutOrder;

  /**
   * Holds a nested binding, not a view. bind finds the included child by id and passes it to
   * RoomGameCenterSendGiftBinding.bind, so that included layout's views are reached through this
   * object.
   */
  @NonNull
  public final RoomGameCenterSendGiftBinding layoutQuickSendGiftSheriff;

  @NonNull
  public final LinearLayout layoutSheriffBtn;

  @NonNull
  public final FrameLayout layoutSheriffYes;

  @NonNull
  public final FrameLayout layoutSpeaker;

  @NonNull
  public final LinearLayout layoutSprite;

  @NonNull
  public final ConstraintLayout layoutStateSpeaker;

  @NonNull
  public final LinearLayout layoutTransfer;

  @NonNull
  public final LinearLayout layoutTvSelectOrder;

  @NonNull
  public final TextView tvAskCompeteResult;

  @NonNull
  public final TextView tvChooseTransferMsg1;

  @NonNull
  public final TextView tvCompeteResult;

  @NonNull
  public final TextView tvCompeteTitle;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvOrderReverse;

  @NonNull
  public final TextView tvSheriffAsk;

  @NonNull
  public final TextView tvSpeakOrderMsg1;

  @NonNull
  public final TextView tvSpeakerMixMic;

  @NonNull
  public final TextView tvSpeakerMsg1;

  @NonNull
  public final TextView tvSpeakerMsg1Sprite;

  @NonNull
  public final TextView tvTransferGiveUp;

  @NonNull
  public final TextView tvTransferMsg1;

  /**
   * Private, so instances come only from bind, which checks each view for null before passing it
   * here. Many adjacent parameters share a type, such as the long run of TextViews at the end. The
   * argument order in bind must therefore match this list exactly, because a swap would still
   * compile and quietly point one field at the wrong view.
   */
  private RoomGameCenterActionSheriffBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnOrder, @NonNull TextView btnOrderReverse, @NonNull TextView btnTransferNo,
      @NonNull TextView btnTransferYes, @NonNull ConstraintLayout consSprite,
      @NonNull ImageView imgDeadSheriffAvatar, @NonNull ImageView imgFinger,
      @NonNull ImageView imgMic, @NonNull ImageView imgPassButton, @NonNull ImageView imgSheriff,
      @NonNull ImageView imgSheriffFlag, @NonNull ImageView imgSheriffGiveUp,
      @NonNull ImageView imgSheriffNo, @NonNull ImageView imgSheriffPlayer,
      @NonNull ImageView imgSheriffWant, @NonNull ImageView imgSprite, @NonNull ImageView imgVoice,
      @NonNull LinearLayout layoutAskCompeteResult, @NonNull LinearLayout layoutAskForSheriff,
      @NonNull LinearLayout layoutBtn, @NonNull LinearLayout layoutBtnSelectOrder,
      @NonNull LinearLayout layoutBtnSelectTransfer, @NonNull LinearLayout layoutChooseTarget,
      @NonNull LinearLayout layoutCompeteResult, @NonNull LinearLayout layoutNoSprite,
      @NonNull LinearLayout layoutOrder,
      @NonNull RoomGameCenterSendGiftBinding layoutQuickSendGiftSheriff,
      @NonNull LinearLayout layoutSheriffBtn, @NonNull FrameLayout layoutSheriffYes,
      @NonNull FrameLayout layoutSpeaker, @NonNull LinearLayout layoutSprite,
      @NonNull ConstraintLayout layoutStateSpeaker, @NonNull LinearLayout layoutTransfer,
      @NonNull LinearLayout layoutTvSelectOrder, @NonNull TextView tvAskCompeteResult,
      @NonNull TextView tvChooseTransferMsg1, @NonNull TextView tvCompeteResult,
      @NonNull TextView tvCompeteTitle, @NonNull TextView tvOrder, @NonNull TextView tvOrderReverse,
      @NonNull TextView tvSheriffAsk, @NonNull TextView tvSpeakOrderMsg1,
      @NonNull TextView tvSpeakerMixMic, @NonNull TextView tvSpeakerMsg1,
      @NonNull TextView tvSpeakerMsg1Sprite, @NonNull TextView tvTransferGiveUp,
      @NonNull TextView tvTransferMsg1) {
    // Plain assignments with no checks. Every field refers to the exact view object found in the
    // inflated hierarchy, so the fields and rootView all share that one hierarchy.
    this.rootView = rootView;
    this.btnOrder = btnOrder;
    this.btnOrderReverse = btnOrderReverse;
    this.btnTransferNo = btnTransferNo;
    this.btnTransferYes = btnTransferYes;
    this.consSprite = consSprite;
    this.imgDeadSheriffAvatar = imgDeadSheriffAvatar;
    this.imgFinger = imgFinger;
    this.imgMic = imgMic;
    this.imgPassButton = imgPassButton;
    this.imgSheriff = imgSheriff;
    this.imgSheriffFlag = imgSheriffFlag;
    this.imgSheriffGiveUp = imgSheriffGiveUp;
    this.imgSheriffNo = imgSheriffNo;
    this.imgSheriffPlayer = imgSheriffPlayer;
    this.imgSheriffWant = imgSheriffWant;
    this.imgSprite = imgSprite;
    this.imgVoice = imgVoice;
    this.layoutAskCompeteResult = layoutAskCompeteResult;
    this.layoutAskForSheriff = layoutAskForSheriff;
    this.layoutBtn = layoutBtn;
    this.layoutBtnSelectOrder = layoutBtnSelectOrder;
    this.layoutBtnSelectTransfer = layoutBtnSelectTransfer;
    this.layoutChooseTarget = layoutChooseTarget;
    this.layoutCompeteResult = layoutCompeteResult;
    this.layoutNoSprite = layoutNoSprite;
    this.layoutOrder = layoutOrder;
    this.layoutQuickSendGiftSheriff = layoutQuickSendGiftSheriff;
    this.layoutSheriffBtn = layoutSheriffBtn;
    this.layoutSheriffYes = layoutSheriffYes;
    this.layoutSpeaker = layoutSpeaker;
    this.layoutSprite = layoutSprite;
    this.layoutStateSpeaker = layoutStateSpeaker;
    this.layoutTransfer = layoutTransfer;
    this.layoutTvSelectOrder = layoutTvSelectOrder;
    this.tvAskCompeteResult = tvAskCompeteResult;
    this.tvChooseTransferMsg1 = tvChooseTransferMsg1;
    this.tvCompeteResult = tvCompeteResult;
    this.tvCompeteTitle = tvCompeteTitle;
    this.tvOrder = tvOrder;
    this.tvOrderReverse = tvOrderReverse;
    this.tvSheriffAsk = tvSheriffAsk;
    this.tvSpeakOrderMsg1 = tvSpeakOrderMsg1;
    this.tvSpeakerMixMic = tvSpeakerMixMic;
    this.tvSpeakerMsg1 = tvSpeakerMsg1;
    this.tvSpeakerMsg1Sprite = tvSpeakerMsg1Sprite;
    this.tvTransferGiveUp = tvTransferGiveUp;
    this.tvTransferMsg1 = tvTransferMsg1;
  }

  /**
   * Returns the ConstraintLayout that was passed to the constructor, which is the same view bind
   * was given.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomGameCenterActionSheriffBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has nothing to build layout params from, so the layout_
    // attributes on the XML root are not applied. Use the three-argument overload when the root's
    // size inside a parent matters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomGameCenterActionSheriffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand below. Inflating with
    // attach set to true makes LayoutInflater return the parent rather than the layout root, and
    // bind needs the layout root. A non-null parent here still lets LayoutInflater generate layout
    // params for the root.
    View root = inflater.inflate(R.layout.room_game_center_action_sheriff, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it. When
    // it is false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing id throws only once the view has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Resolves the ids against rootView in declaration order and returns a binding only if every
   * lookup succeeds. rootView must be this layout's own root, because the lookups search below it
   * and the final cast requires a ConstraintLayout.
   */
  @NonNull
  public static RoomGameCenterActionSheriffBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id of the
    // lookup that failed, which the error message below reports.
    int id;
    // Each lookup breaks out of this block on null. The success path returns from inside the
    // block, so code after it runs only after such a break.
    missingId: {
      // Lookups stop at the first absent id, so a layout missing several of these views reports
      // only the earliest one in this order. For example, if both imgMic and tvOrder were absent,
      // id would be left at R.id.imgMic and tvOrder would never be searched.
      id = R.id.btnOrder;
      // findChildViewById returns its result cast to the declared variable type. A view that has
      // this id but a different class therefore fails here with ClassCastException rather than
      // through the missing-id path.
      TextView btnOrder = ViewBindings.findChildViewById(rootView, id);
      // Null means no view with this id exists below rootView. That one case is what routes
      // control to the error message after the block.
      if (btnOrder == null) {
        break missingId;
      }

      id = R.id.btnOrderReverse;
      TextView btnOrderReverse = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderReverse == null) {
        break missingId;
      }

      id = R.id.btnTransferNo;
      TextView btnTransferNo = ViewBindings.findChildViewById(rootView, id);
      if (btnTransferNo == null) {
        break missingId;
      }

      id = R.id.btnTransferYes;
      TextView btnTransferYes = ViewBindings.findChildViewById(rootView, id);
      if (btnTransferYes == null) {
        break missingId;
      }

      id = R.id.consSprite;
      ConstraintLayout consSprite = ViewBindings.findChildViewById(rootView, id);
      if (consSprite == null) {
        break missingId;
      }

      id = R.id.imgDeadSheriffAvatar;
      ImageView imgDeadSheriffAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgDeadSheriffAvatar == null) {
        break missingId;
      }

      id = R.id.imgFinger;
      ImageView imgFinger = ViewBindings.findChildViewById(rootView, id);
      if (imgFinger == null) {
        break missingId;
      }

      id = R.id.imgMic;
      ImageView imgMic = ViewBindings.findChildViewById(rootView, id);
      if (imgMic == null) {
        break missingId;
      }

      id = R.id.imgPassButton;
      ImageView imgPassButton = ViewBindings.findChildViewById(rootView, id);
      if (imgPassButton == null) {
        break missingId;
      }

      id = R.id.imgSheriff;
      ImageView imgSheriff = ViewBindings.findChildViewById(rootView, id);
      if (imgSheriff == null) {
        break missingId;
      }

      id = R.id.imgSheriffFlag;
      ImageView imgSheriffFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgSheriffFlag == null) {
        break missingId;
      }

      id = R.id.imgSheriffGiveUp;
      ImageView imgSheriffGiveUp = ViewBindings.findChildViewById(rootView, id);
      if (imgSheriffGiveUp == null) {
        break missingId;
      }

      id = R.id.imgSheriffNo;
      ImageView imgSheriffNo = ViewBindings.findChildViewById(rootView, id);
      if (imgSheriffNo == null) {
        break missingId;
      }

      id = R.id.imgSheriffPlayer;
      ImageView imgSheriffPlayer = ViewBindings.findChildViewById(rootView, id);
      if (imgSheriffPlayer == null) {
        break missingId;
      }

      id = R.id.imgSheriffWant;
      ImageView imgSheriffWant = ViewBindings.findChildViewById(rootView, id);
      if (imgSheriffWant == null) {
        break missingId;
      }

      id = R.id.imgSprite;
      ImageView imgSprite = ViewBindings.findChildViewById(rootView, id);
      if (imgSprite == null) {
        break missingId;
      }

      id = R.id.imgVoice;
      ImageView imgVoice = ViewBindings.findChildViewById(rootView, id);
      if (imgVoice == null) {
        break missingId;
      }

      id = R.id.layoutAskCompeteResult;
      LinearLayout layoutAskCompeteResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutAskCompeteResult == null) {
        break missingId;
      }

      id = R.id.layoutAskForSheriff;
      LinearLayout layoutAskForSheriff = ViewBindings.findChildViewById(rootView, id);
      if (layoutAskForSheriff == null) {
        break missingId;
      }

      id = R.id.layoutBtn;
      LinearLayout layoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn == null) {
        break missingId;
      }

      id = R.id.layoutBtnSelectOrder;
      LinearLayout layoutBtnSelectOrder = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnSelectOrder == null) {
        break missingId;
      }

      id = R.id.layoutBtnSelectTransfer;
      LinearLayout layoutBtnSelectTransfer = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnSelectTransfer == null) {
        break missingId;
      }

      id = R.id.layoutChooseTarget;
      LinearLayout layoutChooseTarget = ViewBindings.findChildViewById(rootView, id);
      if (layoutChooseTarget == null) {
        break missingId;
      }

      id = R.id.layoutCompeteResult;
      LinearLayout layoutCompeteResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompeteResult == null) {
        break missingId;
      }

      id = R.id.layoutNoSprite;
      LinearLayout layoutNoSprite = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoSprite == null) {
        break missingId;
      }

      id = R.id.layoutOrder;
      LinearLayout layoutOrder = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrder == null) {
        break missingId;
      }

      id = R.id.layoutQuickSendGiftSheriff;
      // Kept as a plain View because it is the root of an included layout, and its own binding
      // wraps it on the next line.
      View layoutQuickSendGiftSheriff = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuickSendGiftSheriff == null) {
        break missingId;
      }
      // Runs before the remaining ids are checked. Any exception thrown by the nested bind
      // therefore propagates out of this method ahead of a missing-id error for a later view.
      RoomGameCenterSendGiftBinding binding_layoutQuickSendGiftSheriff = RoomGameCenterSendGiftBinding.bind(layoutQuickSendGiftSheriff);

      // Resumes the plain-view lookups with the same break-on-null pattern. The order from here
      // down must still track the constructor's parameter list, so that a new view added to the
      // layout slots in at a matching position in both places.
      id = R.id.layoutSheriffBtn;
      LinearLayout layoutSheriffBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutSheriffBtn == null) {
        break missingId;
      }

      id = R.id.layoutSheriffYes;
      FrameLayout layoutSheriffYes = ViewBindings.findChildViewById(rootView, id);
      if (layoutSheriffYes == null) {
        break missingId;
      }

      id = R.id.layoutSpeaker;
      FrameLayout layoutSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpeaker == null) {
        break missingId;
      }

      id = R.id.layoutSprite;
      LinearLayout layoutSprite = ViewBindings.findChildViewById(rootView, id);
      if (layoutSprite == null) {
        break missingId;
      }

      id = R.id.layoutStateSpeaker;
      ConstraintLayout layoutStateSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (layoutStateSpeaker == null) {
        break missingId;
      }

      id = R.id.layoutTransfer;
      LinearLayout layoutTransfer = ViewBindings.findChildViewById(rootView, id);
      if (layoutTransfer == null) {
        break missingId;
      }

      id = R.id.layoutTvSelectOrder;
      LinearLayout layoutTvSelectOrder = ViewBindings.findChildViewById(rootView, id);
      if (layoutTvSelectOrder == null) {
        break missingId;
      }

      // Start of the trailing TextView lookups. Each local is named after its field and passed by
      // that name in the return below, so renaming one local needs the matching change in the
      // constructor call.
      id = R.id.tvAskCompeteResult;
      TextView tvAskCompeteResult = ViewBindings.findChildViewById(rootView, id);
      if (tvAskCompeteResult == null) {
        break missingId;
      }

      id = R.id.tvChooseTransferMsg1;
      TextView tvChooseTransferMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseTransferMsg1 == null) {
        break missingId;
      }

      id = R.id.tvCompeteResult;
      TextView tvCompeteResult = ViewBindings.findChildViewById(rootView, id);
      if (tvCompeteResult == null) {
        break missingId;
      }

      id = R.id.tvCompeteTitle;
      TextView tvCompeteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCompeteTitle == null) {
        break missingId;
      }

      id = R.id.tvOrder;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tvOrderReverse;
      TextView tvOrderReverse = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderReverse == null) {
        break missingId;
      }

      id = R.id.tvSheriffAsk;
      TextView tvSheriffAsk = ViewBindings.findChildViewById(rootView, id);
      if (tvSheriffAsk == null) {
        break missingId;
      }

      id = R.id.tvSpeakOrderMsg1;
      TextView tvSpeakOrderMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakOrderMsg1 == null) {
        break missingId;
      }

      id = R.id.tvSpeakerMixMic;
      TextView tvSpeakerMixMic = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakerMixMic == null) {
        break missingId;
      }

      id = R.id.tvSpeakerMsg1;
      TextView tvSpeakerMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakerMsg1 == null) {
        break missingId;
      }

      id = R.id.tvSpeakerMsg1Sprite;
      TextView tvSpeakerMsg1Sprite = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakerMsg1Sprite == null) {
        break missingId;
      }

      id = R.id.tvTransferGiveUp;
      TextView tvTransferGiveUp = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferGiveUp == null) {
        break missingId;
      }

      // Last required lookup. Reaching the return below means every id above resolved to a
      // non-null view of the expected class.
      id = R.id.tvTransferMsg1;
      TextView tvTransferMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferMsg1 == null) {
        break missingId;
      }

      // The ConstraintLayout cast is checked here, after all the lookups. The argument list
      // follows the constructor's parameter order one for one, with the nested binding passed in
      // place of the raw included view.
      return new RoomGameCenterActionSheriffBinding((ConstraintLayout) rootView, btnOrder,
          btnOrderReverse, btnTransferNo, btnTransferYes, consSprite, imgDeadSheriffAvatar,
          imgFinger, imgMic, imgPassButton, imgSheriff, imgSheriffFlag, imgSheriffGiveUp,
          imgSheriffNo, imgSheriffPlayer, imgSheriffWant, imgSprite, imgVoice,
          layoutAskCompeteResult, layoutAskForSheriff, layoutBtn, layoutBtnSelectOrder,
          layoutBtnSelectTransfer, layoutChooseTarget, layoutCompeteResult, layoutNoSprite,
          layoutOrder, binding_layoutQuickSendGiftSheriff, layoutSheriffBtn, layoutSheriffYes,
          layoutSpeaker, layoutSprite, layoutStateSpeaker, layoutTransfer, layoutTvSelectOrder,
          tvAskCompeteResult, tvChooseTransferMsg1, tvCompeteResult, tvCompeteTitle, tvOrder,
          tvOrderReverse, tvSheriffAsk, tvSpeakOrderMsg1, tvSpeakerMixMic, tvSpeakerMsg1,
          tvSpeakerMsg1Sprite, tvTransferGiveUp, tvTransferMsg1);
    }
    // Reached only through a break, with id still naming the lookup that failed. getResourceName
    // gives the full package:type/entry form, for example com.talvavia.werewolfkill:id/imgMic when
    // imgMic was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so any caller that wants to recover from a layout lacking
    // one of these views must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
