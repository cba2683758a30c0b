/*
 * Shows a Config's items as a bottom-anchored list dialog with a separate cancel text. onCreate
 * inflates the layout, hands the Config to a SheetAdapter and gives the adapter the Config's item
 * list; each row is a SheetVH that shows one item's text. Tapping a row reports the item and its
 * position to the Config's listener and then dismisses the dialog, while tapping the cancel text
 * only dismisses. Dim and gravity come from the overrides that BaseDialog reads when the dialog is
 * shown.
 */
package com.talvavia.ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavia.ui.databinding.BottomSheetDialogBinding;
import com.talvavia.ui.databinding.BottomSheetItemBinding;
import com.talvavia.ui.dialog.base.BaseDialog;
import com.talvavia.ui.dialog.listener.OnItemClickListener;
import com.talvavia.ui.dialog.module.SheetItem;
import com.talvavia.ui.widget.HideLastDividerItemDecoration;

import java.util.List;

public class WKBottomSheetDialog extends BaseDialog {
    /**
     * Shared by reference with the adapter, which reads the listener fields only at tap time; must
     * be non-null because getDimAmount and onCreate read it directly.
     */
    private Config config;
    private SheetAdapter adapter;
    private BottomSheetDialogBinding binding;

    public WKBottomSheetDialog(@NonNull Context context, Config config) {
        super(context);
        this.config = config;
    }

    @Override
    protected float getDimAmount() {
        // A dimAmount left at the float default of 0 maps to 0.5f, so a fully clear backdrop
        // cannot be requested this way; a value of 0.3f passes through as 0.3f.
        float dimAmount = config.dimAmount;
        if (dimAmount == 0) {
            return 0.5f;
        }
        return dimAmount;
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
        // A null or empty title keeps the cancel text that the layout itself defines.
        if (config.title != null && config.title.length() > 0) {
            binding.tvCancel.setText(config.title);
        }
        // 取消
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SheetAdapter(this, config);
        binding.recyclerView.setAdapter(adapter);
        // The list is assigned by reference, so the rows show the Config's list object; a null
        // list gives zero rows through getItemCount.
        adapter.items = config.items;
        HideLastDividerItemDecoration decoration = new HideLastDividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        // Dividers between rows are drawn with a fixed opaque light-grey ColorDrawable.
        decoration.setDrawable(new ColorDrawable(0xfff0f0f0));
        binding.recyclerView.addItemDecoration(decoration);

    }

    /**
     * Binds each SheetItem to one row and wires the row tap to the Config's listener and to
     * dismissing the owning dialog.
     */
    public static class SheetAdapter extends RecyclerView.Adapter<SheetVH> {
        public List<SheetItem> items;
        public WKBottomSheetDialog dialog;
        public Config config;

        public SheetAdapter(WKBottomSheetDialog dialog, Config config) {
            this.dialog = dialog;
            this.config = config;
        }

        @Override
        public void onBindViewHolder(@NonNull SheetVH holder, final int position) {
            holder.bindItem(items.get(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (config != null) {
                        // listener wins when both are set, and onItemClickListener is only the
                        // fallback; with a null config or both listeners null, the tap still
                        // dismisses.
                        OnItemClickListener listener = config.listener != null ? config.listener : config.onItemClickListener;
                        if (listener != null) {
                            listener.onItemClick(items.get(position), position);
                        }
                    }
                    // Runs after the callback, so the listener is called before the dialog closes;
                    // it goes through BaseDialog.dismiss, which skips closing once the Activity is
                    // finishing or destroyed.
                    dialog.dismiss();
                }
            });

        }

        @NonNull
        @Override
        public SheetVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating against parent without attaching keeps the row's layout params, and
            // RecyclerView attaches the row itself.
            BottomSheetItemBinding binding = BottomSheetItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                    parent,
                    false);

            return new SheetVH(binding);
        }

        @Override
        public int getItemCount() {
            return null == items ? 0 : items.size();
        }
    }


    public static class SheetVH extends RecyclerView.ViewHolder {
        public BottomSheetItemBinding binding;

        public SheetVH(BottomSheetItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The item must be non-null, since its text is read directly.
         */
        public void bindItem(SheetItem item) {
            this.binding.tvItem.setText(item.text);
        }
    }

    /**
     * Plain holder that the caller fills before constructing the dialog; null items, null title,
     * null listeners and a zero dimAmount are each handled by the code above.
     */
    public static class Config {
        /**
         * Item active click listener
         */
        public OnItemClickListener listener;
        /**
         * Used when listener is null; some screens fill this field instead.
         */
        public OnItemClickListener onItemClickListener;

        /**
         * list
         */
        public List<SheetItem> items;
        /**
         * cancel text name
         */
        public String title;

        /**
         * dialog dim amount
         */
        public float dimAmount;

    }
}
