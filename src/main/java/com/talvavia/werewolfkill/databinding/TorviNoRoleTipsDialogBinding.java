/*
 * Binds the blood_tower_role_tips_dialog layout to its close image and a BloodTwRoleCardView, both
 * inside a ConstraintLayout root. The inflate overloads create the tree and delegate to bind. bind
 * resolves the close image before the card view and creates the binding only when both are
 * present. getRoot returns that root for the caller to show.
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
import com.talvavia.werewolfkill.view.torvino.widget.BloodTwRoleCardView;

/**
 * 血塔角色提示弹窗 ViewBinding 类
 */
public final class TorviNoRoleTipsDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final BloodTwRoleCardView ivRoleIcon;

    private TorviNoRoleTipsDialogBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull ImageView closeIcon,
                                            @NonNull BloodTwRoleCardView ivRoleIcon) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.ivRoleIcon = ivRoleIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TorviNoRoleTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TorviNoRoleTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the dialog root, which bind needs. A given
        // parent still supplies its layout params.
        View root = inflater.inflate(R.layout.blood_tower_role_tips_dialog, parent, false);
        // Needs a non-null parent when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TorviNoRoleTipsDialogBinding bind(@NonNull View rootView) {
        // 任一必需子视图缺失时跳出，并以其资源名抛出异常
        int id;
        missingId: {
            // closeIcon is checked first, so when both views are missing the message names
            // closeIcon.
            id = R.id.closeIcon;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.ivRoleIcon;
            BloodTwRoleCardView ivRoleIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivRoleIcon == null) {
                break missingId;
            }

            // Reached only after both lookups succeed. Casting a root that is not a
            // ConstraintLayout throws ClassCastException.
            return new TorviNoRoleTipsDialogBinding((ConstraintLayout) rootView, closeIcon,
                    ivRoleIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
