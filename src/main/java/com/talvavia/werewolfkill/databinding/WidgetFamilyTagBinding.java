/*
 * Binds the family tag layout, which is merged into a caller-supplied parent, and exposes its
 * TextView. inflate adds the layout to parent and binds against parent; bind throws if the text
 * view is absent.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class WidgetFamilyTagBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView tvFamilyTag;

    private WidgetFamilyTagBinding(@NonNull View rootView, @NonNull TextView tvFamilyTag) {
        this.rootView = rootView;
        this.tvFamilyTag = tvFamilyTag;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    /**
     * The layout is attached to parent as part of inflating, and the returned root is parent
     * itself. A caller therefore keeps using its own container as getRoot.
     */
    @NonNull
    public static WidgetFamilyTagBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent throws NullPointerException with the message "parent" instead of inflating
        // an orphan tree.
        if (parent != null) {
            inflater.inflate(R.layout.widget_family_tag, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    @NonNull
    public static WidgetFamilyTagBinding bind(@NonNull View rootView) {
        TextView tvFamilyTag = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvFamilyTag);
        // rootView is stored uncast as a plain View, so only the TextView lookup can fail here.
        if (tvFamilyTag == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.tvFamilyTag);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new WidgetFamilyTagBinding(rootView, tvFamilyTag);
    }
}
