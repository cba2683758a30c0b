/*
 * Holds typed references to the LinearLayout root of the visitor_item layout and its six required
 * children, which are all this project's own widget classes. The inflate methods build that layout
 * and pass its root to bind. bind finds each child in a fixed order, stops at the first missing
 * one and reports its resource name, or else builds the object with every field set.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.AvatarPlayerView;
import com.talvavia.werewolfkill.widget.CharmView;
import com.talvavia.werewolfkill.widget.FlashTextView;
import com.talvavia.werewolfkill.widget.GenderView;
import com.talvavia.werewolfkill.widget.NobleView;
import com.talvavia.werewolfkill.widget.UserLevelView;

public final class VisitorItemBinding implements ViewBinding {
    /**
     * Private; getRoot returns it typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Bound to R.id.avatar_view, an ID that other layouts use with other classes; the lookup runs
     * only under this item's root, so here it must be an AvatarPlayerView.
     */
    @NonNull
    public final AvatarPlayerView avatarView;

    @NonNull
    public final CharmView charmView;

    @NonNull
    public final GenderView genderView;

    @NonNull
    public final UserLevelView levelView;

    @NonNull
    public final NobleView nobleView;

    /**
     * tv_nickname is typed here as FlashTextView; the same ID can hold a plain TextView in other
     * layouts without conflict, since each binding searches only its own root.
     */
    @NonNull
    public final FlashTextView tvNickname;

    /**
     * Private, so bind's checks always run first.
     */
    private VisitorItemBinding(@NonNull LinearLayout rootView, @NonNull AvatarPlayerView avatarView,
            @NonNull CharmView charmView, @NonNull GenderView genderView,
            @NonNull UserLevelView levelView, @NonNull NobleView nobleView,
            @NonNull FlashTextView tvNickname) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.charmView = charmView;
        this.genderView = genderView;
        this.levelView = levelView;
        this.nobleView = nobleView;
        this.tvNickname = tvNickname;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VisitorItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the root's XML layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VisitorItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the return value is the item's own root; a given parent only
        // supplies LayoutParams.
        View root = inflater.inflate(R.layout.visitor_item, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VisitorItemBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one leaves the block and is reported.
        int id;
        missingId: {
            // If avatar_view and charm_view are found but gender_view is not, id holds
            // R.id.gender_view at the break and the exception names it.
            id = R.id.avatar_view;
            AvatarPlayerView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.charm_view;
            CharmView charmView = ViewBindings.findChildViewById(rootView, id);
            if (charmView == null) {
                break missingId;
            }

            id = R.id.gender_view;
            GenderView genderView = ViewBindings.findChildViewById(rootView, id);
            if (genderView == null) {
                break missingId;
            }

            id = R.id.level_view;
            UserLevelView levelView = ViewBindings.findChildViewById(rootView, id);
            if (levelView == null) {
                break missingId;
            }

            id = R.id.noble_view;
            NobleView nobleView = ViewBindings.findChildViewById(rootView, id);
            if (nobleView == null) {
                break missingId;
            }

            id = R.id.tv_nickname;
            FlashTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, after all six
            // children are found.
            return new VisitorItemBinding((LinearLayout) rootView, avatarView, charmView,
                    genderView, levelView, nobleView, tvNickname);
        }
        // The failing ID becomes its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
