/*
 * Binds a tag item view: a tag text inside its own tag container, plus an add-custom-tag icon and
 * a close icon. Both inflate overloads end in bind, which resolves the four children in order.
 * bind throws a NullPointerException with the resource name of the first one missing, so a
 * returned binding has every field set.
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

public final class TorviNoDialogTagItemViewBinding implements ViewBinding {
    @NonNull
    public final ImageView ivAddCustomTag;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * A ConstraintLayout nested inside the root and separate from it; bind looks it up like any
     * other child.
     */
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
        // Inflates detached, so no parent layout params are applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TorviNoDialogTagItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to the step below; passing true with a null parent throws a
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.blood_tower_dialog_tag_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TorviNoDialogTagItemViewBinding bind(@NonNull View rootView) {
        // id advances before each lookup. For example, if ivAddCustomTag and ivClose are found but
        // tagLayout is not, id holds tagLayout's id when control falls through to the throw.
        int id = R.id.ivAddCustomTag;
        ImageView ivAddCustomTag = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivAddCustomTag);
        if (ivAddCustomTag != null) {
            id = R.id.ivClose;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivClose);
            if (ivClose != null) {
                id = R.id.tagLayout;
                ConstraintLayout tagLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.tagLayout);
                if (tagLayout != null) {
                    id = R.id.tv_tag;
                    TextView tvTag = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_tag);
                    if (tvTag != null) {
                        // Reached only after all four children were found; the root must itself be
                        // a ConstraintLayout.
                        return new TorviNoDialogTagItemViewBinding((ConstraintLayout) rootView, ivAddCustomTag, ivClose, tagLayout, tvTag);
                    }
                }
            }
        }
        // getResourceName turns id into a package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
