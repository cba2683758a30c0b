/*
 * Shows recommended users in a RecyclerView, with each row drawn by RMDMasterVH. Rows are built in
 * master or apprentice mode, and item clicks go to the listener given to the constructor.
 */
package com.talvavia.werewolfkill.view.rmdMaster;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.common.listener.OnItemClickListener;
import com.talvavia.werewolfkill.databinding.RmdMasterItemBinding;
import com.talvavia.werewolfkill.view.main.social.bean.RecommendUser;
import com.talvavia.werewolfkill.view.rmdMaster.vh.RMDMasterVH;

public class RMDMasterAdapter extends BaseRecyclerAdapter<RecommendUser, RMDMasterVH> {

    private boolean isMaster;

    public RMDMasterAdapter(boolean isMaster, OnItemClickListener<RecommendUser> itemClickListener) {
        super(itemClickListener);
        this.isMaster = isMaster;
    }

    @Override
    public void onBindViewHolder(@NonNull RMDMasterVH holder, int position) {
        super.onBindViewHolder(holder, position);
        // The base binding runs first, then the holder receives the item and its position.
        holder.setDataAt(getItem(position), position);
    }

    @NonNull
    @Override
    public RMDMasterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RmdMasterItemBinding binding = RmdMasterItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Every holder gets the same mode flag and click listener stored in this adapter.
        return new RMDMasterVH(isMaster, itemClickListener, binding);
    }
}
