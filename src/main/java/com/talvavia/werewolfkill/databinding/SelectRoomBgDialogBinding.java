/*
 * Holds typed references to the views of the select_room_bg_dialog layout: an ImageView and a
 * RecyclerView under a LinearLayout root. inflate builds the tree, and bind finds both children by
 * id. bind returns a filled holder or throws a NullPointerException naming the first missing id.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class SelectRoomBgDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iconClose;

    @NonNull
    public final RecyclerView recyclerView;

    private SelectRoomBgDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconClose,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.iconClose = iconClose;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectRoomBgDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectRoomBgDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is left false so the inflater returns the new root rather than the parent. The
        // manual addView below does the attaching and needs parent to be non-null.
        View root = inflater.inflate(R.layout.select_room_bg_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectRoomBgDialogBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // icon_close is checked first, so when both views are missing the message names
        // icon_close.
        missingId: {
            ImageView iconClose = ViewBindings.findChildViewById(rootView, R.id.icon_close);
            if (iconClose == null) {
                id = R.id.icon_close;
                break missingId;
            }
            // The lookup searches only beneath this rootView, so the same id used in other layouts
            // causes no clash.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
            if (recyclerView == null) {
                id = R.id.recyclerView;
                break missingId;
            }
            // The cast requires the layout's top element to be a LinearLayout.
            return new SelectRoomBgDialogBinding((LinearLayout) rootView, iconClose, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
