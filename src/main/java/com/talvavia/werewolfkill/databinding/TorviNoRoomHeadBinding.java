/*
 * Holds typed references to the 19 descendant views of the blood_tower_room_head layout and to its
 * ConstraintLayout root. Both inflate overloads end in the three-argument one. That overload
 * inflates the layout, optionally appends it to a parent, and passes the root to bind; bind also
 * works on a tree that was inflated elsewhere. bind resolves the views one by one in a fixed order
 * and builds an instance only when every one is found, so no field of a returned binding is null.
 * At the first missing view it stops and throws a NullPointerException carrying that view's
 * resource name.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

/**
 * Instances come only from bind, through the private constructor; each field is final and points
 * into the tree that getRoot returns.
 */
public final class TorviNoRoomHeadBinding implements ViewBinding {
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final Space horizontalHelpLine;
    @NonNull
    public final LinearLayout hostOptionLayout;
    @NonNull
    public final ImageView imgConvene;
    @NonNull
    public final ImageView imgMoreBtn;
    @NonNull
    public final ImageView imgNoticeAudience;
    @NonNull
    public final ImageView imgQuickClose;
    @NonNull
    public final ImageView imgQuite;
    @NonNull
    public final AppCompatImageView ivFavorRoom;
    @NonNull
    public final ImageView ivHostOption;
    @NonNull
    public final AppCompatTextView ivRoomPublic;
    @NonNull
    public final AppCompatImageView privateRoomImg;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Space spaceStatusBar;
    @NonNull
    public final ConstraintLayout titleLayout;
    @NonNull
    public final TextView tvHostOption;
    @NonNull
    public final AppCompatTextView tvOnlineNum;
    @NonNull
    public final TextView tvRoomId;
    @NonNull
    public final TextView tvRoomName;
    @NonNull
    public final TextView tvRoomType;

