/*
 * Holds typed references to the views of the select_room_bg_item layout: a FrameLayout, an
 * ImageView and a TextView under a LinearLayout root. bind resolves the three children by id after
 * inflate has built the tree. The holder exists only when all three were found.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class SelectRoomBgItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout layoutImg;

    /**
     * This field is typed as ImageView, so the view under tv_img must be one or bind fails with a
     * ClassCastException.
     */
    @NonNull
    public final ImageView tvImg;

    @NonNull
    public final TextView tvName;

    private SelectRoomBgItemBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout layoutImg,
            @NonNull ImageView tvImg, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.layoutImg = layoutImg;
        this.tvImg = tvImg;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectRoomBgItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectRoomBgItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching manually below keeps the inflated root as the value bind receives. The parent
        // is passed only so the root gets matching layout params.
        View root = inflater.inflate(R.layout.select_room_bg_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectRoomBgItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A miss records the id and breaks out. layout_img is checked before tv_img and tv_name,
        // so it is the one reported if several are absent.
        missingId: {
            FrameLayout layoutImg = ViewBindings.findChildViewById(rootView, R.id.layout_img);
            if (layoutImg == null) {
                id = R.id.layout_img;
                break missingId;
            }
            ImageView tvImg = ViewBindings.findChildViewById(rootView, R.id.tv_img);
            if (tvImg == null) {
                id = R.id.tv_img;
                break missingId;
            }
            TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
            if (tvName == null) {
                id = R.id.tv_name;
                break missingId;
            }
            return new SelectRoomBgItemBinding((LinearLayout) rootView, layoutImg, tvImg, tvName);
        }
        // Converts the numeric id to its full resource name so the exception message identifies
        // the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
