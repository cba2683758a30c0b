/*
 * Binds the blood_tower_private_chat_dialog layout to typed references for its twenty-two child
 * views: eleven text views, four image views, an EditText, a RecyclerView, two nested
 * ConstraintLayouts, two LinearLayouts and a Space. The two inflate overloads inflate the layout
 * and pass the root to bind. bind resolves the children by id in a fixed order and calls the
 * private constructor only after every lookup succeeds, so an instance exists only when all
 * twenty-two were found. Every field is final and non-null, and getRoot returns the
 * ConstraintLayout that must be shown or attached for any child to appear.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

/**
 * 血塔私聊弹窗 ViewBinding 类
 */
public final class TorviNoPrivateChatDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView baneDesc;

    @NonNull
    public final TextView baneTitle;

    /**
     * A TextView rather than a Button. This class attaches no click listener to it or to any other
     * field, so that is left to the caller.
     */
    @NonNull
    public final TextView btnSend;

    @NonNull
    public final ImageView btnSendImg;

    /**
     * This class sets no adapter or layout manager on the RecyclerView; those must come from the
     * layout or the caller before any items appear.
     */
    @NonNull
    public final RecyclerView conversationRv;

    /**
     * A nested ConstraintLayout distinct from rootView, because findChildViewById skips the root
     * itself and searches only its descendants.
     */
    @NonNull
    public final ConstraintLayout dialogLayout;

    /**
     * Typed as EditText so callers can read its Editable text directly. No text watchers or input
     * listeners are registered here.
     */
    @NonNull
    public final EditText editText;

    /**
     * A Space draws nothing and only takes up room, so this reference is useful only for its
     * position or size.
     */
    @NonNull
    public final Space helpLine;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout layoutInput;

    @NonNull
    public final LinearLayout layoutTitle;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final ImageView newMsgTips;

    /**
     * Like every other field, it is looked up from rootView rather than from its own container, so
     * the binding finds it wherever it sits in the tree.
     */
    @NonNull
    public final ConstraintLayout playerRoleInfo;

    @NonNull
    public final ImageView playerShowIcon;

    @NonNull
    public final TextView roleView;

    @NonNull
    public final TextView seatNoTv;

    @NonNull
    public final TextView skillDesc;

    @NonNull
    public final TextView skillTitle;

    @NonNull
    public final TextView statusDesc;

    @NonNull
    public final TextView statusTitle;

    /**
     * A plain TextView. Any count shown in it is text set by the caller, with no number formatting
     * in this class.
     */
    @NonNull
    public final TextView tvUnreadNum;

    private TorviNoPrivateChatDialogBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull TextView baneDesc, @NonNull TextView baneTitle,
                                               @NonNull TextView btnSend, @NonNull ImageView btnSendImg,
                                               @NonNull RecyclerView conversationRv,
                                               @NonNull ConstraintLayout dialogLayout, @NonNull EditText editText,
                                               @NonNull Space helpLine, @NonNull ImageView ivBack,
                                               @NonNull LinearLayout layoutInput,
                                               @NonNull LinearLayout layoutTitle, @NonNull TextView nameTv,
                                               @NonNull ImageView newMsgTips,
                                               @NonNull ConstraintLayout playerRoleInfo,
                                               @NonNull ImageView playerShowIcon, @NonNull TextView roleView,
                                               @NonNull TextView seatNoTv, @NonNull TextView skillDesc,
                                               @NonNull TextView skillTitle, @NonNull TextView statusDesc,
                                               @NonNull TextView statusTitle, @NonNull TextView tvUnreadNum) {
        // Only bind calls this private constructor, after all lookups pass, so no field is ever
        // assigned null.
        this.rootView = rootView;
        this.baneDesc = baneDesc;
        this.baneTitle = baneTitle;
        this.btnSend = btnSend;
        this.btnSendImg = btnSendImg;
        this.conversationRv = conversationRv;
        this.dialogLayout = dialogLayout;
        this.editText = editText;
        this.helpLine = helpLine;
        this.ivBack = ivBack;
        this.layoutInput = layoutInput;
        this.layoutTitle = layoutTitle;
        this.nameTv = nameTv;
        this.newMsgTips = newMsgTips;
        this.playerRoleInfo = playerRoleInfo;
        this.playerShowIcon = playerShowIcon;
        this.roleView = roleView;
        this.seatNoTv = seatNoTv;
        this.skillDesc = skillDesc;
        this.skillTitle = skillTitle;
        this.statusDesc = statusDesc;
        this.statusTitle = statusTitle;
        this.tvUnreadNum = tvUnreadNum;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TorviNoPrivateChatDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the root has no container layout params
        // until the caller attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TorviNoPrivateChatDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the new root instead of parent, which is
        // the view bind needs. A given parent still supplies layout params for the root.
        View root = inflater.inflate(R.layout.blood_tower_private_chat_dialog, parent, false);
        // The root is added by hand only when asked. With attachToParent true the parent must be
        // non-null, or addView fails.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TorviNoPrivateChatDialogBinding bind(@NonNull View rootView) {
        // 任一必需子视图缺失时跳出，并以其资源名抛出异常
        int id;
        // id is set before each lookup, so an early exit leaves it holding the first view that was
        // not found, and later views are never looked up. Lookups follow field order, so for a
        // layout missing both editText and tvUnreadNum, the message names editText.
        missingId: {
            id = R.id.baneDesc;
            // findChildViewById returns the first matching descendant. If an id appears more than
            // once in the layout, the field binds to the first view found in traversal.
            TextView baneDesc = ViewBindings.findChildViewById(rootView, id);
            if (baneDesc == null) {
                break missingId;
            }

            id = R.id.baneTitle;
            TextView baneTitle = ViewBindings.findChildViewById(rootView, id);
            if (baneTitle == null) {
                break missingId;
            }

            id = R.id.btnSend;
            TextView btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            id = R.id.btnSendImg;
            ImageView btnSendImg = ViewBindings.findChildViewById(rootView, id);
            if (btnSendImg == null) {
                break missingId;
            }

            id = R.id.conversationRv;
            RecyclerView conversationRv = ViewBindings.findChildViewById(rootView, id);
            if (conversationRv == null) {
                break missingId;
            }

            id = R.id.dialogLayout;
            ConstraintLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
            if (dialogLayout == null) {
                break missingId;
            }

            id = R.id.editText;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.helpLine;
            Space helpLine = ViewBindings.findChildViewById(rootView, id);
            if (helpLine == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.layoutInput;
            LinearLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
            if (layoutInput == null) {
                break missingId;
            }

            id = R.id.layoutTitle;
            LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }

            id = R.id.nameTv;
            TextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.newMsgTips;
            ImageView newMsgTips = ViewBindings.findChildViewById(rootView, id);
            if (newMsgTips == null) {
                break missingId;
            }

            id = R.id.playerRoleInfo;
            ConstraintLayout playerRoleInfo = ViewBindings.findChildViewById(rootView, id);
            if (playerRoleInfo == null) {
                break missingId;
            }

            id = R.id.playerShowIcon;
            ImageView playerShowIcon = ViewBindings.findChildViewById(rootView, id);
            if (playerShowIcon == null) {
                break missingId;
            }

            id = R.id.roleView;
            TextView roleView = ViewBindings.findChildViewById(rootView, id);
            if (roleView == null) {
                break missingId;
            }

            id = R.id.seatNoTv;
            TextView seatNoTv = ViewBindings.findChildViewById(rootView, id);
            if (seatNoTv == null) {
                break missingId;
            }

            id = R.id.skillDesc;
            TextView skillDesc = ViewBindings.findChildViewById(rootView, id);
            if (skillDesc == null) {
                break missingId;
            }

            id = R.id.skillTitle;
            TextView skillTitle = ViewBindings.findChildViewById(rootView, id);
            if (skillTitle == null) {
                break missingId;
            }

            id = R.id.statusDesc;
            TextView statusDesc = ViewBindings.findChildViewById(rootView, id);
            if (statusDesc == null) {
                break missingId;
            }

            id = R.id.statusTitle;
            TextView statusTitle = ViewBindings.findChildViewById(rootView, id);
            if (statusTitle == null) {
                break missingId;
            }

            id = R.id.tvUnreadNum;
            TextView tvUnreadNum = ViewBindings.findChildViewById(rootView, id);
            if (tvUnreadNum == null) {
                break missingId;
            }

            // The cast runs only after all twenty-two lookups pass. A root that is not a
            // ConstraintLayout throws ClassCastException here rather than the missing-view error.
            return new TorviNoPrivateChatDialogBinding((ConstraintLayout) rootView, baneDesc,
                    baneTitle, btnSend, btnSendImg, conversationRv, dialogLayout, editText, helpLine,
                    ivBack, layoutInput, layoutTitle, nameTv, newMsgTips, playerRoleInfo, playerShowIcon,
                    roleView, seatNoTv, skillDesc, skillTitle, statusDesc, statusTitle, tvUnreadNum);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        // If the id is not in the resources, it throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // bind throws instead of returning null, which keeps its @NonNull return promise.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
