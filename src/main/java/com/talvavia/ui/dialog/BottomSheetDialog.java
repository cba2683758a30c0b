/*
 * Shows a list of SheetItem rows in a dialog anchored to the bottom of the screen, driven by a
 * Config the caller fills in before creating it. onCreate inflates the layout, makes the top text
 * view dismiss the dialog, and hands the same Config to a SheetAdapter that renders each item
 * through a SheetVH. Tapping a row passes that item and its position to the Config's listener, if
 * one is set, and then dismisses the dialog. The adapter reads the listener from the shared Config
 * at click time, and its items field refers to the same list object as config.items.
 */
package com.talvavia.ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavia.ui.databinding.BottomSheetDialogBinding;
import com.talvavia.ui.databinding.BottomSheetItemBinding;
import com.talvavia.ui.dialog.base.BaseDialog;
import com.talvavia.ui.dialog.listener.OnItemClickListener;
import com.talvavia.ui.dialog.module.SheetItem;
import com.talvavia.ui.widget.HideLastDividerItemDecoration;

import java.util.List;

/**
 * 底部弹出的列表框
 */
public class BottomSheetDialog extends BaseDialog {
    /**
     * Must be non-null, because getHeightRatio and onCreate dereference it without a check; it is
     * also shared with the adapter.
     */
    private Config config;

    private BottomSheetDialogBinding binding;
    private SheetAdapter adapter;

    public BottomSheetDialog(Context context, Config config) {
        super(context);
        this.config = config;
    }


    @Override
    protected float getHeightRatio() {
        // A ratio of 0, which is the Config default, means unset and falls back to half. Any other
        // value, such as 0.8F, is returned unchanged.
        return config.heightRatio == 0 ? 0.5F : config.heightRatio;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BottomSheetDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());

        // The title replaces the text of tvCancel only when it has at least one character. A null
        // or empty title keeps the text from the layout.
        if (config.title != null && config.title.length() > 0) {
            binding.tvCancel.setText(config.title);
        }
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter gets the dialog itself so that a row tap can dismiss it.
        adapter = new SheetAdapter(this, config);
        binding.recyclerView.setAdapter(adapter);
        // getItemCount reads this field on every call and treats a null list as zero rows, so a
        // Config without items shows an empty list.
        adapter.items = config.items;

        // Vertical orientation matches the LinearLayoutManager, which lays rows out vertically by
        // default. The opaque light grey ColorDrawable is used as the divider line.
        HideLastDividerItemDecoration lastDividerItemDecoration = new HideLastDividerItemDecoration(getContext(), LinearLayout.VERTICAL);
        lastDividerItemDecoration.setDrawable(new ColorDrawable(0xFFF0F0F0));
        binding.recyclerView.addItemDecoration(lastDividerItemDecoration);
    }

    /**
     * Every field may be left unset. A null title keeps the default text, a heightRatio of 0 means
     * half height, null items shows no rows, and a null listener means a tap only dismisses.
     */
    public static class Config {
        public String title;
        public List<SheetItem> items;
        public float heightRatio = 0;
        public OnItemClickListener listener;
    }

    public static class SheetAdapter extends RecyclerView.Adapter<SheetVH> {
        public List<SheetItem> items;

        public BottomSheetDialog dialog;
        public Config config;

        public SheetAdapter(BottomSheetDialog dialog, Config config){
            this.dialog = dialog;
            this.config = config;
        }

        @Override
        public void onBindViewHolder(@NonNull SheetVH holder, int position) {
            holder.bindItem(items.get(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is optional. The dialog is dismissed after the callback whether
                    // or not a callback ran.
                    if (config != null && config.listener != null) {
                        config.listener.onItemClick(items.get(position), position);
                    }
                    dialog.dismiss();
                }
            });
        }

        @NonNull
        @Override
        public SheetVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The parent is passed so the item gets layout params from the RecyclerView, but the
            // view is not attached, because the RecyclerView adds item views itself.
            BottomSheetItemBinding binding = BottomSheetItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new SheetVH(binding);
        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows, so the RecyclerView never asks to bind a position
            // against a null list.
            return items == null ? 0 : items.size();
        }
    }

    public static class SheetVH extends RecyclerView.ViewHolder {
        public BottomSheetItemBinding binding;

        public SheetVH(BottomSheetItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }

        public void bindItem(SheetItem sheetItem) {
            binding.tvItem.setText(sheetItem.text);
        }
    }
}
