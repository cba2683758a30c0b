/*
 * Gives typed access to the views of the convene_push_layout layout: a ConstraintLayout root
 * holding a background view, three AppCompatTextViews and an AvatarPlayerView. inflate builds the
 * view tree and passes its root to bind, and bind can also be called on a tree inflated elsewhere.
 * bind looks up each child by id in a fixed order and throws on the first one it cannot find, so
 * an instance exists only when every view is present.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jpush.client.android.R;

import com.talvavia.werewolfkill.widget.AvatarPlayerView;

public final class ConvenePushLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View bgView;

    @NonNull
    public final AppCompatTextView convenePushCheck;

    @NonNull
    public final AppCompatTextView convenePushContent;

    @NonNull
    public final AppCompatTextView convenePushTitle;

    @NonNull
    public final AvatarPlayerView conveneUserAvatar;

    private ConvenePushLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
            @NonNull AppCompatTextView convenePushCheck, @NonNull AppCompatTextView convenePushContent,
            @NonNull AppCompatTextView convenePushTitle, @NonNull AvatarPlayerView conveneUserAvatar) {
        this.rootView = rootView;
        this.bgView = bgView;
        this.convenePushCheck = convenePushCheck;
        this.convenePushContent = convenePushContent;
        this.convenePushTitle = convenePushTitle;
        this.conveneUserAvatar = conveneUserAvatar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConvenePushLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConvenePushLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout's own root instead of parent, which
        // bind needs; attaching, if asked for, happens just below.
        View root = inflater.inflate(com.talvavia.werewolfkill.R.layout.convene_push_layout, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConvenePushLayoutBinding bind(@NonNull View rootView) {
        // Looks up every child view; the first one missing is reported by its resource name.
        int id;
        // Every lookup first stores its id in id, so a break out of this block leaves id naming
        // the missing view.
        missingId: {
            // This id comes from the imported R class; the others use the app's own R.
            id = R.id.bg_view;
            View bgView = ViewBindings.findChildViewById(rootView, id);
            if (bgView == null) {
                break missingId;
            }

            id = com.talvavia.werewolfkill.R.id.convenePushCheck;
            AppCompatTextView convenePushCheck = ViewBindings.findChildViewById(rootView, id);
            if (convenePushCheck == null) {
                break missingId;
            }

            id = com.talvavia.werewolfkill.R.id.convenePushContent;
            AppCompatTextView convenePushContent = ViewBindings.findChildViewById(rootView, id);
            if (convenePushContent == null) {
                break missingId;
            }

            id = com.talvavia.werewolfkill.R.id.convenePushTitle;
            AppCompatTextView convenePushTitle = ViewBindings.findChildViewById(rootView, id);
            if (convenePushTitle == null) {
                break missingId;
            }

            id = com.talvavia.werewolfkill.R.id.conveneUserAvatar;
            AvatarPlayerView conveneUserAvatar = ViewBindings.findChildViewById(rootView, id);
            if (conveneUserAvatar == null) {
                break missingId;
            }

            // Reached only if all five lookups succeed; the cast throws ClassCastException when
            // rootView is not a ConstraintLayout.
            return new ConvenePushLayoutBinding((ConstraintLayout) rootView, bgView,
                    convenePushCheck, convenePushContent, convenePushTitle, conveneUserAvatar);
        }
        // Example: with only conveneUserAvatar absent, the four earlier lookups pass and the
        // message ends with that id's full name, in package:id/conveneUserAvatar form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
