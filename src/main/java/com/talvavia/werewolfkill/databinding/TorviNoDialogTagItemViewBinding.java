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

/**
 * Binding for one tag chip. All four child views and the root are required.
 */
public final class TorviNoDialogTagItemViewBinding implements ViewBinding {
    @NonNull
    public final ImageView ivAddCustomTag;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout tagLayout;
    @NonNull
    public final TextView tvTag;

    private TorviNoDialogTagItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAddCustomTag, @NonNull ImageView ivClose, @NonNull ConstraintLayout tagLayout, @NonNull TextView tvTag) {
        this.rootView = rootView;
        this.ivAddCustomTag = ivAddCustomTag;
        this.ivClose = ivClose;
        this.tagLayout = tagLayout;
        this.tvTag = tvTag;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TorviNoDialogTagItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated detached and added to parent only when attachToParent is true. In
     * that case parent must be non-null.
     */
    @NonNull
    public static TorviNoDialogTagItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558521, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups stop at the first null. Because id is updated before each search, the thrown message
     * names that view.
     */
    @NonNull
    public static TorviNoDialogTagItemViewBinding bind(@NonNull View rootView) {
        int id = 2131362912;
        ImageView ivAddCustomTag = (ImageView) ViewBindings.findChildViewById(rootView, 2131362912);
        if (ivAddCustomTag != null) {
            id = 2131362919;
            // ivClose uses the same id as the close icon in the deploy-role dialog. Each binding
            // resolves it only within its own root.
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, 2131362919);
            if (ivClose != null) {
                id = 2131364229;
                ConstraintLayout tagLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131364229);
                if (tagLayout != null) {
                    id = 2131364776;
                    TextView tvTag = (TextView) ViewBindings.findChildViewById(rootView, 2131364776);
                    if (tvTag != null) {
                        return new TorviNoDialogTagItemViewBinding((ConstraintLayout) rootView, ivAddCustomTag, ivClose, tagLayout, tvTag);
                    }
                }
            }
        }
        // Only reached when a required view was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
