/*
 * Holds typed references to the FrameLayout root of the visit_dialog layout and its three required
 * children: a SmartRefreshLayout, a QMUILoadingView and a RecyclerView. inflate builds the layout
 * and calls bind, which finds each child or throws a NullPointerException naming the first one
 * missing, so every field of a returned object is set.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talvavia.werewolfkill.R;

public final class VisitDialogBinding implements ViewBinding {
    /**
     * Private; getRoot exposes it typed as FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SmartRefreshLayout layoutRefresh;

    @NonNull
    public final QMUILoadingView visitLoading;

    @NonNull
    public final RecyclerView visitRecycler;

    /**
     * Private, so instances only come from bind.
     */
    private VisitDialogBinding(@NonNull FrameLayout rootView, @NonNull SmartRefreshLayout layoutRefresh,
            @NonNull QMUILoadingView visitLoading, @NonNull RecyclerView visitRecycler) {
        this.rootView = rootView;
        this.layoutRefresh = layoutRefresh;
        this.visitLoading = visitLoading;
        this.visitRecycler = visitRecycler;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VisitDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attachment, so the root gets no LayoutParams from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VisitDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the return value is this layout's root rather than the parent.
        View root = inflater.inflate(R.layout.visit_dialog, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VisitDialogBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one leaves the block and is reported.
        int id;
        missingId: {
            // If layoutRefresh is found but visit_loading is not, id holds R.id.visit_loading at
            // the break and the message names it.
            id = R.id.layoutRefresh;
            // Must be a SmartRefreshLayout; another class under this ID fails with
            // ClassCastException.
            SmartRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
            if (layoutRefresh == null) {
                break missingId;
            }

            id = R.id.visit_loading;
            QMUILoadingView visitLoading = ViewBindings.findChildViewById(rootView, id);
            if (visitLoading == null) {
                break missingId;
            }

            id = R.id.visit_recycler;
            RecyclerView visitRecycler = ViewBindings.findChildViewById(rootView, id);
            if (visitRecycler == null) {
                break missingId;
            }

            // A root that is not a FrameLayout throws ClassCastException here.
            return new VisitDialogBinding((FrameLayout) rootView, layoutRefresh, visitLoading,
                    visitRecycler);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
