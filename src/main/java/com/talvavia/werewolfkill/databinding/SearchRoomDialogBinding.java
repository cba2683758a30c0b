/*
 * Holds typed references to the views of the search_room_dialog layout: a ConstraintLayout root, a
 * nested ConstraintLayout, an EditText, an ImageView and a TextView. Either inflate overload
 * produces the tree and hands its root to bind. bind checks every required id and builds the
 * holder only when all four are found; otherwise it throws a NullPointerException that names the
 * first missing one.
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

public final class SearchRoomDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentPanel;

    @NonNull
    public final EditText edtRoomNum;

    @NonNull
    public final ImageView imgConfirm;

    @NonNull
    public final TextView tvTitle;

    private SearchRoomDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentPanel, @NonNull EditText edtRoomNum,
            @NonNull ImageView imgConfirm, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.contentPanel = contentPanel;
        this.edtRoomNum = edtRoomNum;
        this.imgConfirm = imgConfirm;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchRoomDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater builds no layout params for the root, so the layout
        // attributes on its top element are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchRoomDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params. Attachment happens below so that bind
        // receives the inflated root, not the parent.
        View root = inflater.inflate(R.layout.search_room_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchRoomDialogBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Reaching the return inside this block means all four lookups succeeded. Any failure
        // jumps past it with id set to the one that was missing.
        missingId: {
            ConstraintLayout contentPanel = ViewBindings.findChildViewById(rootView, R.id.contentPanel);
            if (contentPanel == null) {
                id = R.id.contentPanel;
                break missingId;
            }
            // The lookup's generic type comes from this assignment, so a non-EditText view under
            // this id fails with a ClassCastException instead of the missing-view error.
            EditText edtRoomNum = ViewBindings.findChildViewById(rootView, R.id.edt_room_num);
            if (edtRoomNum == null) {
                id = R.id.edt_room_num;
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
            // The cast requires the layout's top element to be a ConstraintLayout.
            return new SearchRoomDialogBinding((ConstraintLayout) rootView, contentPanel,
                    edtRoomNum, imgConfirm, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
