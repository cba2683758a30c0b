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

/**
 * Binding for the game-over result dialog. The root is a ConstraintLayout while dialogLayout
 * inside it is a LinearLayout. The four result buttons and their group are all required.
 */
public final class TorviNoGameOverSelectDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout dialogLayout;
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
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated detached and then added by hand when attachToParent is true. A null
     * parent in that case throws a NullPointerException at addView. When parent is given, it still
     * supplies the layout params.
     */
    @NonNull
    public static TorviNoGameOverSelectDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558522, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Ten lookups in fixed order, each setting id first, so the error reports the earliest missing
     * view. A root that is not a ConstraintLayout fails with ClassCastException at construction.
     */
    @NonNull
    public static TorviNoGameOverSelectDialogBinding bind(@NonNull View rootView) {
        int id = 2131362275;
        // Same id as dialogLayout in the other dialogs, but cast to LinearLayout here. Changing
        // this widget's type in the layout requires changing this cast.
        LinearLayout dialogLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362275);
        if (dialogLayout != null) {
            id = 2131362292;
            // Plain View, so any widget type with this id passes.
            View divider = ViewBindings.findChildViewById(rootView, 2131362292);
            if (divider != null) {
                id = 2131362496;
                // Buttons are looked up before their group in the order bad, forward, good, third.
                // When several are missing, the error names the first in that order.
                RadioButton gameResultBad = (RadioButton) ViewBindings.findChildViewById(rootView, 2131362496);
                if (gameResultBad != null) {
                    id = 2131362500;
                    RadioButton gameResultForward = (RadioButton) ViewBindings.findChildViewById(rootView, 2131362500);
                    if (gameResultForward != null) {
                        id = 2131362501;
                        RadioButton gameResultGood = (RadioButton) ViewBindings.findChildViewById(rootView, 2131362501);
                        if (gameResultGood != null) {
                            id = 2131362505;
                            RadioButton gameResultThird = (RadioButton) ViewBindings.findChildViewById(rootView, 2131362505);
                            if (gameResultThird != null) {
                                id = 2131363932;
                                RadioGroup rgGameResultList = (RadioGroup) ViewBindings.findChildViewById(rootView, 2131363932);
                                if (rgGameResultList != null) {
                                    id = 2131364406;
                                    TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, 2131364406);
                                    if (tvCancel != null) {
                                        id = 2131364430;
                                        TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, 2131364430);
                                        if (tvConfirm != null) {
                                            id = 2131364805;
                                            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, 2131364805);
                                            if (tvTitle != null) {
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
        // id still holds the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
