/*
 * Turns a list of BaseMasterVM items into rows of a RecyclerView for the mentor screens. Each
 * item's view type is the ordinal of its vmType, and onCreateViewHolder compares that number
 * against BaseMasterVMType constants to pick a holder class and inflate its binding.
 * onBindViewHolder runs the base adapter's binding first, then passes the item and position to the
 * holder. Every holder gets the activity, and the apprentice and master holders also get a
 * fragment, read from a field at the moment the holder is created. The fragment setters therefore
 * have to run before those rows are first laid out.
 */
package com.talvavia.werewolfkill.view.mentor;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.databinding.MasterItemHisApprenticeBinding;
import com.talvavia.werewolfkill.databinding.MasterItemHisApprenticeErrorBinding;
import com.talvavia.werewolfkill.databinding.MasterItemHisApprenticeNoneBinding;
import com.talvavia.werewolfkill.databinding.MasterItemHisMasterNoneBinding;
import com.talvavia.werewolfkill.databinding.MasterItemMemberBinding;
import com.talvavia.werewolfkill.databinding.MasterItemMyApprenticeBinding;
import com.talvavia.werewolfkill.databinding.MasterItemMyApprenticeErrorBinding;
import com.talvavia.werewolfkill.databinding.MasterItemMyMasterBinding;
import com.talvavia.werewolfkill.databinding.MasterItemMyMasterNoneBinding;
import com.talvavia.werewolfkill.databinding.MasterItemTitleBinding;
import com.talvavia.werewolfkill.view.mentor.fragment.ApprenticeFragment;
import com.talvavia.werewolfkill.view.mentor.fragment.MasterFragment;
import com.talvavia.werewolfkill.view.mentor.vh.BaseMasterVh;
import com.talvavia.werewolfkill.view.mentor.vh.HisApprenticeErrorVH;
import com.talvavia.werewolfkill.view.mentor.vh.HisApprenticeNoneVH;
import com.talvavia.werewolfkill.view.mentor.vh.HisApprenticeVH;
import com.talvavia.werewolfkill.view.mentor.vh.HisMasterNoneVH;
import com.talvavia.werewolfkill.view.mentor.vh.HisMasterVH;
import com.talvavia.werewolfkill.view.mentor.vh.MyApprenticeErrorVH;
import com.talvavia.werewolfkill.view.mentor.vh.MyApprenticeVH;
import com.talvavia.werewolfkill.view.mentor.vh.MyMasterNoneVH;
import com.talvavia.werewolfkill.view.mentor.vh.MyMasterVH;
import com.talvavia.werewolfkill.view.mentor.vh.SectMemberVH;
import com.talvavia.werewolfkill.view.mentor.vh.TitleVH;
import com.talvavia.werewolfkill.view.mentor.vm.BaseMasterVM;
import com.talvavia.werewolfkill.view.mentor.vm.BaseMasterVMType;

public class MasterAdapter extends BaseRecyclerAdapter<BaseMasterVM, BaseMasterVh<BaseMasterVM, ViewBinding>> {

    /**
     * Passed to every holder constructor below.
     */
    private MasterActivity activity;
    /**
     * Handed to MyApprentice, HisApprentice and HisApprentice_None holders; null until
     * setApprenticeFragment is called.
     */
    private ApprenticeFragment apprenticeFragment;
    /**
     * Handed to MyMaster and HisMaster holders; null until setMasterFragment is called.
     */
    private MasterFragment masterFragment;

    public MasterAdapter(MasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        // Both this method and onCreateViewHolder use ordinal(), so the numbers agree even if the
        // enum is reordered; e.g. an item whose vmType is Title yields Title.ordinal(), which
        // selects the TitleVH branch.
        return getItem(position).vmType.ordinal();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseMasterVh<BaseMasterVM, ViewBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        // The third argument is always null from this adapter.
        holder.bindWithPosition(getItem(position), position, null);
    }

