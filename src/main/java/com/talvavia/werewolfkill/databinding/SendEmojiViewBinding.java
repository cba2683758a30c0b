/*
 * Holds typed references to the views of the send_emoji_view layout: a ViewPager2, a nested
 * ConstraintLayout and five AppCompatImageViews under a ConstraintLayout root. Either inflate
 * overload builds the tree and passes its root to bind, which looks up the seven children by id in
 * field order. A holder comes back only when all seven exist. Otherwise a NullPointerException
 * names the first absent id, and the views found so far are discarded.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.talvavia.werewolfkill.R;

public final class SendEmojiViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Every view below is required, so the layout cannot omit any of these ids without bind
     * throwing.
     */
    @NonNull
    public final ConstraintLayout emojiBottomLayout;

    @NonNull
    public final AppCompatImageView emojiDeleteIcon;

    /**
     * The four emojiIndex fields share one type, so only the ids emoji_index_favorite,
     * emoji_index_normal, emoji_index_other1 and emoji_index_other2 tell them apart.
     */
    @NonNull
    public final AppCompatImageView emojiIndexFavorite;

    @NonNull
    public final AppCompatImageView emojiIndexNormal;

    @NonNull
    public final AppCompatImageView emojiIndexOther1;

    @NonNull
    public final AppCompatImageView emojiIndexOther2;

    @NonNull
    public final ViewPager2 emojiVp;

    private SendEmojiViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout emojiBottomLayout,
            @NonNull AppCompatImageView emojiDeleteIcon,
            @NonNull AppCompatImageView emojiIndexFavorite,
            @NonNull AppCompatImageView emojiIndexNormal,
            @NonNull AppCompatImageView emojiIndexOther1,
            @NonNull AppCompatImageView emojiIndexOther2, @NonNull ViewPager2 emojiVp) {
        this.rootView = rootView;
        this.emojiBottomLayout = emojiBottomLayout;
        this.emojiDeleteIcon = emojiDeleteIcon;
        this.emojiIndexFavorite = emojiIndexFavorite;
        this.emojiIndexNormal = emojiIndexNormal;
        this.emojiIndexOther1 = emojiIndexOther1;
        this.emojiIndexOther2 = emojiIndexOther2;
        this.emojiVp = emojiVp;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SendEmojiViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, leaving the caller to add the detached root later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SendEmojiViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the inflater hands back the new root. The manual addView below
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.send_emoji_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SendEmojiViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The first failed lookup sets id and breaks out. With emoji_delete_icon and emoji_vp both
        // missing, only emoji_delete_icon is reported.
        missingId: {
            ConstraintLayout emojiBottomLayout = ViewBindings.findChildViewById(rootView, R.id.emoji_bottom_layout);
            if (emojiBottomLayout == null) {
                id = R.id.emoji_bottom_layout;
                break missingId;
            }
            AppCompatImageView emojiDeleteIcon = ViewBindings.findChildViewById(rootView, R.id.emoji_delete_icon);
            if (emojiDeleteIcon == null) {
                id = R.id.emoji_delete_icon;
                break missingId;
            }
            AppCompatImageView emojiIndexFavorite = ViewBindings.findChildViewById(rootView, R.id.emoji_index_favorite);
            if (emojiIndexFavorite == null) {
                id = R.id.emoji_index_favorite;
                break missingId;
            }
            AppCompatImageView emojiIndexNormal = ViewBindings.findChildViewById(rootView, R.id.emoji_index_normal);
            if (emojiIndexNormal == null) {
                id = R.id.emoji_index_normal;
                break missingId;
            }
            AppCompatImageView emojiIndexOther1 = ViewBindings.findChildViewById(rootView, R.id.emoji_index_other1);
            if (emojiIndexOther1 == null) {
                id = R.id.emoji_index_other1;
                break missingId;
            }
            AppCompatImageView emojiIndexOther2 = ViewBindings.findChildViewById(rootView, R.id.emoji_index_other2);
            if (emojiIndexOther2 == null) {
                id = R.id.emoji_index_other2;
                break missingId;
            }
            // The lookup's generic result is cast by this assignment, so a non-ViewPager2 view
            // with this id fails with a ClassCastException instead of the missing-view error.
            ViewPager2 emojiVp = ViewBindings.findChildViewById(rootView, R.id.emoji_vp);
            if (emojiVp == null) {
                id = R.id.emoji_vp;
                break missingId;
            }
            // The cast requires the layout's top element to be a ConstraintLayout.
            return new SendEmojiViewBinding((ConstraintLayout) rootView, emojiBottomLayout,
                    emojiDeleteIcon, emojiIndexFavorite, emojiIndexNormal, emojiIndexOther1,
                    emojiIndexOther2, emojiVp);
        }
        // getResourceName gives the id's full name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
