/*
 * Holds typed references to the shadow image and the death and leave text views of the
 * blood_tower_player_status_view layout. Either inflate overload inflates the layout and passes
 * the new root to bind, which looks up each child by id and builds the instance. bind can also
 * wrap a view that was inflated elsewhere. The fields are final, so a binding keeps the same views
 * for its whole life, and getRoot gives the FrameLayout that the caller must attach for them to
 * show.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

/**
 * 血塔玩家状态视图 ViewBinding 类
 */
public final class TorviNoPlayerStatusViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imgShadow;

    @NonNull
    public final TextView tvDeath;

    @NonNull
    public final TextView tvLeave;

    private TorviNoPlayerStatusViewBinding(@NonNull FrameLayout rootView,
                                              @NonNull ImageView imgShadow, @NonNull TextView tvDeath,
                                              @NonNull TextView tvLeave) {
        this.rootView = rootView;
        this.imgShadow = imgShadow;
        this.tvDeath = tvDeath;
        this.tvLeave = tvLeave;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TorviNoPlayerStatusViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root gets no layout params from a container and is left detached
        // for the caller to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TorviNoPlayerStatusViewBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the new root instead of parent, and parent
        // still supplies layout params. The root is then added by hand, which needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.blood_tower_player_status_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TorviNoPlayerStatusViewBinding bind(@NonNull View rootView) {
        // 任一必需子视图缺失时跳出，并以其资源名抛出异常
        int id;
        missingId: {
            id = R.id.imgShadow;
            ImageView imgShadow = ViewBindings.findChildViewById(rootView, id);
            if (imgShadow == null) {
                break missingId;
            }

            id = R.id.tvDeath;
            TextView tvDeath = ViewBindings.findChildViewById(rootView, id);
            if (tvDeath == null) {
                break missingId;
            }

            id = R.id.tvLeave;
            TextView tvLeave = ViewBindings.findChildViewById(rootView, id);
            if (tvLeave == null) {
                break missingId;
            }

            return new TorviNoPlayerStatusViewBinding((FrameLayout) rootView, imgShadow, tvDeath,
                    tvLeave);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
