/*
 * Holds typed references to the 22 descendant views of the blood_tower_room_center layout and to
 * its ConstraintLayout root, so callers can reach them without repeated findViewById calls. Both
 * inflate overloads lead into the three-argument one. That overload inflates the layout,
 * optionally appends it to a parent, and hands the root to bind. bind can also be called directly
 * on a tree that was inflated elsewhere. It looks up each child in a fixed order and calls the
 * private constructor only when every child is present, so no field of a built instance is null.
 * If any child is missing, no instance is created and a NullPointerException names the first
 * missing id.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.view.voiceroom.widget.LyricWidget;
import com.talvavia.werewolfkill.view.voiceroom.widget.MusicPlayerView;

/**
 * All fields are final and assigned once in the private constructor, so an instance never changes
 * which views it points to. The views themselves are the live objects of the inflated tree, so
 * changes made through a field show on screen.
 */
public final class TorviNoRoomCenterBinding implements ViewBinding {
    @NonNull
    public final View bottomHelpLine;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView ivHide;
    @NonNull
    public final AppCompatImageView ivNewUserTips;
    /**
     * Typed as plain View, like bottomHelpLine, divider and topHelpLine, so only View methods can
     * be used on it without a cast.
     */
    @NonNull
    public final View layModeIcon;
    @NonNull
    public final ConstraintLayout layModeInfo;
    @NonNull
    public final LinearLayoutCompat layModeMoreRole;
    @NonNull
    public final LinearLayoutCompat layModeTitle;
    @NonNull
    public final LinearLayoutCompat layoutNewUserTips;
    @NonNull
    public final LyricWidget lyricWidget;
    /**
     * The binding only stores this list; no adapter or layout manager is set here, so the caller
     * has to configure it before it can show items.
     */
    @NonNull
    public final RecyclerView messageList;
    @NonNull
    public final MusicPlayerView musicPlayerView;
    /**
     * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout; it is
     * the same object that was passed to bind, after a cast.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final View topHelpLine;
    @NonNull
    public final TextView tvModeConfig;
    @NonNull
    public final TextView tvModeConfigInfo;
    @NonNull
    public final TextView tvModeEvilWinTip;
    @NonNull
    public final TextView tvModeEvilWinTipInfo;
    @NonNull
    public final TextView tvModeGoodWinTip;
    @NonNull
    public final TextView tvModeGoodWinTipInfo;
    @NonNull
    public final TextView tvModeName;
    @NonNull
    public final AppCompatTextView tvNewUserTips;
    @NonNull
    public final AppCompatTextView tvToNewestMsg;

    private TorviNoRoomCenterBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomHelpLine, @NonNull View divider, @NonNull ImageView ivHide, @NonNull AppCompatImageView ivNewUserTips, @NonNull View layModeIcon, @NonNull ConstraintLayout layModeInfo, @NonNull LinearLayoutCompat layModeMoreRole, @NonNull LinearLayoutCompat layModeTitle, @NonNull LinearLayoutCompat layoutNewUserTips, @NonNull LyricWidget lyricWidget, @NonNull RecyclerView messageList, @NonNull MusicPlayerView musicPlayerView, @NonNull View topHelpLine, @NonNull TextView tvModeConfig, @NonNull TextView tvModeConfigInfo, @NonNull TextView tvModeEvilWinTip, @NonNull TextView tvModeEvilWinTipInfo, @NonNull TextView tvModeGoodWinTip, @NonNull TextView tvModeGoodWinTipInfo, @NonNull TextView tvModeName, @NonNull AppCompatTextView tvNewUserTips, @NonNull AppCompatTextView tvToNewestMsg) {
        this.rootView = rootView;
        this.bottomHelpLine = bottomHelpLine;
        this.divider = divider;
        this.ivHide = ivHide;
        this.ivNewUserTips = ivNewUserTips;
        this.layModeIcon = layModeIcon;
        this.layModeInfo = layModeInfo;
        this.layModeMoreRole = layModeMoreRole;
        this.layModeTitle = layModeTitle;
        this.layoutNewUserTips = layoutNewUserTips;
        this.lyricWidget = lyricWidget;
        this.messageList = messageList;
        this.musicPlayerView = musicPlayerView;
        this.topHelpLine = topHelpLine;
        this.tvModeConfig = tvModeConfig;
        this.tvModeConfigInfo = tvModeConfigInfo;
        this.tvModeEvilWinTip = tvModeEvilWinTip;
        this.tvModeEvilWinTipInfo = tvModeEvilWinTipInfo;
        this.tvModeGoodWinTip = tvModeGoodWinTip;
        this.tvModeGoodWinTipInfo = tvModeGoodWinTipInfo;
        this.tvModeName = tvModeName;
        this.tvNewUserTips = tvNewUserTips;
        this.tvToNewestMsg = tvToNewestMsg;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root object on every call, never a new or copied view.
        return this.rootView;
    }

    @NonNull
    public static TorviNoRoomCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching. The inflater then has no parent to build
        // layout params from, so the root's layout_ attributes are ignored, and the caller
        // attaches the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TorviNoRoomCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so the inflater can build layout params for
        // the root from the parent's type, while the attaching is left to the explicit addView
        // below.
        View root = inflater.inflate(R.layout.blood_tower_room_center, parent, false);
        if (attachToParent) {
            // Appends the root as the last child of parent. When attachToParent is true, parent
            // must be non-null, because addView is called on it directly.
            parent.addView(root);
        }
        // bind runs on the new root whether or not it was attached, so a layout that lacks any
        // required id fails here with the same exception bind throws.
        return bind(root);
    }

    /**
     * Requires rootView to be a ConstraintLayout whose descendants carry all 22 ids below;
     * ViewBindings.findChildViewById searches beneath rootView, not rootView itself. The nested
     * checks form a chain: each lookup runs only if every earlier one returned non-null. The first
     * missing view therefore ends the search, and the later ids are never looked up.
     */
    @NonNull
    public static TorviNoRoomCenterBinding bind(@NonNull View rootView) {
        // id is set to the resource about to be searched before each lookup, so when the chain
        // breaks it holds the id that failed. For example, if bottom_help_line and divider are
        // found but ivHide is not, id ends as R.id.ivHide and the error names that view.
        int id = R.id.bottom_help_line;
        View bottomHelpLine = ViewBindings.findChildViewById(rootView, R.id.bottom_help_line);
        if (bottomHelpLine != null) {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
            if (divider != null) {
                id = R.id.ivHide;
                // Each cast assumes the layout declares this view type under the id; a view of
                // another type throws ClassCastException instead of the missing-view error.
                ImageView ivHide = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivHide);
                if (ivHide != null) {
                    id = R.id.ivNewUserTips;
                    AppCompatImageView ivNewUserTips = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivNewUserTips);
                    if (ivNewUserTips != null) {
                        id = R.id.layModeIcon;
                        View layModeIcon = ViewBindings.findChildViewById(rootView, R.id.layModeIcon);
                        if (layModeIcon != null) {
                            id = R.id.layModeInfo;
                            ConstraintLayout layModeInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.layModeInfo);
                            if (layModeInfo != null) {
                                id = R.id.lay_mode_more_role;
                                LinearLayoutCompat layModeMoreRole = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.lay_mode_more_role);
                                if (layModeMoreRole != null) {
                                    id = R.id.layModeTitle;
                                    LinearLayoutCompat layModeTitle = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.layModeTitle);
                                    if (layModeTitle != null) {
                                        id = R.id.layoutNewUserTips;
                                        LinearLayoutCompat layoutNewUserTips = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.layoutNewUserTips);
                                        if (layoutNewUserTips != null) {
                                            id = R.id.lyric_widget;
                                            LyricWidget lyricWidget = (LyricWidget) ViewBindings.findChildViewById(rootView, R.id.lyric_widget);
                                            if (lyricWidget != null) {
                                                id = R.id.messageList;
                                                RecyclerView messageList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.messageList);
                                                if (messageList != null) {
                                                    id = R.id.music_player_view;
                                                    MusicPlayerView musicPlayerView = (MusicPlayerView) ViewBindings.findChildViewById(rootView, R.id.music_player_view);
                                                    if (musicPlayerView != null) {
                                                        id = R.id.top_help_line;
                                                        View topHelpLine = ViewBindings.findChildViewById(rootView, R.id.top_help_line);
                                                        if (topHelpLine != null) {
                                                            id = R.id.tvModeConfig;
                                                            TextView tvModeConfig = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvModeConfig);
                                                            if (tvModeConfig != null) {
                                                                id = R.id.tvModeConfigInfo;
                                                                TextView tvModeConfigInfo = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvModeConfigInfo);
                                                                if (tvModeConfigInfo != null) {
                                                                    id = R.id.tvModeEvilWinTip;
                                                                    TextView tvModeEvilWinTip = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvModeEvilWinTip);
                                                                    if (tvModeEvilWinTip != null) {
                                                                        id = R.id.tvModeEvilWinTipInfo;
                                                                        TextView tvModeEvilWinTipInfo = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvModeEvilWinTipInfo);
                                                                        if (tvModeEvilWinTipInfo != null) {
                                                                            id = R.id.tvModeGoodWinTip;
                                                                            TextView tvModeGoodWinTip = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvModeGoodWinTip);
                                                                            if (tvModeGoodWinTip != null) {
                                                                                id = R.id.tvModeGoodWinTipInfo;
                                                                                TextView tvModeGoodWinTipInfo = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvModeGoodWinTipInfo);
                                                                                if (tvModeGoodWinTipInfo != null) {
                                                                                    id = R.id.tvModeName;
                                                                                    TextView tvModeName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvModeName);
                                                                                    if (tvModeName != null) {
                                                                                        id = R.id.tvNewUserTips;
                                                                                        AppCompatTextView tvNewUserTips = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvNewUserTips);
                                                                                        if (tvNewUserTips != null) {
                                                                                            id = R.id.tvToNewestMsg;
                                                                                            AppCompatTextView tvToNewestMsg = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvToNewestMsg);
                                                                                            if (tvToNewestMsg != null) {
                                                                                                // Reached only when all 22 lookups returned
                                                                                                // non-null. The cast of rootView to ConstraintLayout
                                                                                                // still throws ClassCastException if the root is
                                                                                                // some other type, even after every child was found.
                                                                                                return new TorviNoRoomCenterBinding((ConstraintLayout) rootView, bottomHelpLine, divider, ivHide, ivNewUserTips, layModeIcon, layModeInfo, layModeMoreRole, layModeTitle, layoutNewUserTips, lyricWidget, messageList, musicPlayerView, topHelpLine, tvModeConfig, tvModeConfigInfo, tvModeEvilWinTip, tvModeEvilWinTipInfo, tvModeGoodWinTip, tvModeGoodWinTipInfo, tvModeName, tvNewUserTips, tvToNewestMsg);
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
                }
            }
        }
        // Reached whenever any lookup returned null. getResourceName turns the numeric id into its
        // full resource name, with package and type, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by that full name, for instance the prefix plus
        // the name of ivHide in the case traced above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
