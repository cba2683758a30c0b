/*
 * Shows the family's dress-up accessories in a three-column grid with a full-width title row at
 * the top. onViewCreated builds the adapter and grid layout and then calls loadDressItems, which
 * turns the accessory list from ConfigProvider into one DressItemVM each, sharing the host
 * activity's family detail and member info. refreshFamily hands a reload request to the activity;
 * accessory holders call it after a dress change succeeds.
 */
package com.talvavia.werewolfkill.view.family.mine.dressup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.werewolfkill.base.BaseFragment;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.databinding.DressUpFragmentBinding;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.view.family.mine.FamilyMineActivity;
import com.talvavia.werewolfkill.view.family.mine.dressup.vm.BaseDressVM;
import com.talvavia.werewolfkill.view.family.mine.dressup.vm.DressItemVM;
import com.talvavia.werewolfkill.view.family.mine.dressup.vm.DressTitleVM;

import java.util.ArrayList;
import java.util.List;

/**
 * 家族装扮
 */
public class DressUpFragment extends BaseFragment {

    private DressUpFragmentBinding binding;
    private DressUpAdapter adapter;
    /**
     * Supplies familyDetail and membersInfo to each item and receives reload requests.
     */
    private FamilyMineActivity activity;

    /**
     * Loading items and refreshing both use the activity, which the other constructor sets,
     * or onViewCreated takes from the host.
     */
    public DressUpFragment() {
        super();
    }

    /**
     * When the creator supplies the activity here, onViewCreated keeps it instead of looking up
     * the host.
     */
    public DressUpFragment(FamilyMineActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Rebuilds the whole list on every call: the title first, then one item per configured
     * accessory in config order, e.g. four accessories give five items. With no config or an empty
     * accessory list only the title shows. The adapter must already exist, so this runs only after
     * onViewCreated.
     */
    public void loadDressItems() {
        List<BaseDressVM> vmList = new ArrayList<>();
        vmList.add(new DressTitleVM());
        if (ConfigProvider.getInstance().getValue() != null && CollectionUtil.isNotEmpty(ConfigProvider.getInstance().getValue().accessory)) {
            List<AppConfig.AccessoryBean> accessories = ConfigProvider.getInstance().getValue().accessory;
            for (int i = 0; i < accessories.size(); i++) {
                AppConfig.AccessoryBean bean = accessories.get(i);
                // The familyDetail and membersInfo references are taken now, so if the activity
                // later replaces either object the items keep the old ones until this method runs
                // again.
                DressItemVM vm = new DressItemVM(disposables, activity.familyDetail, activity.membersInfo, bean);
                vmList.add(vm);
            }
        }
        adapter.setItems(vmList);
    }

    public void refreshFamily(boolean showLoading) {
        // DressAccessoryVH calls this with true after a successful put-on or take-off.
        this.activity.reloadFamily(2, showLoading);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DressUpFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers the no-argument constructor, which the system uses when it recreates a fragment;
        // activity must be a FamilyMineActivity by this point for any accessory item to be built.
        if (activity == null && getActivity() instanceof FamilyMineActivity) {
            activity = (FamilyMineActivity) getActivity();
        }
        this.adapter = new DressUpAdapter(this);
        // Position 0 is always the title added first in loadDressItems, so it spans all 3 columns
        // while each accessory takes 1, three to a row.
        GridLayoutManager lm = new GridLayoutManager(getContext(), 3);
        lm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 标题占满整行
                if (position == 0) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });
        binding.recyclerView.setLayoutManager(lm);
        binding.recyclerView.setAdapter(adapter);
        // Runs after setAdapter because loadDressItems writes into the adapter.
        loadDressItems();
    }
}
