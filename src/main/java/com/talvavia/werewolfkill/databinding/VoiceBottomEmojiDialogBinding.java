/*
 * Holds typed references to the LinearLayout root of the voice_bottom_emoji_dialog layout and its
 * three required children: an ImageView, a LinearLayout and a ViewPager2. inflate builds the
 * layout and calls bind, which finds each child or throws a NullPointerException naming the first
 * one missing, so a returned object has every field set.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.talvavia.werewolfkill.R;

public final class VoiceBottomEmojiDialogBinding implements ViewBinding {
    /**
     * Private; getRoot exposes it typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iconClose;

    @NonNull
    public final LinearLayout pageIndicator;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Private, so instances only come from bind.
     */
    private VoiceBottomEmojiDialogBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView iconClose, @NonNull LinearLayout pageIndicator,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.iconClose = iconClose;
        this.pageIndicator = pageIndicator;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VoiceBottomEmojiDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the root gets no LayoutParams from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VoiceBottomEmojiDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the result is this layout's root, not the parent.
        View root = inflater.inflate(R.layout.voice_bottom_emoji_dialog, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VoiceBottomEmojiDialogBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one leaves the block and is reported.
        int id;
        missingId: {
            // If icon_close is found but page_indicator is not, id holds R.id.page_indicator at
            // the break and the message names it.
            id = R.id.icon_close;
            ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
            if (iconClose == null) {
                break missingId;
            }

            id = R.id.page_indicator;
            // Must be a LinearLayout, the same class as the root, but it is a separate view found
            // under the root.
            LinearLayout pageIndicator = ViewBindings.findChildViewById(rootView, id);
            if (pageIndicator == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here.
            return new VoiceBottomEmojiDialogBinding((LinearLayout) rootView, iconClose,
                    pageIndicator, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
