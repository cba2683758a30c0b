/*
 * Binds the blood_tower_role_card_view layout to a background image and a name text view inside a
 * ConstraintLayout root. inflate builds the view tree and hands the root to bind. bind finds
 * roleBg and then roleName by id and constructs the binding only when both exist. The fields are
 * final, so a binding always refers to the same two views.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

/**
 * 血塔角色卡牌视图 ViewBinding 类
 */
public final class TorviNoRoleCardViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView roleBg;

    @NonNull
    public final TextView roleName;

    private TorviNoRoleCardViewBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull ImageView roleBg, @NonNull TextView roleName) {
        this.rootView = rootView;
        this.roleBg = roleBg;
        this.roleName = roleName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TorviNoRoleCardViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the three-argument overload with no parent, leaving the root detached and without
        // container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TorviNoRoleCardViewBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the card root itself, which bind must receive.
        // A non-null parent still shapes its layout params.
        View root = inflater.inflate(R.layout.blood_tower_role_card_view, parent, false);
        // addView is called on parent directly, so attachToParent true needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TorviNoRoleCardViewBinding bind(@NonNull View rootView) {
        // 任一必需子视图缺失时跳出，并以其资源名抛出异常
        int id;
        missingId: {
            // roleBg is looked up first, so if both views are absent the error names roleBg.
            id = R.id.roleBg;
            ImageView roleBg = ViewBindings.findChildViewById(rootView, id);
            if (roleBg == null) {
                break missingId;
            }

            id = R.id.roleName;
            TextView roleName = ViewBindings.findChildViewById(rootView, id);
            if (roleName == null) {
                break missingId;
            }

            // Reached only after both lookups succeed. A root that is not a ConstraintLayout fails
            // this cast with ClassCastException.
            return new TorviNoRoleCardViewBinding((ConstraintLayout) rootView, roleBg, roleName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
