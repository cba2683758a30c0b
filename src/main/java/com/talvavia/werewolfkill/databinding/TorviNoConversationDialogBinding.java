/*
 * Binds the conversation dialog layout to typed fields, so callers reach its close icon,
 * conversation list, empty-state image and text, and title without repeated lookups. A caller can
 * inflate the layout through either inflate overload, and both end in bind. A caller can also pass
 * an already inflated root straight to bind. bind resolves each child view once and fails fast
 * with the resource name of the first missing one, so every public field of a returned binding is
 * non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qiyukf.unicorn.R;

public final class TorviNoConversationDialogBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, typed as the ConstraintLayout that bind casts
     * the root to.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final RecyclerView conversationRv;
    @NonNull
    public final ConstraintLayout dialogLayout;
    @NonNull
    public final ImageView ivEmpty;
    @NonNull
    public final TextView tvEmptyTips;
    @NonNull
    public final TextView tvTitle;

    private TorviNoConversationDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIcon, @NonNull RecyclerView conversationRv, @NonNull ConstraintLayout dialogLayout, @NonNull ImageView ivEmpty, @NonNull TextView tvEmptyTips, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.conversationRv = conversationRv;
        this.dialogLayout = dialogLayout;
        this.ivEmpty = ivEmpty;
        this.tvEmptyTips = tvEmptyTips;
        this.tvTitle = tvTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TorviNoConversationDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached view: with no parent, the inflater applies no parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TorviNoConversationDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout params are built for it. Attaching
        // happens in the next step, so when attachToParent is true the parent must be non-null or
        // addView throws a NullPointerException.
        View root = inflater.inflate(com.talvavia.werewolfkill.R.layout.blood_tower_conversation_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TorviNoConversationDialogBinding bind(@NonNull View rootView) {
        // id always holds the child currently being looked up and moves forward after each
        // successful step, so the fall-through below names exactly the first missing child. For
        // example, if closeIcon and conversationRv are found but dialogLayout is not, id still
        // holds dialogLayout's id.
        int id = com.talvavia.werewolfkill.R.id.closeIcon;
        ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, com.talvavia.werewolfkill.R.id.closeIcon);
        if (closeIcon != null) {
            id = com.talvavia.werewolfkill.R.id.conversationRv;
            RecyclerView conversationRv = (RecyclerView) ViewBindings.findChildViewById(rootView, com.talvavia.werewolfkill.R.id.conversationRv);
            if (conversationRv != null) {
                id = com.talvavia.werewolfkill.R.id.dialogLayout;
                ConstraintLayout dialogLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, com.talvavia.werewolfkill.R.id.dialogLayout);
                if (dialogLayout != null) {
                    // Unlike the other children, this id comes from the imported R class rather
                    // than the app's own, so the layout's empty-state image must carry that id for
                    // the lookup to succeed.
                    id = R.id.iv_empty;
                    ImageView ivEmpty = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_empty);
                    if (ivEmpty != null) {
                        id = com.talvavia.werewolfkill.R.id.tv_empty_tips;
                        TextView tvEmptyTips = (TextView) ViewBindings.findChildViewById(rootView, com.talvavia.werewolfkill.R.id.tv_empty_tips);
                        if (tvEmptyTips != null) {
                            id = com.talvavia.werewolfkill.R.id.tvTitle;
                            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, com.talvavia.werewolfkill.R.id.tvTitle);
                            if (tvTitle != null) {
                                // The root itself must be a ConstraintLayout; any other root type
                                // throws ClassCastException here even when every child was found.
                                return new TorviNoConversationDialogBinding((ConstraintLayout) rootView, closeIcon, conversationRv, dialogLayout, ivEmpty, tvEmptyTips, tvTitle);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into a
        // readable package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
