/*
 * Shows the queue of picked songs from the IKTVHelper's pick list and keeps it current. The list
 * is drawn once when the view is created and redrawn each time the pick-list observer fires. The
 * host dialog supplies the helper, the dialog and an external count label through the setters. The
 * helper and count label must be set before onViewCreated: the adapter takes the helper then, the
 * observer is registered only when a helper is present, and updateList writes to the label. The
 * observer is removed in onDestroy.
 */
package com.talvavia.werewolfkill.view.voiceroom.music.pick;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.werewolfkill.base.BaseFragment;
import com.talvavia.werewolfkill.databinding.SongPickFragmentBinding;
import com.talvavia.werewolfkill.socket.cmd.bean.model.PickSongBean;
import com.talvavia.werewolfkill.view.voiceroom.music.IKTVHelper;
import com.talvavia.werewolfkill.view.voiceroom.music.KTVDialog;
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob1.BaseObserver1;

import java.util.List;

public class SongPickFragment extends BaseFragment {
    private SongPickFragmentBinding binding;

    private TextView countText;

    public KTVDialog dialog;

    private IKTVHelper ktvHelper;

    private SongPickAdapter adapter;

    private BaseObserver1<List<PickSongBean>> observer = new BaseObserver1<List<PickSongBean>>() {
        @Override
        public void onValueChanged(List<PickSongBean> pickSongBeans) {
            // The passed value is ignored; updateList reads the pick list's current value again.
            updateList();
        }
    };

    private void updateList() {
        if (ktvHelper == null) {
            return;
        }
        final List<PickSongBean> list = ktvHelper.getPickList().getValue();
        adapter.setItems(list);

        //更新数量
        countText.setText(String.valueOf(CollectionUtil.listSize(list)));
        // An empty list shows the no-data layout; any other list hides it.
        if (CollectionUtil.isEmpty(list)) {
            binding.layoutNoData.setVisibility(View.VISIBLE);
        } else {
            binding.layoutNoData.setVisibility(View.GONE);
        }
    }

    public void refreshTopItem() {
        // Rebinds only row 0, which reruns the holder's playing-icon logic so the icon follows the
        // current music state.
        adapter.notifyItemChanged(0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SongPickFragmentBinding.inflate(inflater, container, false);
        binding.tvToPick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    // Switches the host dialog to tab 1; nothing happens if setDialog was not
                    // called.
                    dialog.selectTab(1);
                    dialog.highlightTab(1);
                }
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ktvHelper != null) {
            ktvHelper.getPickList().removeObserver(observer);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new SongPickAdapter(ktvHelper);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);

        //关闭默认动画
        SimpleItemAnimator animator = (SimpleItemAnimator) binding.recyclerView.getItemAnimator();
        // With change animations off, notifyItemChanged calls such as the one in refreshTopItem
        // redraw the row without a cross-fade.
        if (animator != null) {
            animator.setChangeDuration(0);
            animator.setSupportsChangeAnimations(false);
        }

        updateList();
        if (ktvHelper != null) {
            ktvHelper.getPickList().addObserver(observer);
        }
    }

    public void setDialog(KTVDialog dialog) {
        this.dialog = dialog;
    }

    public void setCountText(TextView countText) {
        this.countText = countText;
    }

    public void setKtvHelper(IKTVHelper ktvHelper) {
        this.ktvHelper = ktvHelper;
    }
}
