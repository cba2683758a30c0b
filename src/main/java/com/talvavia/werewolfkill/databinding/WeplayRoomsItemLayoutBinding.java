/*
 * Builds a typed holder for the room list item layout. inflate creates the view tree from
 * R.layout.weplay_rooms_item_layout and hands its root to bind. bind looks up fifteen descendant
 * views by ID and passes them, with the root, to the private constructor. Callers that inflated
 * the tree themselves can call bind directly. The holder stores only final view references, set
 * once and never replaced.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

/**
 * Every public field is non-null once an instance exists, because bind returns a holder only after
 * every lookup has succeeded.
 */
public final class WeplayRoomsItemLayoutBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; it is the same object passed to bind, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Each field below is found by ID somewhere under the root. Its type comes from the matching
     * cast in bind, so a layout that declares that ID with another view class fails there with
     * ClassCastException.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView imgHotActivity;
    @NonNull
    public final ImageView imgType;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final ImageView ivCoverBorder;
    @NonNull
    public final ImageView ivHot;
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final ConstraintLayout layoutRoom;
    @NonNull
    public final ConstraintLayout layoutRoomInfo;
    @NonNull
    public final LinearLayout llyHot;
    @NonNull
    public final TextView tvHotNum;
    @NonNull
    public final TextView tvRoomInfo1;
    @NonNull
    public final TextView tvRoomInfo2;
    @NonNull
    public final TextView tvRoomName;
    @NonNull
    public final TextView tvRoomType;

    /**
     * Private, so instances come only from bind, which checks every argument for null before
     * calling it.
     */
    private WeplayRoomsItemLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View divider, @NonNull ImageView imgHotActivity, @NonNull ImageView imgType, @NonNull ImageView ivCover, @NonNull ImageView ivCoverBorder, @NonNull ImageView ivHot, @NonNull ConstraintLayout layout, @NonNull ConstraintLayout layoutRoom, @NonNull ConstraintLayout layoutRoomInfo, @NonNull LinearLayout llyHot, @NonNull TextView tvHotNum, @NonNull TextView tvRoomInfo1, @NonNull TextView tvRoomInfo2, @NonNull TextView tvRoomName, @NonNull TextView tvRoomType) {
        this.rootView = rootView;
        this.divider = divider;
        this.imgHotActivity = imgHotActivity;
        this.imgType = imgType;
        this.ivCover = ivCover;
        this.ivCoverBorder = ivCoverBorder;
        this.ivHot = ivHot;
        this.layout = layout;
        this.layoutRoom = layoutRoom;
        this.layoutRoomInfo = layoutRoomInfo;
        this.llyHot = llyHot;
        this.tvHotNum = tvHotNum;
        this.tvRoomInfo1 = tvRoomInfo1;
        this.tvRoomInfo2 = tvRoomInfo2;
        this.tvRoomName = tvRoomName;
        this.tvRoomType = tvRoomType;
    }

    /**
     * Returns the view that bind received, already typed as ConstraintLayout so callers need no
     * cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent, so the root element's layout attributes get no LayoutParams from a
     * container, and the view is not attached anywhere.
     */
    @NonNull
    public static WeplayRoomsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WeplayRoomsItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build LayoutParams for that parent while
        // still returning this layout's own root. With true it would return parent, and bind would
        // then be handed the container instead of the item.
        View root = inflater.inflate(R.layout.weplay_rooms_item_layout, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WeplayRoomsItemLayoutBinding bind(@NonNull View rootView) {
        // id is updated to the ID about to be looked up, so a failed lookup drops out of the
        // nested ifs with that ID still set. For example, if ivCover is absent, id holds
        // R.id.ivCover and the exception names it; views after it are never searched.
        int id = R.id.divider;
        // findChildViewById searches the children of rootView and their descendants, not rootView
        // itself, and returns null when nothing matches.
        View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
        if (divider != null) {
            id = R.id.imgHotActivity;
            ImageView imgHotActivity = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgHotActivity);
            if (imgHotActivity != null) {
                id = R.id.imgType;
                ImageView imgType = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgType);
                if (imgType != null) {
                    id = R.id.ivCover;
                    ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivCover);
                    if (ivCover != null) {
                        id = R.id.ivCoverBorder;
                        ImageView ivCoverBorder = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivCoverBorder);
                        if (ivCoverBorder != null) {
                            id = R.id.ivHot;
                            ImageView ivHot = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivHot);
                            if (ivHot != null) {
                                id = R.id.layout;
                                ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.layout);
                                if (layout != null) {
                                    id = R.id.layoutRoom;
                                    ConstraintLayout layoutRoom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.layoutRoom);
                                    if (layoutRoom != null) {
                                        id = R.id.layoutRoomInfo;
                                        ConstraintLayout layoutRoomInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.layoutRoomInfo);
                                        if (layoutRoomInfo != null) {
                                            id = R.id.llyHot;
                                            LinearLayout llyHot = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llyHot);
                                            if (llyHot != null) {
                                                id = R.id.tvHotNum;
                                                TextView tvHotNum = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvHotNum);
                                                if (tvHotNum != null) {
                                                    id = R.id.tvRoomInfo1;
                                                    TextView tvRoomInfo1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvRoomInfo1);
                                                    if (tvRoomInfo1 != null) {
                                                        id = R.id.tvRoomInfo2;
                                                        TextView tvRoomInfo2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvRoomInfo2);
                                                        if (tvRoomInfo2 != null) {
                                                            id = R.id.tvRoomName;
                                                            TextView tvRoomName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvRoomName);
                                                            if (tvRoomName != null) {
                                                                id = R.id.tvRoomType;
                                                                TextView tvRoomType = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvRoomType);
                                                                if (tvRoomType != null) {
                                                                    // Reached only when all fifteen lookups succeeded.
                                                                    // The cast requires rootView to be a
                                                                    // ConstraintLayout; any other type throws
                                                                    // ClassCastException here instead of the
                                                                    // missing-view error.
                                                                    return new WeplayRoomsItemLayoutBinding((ConstraintLayout) rootView, divider, imgHotActivity, imgType, ivCover, ivCoverBorder, ivHot, layout, layoutRoom, layoutRoomInfo, llyHot, tvHotNum, tvRoomInfo1, tvRoomInfo2, tvRoomName, tvRoomType);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its package:type/entry form, so the message
        // shows a readable view name rather than a number.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
