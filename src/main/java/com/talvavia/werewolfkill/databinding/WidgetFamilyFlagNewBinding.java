/*
 * Binds the family flag layout that has three children: an AvatarFamilyView, an ImageView and a
 * FamilyLevelView, under a ConstraintLayout root. inflate creates the tree and calls bind. bind
 * finds the children by ID in that order and constructs the holder only when all three exist;
 * otherwise it throws naming the first one missing.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.AvatarFamilyView;
import com.talvavia.werewolfkill.widget.FamilyLevelView;

public final class WidgetFamilyFlagNewBinding implements ViewBinding {
    @NonNull
    public final AvatarFamilyView avatarView;
    @NonNull
    public final ImageView familyFlag;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FamilyLevelView familyLevel;

    private WidgetFamilyFlagNewBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarFamilyView avatarView, @NonNull ImageView familyFlag, @NonNull FamilyLevelView familyLevel) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.familyFlag = familyFlag;
        this.familyLevel = familyLevel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static WidgetFamilyFlagNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetFamilyFlagNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent without attaching, so the returned root, not parent, is what
        // bind searches.
        View root = inflater.inflate(R.layout.widget_family_flag_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetFamilyFlagNewBinding bind(@NonNull View rootView) {
        // Unlike WidgetFamilyFlagBinding, id is reassigned before each lookup, so the single throw
        // below reports whichever view failed. If familyFlag is missing, id is R.id.familyFlag and
        // familyLevel is never looked up.
        int id = R.id.avatarView;
        AvatarFamilyView avatarView = (AvatarFamilyView) ViewBindings.findChildViewById(rootView, id);
        if (avatarView != null) {
            id = R.id.familyFlag;
            ImageView familyFlag = (ImageView) ViewBindings.findChildViewById(rootView, R.id.familyFlag);
            if (familyFlag != null) {
                id = R.id.familyLevel;
                FamilyLevelView familyLevel = (FamilyLevelView) ViewBindings.findChildViewById(rootView, R.id.familyLevel);
                if (familyLevel != null) {
                    // Requires rootView to be a ConstraintLayout; any other root type throws
                    // ClassCastException here.
                    return new WidgetFamilyFlagNewBinding((ConstraintLayout) rootView, avatarView, familyFlag, familyLevel);
                }
            }
        }
        // Reached from any failed lookup, with id naming the view that was not found.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
