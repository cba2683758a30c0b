/*
 * Holds typed references to the root and the ten required child views of the
 * user_settings_activity layout, so callers reach them through fields instead of repeated lookups.
 * An instance comes only from bind, called on an existing view or by the inflate methods once they
 * have built the layout. bind finds every child before the private constructor runs, so a returned
 * object never holds a null view, and a missing child ends in a NullPointerException that names
 * its resource ID.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class UserSettingsActivityBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, whose return type is narrowed from View to
     * ConstraintLayout so callers need no cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public view field is final and is set once by the constructor from a lookup that bind
     * has already checked for null.
     */
    @NonNull
    public final TextView btnFriend;

    @NonNull
    public final LinearLayout layoutApplyDelCare;

    @NonNull
    public final LinearLayout layoutBlacklist;

    @NonNull
    public final LinearLayout layoutClearVisitRecord;

    @NonNull
    public final CardView layoutOther;

    @NonNull
    public final CardView layoutRecommend;

    @NonNull
    public final CardView layoutRemark;

    @NonNull
    public final LinearLayout layoutReport;

    @NonNull
    public final EditText remarkInput;

    @NonNull
    public final SwitchCompat switchBlacklist;

    /**
     * Private, so bind is the only way to build an instance and its null checks cannot be skipped.
     */
    private UserSettingsActivityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnFriend,
            @NonNull LinearLayout layoutApplyDelCare, @NonNull LinearLayout layoutBlacklist,
            @NonNull LinearLayout layoutClearVisitRecord, @NonNull CardView layoutOther,
            @NonNull CardView layoutRecommend, @NonNull CardView layoutRemark,
            @NonNull LinearLayout layoutReport, @NonNull EditText remarkInput,
            @NonNull SwitchCompat switchBlacklist) {
        this.rootView = rootView;
        this.btnFriend = btnFriend;
        this.layoutApplyDelCare = layoutApplyDelCare;
        this.layoutBlacklist = layoutBlacklist;
        this.layoutClearVisitRecord = layoutClearVisitRecord;
        this.layoutOther = layoutOther;
        this.layoutRecommend = layoutRecommend;
        this.layoutRemark = layoutRemark;
        this.layoutReport = layoutReport;
        this.remarkInput = remarkInput;
        this.switchBlacklist = switchBlacklist;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserSettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes from the XML are not turned into
        // LayoutParams, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated with attach false so that the call returns the layout's own root rather
        // than the parent; a given parent still supplies LayoutParams for that root.
        View root = inflater.inflate(R.layout.user_settings_activity, parent, false);
        if (attachToParent) {
            // Attaching is done by hand after inflation; a null parent with attachToParent true
            // throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserSettingsActivityBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one leaves the block and is reported.
        int id;
        missingId: {
            // id is set before each lookup so that after a break it still names the view that
            // failed: if btnFriend is found but layoutApplyDelCare is not, id is
            // R.id.layoutApplyDelCare when the block is left.
            id = R.id.btnFriend;
            // The result is cast to the declared type on assignment, so a view with this ID but of
            // another class fails with ClassCastException rather than coming back null.
            TextView btnFriend = ViewBindings.findChildViewById(rootView, id);
            if (btnFriend == null) {
                break missingId;
            }

            id = R.id.layoutApplyDelCare;
            LinearLayout layoutApplyDelCare = ViewBindings.findChildViewById(rootView, id);
            if (layoutApplyDelCare == null) {
                break missingId;
            }

            id = R.id.layoutBlacklist;
            LinearLayout layoutBlacklist = ViewBindings.findChildViewById(rootView, id);
            if (layoutBlacklist == null) {
                break missingId;
            }

            id = R.id.layoutClearVisitRecord;
            LinearLayout layoutClearVisitRecord = ViewBindings.findChildViewById(rootView, id);
            if (layoutClearVisitRecord == null) {
                break missingId;
            }

            id = R.id.layoutOther;
            CardView layoutOther = ViewBindings.findChildViewById(rootView, id);
            if (layoutOther == null) {
                break missingId;
            }

            id = R.id.layoutRecommend;
            CardView layoutRecommend = ViewBindings.findChildViewById(rootView, id);
            if (layoutRecommend == null) {
                break missingId;
            }

            id = R.id.layoutRemark;
            CardView layoutRemark = ViewBindings.findChildViewById(rootView, id);
            if (layoutRemark == null) {
                break missingId;
            }

            id = R.id.layoutReport;
            LinearLayout layoutReport = ViewBindings.findChildViewById(rootView, id);
            if (layoutReport == null) {
                break missingId;
            }

            id = R.id.remarkInput;
            EditText remarkInput = ViewBindings.findChildViewById(rootView, id);
            if (remarkInput == null) {
                break missingId;
            }

            id = R.id.switchBlacklist;
            SwitchCompat switchBlacklist = ViewBindings.findChildViewById(rootView, id);
            if (switchBlacklist == null) {
                break missingId;
            }

            // The root itself is cast to ConstraintLayout, so binding a root of another type
            // throws ClassCastException, and only after every child has been found.
            return new UserSettingsActivityBinding((ConstraintLayout) rootView, btnFriend,
                    layoutApplyDelCare, layoutBlacklist, layoutClearVisitRecord, layoutOther,
                    layoutRecommend, layoutRemark, layoutReport, remarkInput, switchBlacklist);
        }
        // getResourceName turns the failing ID into its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
