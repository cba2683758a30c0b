/*
 * Binds the family level widget layout, which is inflated straight into an existing parent rather
 * than built as a standalone tree, and exposes its single ImageView. bind checks that the image is
 * present and throws otherwise.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class WidgetFamilyLevelViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView imgLevel;

    private WidgetFamilyLevelViewBinding(@NonNull View rootView, @NonNull ImageView imgLevel) {
        this.rootView = rootView;
        this.imgLevel = imgLevel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Both arguments are required. The two-argument inflate attaches the layout to parent and
     * returns parent, so bind searches parent for imgLevel and the holder's root is parent itself,
     * not a view created by this layout.
     */
    @NonNull
    public static WidgetFamilyLevelViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent throws NullPointerException with the message "parent" before anything is
        // inflated.
        if (parent != null) {
            inflater.inflate(R.layout.widget_family_level_view, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    @NonNull
    public static WidgetFamilyLevelViewBinding bind(@NonNull View rootView) {
        ImageView imgLevel = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgLevel);
        // There is no cast on rootView, so any View type is accepted as the root; only the missing
        // image causes a failure.
        if (imgLevel == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.imgLevel);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new WidgetFamilyLevelViewBinding(rootView, imgLevel);
    }
}
