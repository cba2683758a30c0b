/*
 * Gives typed access to the conversation_view layout: a RecyclerView, a nested ConstraintLayout,
 * an ImageView and a TextView under a ConstraintLayout root. inflate creates the tree and passes
 * its root to bind, which finds the four children by id and throws on the first one missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qiyukf.unicorn.R;

public final class ConversationViewBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the inflated root to ConstraintLayout to fill it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivEmpty;

    @NonNull
    public final ConstraintLayout layoutEmpty;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final TextView tvEmpty;

    private ConversationViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivEmpty,
            @NonNull ConstraintLayout layoutEmpty, @NonNull RecyclerView rv,
            @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.ivEmpty = ivEmpty;
        this.layoutEmpty = layoutEmpty;
        this.rv = rv;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConversationViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConversationViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached here, so inflate returns this layout's root rather than parent; the
        // optional addView follows.
        View root = inflater.inflate(com.talvavia.werewolfkill.R.layout.conversation_view, parent, false);
        if (attachToParent) {
            // Needs a non-null parent; a null one with attachToParent true throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConversationViewBinding bind(@NonNull View rootView) {
        // Looks up every child view; the first one missing is reported by its resource name.
        int id;
        missingId: {
            // iv_empty and tv_empty are read from the imported library R class, while layout_empty
            // and rv come from the app's R.
            id = R.id.iv_empty;
            ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
            if (ivEmpty == null) {
                break missingId;
            }

            id = com.talvavia.werewolfkill.R.id.layout_empty;
            ConstraintLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmpty == null) {
                break missingId;
            }

            id = com.talvavia.werewolfkill.R.id.rv;
            // The result is assigned as a RecyclerView, so a view of another class under this id
            // would raise ClassCastException here.
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.tv_empty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed.
            return new ConversationViewBinding((ConstraintLayout) rootView, ivEmpty, layoutEmpty,
                    rv, tvEmpty);
        }
        // Example: if rv is absent after ivEmpty and layoutEmpty were found, id holds the rv id
        // and the message ends with its package:id/rv name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
