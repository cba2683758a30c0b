/*
 * Binds the family role widget layout, which is inflated straight into an existing parent, and
 * exposes its one ImageView. inflate attaches the layout and then calls bind on parent, so the
 * holder's root is that parent.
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

public final class WidgetFamilyRoleViewBinding implements ViewBinding {
    @NonNull
    public final ImageView imgFamilyRole;
    @NonNull
    private final View rootView;

    private WidgetFamilyRoleViewBinding(@NonNull View rootView, @NonNull ImageView imgFamilyRole) {
        this.rootView = rootView;
        this.imgFamilyRole = imgFamilyRole;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    /**
     * The layout is always added to parent, and inflate returns parent. Binding therefore happens
     * against parent, and getRoot later returns the caller's own container.
     */
    @NonNull
    public static WidgetFamilyRoleViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Guards the required parent; null throws NullPointerException with the message "parent",
        // and nothing is inflated.
        if (parent != null) {
            inflater.inflate(R.layout.widget_family_role_view, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    @NonNull
    public static WidgetFamilyRoleViewBinding bind(@NonNull View rootView) {
        // Found anywhere under rootView; if parent already held another view with this ID, the
        // lookup could return that view instead.
        ImageView imgFamilyRole = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgFamilyRole);
        if (imgFamilyRole == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.imgFamilyRole);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new WidgetFamilyRoleViewBinding(rootView, imgFamilyRole);
    }
}
