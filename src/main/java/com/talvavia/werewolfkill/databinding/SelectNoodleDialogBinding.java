/*
 * Holds typed references to the views of the select_noodle_dialog layout: two ImageViews, a
 * ViewPager2 and a CardView under a ConstraintLayout root. The inflate overloads produce the tree,
 * and bind looks up the four children by id. bind returns a holder with every field filled or
 * throws a NullPointerException that names the first absent id.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.talvavia.werewolfkill.R;

public final class SelectNoodleDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivLast;

    @NonNull
    public final ImageView ivNext;

    @NonNull
    public final ViewPager2 noodleViewPager2;

    @NonNull
    public final CardView soupNoodle;

    private SelectNoodleDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLast,
            @NonNull ImageView ivNext, @NonNull ViewPager2 noodleViewPager2,
            @NonNull CardView soupNoodle) {
        this.rootView = rootView;
        this.ivLast = ivLast;
        this.ivNext = ivNext;
        this.noodleViewPager2 = noodleViewPager2;
        this.soupNoodle = soupNoodle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectNoodleDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the returned root is detached and carries no
        // layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectNoodleDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.select_noodle_dialog, parent, false);
        // A non-null parent is required when this is true. The view is added only after inflation
        // so that the root, not the parent, reaches bind.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectNoodleDialogBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each miss records its id and breaks out. The block otherwise ends in a return, so the
        // code after it runs only for a missing view.
        missingId: {
            ImageView ivLast = ViewBindings.findChildViewById(rootView, R.id.iv_last);
            if (ivLast == null) {
                id = R.id.iv_last;
                break missingId;
            }
            ImageView ivNext = ViewBindings.findChildViewById(rootView, R.id.iv_next);
            if (ivNext == null) {
                id = R.id.iv_next;
                break missingId;
            }
            // The lookup type comes from this assignment, so a view under noodle_view_pager2 that
            // is not a ViewPager2 fails with a ClassCastException.
            ViewPager2 noodleViewPager2 = ViewBindings.findChildViewById(rootView, R.id.noodle_view_pager2);
            if (noodleViewPager2 == null) {
                id = R.id.noodle_view_pager2;
                break missingId;
            }
            CardView soupNoodle = ViewBindings.findChildViewById(rootView, R.id.soup_noodle);
            if (soupNoodle == null) {
                id = R.id.soup_noodle;
                break missingId;
            }
            return new SelectNoodleDialogBinding((ConstraintLayout) rootView, ivLast, ivNext,
                    noodleViewPager2, soupNoodle);
        }
        // The id is converted to its resource name so the message identifies the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
