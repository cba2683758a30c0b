/*
 * Binds the gender widget layout, which is inflated into a required parent, and exposes its single
 * ImageView. inflate attaches the layout and calls bind on parent; bind throws if the image is
 * missing.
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

public final class WidgetGenderViewBinding implements ViewBinding {
    @NonNull
    public final ImageView imgGender;
    @NonNull
    private final View rootView;

    private WidgetGenderViewBinding(@NonNull View rootView, @NonNull ImageView imgGender) {
        this.rootView = rootView;
        this.imgGender = imgGender;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    /**
     * inflate attaches the layout to parent and returns parent, so bind receives parent and the
     * holder's root is that container rather than a new view.
     */
    @NonNull
    public static WidgetGenderViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Null parent fails fast with NullPointerException whose message is "parent".
        if (parent != null) {
            inflater.inflate(R.layout.widget_gender_view, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    @NonNull
    public static WidgetGenderViewBinding bind(@NonNull View rootView) {
        ImageView imgGender = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgGender);
        // Failure message carries the readable resource name of imgGender; no cast is applied to
        // rootView, so any View type works as root.
        if (imgGender == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.imgGender);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new WidgetGenderViewBinding(rootView, imgGender);
    }
}
