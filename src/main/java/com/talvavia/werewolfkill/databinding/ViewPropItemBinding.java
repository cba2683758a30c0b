/*
 * Holds typed references to the root and the five required child views of the view_prop_item
 * layout. The inflate methods build that layout and pass its root to bind, which looks up each
 * child, stops at the first one missing and otherwise calls the private constructor, so every
 * field of a returned object is non-null.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class ViewPropItemBinding implements ViewBinding {
    /**
     * Private and reached through getRoot, which returns it as a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageFilterView ivProp;

    @NonNull
    public final ImageView ivPropCoin;

    @NonNull
    public final ConstraintLayout layProp;

    @NonNull
    public final TextView tvProp;

    @NonNull
    public final TextView tvPropNum;

    /**
     * Private, so every instance passes through the checks in bind.
     */
    private ViewPropItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageFilterView ivProp,
            @NonNull ImageView ivPropCoin, @NonNull ConstraintLayout layProp,
            @NonNull TextView tvProp, @NonNull TextView tvPropNum) {
        this.rootView = rootView;
        this.ivProp = ivProp;
        this.ivPropCoin = ivPropCoin;
        this.layProp = layProp;
        this.tvProp = tvProp;
        this.tvPropNum = tvPropNum;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPropItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attachment, so the root gets no LayoutParams
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPropItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the return value is the item's own root; attaching, if asked for,
        // happens on the next step.
        View root = inflater.inflate(R.layout.view_prop_item, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPropItemBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one leaves the block and is reported.
        int id;
        missingId: {
            // If iv_prop is found but iv_prop_coin is not, id still holds R.id.iv_prop_coin at the
            // break, and the exception names that ID.
            id = R.id.iv_prop;
            // Assigned as an ImageFilterView, so a plain image view under this ID fails with
            // ClassCastException.
            ImageFilterView ivProp = ViewBindings.findChildViewById(rootView, id);
            if (ivProp == null) {
                break missingId;
            }

            id = R.id.iv_prop_coin;
            ImageView ivPropCoin = ViewBindings.findChildViewById(rootView, id);
            if (ivPropCoin == null) {
                break missingId;
            }

            id = R.id.lay_prop;
            ConstraintLayout layProp = ViewBindings.findChildViewById(rootView, id);
            if (layProp == null) {
                break missingId;
            }

            id = R.id.tv_prop;
            TextView tvProp = ViewBindings.findChildViewById(rootView, id);
            if (tvProp == null) {
                break missingId;
            }

            id = R.id.tv_prop_num;
            TextView tvPropNum = ViewBindings.findChildViewById(rootView, id);
            if (tvPropNum == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here.
            return new ViewPropItemBinding((ConstraintLayout) rootView, ivProp, ivPropCoin,
                    layProp, tvProp, tvPropNum);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
