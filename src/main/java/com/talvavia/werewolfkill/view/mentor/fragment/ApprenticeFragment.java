/*
 * Shows the apprentice list of the user whose id MasterActivity holds. On every resume, loadData
 * fetches that user's apprenticeship data. Inside flatMap it collects the uids of the user and of
 * all current and graduated apprentices, and zips the data with one batch user-info request.
 * onSuccess stores the results, resolves the master's profile, updates the activity's tab titles
 * and calls refreshList, which rebuilds the adapter's items from scratch. The activity must come
 * from the one-argument constructor, because the adapter, loadData and refreshList all use it and
 * the no-argument constructor leaves it null.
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
import com.talvavia.werewolfkill.databinding.ApprenticeFragmentBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.view.mentor.MasterActivity;
import com.talvavia.werewolfkill.view.mentor.MasterAdapter;
import com.talvavia.werewolfkill.view.mentor.bean.ApprenticeDataBean;
import com.talvavia.werewolfkill.view.mentor.bean.ApprenticeShipBean;
import com.talvavia.werewolfkill.view.mentor.bean.MentorShipBean;
import com.talvavia.werewolfkill.view.mentor.bean.MentorShipType;
import com.talvavia.werewolfkill.view.mentor.vm.HisApprenticeErrorVM;
import com.talvavia.werewolfkill.view.mentor.vm.HisApprenticeNoneVM;
import com.talvavia.werewolfkill.view.mentor.vm.HisApprenticeVM;
import com.talvavia.werewolfkill.view.mentor.vm.MyApprenticeErrorVM;
import com.talvavia.werewolfkill.view.mentor.vm.MyApprenticeVM;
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

public class ApprenticeFragment extends BaseFragment {
    private ApprenticeFragmentBinding binding;
    private MasterAdapter adapter;
    /**
     * shipBean and userInfoCache are replaced together, and only when both responses carry data;
     * otherwise the values from an earlier load remain.
     */
    private ApprenticeShipBean shipBean;
    private MultiUserSimpleInfo userInfoCache;
    /**
     * Looked up from userInfoCache after each load; it is null when the cache lacks
     * activity.userId.
     */
    private UserInfoMini masterInfo;
    private MasterActivity activity;

    public ApprenticeFragment() {
    }

    public ApprenticeFragment(MasterActivity activity) {
        this.activity = activity;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ApprenticeFragmentBinding.inflate(inflater);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MasterAdapter(activity);
        adapter.setApprenticeFragment(this);
        binding.recyclerView.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loading view is shown once when the view is created and hidden in onFinish after
        // each load.
        binding.loadingView.show();
    }

    private void refreshList() {
        // The list is cleared first, so each call rebuilds it entirely from the current fields.
        adapter.clearItems();
        // 徒弟
        if (masterInfo != null && masterInfo.level < 25) {
            // 等级不足25级 显示申请徒弟失败界面
            if (shipBean == null || CollectionUtil.isEmpty(shipBean.current_apprentice)) {
                if (activity.isSelf()) {
                    adapter.addItem(new MyApprenticeErrorVM());
                } else {
                    adapter.addItem(new HisApprenticeErrorVM(masterInfo));
                }
                return;
            }
        }
        // If either the master or the ship data is missing, the list is left empty after clearing.
        if (masterInfo != null && shipBean != null) {
            if (activity.isSelf()) {
                // 我的徒弟
                MyApprenticeVM apprenticeVM = new MyApprenticeVM(masterInfo, shipBean);
                adapter.addItem(apprenticeVM);
            } else {
                // 他的徒弟
                if (CollectionUtil.isEmpty(shipBean.current_apprentice)) {
                    // 没徒弟
                    HisApprenticeNoneVM hisDisciple = new HisApprenticeNoneVM(masterInfo, shipBean);
                    adapter.addItem(hisDisciple);
                } else {
                    adapter.addItem(new HisApprenticeVM(masterInfo, shipBean));
                }
            }

            // 【出师的徒弟】
            if (CollectionUtil.isNotEmpty(shipBean.over_apprentice) && UserInfoProvider.getInstance().isCurrentUser(activity.userId)) {
                TitleVM titleVM = new TitleVM(ResUtil.getString(R.string.mentor_over_apprentice));
                adapter.addItem(titleVM);

                // Sorts the backing list in place so the item with the larger out_time comes
                // first. For example, out_time 200 is placed before 100 because 200 − 100 is
                // positive.
                Collections.sort(shipBean.over_apprentice, new Comparator<MentorShipBean>() {
                    @Override
                    public int compare(MentorShipBean o1, MentorShipBean o2) {
                        return (int) (o2.out_time - o1.out_time);
                    }
                });

                CollectionUtil.forEachItem(shipBean.over_apprentice, new Executor<MentorShipBean>() {
                    @Override
                    public void execute(MentorShipBean item) {
                        // userInfo can be null when the batch response lacked this uid, and the
                        // item is then built with a null user.
                        UserInfoMini userInfo = findUserInfo(item.apprentice);
                        adapter.addItem(new SectMemberVM(item, userInfo, false));
                    }
                });
            }
        }
    }

    /**
     * Searches the cached batch response for the given uid and returns null when nothing has been
     * cached or no entry matches.
     */
    public UserInfoMini findUserInfo(long userId) {
        if (userInfoCache == null) return null;
        // The comparator reports equality when the entry's uid minus the wanted uid is zero.
        // Entries without user_info return -1, so they never match.
        MultiUserSimpleInfo.Entry entry = CollectionUtil.findMatch(userInfoCache.entries, userId, new Comparator2<MultiUserSimpleInfo.Entry, Long>() {
            @Override
            public int compare(MultiUserSimpleInfo.Entry item, Long mUid) {
                if (item == null || item.user_info == null) return -1;
                return (int) (item.user_info.uid - mUid);
            }
        });
        if (entry == null) return null;
        return entry.user_info;
    }

    public void loadData() {
        // 获取徒弟信息请求
        Observable<BaseResponse<ApprenticeDataBean>> apprenticeInfoObservable = WKNetWorkApi.getMasterService().getApprenticeship(activity.userId, MentorShipType.Apprentice.value);

        // 组装Observable
        ApiHelper.request(apprenticeInfoObservable.flatMap(new Function<BaseResponse<ApprenticeDataBean>, ObservableSource<Pair<ApprenticeDataBean, MultiUserSimpleInfo>>>() {
            @Override
            public ObservableSource<Pair<ApprenticeDataBean, MultiUserSimpleInfo>> apply(BaseResponse<ApprenticeDataBean> response) throws Exception {
                // 师父本人及全部徒弟的 uid
                List<String> uidList = new ArrayList<>();
                // The master's own uid goes first, so a single request returns the master's
                // profile together with those of the apprentices.
                uidList.add(String.valueOf(activity.userId));
                ApprenticeDataBean dataBean = response.data;
                // With no apprenticeship data, only the master's uid is requested.
                if (dataBean != null && dataBean.data != null) {
                    ApprenticeShipBean data = dataBean.data;
                    CollectionUtil.forEachItem(data.current_apprentice, new Executor<MentorShipBean>() {
                        @Override
                        public void execute(MentorShipBean item) {
                            if (item != null) {
                                uidList.add(String.valueOf(item.apprentice));
                            }
                        }
                    });
                    CollectionUtil.forEachItem(data.over_apprentice, new Executor<MentorShipBean>() {
                        @Override
                        public void execute(MentorShipBean item) {
                            if (item != null) {
                                uidList.add(String.valueOf(item.apprentice));
                            }
                        }
                    });
                }
                // An identity picker is used, so the strings are joined unchanged in the separator
                // format defined by CollectionUtil.
                String uids = CollectionUtil.joinMapped(uidList, new Picker<String, String>() {
                    @Override
                    public String pick(String item) {
                        return item;
                    }
                });
                // just(response) emits once, so zip yields a single pair of the apprenticeship
                // data and the user-info data.
                return Observable.zip(Observable.just(response), WKNetWorkApi.getAccountService().getMultiUserSimpleInfo(uids, 0),
                        new BiFunction<BaseResponse<ApprenticeDataBean>, BaseResponse<MultiUserSimpleInfo>, Pair<ApprenticeDataBean, MultiUserSimpleInfo>>() {
                            @Override
                            public Pair<ApprenticeDataBean, MultiUserSimpleInfo> apply(BaseResponse<ApprenticeDataBean> apprenticeResponse,
                                                                                      BaseResponse<MultiUserSimpleInfo> userResponse) throws Exception {
                                Pair<ApprenticeDataBean, MultiUserSimpleInfo> pair = new Pair<>();
                                pair.first = apprenticeResponse.data;
                                pair.second = userResponse.data;
                                return pair;
                            }
                        });
            }
        }), new BaseActivityObserver<Pair<ApprenticeDataBean, MultiUserSimpleInfo>>(activity) {
            @Override
            public void onSuccess(Pair<ApprenticeDataBean, MultiUserSimpleInfo> item) {
                // A result is stored only when the user-info list is non-empty with a non-null
                // first entry and the apprenticeship data is present.
                if (item.second != null
                        && CollectionUtil.isNotEmpty(item.second.entries)
                        && CollectionUtil.getFirst(item.second.entries) != null) {
                    if (item.first != null && item.first.data != null) {
                        shipBean = item.first.data;
                        userInfoCache = item.second;
                    }
                }
                // This reads the cache even when the current response was not stored, so it may
                // resolve the master from an earlier load.
                masterInfo = findUserInfo(activity.userId);
                if (masterInfo != null) {
                    // 更新标题
                    activity.updateTabTitles(masterInfo);
                }
                refreshList();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The loader is hidden on completion whether the request succeeded or failed.
                binding.loadingView.hide();
            }
        });
    }
}
