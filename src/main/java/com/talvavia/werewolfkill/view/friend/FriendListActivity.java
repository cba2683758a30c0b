/*
 * Shows the current user's friend list with keyword search and a multi-select delete flow. Data
 * comes from loadFriends into the friends field, then reaches the adapter directly or through
 * filterFriends using searchKeyword. The btnManage label also serves as the screen's mode: its
 * click handler compares the label text with the delete and cancel strings to choose between
 * opening the delete dialog, leaving select mode, or entering it. The selection listener,
 * pull-to-refresh, search and delete success all rewrite that label. The list is requested in
 * onCreate and again in every onResume.
 */
package com.talvavia.werewolfkill.view.friend;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.qiniu.android.utils.StringUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.ui.dialog.MessageDialog;
import com.talvavia.ui.dialog.listener.OnConfirmListener;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseActivityObserver;
import com.talvavia.werewolfkill.base.BaseTitleActivity;
import com.talvavia.werewolfkill.bean.FriendBean;
import com.talvavia.werewolfkill.bean.UserInfo;
import com.talvavia.lib.baseutil.lang.AbsTextWatcher;
import com.talvavia.werewolfkill.common.lang.Filter;
import com.talvavia.werewolfkill.databinding.FriendListActivityBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.util.CollectionUtil;
import com.talvavia.werewolfkill.util.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;

import java.util.List;

public class FriendListActivity extends BaseTitleActivity<FriendListActivityBinding> {

    /**
     * Called by the adapter with the selected row positions; an empty list means nothing is
     * selected.
     */
    public interface SelectFriendListener {
        void onSelectionChanged(List<Integer> selectedPositionList);
    }