    /**
     * Private and called only from bind after all 19 lookups succeed. The arguments are positional
     * and many share ImageView or TextView, so reordering the parameters without reordering the
     * call in bind would still compile but would swap views.
     */
    private TorviNoRoomHeadBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier, @NonNull Space horizontalHelpLine, @NonNull LinearLayout hostOptionLayout, @NonNull ImageView imgConvene, @NonNull ImageView imgMoreBtn, @NonNull ImageView imgNoticeAudience, @NonNull ImageView imgQuickClose, @NonNull ImageView imgQuite, @NonNull AppCompatImageView ivFavorRoom, @NonNull ImageView ivHostOption, @NonNull AppCompatTextView ivRoomPublic, @NonNull AppCompatImageView privateRoomImg, @NonNull Space spaceStatusBar, @NonNull ConstraintLayout titleLayout, @NonNull TextView tvHostOption, @NonNull AppCompatTextView tvOnlineNum, @NonNull TextView tvRoomId, @NonNull TextView tvRoomName, @NonNull TextView tvRoomType) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.horizontalHelpLine = horizontalHelpLine;
        this.hostOptionLayout = hostOptionLayout;
        this.imgConvene = imgConvene;
        this.imgMoreBtn = imgMoreBtn;
        this.imgNoticeAudience = imgNoticeAudience;
        this.imgQuickClose = imgQuickClose;
        this.imgQuite = imgQuite;
        this.ivFavorRoom = ivFavorRoom;
        this.ivHostOption = ivHostOption;
        this.ivRoomPublic = ivRoomPublic;
        this.privateRoomImg = privateRoomImg;
        this.spaceStatusBar = spaceStatusBar;
        this.titleLayout = titleLayout;
        this.tvHostOption = tvHostOption;
        this.tvOnlineNum = tvOnlineNum;
        this.tvRoomId = tvRoomId;
        this.tvRoomName = tvRoomName;
        this.tvRoomType = tvRoomType;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the stored root itself on every call.
        return this.rootView;
    }

    @NonNull
    public static TorviNoRoomHeadBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params derived from a container, and the
        // caller has to attach it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TorviNoRoomHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the inflater create layout params that
        // suit the parent's type, while the actual attaching stays under the flag below.
        View root = inflater.inflate(R.layout.blood_tower_room_head, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, since addView is invoked on it
            // directly; the root is appended after any existing children.
            parent.addView(root);
        }
        // Lookup happens after any attaching, so the same missing-view exception can come from
        // here as from a direct bind call.
        return bind(root);
    }

    @NonNull
    public static TorviNoRoomHeadBinding bind(@NonNull View rootView) {
        // Before each search, id is set to the resource being searched, so after a failure it
        // names the culprit. For example, if barrier and horizontal_help_line are found but
        // hostOptionLayout is not, the chain stops with id equal to R.id.hostOptionLayout.
        int id = R.id.barrier;
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, R.id.barrier);
        if (barrier != null) {
            id = R.id.horizontal_help_line;
            Space horizontalHelpLine = (Space) ViewBindings.findChildViewById(rootView, R.id.horizontal_help_line);
            if (horizontalHelpLine != null) {
                id = R.id.hostOptionLayout;
                LinearLayout hostOptionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.hostOptionLayout);
                if (hostOptionLayout != null) {
                    id = R.id.imgConvene;
                    ImageView imgConvene = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgConvene);
                    if (imgConvene != null) {
                        id = R.id.imgMoreBtn;
                        ImageView imgMoreBtn = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgMoreBtn);
                        if (imgMoreBtn != null) {
                            id = R.id.imgNoticeAudience;
                            ImageView imgNoticeAudience = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgNoticeAudience);
                            if (imgNoticeAudience != null) {
                                id = R.id.imgQuickClose;
                                ImageView imgQuickClose = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgQuickClose);
                                if (imgQuickClose != null) {
                                    id = R.id.imgQuite;
                                    ImageView imgQuite = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgQuite);
                                    if (imgQuite != null) {
                                        id = R.id.ivFavorRoom;
                                        AppCompatImageView ivFavorRoom = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivFavorRoom);
                                        if (ivFavorRoom != null) {
                                            id = R.id.ivHostOption;
                                            ImageView ivHostOption = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivHostOption);
                                            if (ivHostOption != null) {
                                                id = R.id.ivRoomPublic;
                                                // The cast is to AppCompatTextView, so the view
                                                // under this id must be a text view of that class or
                                                // a subclass, or a ClassCastException is thrown
                                                // here.
                                                AppCompatTextView ivRoomPublic = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.ivRoomPublic);
                                                if (ivRoomPublic != null) {
                                                    id = R.id.privateRoomImg;
                                                    AppCompatImageView privateRoomImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.privateRoomImg);
                                                    if (privateRoomImg != null) {
                                                        id = R.id.space_status_bar;
                                                        Space spaceStatusBar = (Space) ViewBindings.findChildViewById(rootView, R.id.space_status_bar);
                                                        if (spaceStatusBar != null) {
                                                            id = R.id.titleLayout;
                                                            ConstraintLayout titleLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.titleLayout);
                                                            if (titleLayout != null) {
                                                                id = R.id.tvHostOption;
                                                                TextView tvHostOption = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvHostOption);
                                                                if (tvHostOption != null) {
                                                                    id = R.id.tvOnlineNum;
                                                                    AppCompatTextView tvOnlineNum = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvOnlineNum);
                                                                    if (tvOnlineNum != null) {
                                                                        id = R.id.tvRoomId;
                                                                        TextView tvRoomId = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvRoomId);
                                                                        if (tvRoomId != null) {
                                                                            id = R.id.tvRoomName;
                                                                            TextView tvRoomName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvRoomName);
                                                                            if (tvRoomName != null) {
                                                                                id = R.id.tvRoomType;
                                                                                TextView tvRoomType = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvRoomType);
                                                                                if (tvRoomType != null) {
                                                                                    // Reached only when all 19 lookups returned
                                                                                    // non-null; the cast of rootView throws
                                                                                    // ClassCastException if the layout's root is not a
                                                                                    // ConstraintLayout.
                                                                                    return new TorviNoRoomHeadBinding((ConstraintLayout) rootView, barrier, horizontalHelpLine, hostOptionLayout, imgConvene, imgMoreBtn, imgNoticeAudience, imgQuickClose, imgQuite, ivFavorRoom, ivHostOption, ivRoomPublic, privateRoomImg, spaceStatusBar, titleLayout, tvHostOption, tvOnlineNum, tvRoomId, tvRoomName, tvRoomType);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup, with id still holding that lookup's resource;
        // getResourceName expands it to the full package, type and entry name.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception text is the fixed prefix joined to that full name, so the failing view can
        // be identified from the message alone.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
