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

/**
 * Binding for one conversation list row. All eight child views and the root are required and set
 * once.
 */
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
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach forced to false and adds root afterwards itself. When parent is given,
     * it still supplies the layout params. Passing true with a null parent throws a
     * NullPointerException at addView.
     */
    @NonNull
    public static TorviNoConversationItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558518, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order and stop at the first null. id is advanced before each search, so
     * the error names exactly the view that was missing. A root that is not a ConstraintLayout
     * fails on the final cast instead.
     */
    @NonNull
    public static TorviNoConversationItemLayoutBinding bind(@NonNull View rootView) {
        int id = 2131361922;
        ImageView avatarIv = (ImageView) ViewBindings.findChildViewById(rootView, 2131361922);
        if (avatarIv != null) {
            id = 2131363011;
            TextView lastMsgContentTv = (TextView) ViewBindings.findChildViewById(rootView, 2131363011);
            if (lastMsgContentTv != null) {
                id = 2131363628;
                TextView nameTv = (TextView) ViewBindings.findChildViewById(rootView, 2131363628);
                if (nameTv != null) {
                    id = 2131363974;
                    TextView roleView = (TextView) ViewBindings.findChildViewById(rootView, 2131363974);
                    if (roleView != null) {
                        id = 2131364056;
                        TextView seatNoTv = (TextView) ViewBindings.findChildViewById(rootView, 2131364056);
                        if (seatNoTv != null) {
                            id = 2131364248;
                            TextView teamTipsTv = (TextView) ViewBindings.findChildViewById(rootView, 2131364248);
                            if (teamTipsTv != null) {
                                id = 2131364858;
                                TextView unreadNumTv = (TextView) ViewBindings.findChildViewById(rootView, 2131364858);
                                if (unreadNumTv != null) {
                                    id = 2131364886;
                                    // This view must be a LinearLayout in the layout. Any other
                                    // type fails with ClassCastException rather than the
                                    // missing-view error.
                                    LinearLayout userInfoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131364886);
                                    if (userInfoLayout != null) {
                                        return new TorviNoConversationItemLayoutBinding((ConstraintLayout) rootView, avatarIv, lastMsgContentTv, nameTv, roleView, seatNoTv, teamTipsTv, unreadNumTv, userInfoLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached on a failed lookup. id identifies the first view not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
