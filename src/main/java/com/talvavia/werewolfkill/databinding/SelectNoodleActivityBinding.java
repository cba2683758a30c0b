/*
 * Holds typed references to the views of the select_noodle_activity layout: three RecyclerViews,
 * an ImageView, a nested ConstraintLayout and a SmartRefreshLayout under a ConstraintLayout root.
 * inflate builds the tree, and bind resolves the six children by id. A holder is returned only
 * when every lookup succeeds; otherwise a NullPointerException names the first missing id. The
 * public fields then give callers direct access without further lookups.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talvavia.werewolfkill.R;

public final class SelectNoodleActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * firstTab, recyclerView and secondTab share the RecyclerView type, so only their distinct ids
     * keep them apart. Swapping those ids in the layout would swap the fields without any error.
     */
    @NonNull
    public final RecyclerView firstTab;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ConstraintLayout noData;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView secondTab;

    private SelectNoodleActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView firstTab, @NonNull ImageView ivIcon,
            @NonNull ConstraintLayout noData, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView secondTab) {
        this.rootView = rootView;
        this.firstTab = firstTab;
        this.ivIcon = ivIcon;
        this.noData = noData;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.secondTab = secondTab;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectNoodleActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectNoodleActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching is done by hand below, which
        // keeps the inflater's result equal to the new root that bind needs.
        View root = inflater.inflate(R.layout.select_noodle_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectNoodleActivityBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in field order and stop at the first miss. With no_data and second_tab both
        // absent, the message names only no_data.
        missingId: {
            RecyclerView firstTab = ViewBindings.findChildViewById(rootView, R.id.first_tab);
            if (firstTab == null) {
                id = R.id.first_tab;
                break missingId;
            }
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, R.id.iv_icon);
            if (ivIcon == null) {
                id = R.id.iv_icon;
                break missingId;
            }
            ConstraintLayout noData = ViewBindings.findChildViewById(rootView, R.id.no_data);
            if (noData == null) {
                id = R.id.no_data;
                break missingId;
            }
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
            if (recyclerView == null) {
                id = R.id.recyclerView;
                break missingId;
            }
            // The generic lookup casts to SmartRefreshLayout through this assignment, so a view of
            // another class under refreshLayout fails with a ClassCastException rather than the
            // missing-view error.
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refreshLayout);
            if (refreshLayout == null) {
                id = R.id.refreshLayout;
                break missingId;
            }
            RecyclerView secondTab = ViewBindings.findChildViewById(rootView, R.id.second_tab);
            if (secondTab == null) {
                id = R.id.second_tab;
                break missingId;
            }
            // All six views exist at this point. The cast additionally requires the layout's top
            // element to be a ConstraintLayout.
            return new SelectNoodleActivityBinding((ConstraintLayout) rootView, firstTab, ivIcon,
                    noData, recyclerView, refreshLayout, secondTab);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
