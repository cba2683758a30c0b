/*
 * Binds the family flag layout to its two custom children, an AvatarFamilyView and a
 * FamilyLevelView, under a ConstraintLayout root. inflate creates the tree and calls bind, which
 * finds both children by ID and throws if either is absent.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.AvatarFamilyView;
import com.talvavia.werewolfkill.widget.FamilyLevelView;

/**
 * The root field is private and read through getRoot; the two public views are non-null for the
 * life of the holder.
 */
public final class WidgetFamilyFlagBinding implements ViewBinding {
    @NonNull
    public final AvatarFamilyView avatarView;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FamilyLevelView familyLevel;

    private WidgetFamilyFlagBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarFamilyView avatarView, @NonNull FamilyLevelView familyLevel) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.familyLevel = familyLevel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static WidgetFamilyFlagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetFamilyFlagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With false the inflater returns this layout's root, so bind receives it rather than
        // parent. addView then attaches it only on request, which needs a non-null parent.
        View root = inflater.inflate(R.layout.widget_family_flag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetFamilyFlagBinding bind(@NonNull View rootView) {
        // id is set once and used only for the avatarView failure; the familyLevel failure names
        // its ID directly in its own branch.
        int id = R.id.avatarView;
        // The cast assumes the layout declares this ID as AvatarFamilyView or a subclass; any
        // other class fails here with ClassCastException.
        AvatarFamilyView avatarView = (AvatarFamilyView) ViewBindings.findChildViewById(rootView, id);
        if (avatarView != null) {
            FamilyLevelView familyLevel = (FamilyLevelView) ViewBindings.findChildViewById(rootView, R.id.familyLevel);
            if (familyLevel != null) {
                // Both children were found, so the root is cast to ConstraintLayout and stored
                // alongside them.
                return new WidgetFamilyFlagBinding((ConstraintLayout) rootView, avatarView, familyLevel);
            }
            String resourceName = rootView.getResources().getResourceName(R.id.familyLevel);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        String resourceName2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
    }
}
