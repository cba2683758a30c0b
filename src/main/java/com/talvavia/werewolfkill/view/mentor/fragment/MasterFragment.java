/*
 * Shows the "master" side of the mentor screen for the user whose page is open. loadData fetches
 * that user's mastership data, collects every user id it mentions, and fetches those users' simple
 * profiles in a second request. The two responses are zipped into one Pair. onSuccess stores
 * masterShip and userInfos, resolves selfInfo, updates the activity's tab titles, and then
 * refreshList rebuilds the adapter rows from that shared state. setActivity must be called before
 * the view is created, because onCreateView and loadData both read activity. loadData runs again
 * on every onResume, so the list is refetched each time the fragment comes back.
 */
package com.talvavia.werewolfkill.view.mentor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.lang.Comparator2;
import com.talvavia.lib.baseutil.lang.Executor;
import com.talvavia.lib.baseutil.lang.Pair;
import com.talvavia.lib.baseutil.lang.Picker;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseActivityObserver;
import com.talvavia.werewolfkill.base.BaseFragment;
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.bean.dto.MultiUserSimpleInfo;
import com.talvavia.werewolfkill.databinding.MasterFragmentBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.view.mentor.MasterActivity;
import com.talvavia.werewolfkill.view.mentor.MasterAdapter;
import com.talvavia.werewolfkill.view.mentor.bean.MasterDataBean;
import com.talvavia.werewolfkill.view.mentor.bean.MasterShipBean;
import com.talvavia.werewolfkill.view.mentor.bean.MentorShipBean;
import com.talvavia.werewolfkill.view.mentor.bean.MentorShipType;
import com.talvavia.werewolfkill.view.mentor.vm.HisMasterNoneVM;
import com.talvavia.werewolfkill.view.mentor.vm.HisMasterVM;
import com.talvavia.werewolfkill.view.mentor.vm.MyMasterNoneVM;
import com.talvavia.werewolfkill.view.mentor.vm.MyMasterVM;
import com.talvavia.werewolfkill.view.mentor.vm.SectMemberVM;
import com.talvavia.werewolfkill.view.mentor.vm.TitleVM;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Rows are produced only by refreshList, which reads masterShip, userInfos and selfInfo, so those
 * fields must be updated before it runs.
 */
public class MasterFragment extends BaseFragment {
    private MasterFragmentBinding binding;
    private MasterActivity activity;
    /**
     * Profiles returned by the second request; findUserInfo searches this, and it stays null until
     * the first successful load.
     */
    private MultiUserSimpleInfo userInfos;
    /**
     * Mastership data for the page user; while it is null, refreshList leaves the list empty.
     */
    private MasterShipBean masterShip;
    private MasterAdapter adapter;
    // 页面所属用户的信息
    private UserInfoMini selfInfo;

    /**
     * Must be called before onCreateView: the adapter is built with this activity, and loadData
     * reads activity.userId.
     */
    public void setActivity(MasterActivity activity) {
        this.activity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept in a field because onViewCreated and the observer's onFinish use it
        // to toggle the loading view.
        binding = MasterFragmentBinding.inflate(inflater);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MasterAdapter(activity);
        adapter.setMasterFragment(this);
        binding.recyclerView.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, so changes made on other screens show up when
        // the user returns.
        loadData();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loading view is hidden again in the request observer's onFinish.
        binding.loadingView.showLoading();
    }

    /**
     * Returns null when nothing has loaded yet or no entry matches userId. The search relies on
     * CollectionUtil.findMatch treating a comparator result of 0 as a match.
     */
    public UserInfoMini findUserInfo(long userId) {
        if (userInfos == null) {
            return null;
        }

        // 从返回结果中提取UserInfoMini对象
        MultiUserSimpleInfo.Entry userInfo = CollectionUtil.findMatch(userInfos.entries, userId, new Comparator2<MultiUserSimpleInfo.Entry, Long>() {
            @Override
            public int compare(MultiUserSimpleInfo.Entry entry, Long uid) {
                // Compares the entry's uid with the requested id and returns 0 when they are
                // equal. For example, entry uid 1005 against 1005 gives 0.
                if (entry != null && entry.user_info != null) {
                    return (int) (entry.user_info.uid - uid);
                }
                // Entries with a null entry or a null user_info never match.
                return -1;
            }
        });

        if (userInfo == null) {
            return null;
        }

        return userInfo.user_info;
    }

