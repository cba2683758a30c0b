/*
 * Gives typed access to the conversation_item_system_messages layout: an ImageView, a nested
 * ConstraintLayout and a TextView under a ConstraintLayout root. inflate builds the tree and hands
 * its root to bind, which resolves the three children by id and throws if any is missing, so a
 * returned binding always holds all of them.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class ConversationItemSystemMessagesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgMessages;

    @NonNull
    public final ConstraintLayout layoutSystemMessages;

    @NonNull
    public final TextView tvUnread;

    private ConversationItemSystemMessagesBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imgMessages, @NonNull ConstraintLayout layoutSystemMessages,
            @NonNull TextView tvUnread) {
        this.rootView = rootView;
        this.imgMessages = imgMessages;
        this.layoutSystemMessages = layoutSystemMessages;
        this.tvUnread = tvUnread;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConversationItemSystemMessagesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConversationItemSystemMessagesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but without attaching lets the parent's layout params apply while
        // inflate still returns this layout's root.
        View root = inflater.inflate(R.layout.conversation_item_system_messages, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConversationItemSystemMessagesBinding bind(@NonNull View rootView) {
        // Looks up every child view; the first one missing is reported by its resource name.
        int id;
        // A failed lookup breaks out with id still set to the view it searched for.
        missingId: {
            id = R.id.imgMessages;
            ImageView imgMessages = ViewBindings.findChildViewById(rootView, id);
            if (imgMessages == null) {
                break missingId;
            }

            id = R.id.layoutSystemMessages;
            ConstraintLayout layoutSystemMessages = ViewBindings.findChildViewById(rootView, id);
            if (layoutSystemMessages == null) {
                break missingId;
            }

            id = R.id.tvUnread;
            // Searched last, so it is reported only when imgMessages and layoutSystemMessages were
            // both found.
            TextView tvUnread = ViewBindings.findChildViewById(rootView, id);
            if (tvUnread == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a ConstraintLayout.
            return new ConversationItemSystemMessagesBinding((ConstraintLayout) rootView,
                    imgMessages, layoutSystemMessages, tvUnread);
        }
        // getResourceName turns the numeric id into its package:id/name form for the message, for
        // example ending in id/tvUnread when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
