/*
 * A generic RecyclerView adapter that builds each row from a view binding class given at
 * construction. It calls that class's static inflate(LayoutInflater) by reflection and wraps the
 * result in a Holder that exposes the typed binding. Items of type D are held by
 * BaseRecyclerAdapter.
 */
package com.talvavia.werewolfkill.widget.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talvavia.network.utils.LogUtil;
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;

import java.lang.reflect.Method;

public class QuickAdapter<T extends ViewBinding, D> extends BaseRecyclerAdapter<D, QuickAdapter.Holder<T>> {
    private final Class<T> viewBindingClass;

    public QuickAdapter(Class<T> viewBindingClass) {
        this.viewBindingClass = viewBindingClass;
    }

    @NonNull
    @Override
    public QuickAdapter.Holder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        T binding = null;
        try {
            // Looks up the one-argument inflate overload, so the row is inflated without the
            // parent; null is passed as the receiver because the method is static.
            Method method = viewBindingClass.getMethod("inflate", LayoutInflater.class);
            Object invoke = method.invoke(null, LayoutInflater.from(parent.getContext()));
            binding = viewBindingClass.cast(invoke);
        } catch (Exception e) {
            LogUtil.e(e);
            // Any reflection failure, such as a class without that method, is logged and rethrown
            // unchecked, so a wrong binding class fails on the first row instead of yielding a
            // null holder.
            throw new RuntimeException("type error");
        }

        return new Holder<>(binding);
    }

    public static class Holder<T extends ViewBinding> extends RecyclerView.ViewHolder {
        public final T binding;

        public Holder(@NonNull T binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
