/*
 * Holds typed references to the root and the fifteen required child views of the
 * view_room_seat_layout layout, one object per inflated seat. inflate builds the layout, attaches
 * it by hand if asked and hands its root to bind. bind looks up the children in a fixed order,
 * leaves at the first missing one and reports its resource name; otherwise the private constructor
 * stores every view, so none of the public fields is ever null. Several fields use this project's
 * own widget classes, and the view found under each ID must be of exactly that class or a
 * subclass.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.view.torvino.widget.BloodTwSeatTagView;
import com.talvavia.werewolfkill.widget.AvatarSeatPlayerView;

public final class ViewRoomSeatLayoutBinding implements ViewBinding {
    /**
     * Private; getRoot returns it typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView addLockView;

    @NonNull
    public final AvatarSeatPlayerView avatarView;

    @NonNull
    public final BloodTwSeatTagView bloodTagView;

    /**
     * This field is filled from R.id.blood_tower_role, not from an ID matching its own name, so a
     * search for the ID by field name will not find it.
     */
    @NonNull
    public final TextView torviNoRole;

    @NonNull
    public final AppCompatImageView hostLevelIcon;

    @NonNull
    public final ImageView imgEmoji;

    @NonNull
    public final ImageView imgEmoji2;

    @NonNull
    public final ImageView imgMuteView;

    @NonNull
    public final SVGAImageView magicEmojiIcon;

    @NonNull
    public final AppCompatImageView micBg;

    /**
     * Typed as plain View, so any view class under mic_help_view satisfies the lookup; only its
     * absence fails.
     */
    @NonNull
    public final View micHelpView;

    @NonNull
    public final AppCompatImageView micIcon;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvNo;

    /**
     * Also a plain View, checked only for presence.
     */
    @NonNull
    public final View viewForClick;

    /**
     * Private, so instances only come from bind, after all fifteen lookups succeed.
     */
    private ViewRoomSeatLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView addLockView, @NonNull AvatarSeatPlayerView avatarView,
            @NonNull BloodTwSeatTagView bloodTagView, @NonNull TextView torviNoRole,
            @NonNull AppCompatImageView hostLevelIcon, @NonNull ImageView imgEmoji,
            @NonNull ImageView imgEmoji2, @NonNull ImageView imgMuteView,
            @NonNull SVGAImageView magicEmojiIcon, @NonNull AppCompatImageView micBg,
            @NonNull View micHelpView, @NonNull AppCompatImageView micIcon,
            @NonNull TextView tvNickname, @NonNull TextView tvNo, @NonNull View viewForClick) {
        this.rootView = rootView;
        this.addLockView = addLockView;
        this.avatarView = avatarView;
        this.bloodTagView = bloodTagView;
        this.torviNoRole = torviNoRole;
        this.hostLevelIcon = hostLevelIcon;
        this.imgEmoji = imgEmoji;
        this.imgEmoji2 = imgEmoji2;
        this.imgMuteView = imgMuteView;
        this.magicEmojiIcon = magicEmojiIcon;
        this.micBg = micBg;
        this.micHelpView = micHelpView;
        this.micIcon = micIcon;
        this.tvNickname = tvNickname;
        this.tvNo = tvNo;
        this.viewForClick = viewForClick;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRoomSeatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root's layout_ attributes are not applied and the view is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRoomSeatLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the result is the seat's own root; a given parent only supplies
        // LayoutParams.
        View root = inflater.inflate(R.layout.view_room_seat_layout, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRoomSeatLayoutBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one leaves the block and is reported.
        int id;
        missingId: {
            // id is updated before each lookup so the failure message names the exact view: if
            // add_lock_view and avatar_view are present but blood_tag_view is not, id is
            // R.id.blood_tag_view at the break.
            id = R.id.add_lock_view;
            ImageView addLockView = ViewBindings.findChildViewById(rootView, id);
            if (addLockView == null) {
                break missingId;
            }

            id = R.id.avatar_view;
            // Must be an AvatarSeatPlayerView; any other class under avatar_view fails with
            // ClassCastException on assignment.
            AvatarSeatPlayerView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.blood_tag_view;
            BloodTwSeatTagView bloodTagView = ViewBindings.findChildViewById(rootView, id);
            if (bloodTagView == null) {
                break missingId;
            }

            id = R.id.blood_tower_role;
            TextView torviNoRole = ViewBindings.findChildViewById(rootView, id);
            if (torviNoRole == null) {
                break missingId;
            }

            id = R.id.host_level_icon;
            AppCompatImageView hostLevelIcon = ViewBindings.findChildViewById(rootView, id);
            if (hostLevelIcon == null) {
                break missingId;
            }

            id = R.id.img_emoji;
            ImageView imgEmoji = ViewBindings.findChildViewById(rootView, id);
            if (imgEmoji == null) {
                break missingId;
            }

            id = R.id.img_emoji2;
            ImageView imgEmoji2 = ViewBindings.findChildViewById(rootView, id);
            if (imgEmoji2 == null) {
                break missingId;
            }

            id = R.id.img_mute_view;
            ImageView imgMuteView = ViewBindings.findChildViewById(rootView, id);
            if (imgMuteView == null) {
                break missingId;
            }

            id = R.id.magic_emoji_icon;
            // Must be an SVGAImageView, the animation view from the SVGA player library.
            SVGAImageView magicEmojiIcon = ViewBindings.findChildViewById(rootView, id);
            if (magicEmojiIcon == null) {
                break missingId;
            }

            id = R.id.mic_bg;
            AppCompatImageView micBg = ViewBindings.findChildViewById(rootView, id);
            if (micBg == null) {
                break missingId;
            }

            id = R.id.mic_help_view;
            View micHelpView = ViewBindings.findChildViewById(rootView, id);
            if (micHelpView == null) {
                break missingId;
            }

            id = R.id.mic_icon;
            AppCompatImageView micIcon = ViewBindings.findChildViewById(rootView, id);
            if (micIcon == null) {
                break missingId;
            }

            id = R.id.tv_nickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            id = R.id.tv_no;
            TextView tvNo = ViewBindings.findChildViewById(rootView, id);
            if (tvNo == null) {
                break missingId;
            }

            id = R.id.view_for_click;
            View viewForClick = ViewBindings.findChildViewById(rootView, id);
            if (viewForClick == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout here, so a root of another type throws
            // ClassCastException.
            return new ViewRoomSeatLayoutBinding((ConstraintLayout) rootView, addLockView,
                    avatarView, bloodTagView, torviNoRole, hostLevelIcon, imgEmoji, imgEmoji2,
                    imgMuteView, magicEmojiIcon, micBg, micHelpView, micIcon, tvNickname, tvNo,
                    viewForClick);
        }
        // The failing ID becomes a package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
