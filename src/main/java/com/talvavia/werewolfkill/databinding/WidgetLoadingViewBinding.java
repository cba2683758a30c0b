/*
 * Binds the loading widget layout. Its FrameLayout root doubles as the container field, and bind
 * finds the IOSLoadingView inside it. inflate creates the tree and passes its root to bind, which
 * throws if the loading view is absent.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.ui.widget.IOSLoadingView;
import com.talvavia.werewolfkill.R;

public final class WidgetLoadingViewBinding implements ViewBinding {
    /**
     * Same object as rootView; after bind both fields point to the root FrameLayout.
     */
    @NonNull
    public final FrameLayout loadingContainer;
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final IOSLoadingView qmuiLoading;

    private WidgetLoadingViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout loadingContainer, @NonNull IOSLoadingView qmuiLoading) {
        this.rootView = rootView;
        this.loadingContainer = loadingContainer;
        this.qmuiLoading = qmuiLoading;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static WidgetLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached tree with no parent LayoutParams; the caller is responsible for
        // adding getRoot to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetLoadingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes the inflater return this layout's root, which bind needs because that root
        // is itself the container. A true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.widget_loading_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetLoadingViewBinding bind(@NonNull View rootView) {
        // The root view itself serves as the loading container.
        FrameLayout loadingContainer = (FrameLayout) rootView;
        // The cast above runs before this lookup, so a non-FrameLayout root fails with
        // ClassCastException first. The lookup searches only below the root, which is why the
        // container comes from the cast and not from an ID lookup.
        IOSLoadingView qmuiLoading = (IOSLoadingView) ViewBindings.findChildViewById(rootView, R.id.qmui_loading);
        if (qmuiLoading != null) {
            // The root is passed twice, once as rootView and once as loadingContainer.
            return new WidgetLoadingViewBinding(loadingContainer, loadingContainer, qmuiLoading);
        }
        String resourceName = rootView.getResources().getResourceName(R.id.qmui_loading);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