    /**
     * Rebuilds the whole list from scratch. The order is one header row (own or other user's
     * master, present or absent), then same-master apprentices, then former masters.
     */
    private void refreshList() {
        adapter.clearItems();
        // With no data the list stays cleared, so a failed first load shows no rows.
        if (this.masterShip == null) {
            return;
        }

        // The four header view models pair the page type (own or someone else's) with whether
        // current_master is set.
        if (activity.isSelf()) {
            // 当前是我自己
            if (masterShip.current_master == null) {
                // 没有导师，老铁快去拜师吧
                boolean noQuiteStudents = CollectionUtil.isNotEmpty(masterShip.over_master);
                // The flag passed here is true when over_master has entries, meaning the user has
                // had masters before.
                adapter.addItem(new MyMasterNoneVM(noQuiteStudents));
            } else {
                // 有导师
                adapter.addItem(new MyMasterVM(masterShip.current_master));
            }
        } else {
            // 他人
            if (masterShip.current_master == null) {
                // 他没有导师
                adapter.addItem(new HisMasterNoneVM(selfInfo));
            } else {
                // 他有导师
                adapter.addItem(new HisMasterVM(masterShip.current_master));
            }
        }

        if (CollectionUtil.isNotEmpty(masterShip.same_master)) {
            // 看看同门大师兄
            adapter.addItem(new TitleVM(ResUtil.getString(R.string.master_same_master_title)));
            // Sorts same_master in place by value, highest first. For example, values 30, 50, 10
            // become 50, 30, 10.
            Collections.sort(masterShip.same_master, new Comparator<MentorShipBean>() {
                @Override
                public int compare(MentorShipBean m1, MentorShipBean m2) {
                    return m2.value - m1.value;
                }
            });
            CollectionUtil.forEachItem(masterShip.same_master, new Executor<MentorShipBean>() {
                @Override
                public void execute(MentorShipBean mentorShipBean) {
                    // Looks up the apprentice's profile. userInfo is null if the second request
                    // did not return this id.
                    UserInfoMini userInfo = findUserInfo(mentorShipBean.apprentice);
                    adapter.addItem(new SectMemberVM(mentorShipBean, userInfo, false));
                }
            });
        }

        // Former masters are listed only when the logged-in user is viewing their own page and
        // over_master has entries.
        if (CollectionUtil.isNotEmpty(masterShip.over_master)
                && UserInfoProvider.getInstance().isCurrentUser(activity.userId)) {
            adapter.addItem(new TitleVM(ResUtil.getString(R.string.master_former_title)));
            CollectionUtil.forEachItem(masterShip.over_master, new Executor<MentorShipBean>() {
                @Override
                public void execute(MentorShipBean mentorShipBean) {
                    // For former entries, the profile shown is the master's, not the apprentice's.
                    UserInfoMini userInfo = findUserInfo(mentorShipBean.master);
                    adapter.addItem(new SectMemberVM(mentorShipBean, userInfo, true));
                }
            });
        }
    }

