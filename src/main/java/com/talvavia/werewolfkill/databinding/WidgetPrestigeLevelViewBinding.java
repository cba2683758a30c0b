/*
 * Binds the prestige level widget, a FrameLayout root holding two ImageViews that are found by ID.
 * inflate creates the tree and hands its root to bind, which builds the holder only after both
 * lookups succeed.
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

public final class WidgetPrestigeLevelViewBinding implements ViewBinding {
    @NonNull
    public final ImageView imgLevel;
    @NonNull
    public final ImageView imgLevelName;
    @NonNull
    private final FrameLayout rootView;

    private WidgetPrestigeLevelViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgLevel, @NonNull ImageView imgLevelName) {
        this.rootView = rootView;
        this.imgLevel = imgLevel;
        this.imgLevelName = imgLevelName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and no attachment, leaving placement to the caller.
     */
    @NonNull
    public static WidgetPrestigeLevelViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetPrestigeLevelViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives the root suitable LayoutParams but keeps the inflater
        // from returning parent. addView runs only when attachToParent is true, which then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.widget_prestige_level_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetPrestigeLevelViewBinding bind(@NonNull View rootView) {
        // id follows the lookup in progress, so the throw reports imgLevel if it is missing, else
        // imgLevelName. imgLevelName is searched only after imgLevel is found.
        int id = R.id.imgLevel;
        ImageView imgLevel = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imgLevel != null) {
            id = R.id.imgLevelName;
            ImageView imgLevelName = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgLevelName);
            if (imgLevelName != null) {
                // rootView must be a FrameLayout; otherwise this cast throws ClassCastException
                // even though both images were found.
                return new WidgetPrestigeLevelViewBinding((FrameLayout) rootView, imgLevel, imgLevelName);
            }
        }
        // Reached from either failed lookup, with id still holding the ID that returned null.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
