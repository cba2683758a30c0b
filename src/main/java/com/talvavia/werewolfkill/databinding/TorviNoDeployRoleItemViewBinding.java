/*
 * Binds a role item view with a single text child, tvRole. Both inflate overloads end in bind,
 * which either returns the binding or throws a NullPointerException naming tvRole.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class TorviNoDeployRoleItemViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvRole;

    private TorviNoDeployRoleItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvRole) {
        this.rootView = rootView;
        this.tvRole = tvRole;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TorviNoDeployRoleItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached: no parent, no parent layout params, no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TorviNoDeployRoleItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, the parent must be non-null, because addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.blood_tower_deploy_role_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TorviNoDeployRoleItemViewBinding bind(@NonNull View rootView) {
        TextView tvRole = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvRole);
        // With only one child there is no running id to track, so a failure always reports tvRole.
        if (tvRole == null) {
            String missingId = rootView.getResources().getResourceName(R.id.tvRole);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a ConstraintLayout; another root type throws ClassCastException even
        // though tvRole was found.
        return new TorviNoDeployRoleItemViewBinding((ConstraintLayout) rootView, tvRole);
    }
}
