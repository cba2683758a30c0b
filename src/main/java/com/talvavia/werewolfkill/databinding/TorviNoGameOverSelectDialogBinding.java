/*
 * Binds the game-over result dialog: a radio group with four result choices, a divider, cancel and
 * confirm texts, and a title inside a linear container. Both inflate overloads end in bind, which
 * looks up all ten children in a fixed order and casts each to its expected widget type. A child
 * that is not found ends the chain, and bind throws a NullPointerException naming it. A child of
 * the wrong type throws ClassCastException at its cast instead.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class TorviNoGameOverSelectDialogBinding implements ViewBinding {
    /**
     * Unlike the other dialogs' dialogLayout, this one must be a LinearLayout, while the root is
     * still a ConstraintLayout.
     */
    @NonNull
    public final LinearLayout dialogLayout;
    /**
     * Plain View, so no cast and any view class satisfies the lookup.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final RadioButton gameResultBad;
    @NonNull
    public final RadioButton gameResultForward;
    @NonNull
    public final RadioButton gameResultGood;
    @NonNull
    public final RadioButton gameResultThird;
    /**
     * The four result buttons are bound as separate fields; bind only checks that they are
     * somewhere under the root, not that they sit inside this group.
     */
    @NonNull
    public final RadioGroup rgGameResultList;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances only come from bind with every view found.
     */
    private TorviNoGameOverSelectDialogBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout dialogLayout, @NonNull View divider, @NonNull RadioButton gameResultBad, @NonNull RadioButton gameResultForward, @NonNull RadioButton gameResultGood, @NonNull RadioButton gameResultThird, @NonNull RadioGroup rgGameResultList, @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.dialogLayout = dialogLayout;
        this.divider = divider;
        this.gameResultBad = gameResultBad;
        this.gameResultForward = gameResultForward;
        this.gameResultGood = gameResultGood;
        this.gameResultThird = gameResultThird;
        this.rgGameResultList = rgGameResultList;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TorviNoGameOverSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TorviNoGameOverSelectDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes layout params here; attaching is done by addView
        // below and needs a non-null parent.
        View root = inflater.inflate(R.layout.blood_tower_game_over_select_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TorviNoGameOverSelectDialogBinding bind(@NonNull View rootView) {
        // id follows the lookup order, so a failure reports the first missing child. For example,
        // if dialogLayout, divider and game_result_bad are found but gameResultForward is not, the
        // message names gameResultForward.
        int id = R.id.dialogLayout;
        LinearLayout dialogLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.dialogLayout);
        if (dialogLayout != null) {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
            if (divider != null) {
                // Layout ids mix snake_case and camelCase while the fields are all camelCase.
                // Renaming an id in the layout means updating the matching R.id reference here, or
                // the lookup fails to compile.
                id = R.id.game_result_bad;
                RadioButton gameResultBad = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.game_result_bad);
                if (gameResultBad != null) {
                    id = R.id.gameResultForward;
                    RadioButton gameResultForward = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.gameResultForward);
                    if (gameResultForward != null) {
                        id = R.id.game_result_good;
                        RadioButton gameResultGood = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.game_result_good);
                        if (gameResultGood != null) {
                            id = R.id.game_result_third;
                            RadioButton gameResultThird = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.game_result_third);
                            if (gameResultThird != null) {
                                id = R.id.rgGameResultList;
                                RadioGroup rgGameResultList = (RadioGroup) ViewBindings.findChildViewById(rootView, R.id.rgGameResultList);
                                if (rgGameResultList != null) {
                                    id = R.id.tv_cancel;
                                    TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_cancel);
                                    if (tvCancel != null) {
                                        id = R.id.tv_confirm;
                                        TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_confirm);
                                        if (tvConfirm != null) {
                                            id = R.id.tvTitle;
                                            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
                                            if (tvTitle != null) {
                                                // Reached only after all ten lookups; the root must
                                                // be a ConstraintLayout or this cast throws.
                                                return new TorviNoGameOverSelectDialogBinding((ConstraintLayout) rootView, dialogLayout, divider, gameResultBad, gameResultForward, gameResultGood, gameResultThird, rgGameResultList, tvCancel, tvConfirm, tvTitle);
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
