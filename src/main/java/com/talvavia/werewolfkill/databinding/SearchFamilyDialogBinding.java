/*
 * Holds typed references to the views of the search_family_dialog layout: a ConstraintLayout root,
 * a nested ConstraintLayout, an EditText, an ImageView and a TextView. Both inflate overloads
 * build the view tree and pass its root to bind. bind finds each child by id and either returns a
 * holder with every field filled or throws. Callers show getRoot() and work through the public
 * fields.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class SearchFamilyDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentPanel;

    @NonNull
    public final EditText edtFamilyName;

    @NonNull
    public final ImageView imgConfirm;

    @NonNull
    public final TextView tvTitle;

    private SearchFamilyDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentPanel, @NonNull EditText edtFamilyName,
            @NonNull ImageView imgConfirm, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.contentPanel = contentPanel;
        this.edtFamilyName = edtFamilyName;
        this.imgConfirm = imgConfirm;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchFamilyDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchFamilyDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false even when attachToParent is true, because inflating with attach true
        // would return the parent rather than the new root. Passing the parent still gives the
        // root layout params that suit it.
        View root = inflater.inflate(R.layout.search_family_dialog, parent, false);
        // Only this branch dereferences parent, so a null parent requires attachToParent to be
        // false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchFamilyDialogBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A failed lookup stores its id and breaks to the error path below. Checks run in field
        // order, so if edt_family_name and tv_title are both absent, only edt_family_name is
        // reported.
        missingId: {
            ConstraintLayout contentPanel = ViewBindings.findChildViewById(rootView, R.id.contentPanel);
            if (contentPanel == null) {
                id = R.id.contentPanel;
                break missingId;
            }
            EditText edtFamilyName = ViewBindings.findChildViewById(rootView, R.id.edt_family_name);
            if (edtFamilyName == null) {
                id = R.id.edt_family_name;
                break missingId;
            }
            ImageView imgConfirm = ViewBindings.findChildViewById(rootView, R.id.img_confirm);
            if (imgConfirm == null) {
                id = R.id.img_confirm;
                break missingId;
            }
            TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
            if (tvTitle == null) {
                id = R.id.tv_title;
                break missingId;
            }
            return new SearchFamilyDialogBinding((ConstraintLayout) rootView, contentPanel,
                    edtFamilyName, imgConfirm, tvTitle);
        }
        // getResourceName turns the numeric id into its package:type/name form for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
