/*
 * Binds the blood_tower_room_bottom layout to seventeen typed child views inside a
 * ConstraintLayout root. These include plain and AppCompat image and text views, two custom
 * widgets (a BloodTwRoleCardView and a SpeakButton), a LinearLayout and a Space. Both inflate
 * overloads inflate the layout and pass its root to bind, which looks the children up by id in
 * declaration order and calls the private constructor only if every one is found. The fields are
 * final and non-null, and the class sets no listeners or content, leaving all of that to its
 * callers.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.view.torvino.widget.BloodTwRoleCardView;
import com.talvavia.werewolfkill.view.torvino.widget.SpeakButton;

/**
 * 血塔房间底部栏 ViewBinding 类
 */
public final class TorviNoRoomBottomBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout changeTimeLayout;

    @NonNull
    public final ImageView icChangeTime;

    /**
     * Typed AppCompatImageView, so the view under this id must be an AppCompatImageView at
     * runtime, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final AppCompatImageView imgAudienceDamu;

    /**
     * Typed AppCompatTextView although its name starts with img, so code using this field gets
     * TextView methods, not ImageView ones.
     */
    @NonNull
    public final AppCompatTextView imgAudienceKeyboard;

    @NonNull
    public final ImageView imgInvite;

    @NonNull
    public final ImageView imgPrivateChat;

    @NonNull
    public final ImageView imgPublicChat;

    @NonNull
    public final ImageView imgSendEmotion;

    @NonNull
    public final ImageView imgSendGift;

    @NonNull
    public final ImageView imgStartGame;

    /**
     * The same custom BloodTwRoleCardView type used by the role tips dialog binding. Its behavior
     * lives in that class, and this binding only holds the reference.
     */
    @NonNull
    public final BloodTwRoleCardView ivPlayerSkill;

    /**
     * A Space draws nothing, so only its position and size matter.
     */
    @NonNull
    public final Space linePrivateChatNum;

    /**
     * A custom widget. This binding registers no touch or click handling on it.
     */
    @NonNull
    public final SpeakButton speakBtn;

    @NonNull
    public final TextView tvChangeTime;

    @NonNull
    public final TextView tvNightActionList;

    @NonNull
    public final TextView tvPrivateChatNum;

    /**
     * An AppCompatTextView, unlike the plain TextView fields beside it. A view under this id that
     * is not an AppCompatTextView would fail the cast in bind.
     */
    @NonNull
    public final AppCompatTextView tvVoteRecord;

    private TorviNoRoomBottomBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull LinearLayout changeTimeLayout, @NonNull ImageView icChangeTime,
                                        @NonNull AppCompatImageView imgAudienceDamu,
                                        @NonNull AppCompatTextView imgAudienceKeyboard, @NonNull ImageView imgInvite,
                                        @NonNull ImageView imgPrivateChat, @NonNull ImageView imgPublicChat,
                                        @NonNull ImageView imgSendEmotion, @NonNull ImageView imgSendGift,
                                        @NonNull ImageView imgStartGame,
                                        @NonNull BloodTwRoleCardView ivPlayerSkill,
                                        @NonNull Space linePrivateChatNum, @NonNull SpeakButton speakBtn,
                                        @NonNull TextView tvChangeTime, @NonNull TextView tvNightActionList,
                                        @NonNull TextView tvPrivateChatNum,
                                        @NonNull AppCompatTextView tvVoteRecord) {
        // Only bind calls this constructor, after all seventeen lookups pass, so each field is set
        // once to a non-null view.
        this.rootView = rootView;
        this.changeTimeLayout = changeTimeLayout;
        this.icChangeTime = icChangeTime;
        this.imgAudienceDamu = imgAudienceDamu;
        this.imgAudienceKeyboard = imgAudienceKeyboard;
        this.imgInvite = imgInvite;
        this.imgPrivateChat = imgPrivateChat;
        this.imgPublicChat = imgPublicChat;
        this.imgSendEmotion = imgSendEmotion;
        this.imgSendGift = imgSendGift;
        this.imgStartGame = imgStartGame;
        this.ivPlayerSkill = ivPlayerSkill;
        this.linePrivateChatNum = linePrivateChatNum;
        this.speakBtn = speakBtn;
        this.tvChangeTime = tvChangeTime;
        this.tvNightActionList = tvNightActionList;
        this.tvPrivateChatNum = tvPrivateChatNum;
        this.tvVoteRecord = tvVoteRecord;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TorviNoRoomBottomBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the root is returned detached
        // and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TorviNoRoomBottomBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the bottom bar root rather than parent. A given
        // parent still provides layout params.
        View root = inflater.inflate(R.layout.blood_tower_room_bottom, parent, false);
        // Adding by hand needs a non-null parent. Passing null with attachToParent true fails at
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TorviNoRoomBottomBinding bind(@NonNull View rootView) {
        // 任一必需子视图缺失时跳出，并以其资源名抛出异常
        int id;
        // id is updated before every lookup, and lookups stop at the first miss, so the message
        // names only that view. If speakBtn and tvVoteRecord are both missing, it names speakBtn,
        // because speakBtn is looked up earlier.
        missingId: {
            id = R.id.changeTimeLayout;
            LinearLayout changeTimeLayout = ViewBindings.findChildViewById(rootView, id);
            if (changeTimeLayout == null) {
                break missingId;
            }

            id = R.id.icChangeTime;
            ImageView icChangeTime = ViewBindings.findChildViewById(rootView, id);
            if (icChangeTime == null) {
                break missingId;
            }

            id = R.id.imgAudienceDamu;
            // The generic lookup casts to the declared type at this assignment, so a view of the
            // wrong class under this id throws ClassCastException instead of reaching the
            // missing-view path.
            AppCompatImageView imgAudienceDamu = ViewBindings.findChildViewById(rootView, id);
            if (imgAudienceDamu == null) {
                break missingId;
            }

            id = R.id.imgAudienceKeyboard;
            AppCompatTextView imgAudienceKeyboard = ViewBindings.findChildViewById(rootView, id);
            if (imgAudienceKeyboard == null) {
                break missingId;
            }

            id = R.id.imgInvite;
            ImageView imgInvite = ViewBindings.findChildViewById(rootView, id);
            if (imgInvite == null) {
                break missingId;
            }

            id = R.id.imgPrivateChat;
            ImageView imgPrivateChat = ViewBindings.findChildViewById(rootView, id);
            if (imgPrivateChat == null) {
                break missingId;
            }

            id = R.id.imgPublicChat;
            ImageView imgPublicChat = ViewBindings.findChildViewById(rootView, id);
            if (imgPublicChat == null) {
                break missingId;
            }

            id = R.id.imgSendEmotion;
            ImageView imgSendEmotion = ViewBindings.findChildViewById(rootView, id);
            if (imgSendEmotion == null) {
                break missingId;
            }

            id = R.id.imgSendGift;
            ImageView imgSendGift = ViewBindings.findChildViewById(rootView, id);
            if (imgSendGift == null) {
                break missingId;
            }

            id = R.id.imgStartGame;
            ImageView imgStartGame = ViewBindings.findChildViewById(rootView, id);
            if (imgStartGame == null) {
                break missingId;
            }

            id = R.id.ivPlayerSkill;
            BloodTwRoleCardView ivPlayerSkill = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayerSkill == null) {
                break missingId;
            }

            id = R.id.linePrivateChatNum;
            Space linePrivateChatNum = ViewBindings.findChildViewById(rootView, id);
            if (linePrivateChatNum == null) {
                break missingId;
            }

            id = R.id.speakBtn;
            SpeakButton speakBtn = ViewBindings.findChildViewById(rootView, id);
            if (speakBtn == null) {
                break missingId;
            }

            id = R.id.tvChangeTime;
            TextView tvChangeTime = ViewBindings.findChildViewById(rootView, id);
            if (tvChangeTime == null) {
                break missingId;
            }

            id = R.id.tvNightActionList;
            TextView tvNightActionList = ViewBindings.findChildViewById(rootView, id);
            if (tvNightActionList == null) {
                break missingId;
            }

            id = R.id.tvPrivateChatNum;
            TextView tvPrivateChatNum = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivateChatNum == null) {
                break missingId;
            }

            id = R.id.tvVoteRecord;
            AppCompatTextView tvVoteRecord = ViewBindings.findChildViewById(rootView, id);
            if (tvVoteRecord == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after all lookups. A root of another
            // type fails with ClassCastException.
            return new TorviNoRoomBottomBinding((ConstraintLayout) rootView, changeTimeLayout,
                    icChangeTime, imgAudienceDamu, imgAudienceKeyboard, imgInvite, imgPrivateChat,
                    imgPublicChat, imgSendEmotion, imgSendGift, imgStartGame, ivPlayerSkill,
                    linePrivateChatNum, speakBtn, tvChangeTime, tvNightActionList, tvPrivateChatNum,
                    tvVoteRecord);
        }
        // The package:type/entry resource name makes the message readable. An id absent from the
        // resources would make getResourceName throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
