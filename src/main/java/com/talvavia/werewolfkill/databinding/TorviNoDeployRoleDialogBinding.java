/*
 * Binds the deploy-role dialog: the deploy and random-setting buttons, close icon, scrollable role
 * info, role container, a separator, player info and count texts, a description tip and two
 * titles. All twelve children are resolved in bind, which both inflate overloads call after
 * inflating the layout. The constructor is private, so every instance comes from bind with all
 * twelve found. A missing child aborts with a NullPointerException naming the first absent id, in
 * the order the lookups run.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class TorviNoDeployRoleDialogBinding implements ViewBinding {
    @NonNull
    public final TextView btnDeploy;
    @NonNull
    public final TextView btnRoleSettingRandom;
    @NonNull
    public final ConstraintLayout dialogLayout;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ScrollView roleInfoLayout;
    @NonNull
    public final LinearLayout roleLayout;
    /**
     * Typed as a plain View, so bind does no cast for it and any view class in the layout
     * satisfies the lookup.
     */
    @NonNull
    public final View roleSettingLine;
    @NonNull
    public final TextView roleSettingPlayerInfo;
    @NonNull
    public final TextView roleSettingPlayerNum;
    @NonNull
    public final TextView roleSettingTitle;
    /**
     * Declared among the public fields but kept private; callers get it through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvRoleDescTips;
    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so callers cannot build a binding with unchecked or null views; bind is the only
     * path in.
     */
    private TorviNoDeployRoleDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnDeploy, @NonNull TextView btnRoleSettingRandom, @NonNull ConstraintLayout dialogLayout, @NonNull ImageView ivClose, @NonNull ScrollView roleInfoLayout, @NonNull LinearLayout roleLayout, @NonNull View roleSettingLine, @NonNull TextView roleSettingPlayerInfo, @NonNull TextView roleSettingPlayerNum, @NonNull TextView roleSettingTitle, @NonNull TextView tvRoleDescTips, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnDeploy = btnDeploy;
        this.btnRoleSettingRandom = btnRoleSettingRandom;
        this.dialogLayout = dialogLayout;
        this.ivClose = ivClose;
        this.roleInfoLayout = roleInfoLayout;
        this.roleLayout = roleLayout;
        this.roleSettingLine = roleSettingLine;
        this.roleSettingPlayerInfo = roleSettingPlayerInfo;
        this.roleSettingPlayerNum = roleSettingPlayerNum;
        this.roleSettingTitle = roleSettingTitle;
        this.tvRoleDescTips = tvRoleDescTips;
        this.tvTitle = tvTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TorviNoDeployRoleDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates the dialog detached, with no parent to supply layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TorviNoDeployRoleDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view here; attachment, if requested, is done by addView
        // below and needs a non-null parent.
        View root = inflater.inflate(R.layout.blood_tower_deploy_role_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TorviNoDeployRoleDialogBinding bind(@NonNull View rootView) {
        // Each branch sets id before its lookup, so the id left when a branch fails is the one
        // reported below. For example, if btnDeploy through roleLayout are found but
        // roleSettingLine is missing, the message names roleSettingLine.
        int id = R.id.btnDeploy;
        TextView btnDeploy = (TextView) ViewBindings.findChildViewById(rootView, R.id.btnDeploy);
        if (btnDeploy != null) {
            id = R.id.btnRoleSettingRandom;
            TextView btnRoleSettingRandom = (TextView) ViewBindings.findChildViewById(rootView, R.id.btnRoleSettingRandom);
            if (btnRoleSettingRandom != null) {
                id = R.id.dialogLayout;
                ConstraintLayout dialogLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.dialogLayout);
                if (dialogLayout != null) {
                    id = R.id.ivClose;
                    ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivClose);
                    if (ivClose != null) {
                        id = R.id.roleInfoLayout;
                        // This id must belong to a ScrollView in the layout; another view class
                        // throws ClassCastException here rather than the missing-view exception.
                        ScrollView roleInfoLayout = (ScrollView) ViewBindings.findChildViewById(rootView, R.id.roleInfoLayout);
                        if (roleInfoLayout != null) {
                            id = R.id.roleLayout;
                            LinearLayout roleLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.roleLayout);
                            if (roleLayout != null) {
                                id = R.id.roleSettingLine;
                                View roleSettingLine = ViewBindings.findChildViewById(rootView, R.id.roleSettingLine);
                                if (roleSettingLine != null) {
                                    id = R.id.roleSettingPlayerInfo;
                                    TextView roleSettingPlayerInfo = (TextView) ViewBindings.findChildViewById(rootView, R.id.roleSettingPlayerInfo);
                                    if (roleSettingPlayerInfo != null) {
                                        id = R.id.roleSettingPlayerNum;
                                        TextView roleSettingPlayerNum = (TextView) ViewBindings.findChildViewById(rootView, R.id.roleSettingPlayerNum);
                                        if (roleSettingPlayerNum != null) {
                                            id = R.id.roleSettingTitle;
                                            TextView roleSettingTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.roleSettingTitle);
                                            if (roleSettingTitle != null) {
                                                id = R.id.tvRoleDescTips;
                                                TextView tvRoleDescTips = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvRoleDescTips);
                                                if (tvRoleDescTips != null) {
                                                    id = R.id.tvTitle;
                                                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
                                                    if (tvTitle != null) {
                                                        // Only reached after all twelve lookups succeed; the
                                                        // root must itself be a ConstraintLayout or this
                                                        // cast throws.
                                                        return new TorviNoDeployRoleDialogBinding((ConstraintLayout) rootView, btnDeploy, btnRoleSettingRandom, dialogLayout, ivClose, roleInfoLayout, roleLayout, roleSettingLine, roleSettingPlayerInfo, roleSettingPlayerNum, roleSettingTitle, tvRoleDescTips, tvTitle);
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
        // Shared failure path for every nested check; getResourceName renders id as a
        // package:type/name string.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
