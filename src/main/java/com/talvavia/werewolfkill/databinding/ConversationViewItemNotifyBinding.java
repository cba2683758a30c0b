/*
 * Gives typed access to the conversation_view_item_notify layout, a FrameLayout root with two
 * TextViews. inflate builds the tree and hands its root to bind, which finds both text views by id
 * and throws if either is absent.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class ConversationViewItemNotifyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvIgnore;

    @NonNull
    public final TextView tvSetting;

    private ConversationViewItemNotifyBinding(@NonNull FrameLayout rootView,
            @NonNull TextView tvIgnore, @NonNull TextView tvSetting) {
        this.rootView = rootView;
        this.tvIgnore = tvIgnore;
        this.tvSetting = tvSetting;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConversationViewItemNotifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConversationViewItemNotifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is this layout's root; addView below attaches
        // it only on request and needs a non-null parent.
        View root = inflater.inflate(R.layout.conversation_view_item_notify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConversationViewItemNotifyBinding bind(@NonNull View rootView) {
        // Looks up every child view; the first one missing is reported by its resource name.
        int id;
        // id is updated before each lookup, so a break reports the view just searched for.
        missingId: {
            id = R.id.tvIgnore;
            TextView tvIgnore = ViewBindings.findChildViewById(rootView, id);
            if (tvIgnore == null) {
                break missingId;
            }

            id = R.id.tvSetting;
            TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
            if (tvSetting == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a FrameLayout.
            return new ConversationViewItemNotifyBinding((FrameLayout) rootView, tvIgnore,
                    tvSetting);
        }
        // Example: tvIgnore found but tvSetting absent leaves id at the tvSetting id, and the
        // message ends with its package:id/tvSetting name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
