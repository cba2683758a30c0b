/*
 * Lists permission entries in a RecyclerView, and each row shows a title, a description and a
 * status text. The caller passes a list to setItems, which copies it into the adapter's own list
 * and then redraws every row. All rows share one click listener. Whichever row is tapped, it opens
 * the permission settings screen through JumpPermissionManagement with the argument 0.
 */
package com.talvavia.werewolfkill.view.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;

import java.util.ArrayList;
import java.util.List;

public class SysManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Owned by the adapter. setItems copies entries into it, so later changes to the caller's list
     * are not seen until setItems is called again.
     */
    private List<SettingPermissionItem> items = new ArrayList<>();
    private View.OnClickListener itemClickListener;

    public SysManagerAdapter(Context context) {
        this.context = context;
        // Created once and reused by every bound row, so binding never builds a new listener per
        // row.
        itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpPermissionManagement.openSettings(SysManagerAdapter.this.context, 0);
            }
        };
    }

    public void setItems(List<SettingPermissionItem> items) {
        this.items.clear();
        this.items.addAll(items);
        // Redraws all rows because the whole list may have been replaced.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SettingPermissionItem item = items.get(position);
        // onCreateViewHolder only ever builds SettingItem holders, so this check always passes
        // here.
        if (holder instanceof SettingItem) {
            SettingItem typedHolder = (SettingItem) holder;
            typedHolder.titleView.setText(item.title);
            typedHolder.descriptionView.setText(item.desc);
            // Granted items show the start_auth text and the others show has_been_off.
            String statusTxt = ResUtil.getString(item.granted ? R.string.start_auth : R.string.has_been_off);
            typedHolder.statusView.setText(statusTxt);
            typedHolder.rootView.setOnClickListener(itemClickListener);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SettingItem(LayoutInflater.from(context).inflate(R.layout.privacy_item_setting_permission, parent, false));
    }

    /**
     * Looks up the three text views and the row root once per inflated row, so binding only has to
     * set text and the listener.
     */
    static class SettingItem extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView descriptionView;
        TextView statusView;
        View rootView;

        public SettingItem(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            descriptionView = (TextView) itemView.findViewById(R.id.tv_desc);
            statusView = (TextView) itemView.findViewById(R.id.tv_status);
        }
    }
}
