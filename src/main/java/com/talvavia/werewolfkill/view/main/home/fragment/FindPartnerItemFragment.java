/*
 * Puts a SocialRoomListFragment into this fragment's fragmentContainer view as a child fragment,
 * so this fragment only provides the frame and the list does its own work.
 */
package com.talvavia.werewolfkill.view.main.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvavia.werewolfkill.base.BaseFragment;
import com.talvavia.werewolfkill.databinding.FindPartnerItemLayoutBinding;
import com.talvavia.werewolfkill.view.main.social.roomlist.SocialRoomListFragment;

/**
 * 首页"找玩伴"页：在容器里放推荐用户列表，点击即进入该用户所在的房间。
 */
public class FindPartnerItemFragment extends BaseFragment {

    private FindPartnerItemLayoutBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager attaches the returned root to
        // container itself.
        binding = FindPartnerItemLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Added once; a restored fragment manager brings the list back by itself.
        if (getChildFragmentManager().findFragmentById(binding.fragmentContainer.getId()) == null) {
            // The child manager ties the list's lifecycle to this fragment, and commit() runs the
            // add asynchronously, after onViewCreated has returned.
            getChildFragmentManager().beginTransaction()
                    .add(binding.fragmentContainer.getId(), new SocialRoomListFragment())
                    .commit();
        }
    }
}