    /**
     * Chains two requests: the mastership call, then a profile call for every id it mentions. The
     * profile call runs inside flatMap because it needs the id list built from the first response.
     */
    public void loadData() {
        // api请求，获取师徒关系及相关用户信息
        ApiHelper.request(
                WKNetWorkApi.getMasterService().getMastership(activity.userId, MentorShipType.Master.value)
                        .flatMap(new Function<BaseResponse<MasterDataBean>, ObservableSource<Pair<MasterDataBean, MultiUserSimpleInfo>>>() {
                            @Override
                            public ObservableSource<Pair<MasterDataBean, MultiUserSimpleInfo>> apply(@io.reactivex.annotations.NonNull BaseResponse<MasterDataBean> response) throws Exception {
                                // The page user's id always goes first, so the profile request is
                                // never empty, even when the mastership data is null.
                                final List<String> ids = new ArrayList<>();
                                ids.add(String.valueOf(activity.userId)); // 页面用户
                                if (response.data != null && response.data.data != null) {
                                    // This local variable shadows the field on purpose. The fields
                                    // are assigned only in onSuccess, so the rows never see
                                    // half-processed data.
                                    final MasterShipBean masterShip = response.data.data;

                                    if (masterShip.current_master != null) {
                                        ids.add(String.valueOf(masterShip.current_master.master)); // 导师
                                    }

                                    // Ids can repeat across the lists; they are added as they are
                                    // and not deduplicated.
                                    CollectionUtil.forEachItem(masterShip.same_master, new Executor<MentorShipBean>() {
                                        @Override
                                        public void execute(MentorShipBean bean) {
                                            if (bean != null) {
                                                ids.add(String.valueOf(bean.apprentice));
                                            }
                                        }
                                    }); // 同门学徒

                                    CollectionUtil.forEachItem(masterShip.over_master, new Executor<MentorShipBean>() {
                                        @Override
                                        public void execute(MentorShipBean bean) {
                                            if (bean != null) {
                                                ids.add(String.valueOf(bean.master)); // 脱离导师（往届导师）
                                            }
                                        }
                                    });
                                }

                                // The identity picker joins the ids unchanged, using the separator
                                // CollectionUtil.joinMapped applies.
                                String idsStr = CollectionUtil.joinMapped(ids, new Picker<String, String>() {
                                    @Override
                                    public String pick(String s) {
                                        return s;
                                    }
                                });

                                // 需要拿到当前角色信息
                                return Observable.zip(
                                        Observable.just(response),
                                        WKNetWorkApi.getAccountService().getMultiUserSimpleInfo(idsStr, 0),
                                        new BiFunction<BaseResponse<MasterDataBean>, BaseResponse<MultiUserSimpleInfo>, Pair<MasterDataBean, MultiUserSimpleInfo>>() {
                                            @Override
                                            @io.reactivex.annotations.NonNull
                                            public Pair<MasterDataBean, MultiUserSimpleInfo> apply(@io.reactivex.annotations.NonNull BaseResponse<MasterDataBean> response1, @io.reactivex.annotations.NonNull BaseResponse<MultiUserSimpleInfo> response2) throws Exception {
                                                Pair<MasterDataBean, MultiUserSimpleInfo> data = new Pair<>();
                                                data.first = response1.data;
                                                data.second = response2.data;
                                                return data;
                                            }
                                        }
                                );
                            }
                        }),
                new BaseActivityObserver<Pair<MasterDataBean, MultiUserSimpleInfo>>(activity) {
                    @Override
                    public void onSuccess(Pair<MasterDataBean, MultiUserSimpleInfo> masterDataBeanMultiUserSimpleInfoPair) {
                        // The stored state is replaced only when the profile list is non-empty and
                        // its first entry is not null. Otherwise the earlier masterShip and
                        // userInfos stay in place.
                        if (masterDataBeanMultiUserSimpleInfoPair.second != null &&
                                CollectionUtil.isNotEmpty(masterDataBeanMultiUserSimpleInfoPair.second.entries) &&
                                CollectionUtil.getFirst(masterDataBeanMultiUserSimpleInfoPair.second.entries) != null) {

                            // Both fields are updated together, so masterShip is never paired with
                            // a profile list from a different load.
                            if (masterDataBeanMultiUserSimpleInfoPair.first != null &&
                                    masterDataBeanMultiUserSimpleInfoPair.first.data != null) {
                                masterShip = masterDataBeanMultiUserSimpleInfoPair.first.data;
                                userInfos = masterDataBeanMultiUserSimpleInfoPair.second;
                            }
                        }

                        // This resolves against whatever userInfos now holds, which may be from an
                        // earlier load, or null if none has succeeded.
                        selfInfo = findUserInfo(activity.userId);
                        if (selfInfo != null) {
                            activity.updateTabTitles(selfInfo);
                        }

                        // Runs even when the stored state was not replaced, so the list is redrawn
                        // from the last good data.
                        refreshList();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // super.onFinish runs first; then the loading view shown in onViewCreated
                        // is hidden.
                        binding.loadingView.hideLoading();
                    }
                }
        );
    }
}
