/*
 * Holds typed references to the views of the search_top_item layout, whose top element is a
 * LinearLayout holding a TextView, an AppCompatEditText and two AppCompatImageViews. inflate
 * builds that tree and passes its root to bind. bind finds the four children by id in order and
 * throws on the first one absent. The root is also published as layoutTop, so that field and
 * getRoot() return the same object.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class SearchTopItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final AppCompatEditText edtSearch;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView ivManager;

    /**
     * This is the same instance as the root, so changes made through it affect the view returned
     * by getRoot().
     */
    @NonNull
    public final LinearLayout layoutTop;

    private SearchTopItemBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
            @NonNull AppCompatEditText edtSearch, @NonNull AppCompatImageView ivClose,
            @NonNull AppCompatImageView ivManager, @NonNull LinearLayout layoutTop) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.edtSearch = edtSearch;
        this.ivClose = ivClose;
        this.ivManager = ivManager;
        this.layoutTop = layoutTop;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchTopItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchTopItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.search_top_item, parent, false);
        // Callers passing attachToParent as true must supply a non-null parent, since it is
        // dereferenced here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchTopItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Any failed lookup sets id and leaves the block. If both iv_close and iv_manager are
        // missing, only iv_close appears in the message.
        missingId: {
            TextView btnCancel = ViewBindings.findChildViewById(rootView, R.id.btn_cancel);
            if (btnCancel == null) {
                id = R.id.btn_cancel;
                break missingId;
            }
            AppCompatEditText edtSearch = ViewBindings.findChildViewById(rootView, R.id.edt_search);
            if (edtSearch == null) {
                id = R.id.edt_search;
                break missingId;
            }
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
            if (ivClose == null) {
                id = R.id.iv_close;
                break missingId;
            }
            AppCompatImageView ivManager = ViewBindings.findChildViewById(rootView, R.id.iv_manager);
            if (ivManager == null) {
                id = R.id.iv_manager;
                break missingId;
            }
            // No lookup is made for layoutTop: it is rootView cast to LinearLayout, so it can
            // never be the missing view. A root of another type fails here with a
            // ClassCastException.
            LinearLayout layoutTop = (LinearLayout) rootView;

            return new SearchTopItemBinding((LinearLayout) rootView, btnCancel, edtSearch, ivClose,
                    ivManager, layoutTop);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
