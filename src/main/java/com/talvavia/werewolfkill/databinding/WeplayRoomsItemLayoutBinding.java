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

/**
 * Holds direct references to every view in one room list item. bind looks them all up once, so
 * callers never search the tree again.
 */
public final class WeplayRoomsItemLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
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
     * Private, so instances come only from bind, which has already checked that every reference is
     * non-null.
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

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static WeplayRoomsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes from the XML are not turned into layout
        // params until the view is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WeplayRoomsItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed even though attaching is deferred, so the root gets layout params that
        // match that parent. Attaching happens below.
        View root = inflater.inflate(2131559076, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WeplayRoomsItemLayoutBinding bind(@NonNull View rootView) {
        // i always holds the ID being looked up. A failed check falls through to the throw with
        // the ID of the first missing view.
        int id = 2131362292;
        // Lookups run in a fixed order, so only the first missing view is reported even when
        // several are absent.
        View divider = ViewBindings.findChildViewById(rootView, 2131362292);
        if (divider != null) {
            id = 2131362763;
            // A view with the right ID but the wrong type throws ClassCastException here, not the
            // missing-view error.
            ImageView imgHotActivity = (ImageView) ViewBindings.findChildViewById(rootView, 2131362763);
            if (imgHotActivity != null) {
                id = 2131362868;
                ImageView imgType = (ImageView) ViewBindings.findChildViewById(rootView, 2131362868);
                if (imgType != null) {
                    id = 2131362922;
                    ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, 2131362922);
                    if (ivCover != null) {
                        id = 2131362923;
                        ImageView ivCoverBorder = (ImageView) ViewBindings.findChildViewById(rootView, 2131362923);
                        if (ivCoverBorder != null) {
                            id = 2131362951;
                            ImageView ivHot = (ImageView) ViewBindings.findChildViewById(rootView, 2131362951);
                            if (ivHot != null) {
                                id = 2131363039;
                                ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131363039);
                                if (layout != null) {
                                    id = 2131363296;
                                    ConstraintLayout layoutRoom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131363296);
                                    if (layoutRoom != null) {
                                        id = 2131363298;
                                        ConstraintLayout layoutRoomInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131363298);
                                        if (layoutRoomInfo != null) {
                                            id = 2131363461;
                                            LinearLayout llyHot = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131363461);
                                            if (llyHot != null) {
                                                id = 2131364526;
                                                TextView tvHotNum = (TextView) ViewBindings.findChildViewById(rootView, 2131364526);
                                                if (tvHotNum != null) {
                                                    id = 2131364721;
                                                    TextView tvRoomInfo1 = (TextView) ViewBindings.findChildViewById(rootView, 2131364721);
                                                    if (tvRoomInfo1 != null) {
                                                        id = 2131364722;
                                                        TextView tvRoomInfo2 = (TextView) ViewBindings.findChildViewById(rootView, 2131364722);
                                                        if (tvRoomInfo2 != null) {
                                                            id = 2131364723;
                                                            TextView tvRoomName = (TextView) ViewBindings.findChildViewById(rootView, 2131364723);
                                                            if (tvRoomName != null) {
                                                                id = 2131364728;
                                                                TextView tvRoomType = (TextView) ViewBindings.findChildViewById(rootView, 2131364728);
                                                                if (tvRoomType != null) {
                                                                    // The root is cast to ConstraintLayout. A layout
                                                                    // whose root has another type fails here.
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
        // Reached only when a lookup returned null. getResourceName turns the numeric ID into a
        // readable name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
