/*
 * Gives typed access to one conversation row: avatar, name, seat number, role, team tips,
 * last-message preview, unread count and the user-info container. Both inflate overloads end in
 * bind, and an existing row root can also be handed to bind directly. bind looks up eight children
 * in a fixed order. It either returns a binding holding all of them or throws naming the first one
 * that is absent, so code using the fields needs no null checks.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class TorviNoConversationItemLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView avatarIv;
    @NonNull
    public final TextView lastMsgContentTv;
    @NonNull
    public final TextView nameTv;
    @NonNull
    public final TextView roleView;
    @NonNull
    public final TextView seatNoTv;
    @NonNull
    public final TextView teamTipsTv;
    @NonNull
    public final TextView unreadNumTv;
    @NonNull
    public final LinearLayout userInfoLayout;

    private TorviNoConversationItemLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarIv, @NonNull TextView lastMsgContentTv, @NonNull TextView nameTv, @NonNull TextView roleView, @NonNull TextView seatNoTv, @NonNull TextView teamTipsTv, @NonNull TextView unreadNumTv, @NonNull LinearLayout userInfoLayout) {
        this.rootView = rootView;
        this.avatarIv = avatarIv;
        this.lastMsgContentTv = lastMsgContentTv;
        this.nameTv = nameTv;
        this.roleView = roleView;
        this.seatNoTv = seatNoTv;
        this.teamTipsTv = teamTipsTv;
        this.unreadNumTv = unreadNumTv;
        this.userInfoLayout = userInfoLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TorviNoConversationItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no parent layout params are applied and the row is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TorviNoConversationItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled by hand after inflation rather than by the inflater; passing
        // true with a null parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.blood_tower_conversation_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TorviNoConversationItemLayoutBinding bind(@NonNull View rootView) {
        // The order of lookups decides which id is reported. For example, if avatar_iv,
        // lastMsgContentTv and nameTv are found but roleView is missing, id was last set to
        // roleView's id, so the message names roleView.
        int id = R.id.avatar_iv;
        ImageView avatarIv = (ImageView) ViewBindings.findChildViewById(rootView, R.id.avatar_iv);
        if (avatarIv != null) {
            id = R.id.lastMsgContentTv;
            TextView lastMsgContentTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.lastMsgContentTv);
            if (lastMsgContentTv != null) {
                id = R.id.nameTv;
                TextView nameTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.nameTv);
                if (nameTv != null) {
                    id = R.id.roleView;
                    TextView roleView = (TextView) ViewBindings.findChildViewById(rootView, R.id.roleView);
                    if (roleView != null) {
                        id = R.id.seatNoTv;
                        TextView seatNoTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.seatNoTv);
                        if (seatNoTv != null) {
                            id = R.id.teamTipsTv;
                            TextView teamTipsTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.teamTipsTv);
                            if (teamTipsTv != null) {
                                id = R.id.unreadNumTv;
                                TextView unreadNumTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.unreadNumTv);
                                if (unreadNumTv != null) {
                                    id = R.id.userInfoLayout;
                                    // The view with this id must be a LinearLayout; a view of
                                    // another type throws ClassCastException at this cast instead
                                    // of the missing-view exception.
                                    LinearLayout userInfoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.userInfoLayout);
                                    if (userInfoLayout != null) {
                                        // Only reached once all eight lookups succeeded; the cast
                                        // also requires the row's root to be a ConstraintLayout.
                                        return new TorviNoConversationItemLayoutBinding((ConstraintLayout) rootView, avatarIv, lastMsgContentTv, nameTv, roleView, seatNoTv, teamTipsTv, unreadNumTv, userInfoLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the first child that could not be found, so the message points to the
        // layout entry to restore.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is an unchecked NullPointerException, so neither inflate nor bind declares
        // an exception, and a caller that wants to recover must catch it explicitly.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