    /**
     * Last full list returned by the server; searches filter this list, not the adapter's current
     * items. It keeps its previous value when a load returns no friends.
     */
    public List<FriendBean> friends;
    private FriendAdapter friendAdapter;
    /**
     * Trimmed search text; null until the first text change.
     */
    private String searchKeyword;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.friend_list);

        // Adjust-pan makes the window pan to keep the focused search field visible instead of
        // resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //recyclerView
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        friendAdapter = new FriendAdapter();
        friendAdapter.setSelectListener(new SelectFriendListener() {
            @Override
            public void onSelectionChanged(List<Integer> selectedList) {
                // While any row is selected the label reads delete in red, so the next click opens
                // the delete dialog; otherwise it reads cancel.
                if (CollectionUtil.isNotEmpty(selectedList)) {
                    binding.btnManage.setText(R.string.delete);
                    binding.btnManage.setTextColor(ResUtil.getColor(R.color.red_ff6));
                } else {
                    binding.btnManage.setText(R.string.cancel);
                    binding.btnManage.setTextColor(ResUtil.getColor(R.color.white));
                }
            }
        });
        binding.recyclerView.setAdapter(friendAdapter);

        //refreshLayout
        binding.refreshLayoutFriend.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh drops the selection; the label stays cancel if select mode is
                // still on, otherwise it returns to manage.
                friendAdapter.clearSelection();
                binding.btnManage.setText(friendAdapter.isSelectMode()
                        ? R.string.cancel : R.string.manage);
                binding.btnManage.setTextColor(ResUtil.getColor(R.color.white));
                loadFriends();
            }
        });

        //edtSearch
        binding.edtSearch.addTextChangedListener(new AbsTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Each edit re-filters from friends; a non-empty keyword sets the label to cancel
                // so a click can clear the search.
                searchKeyword = s == null ? "" : s.toString().trim();
                filterFriends();
                binding.btnManage.setText(StringUtil.isNotEmpty(searchKeyword)
                        ? R.string.cancel : R.string.manage);
                binding.btnManage.setTextColor(ResUtil.getColor(R.color.white));
            }
        });

        //btnManage
        binding.btnManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three branches are chosen from the label's localized text: delete opens the
                // dialog, cancel leaves select mode, and any other text (manage) enters select
                // mode.
                if (StringUtil.equals(binding.btnManage.getText().toString(),
                        ResUtil.getString(R.string.delete))) {
                    showDeleteDialog();
                } else if (StringUtil.equals(binding.btnManage.getText().toString(),
                        ResUtil.getString(R.string.cancel))) {
                    binding.btnManage.setText(R.string.manage);
                    friendAdapter.setSelectMode(false);
                    // Cancelling also clears an active search, so the full list comes back along
                    // with leaving select mode.
                    if (StringUtil.isNotEmpty(searchKeyword)) {
                        binding.edtSearch.setText("");
                        searchKeyword = "";
                        filterFriends();
                    }
                } else {
                    binding.btnManage.setText(R.string.cancel);
                    friendAdapter.setSelectMode(true);
                }
            }
        });

        loadFriends();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, and each return to the screen reloads the list
        // from the server.
        loadFriends();
    }

    /**
     * 显示空页面
     */
    private void showEmptyView() {
        // loadFriends' success path is the only place these views are made visible again.
        binding.layoutTop.setVisibility(View.GONE);
        binding.layoutList.setVisibility(View.GONE);
        binding.friendNum.setVisibility(View.GONE);
        binding.layoutEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * 更新好友数信息
     */
    private void updateFriendCount() {
        // count is the number of loaded friends. When it is zero, the whole list area is hidden. 200
        // is the limit shown when noble_info is null.
        int count = CollectionUtil.size(friends);
        // Example: 12 friends and a null noble_info pass 12 and 200 as the two format arguments of
        // friend_num.
        if (count > 0) {
            UserInfo userInfo = UserInfoProvider.getInstance().getUserInfo();
            binding.friendNum.setText(ResUtil.getString(R.string.friend_num, count,
                    userInfo.noble_info != null ? userInfo.noble_info.friend_num_limit : 200));
        } else {
            showEmptyView();
        }
    }

    private void showDeleteDialog() {
        // The names and ids are captured when the dialog is built. Confirming sends exactly these
        // ids, joined with commas.
        String[] selectedNames = friendAdapter.getSelectedNames();
        // Example: selected ids 5 and 9 become the string "5,9".
        String selectedUids = TextUtils.join(",", friendAdapter.getSelectedUids());
        MessageDialog.Config config = new MessageDialog.Config();
        config.title = ResUtil.getString(R.string.delete_friend);
        config.message = ResUtil.getString(R.string.delete_friend_hint, CollectionUtil.joinNames(selectedNames));
        config.confirmListener = new OnConfirmListener() {
            @Override
            public void onConfirm() {
                ApiHelper.request(WKNetWorkApi.getUserService().deleteFriend(0L,
                        selectedUids), new BaseActivityObserver<BaseResponse<Void>>(FriendListActivity.this) {
                    @Override
                    public void onSuccess(BaseResponse<Void> response) {
                        // After a delete the screen stays in manage mode with nothing selected.
                        // The list is then reloaded.
                        friendAdapter.clearSelection();
                        binding.btnManage.setText(R.string.cancel);
                        binding.btnManage.setTextColor(ResUtil.getColor(R.color.white));
                        loadFriends();
                    }
                });
            }
        };
        new MessageDialog(this, config).show();
    }

    private void filterFriends() {
        // An empty keyword restores the full list; otherwise only friends whose nickname passes
        // StringUtil.contains with the keyword are shown, and friends itself is left unchanged.
        if (StringUtil.isEmpty(searchKeyword)) {
            friendAdapter.setItems(friends);
        } else {
            List<FriendBean> matchList = CollectionUtil.filter(friends, new Filter<FriendBean>() {
                @Override
                public boolean test(FriendBean friendBean) {
                    return StringUtil.contains(friendBean.nickname, searchKeyword);
                }
            });
            friendAdapter.setItems(matchList);
        }
    }

    private void loadFriends() {
        ApiHelper.request(WKNetWorkApi.getSocialService().getFriends(true),
                new BaseActivityObserver<BaseResponse<FriendListBean>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<FriendListBean> response) {
                        // A null body or an empty friends list shows the empty view and leaves
                        // friends as it was.
                        if (response.data == null || !CollectionUtil.isNotEmpty(response.data.friends))
                            showEmptyView();
                        else {
                            friends = response.data.friends;
                            binding.layoutTop.setVisibility(View.VISIBLE);
                            binding.layoutList.setVisibility(View.VISIBLE);
                            binding.friendNum.setVisibility(View.VISIBLE);
                            binding.layoutEmpty.setVisibility(View.GONE);
                            // The adapter gets the full list here whatever searchKeyword holds;
                            // filtering is applied only when filterFriends runs.
                            friendAdapter.setItems(friends);
                            updateFriendCount();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Closing the refresh indicator in onFinish stops the pull-to-refresh
                        // animation once the request has ended.
                        binding.refreshLayoutFriend.finishRefresh(true);
                    }
                });
    }

    @Override
    public FriendListActivityBinding inflateBinding(ViewGroup root) {
        return FriendListActivityBinding.inflate(LayoutInflater.from(this));
    }
}