    @NonNull
    @Override
    public BaseMasterVh<BaseMasterVM, ViewBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        BaseMasterVh<BaseMasterVM, ViewBinding> holder = null;
        if (viewType == BaseMasterVMType.MyMaster_None.ordinal()) {
            // Raw cast because each concrete holder has its own type arguments; the unchecked
            // holder is returned as the shared generic base type.
            holder = (BaseMasterVh) new MyMasterNoneVH(activity
                    , MasterItemMyMasterNoneBinding.inflate(layoutInflater, parent, false));
        } else if (viewType == BaseMasterVMType.HisMaster_None.ordinal()) {
            holder = (BaseMasterVh) new HisMasterNoneVH(activity
                    , MasterItemHisMasterNoneBinding.inflate(layoutInflater, parent, false));
        } else if (viewType == BaseMasterVMType.MyApprentice_Error.ordinal()) {
            holder = (BaseMasterVh) new MyApprenticeErrorVH(activity
                    , MasterItemMyApprenticeErrorBinding.inflate(layoutInflater, parent, false));
        } else if (viewType == BaseMasterVMType.HisApprentice_Error.ordinal()) {
            holder = (BaseMasterVh) new HisApprenticeErrorVH(activity
                    , MasterItemHisApprenticeErrorBinding.inflate(layoutInflater, parent, false));
        } else if (viewType == BaseMasterVMType.MyApprentice.ordinal()) {
            // The apprentice fragment is captured now, so a holder created before
            // setApprenticeFragment keeps a null reference even after recycling.
            holder = (BaseMasterVh) new MyApprenticeVH(activity, apprenticeFragment
                    , MasterItemMyApprenticeBinding.inflate(layoutInflater, parent, false));
        } else if (viewType == BaseMasterVMType.HisApprentice.ordinal()) {
            holder = (BaseMasterVh) new HisApprenticeVH(activity, apprenticeFragment
                    , MasterItemHisApprenticeBinding.inflate(layoutInflater, parent, false));
        } else if (viewType == BaseMasterVMType.HisApprentice_None.ordinal()) {
            holder = (BaseMasterVh) new HisApprenticeNoneVH(activity, apprenticeFragment
                    , MasterItemHisApprenticeNoneBinding.inflate(layoutInflater, parent, false));
        } else if (viewType == BaseMasterVMType.MyMaster.ordinal()) {
            holder = (BaseMasterVh) new MyMasterVH(activity, masterFragment
                    , MasterItemMyMasterBinding.inflate(layoutInflater, parent, false));
        } else if (viewType == BaseMasterVMType.HisMaster.ordinal()) {
            // HisMaster rows inflate the same MasterItemMyMasterBinding layout as MyMaster rows,
            // with a different holder class.
            holder = (BaseMasterVh) new HisMasterVH(activity, masterFragment
                    , MasterItemMyMasterBinding.inflate(layoutInflater, parent, false));
        } else if (viewType == BaseMasterVMType.Title.ordinal()) {
            holder = (BaseMasterVh) new TitleVH(activity
                    , MasterItemTitleBinding.inflate(layoutInflater, parent, false));
        } else if (viewType == BaseMasterVMType.Member.ordinal()) {
            holder = (BaseMasterVh) new SectMemberVH(activity
                    , MasterItemMemberBinding.inflate(layoutInflater, parent, false));
        }
        return holder;
    }

    /**
     * Only affects holders created after this call; holders that already exist keep the fragment
     * they were built with.
     */
    public void setApprenticeFragment(ApprenticeFragment apprenticeFragment) {
        this.apprenticeFragment = apprenticeFragment;
    }

    /**
     * Same timing rule as setApprenticeFragment, for the MyMaster and HisMaster holders.
     */
    public void setMasterFragment(MasterFragment masterFragment) {
        this.masterFragment = masterFragment;
    }
}
