/*
 * Holds the three image views of the family avatar widget, whose root is a FrameLayout. inflate
 * creates the tree and passes its root to bind. bind looks up each image by ID in a fixed order
 * and builds the holder only when all three are found; otherwise it throws naming the first one
 * missing.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class WidgetAvatarFamilyViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView imgFamilyAvatarBoxPng;
    @NonNull
    public final ImageView imgFamilyAvatarHolder;
    @NonNull
    public final ImageView imgFamilyAvatarPng;

    private WidgetAvatarFamilyViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgFamilyAvatarBoxPng, @NonNull ImageView imgFamilyAvatarHolder, @NonNull ImageView imgFamilyAvatarPng) {
        this.rootView = rootView;
        this.imgFamilyAvatarBoxPng = imgFamilyAvatarBoxPng;
        this.imgFamilyAvatarHolder = imgFamilyAvatarHolder;
        this.imgFamilyAvatarPng = imgFamilyAvatarPng;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without a parent and leaves the root unattached, for a caller that adds it to a
     * container later.
     */
    @NonNull
    public static WidgetAvatarFamilyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetAvatarFamilyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies LayoutParams here. Attaching is done separately, so the view passed
        // to bind is this layout's root; a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.widget_avatar_family_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order box, holder, image, and the first null throws at once. For example,
     * a layout lacking both the holder and the image reports imgFamilyAvatarHolder.
     */
    @NonNull
    public static WidgetAvatarFamilyViewBinding bind(@NonNull View rootView) {
        ImageView imgFamilyAvatarBoxPng = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgFamilyAvatarBoxPng);
        if (imgFamilyAvatarBoxPng != null) {
            ImageView imgFamilyAvatarHolder = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgFamilyAvatarHolder);
            if (imgFamilyAvatarHolder != null) {
                ImageView imgFamilyAvatarPng = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgFamilyAvatarPng);
                if (imgFamilyAvatarPng != null) {
                    // rootView must be a FrameLayout, or this cast throws ClassCastException after
                    // all three lookups have passed.
                    return new WidgetAvatarFamilyViewBinding((FrameLayout) rootView, imgFamilyAvatarBoxPng, imgFamilyAvatarHolder, imgFamilyAvatarPng);
                }
                // Each failure branch resolves its own ID, so this method needs no shared id
                // variable.
                String resourceName = rootView.getResources().getResourceName(R.id.imgFamilyAvatarPng);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            String resourceName2 = rootView.getResources().getResourceName(R.id.imgFamilyAvatarHolder);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
        }
        String resourceName3 = rootView.getResources().getResourceName(R.id.imgFamilyAvatarBoxPng);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName3));
    }
}
