/*
 * Binds the blood_tower_room_message layout, whose ConstraintLayout root must contain a
 * RecyclerView with the id messageList. inflate inflates the layout and passes it to bind, and
 * bind either builds the binding or throws.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class TorviNoRoomMessageBinding implements ViewBinding {
    @NonNull
    public final RecyclerView messageList;
    @NonNull
    private final ConstraintLayout rootView;

    private TorviNoRoomMessageBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView messageList) {
        this.rootView = rootView;
        this.messageList = messageList;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TorviNoRoomMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TorviNoRoomMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent without attaching, so parent can shape the layout params;
        // addView then appends the root only when asked.
        View root = inflater.inflate(R.layout.blood_tower_room_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TorviNoRoomMessageBinding bind(@NonNull View rootView) {
        // With a single required view there is no lookup chain: one search, and on null the id for
        // the error message is fixed to R.id.messageList.
        RecyclerView messageList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.messageList);
        if (messageList == null) {
            int id = R.id.messageList;
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout,
        // even though the list was already found.
        return new TorviNoRoomMessageBinding((ConstraintLayout) rootView, messageList);
    }
}
