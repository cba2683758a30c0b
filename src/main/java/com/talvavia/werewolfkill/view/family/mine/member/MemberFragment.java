/*
 * Shows a family's member list. On view creation it takes the cached family, member and applicant
 * data from the host FamilyMineActivity. It then requests the waiting-applicant list and the
 * member list together. When both responses arrive on the main thread, it writes them back to the
 * activity, asks the activity to refresh its red dots, and rebuilds the adapter rows.
 * buildMemberList sorts non-owner members into eight buckets by weekly power and role. It lays the
 * rows out in this order: applicant, count, table head, owner, active members, an optional
 * low-contribution header with its members, and a bottom row.
 */
package com.talvavia.werewolfkill.view.family.mine.member;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.lib.baseutil.lang.Pair;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.network.observer.ObserverImpl;
import com.talvavia.werewolfkill.base.BaseFragment;
import com.talvavia.werewolfkill.bean.value_enum.FamilyRoleEnum;
import com.talvavia.werewolfkill.databinding.FamilyMemberFragmentBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.view.family.detail.FamilyDetailBean;
import com.talvavia.werewolfkill.view.family.mine.FamilyMineActivity;
import com.talvavia.werewolfkill.view.family.mine.bean.ApplyJoinListBean;
import com.talvavia.werewolfkill.view.family.mine.bean.MemberBean;
import com.talvavia.werewolfkill.view.family.mine.bean.MembersInfo;
import com.talvavia.werewolfkill.view.family.mine.member.vm.ApplyVM;
import com.talvavia.werewolfkill.view.family.mine.member.vm.BaseMemVM;
import com.talvavia.werewolfkill.view.family.mine.member.vm.BottomVM;
import com.talvavia.werewolfkill.view.family.mine.member.vm.CountVM;
import com.talvavia.werewolfkill.view.family.mine.member.vm.LowContributionVM;
import com.talvavia.werewolfkill.view.family.mine.member.vm.MemberVM;
import com.talvavia.werewolfkill.view.family.mine.member.vm.TableHeadVM;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observables.GroupedObservable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberFragment extends BaseFragment {

    private FamilyMineActivity activity;
    private MemberAdapter adapter;
    private FamilyMemberFragmentBinding binding;

    /**
     * The no-arg constructor leaves activity null. loadData and refreshActivityTab dereference it,
     * so onViewCreated then takes it from the host activity.
     */
    public MemberFragment() {
    }

    /**
     * Sets activity up front, so the getActivity() fallback in onViewCreated is skipped.
     */
    public MemberFragment(FamilyMineActivity activity) {
        this.activity = activity;
    }

    /**
     * Seeded from the activity in loadData, then replaced by the network results in onSuccess.
     */
    private FamilyDetailBean familyDetail;
    private MembersInfo membersInfo;
    private ApplyJoinListBean applyJoinList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FamilyMemberFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MemberAdapter(this);
        binding.recyclerView.setAdapter(adapter);
        if (activity == null) {
            activity = (FamilyMineActivity) getActivity();
        }
        // The adapter must exist before this call, because the success callback runs
        // buildMemberList, which writes into adapter. Until a request succeeds, no rows are set.
        loadData();
    }

    public void buildMemberList() {
        Map<Integer, List<MemberBean>> groupMap = new HashMap<>();
        // The owner is kept out of this merged list and added below as its own row. Vice owners,
        // elites and plain members are appended in that order; any empty list is skipped.
        List<MemberBean> allMembersList = new ArrayList<>();

        if (CollectionUtil.isNotEmpty(membersInfo.vice_owner_infos)) {
            allMembersList.addAll(membersInfo.vice_owner_infos);
        }
        if (CollectionUtil.isNotEmpty(membersInfo.elite_infos)) {
            allMembersList.addAll(membersInfo.elite_infos);
        }
        if (CollectionUtil.isNotEmpty(membersInfo.members)) {
            allMembersList.addAll(membersInfo.members);
        }

        // Group keys 1-4: weekly power >= 10, keys 5-8: below; ordered by role within each
        Observable.fromIterable(allMembersList).groupBy(new Function<MemberBean, Integer>() {
            @Override
            public Integer apply(MemberBean memberBean) throws Exception {
                // Worked example: week_power 12 with role Role_3.level gives key 2. week_power 9
                // with Role_4.level gives key 7. A role matching none of Role_2 to Role_4 lands in
                // key 4 or key 8.
                if (memberBean.week_power >= 10) {

                    if (memberBean.role == FamilyRoleEnum.Role_2.level) {
                        return 1;
                    } else if (memberBean.role == FamilyRoleEnum.Role_3.level) {
                        return 2;
                    } else if (memberBean.role == FamilyRoleEnum.Role_4.level) {
                        return 3;
                    } else {
                        return 4;
                    }

                } else {
                    if (memberBean.role == FamilyRoleEnum.Role_2.level) {
                        return 5;
                    } else if (memberBean.role == FamilyRoleEnum.Role_3.level) {
                        return 6;
                    } else if (memberBean.role == FamilyRoleEnum.Role_4.level) {
                        return 7;
                    } else {
                        return 8;
                    }
                }
            }
        }).subscribe(new ObserverImpl<GroupedObservable<Integer, MemberBean>>() {
            @Override
            public void onNext(GroupedObservable<Integer, MemberBean> groupedObservable) {
                Integer key = groupedObservable.getKey();
                List<MemberBean> groupList = new ArrayList<>();
                // fromIterable with no scheduler emits synchronously. Each inner subscription is
                // made when its group first appears, so it still catches every later member of
                // that group. The whole map is filled before the outer subscribe returns.
                groupedObservable.subscribe(new Consumer<MemberBean>() {
                    @Override
                    public void accept(MemberBean memberBean) throws Exception {
                        groupList.add(memberBean);
                    }
                });
                // The map stores the same list object that this inner subscription keeps appending
                // to, so members added after the put still show up.
                groupMap.put(key, groupList);
            }
        });

        List<BaseMemVM> itemViews = new ArrayList<>();
        // apply 处理
        if (applyJoinList != null && CollectionUtil.isNotEmpty(applyJoinList.members_wait_to_join)) {
            // Only the first waiting applicant gets a row, and only when applyJoinList is non-null
            // and its waiting list is non-empty.
            itemViews.add(new ApplyVM(disposables, familyDetail.fid, CollectionUtil.getFirst(applyJoinList.members_wait_to_join)));
        }
        itemViews.add(new CountVM(familyDetail));
        itemViews.add(new TableHeadVM(membersInfo.role));
        MemberBean owner = membersInfo.owner;
        // The owner bean itself is modified so that its role reads as Role_2.level before its
        // MemberVM is built.
        owner.role = FamilyRoleEnum.Role_2.level;
        itemViews.add(new MemberVM(disposables, membersInfo.role, owner));
        // Keys 2 to 4, the members with week_power of 10 or more, follow the owner row directly in
        // key order.
        addMembersByRole(groupMap, 2, itemViews);

        addMembersByRole(groupMap, 3, itemViews);

        addMembersByRole(groupMap, 4, itemViews);

        // Keys 5 to 8 are collected in a separate list first. That way the LowContributionVM
        // header is added only when at least one of these groups has members, and it sits directly
        // above them.
        List<BaseMemVM> itemViews2 = new ArrayList<>();
        addMembersByRole(groupMap, 5, itemViews2);

        addMembersByRole(groupMap, 6, itemViews2);

        addMembersByRole(groupMap, 7, itemViews2);

        addMembersByRole(groupMap, 8, itemViews2);

        if (CollectionUtil.isNotEmpty(itemViews2)) {
            itemViews.add(new LowContributionVM());
            itemViews.addAll(itemViews2);
        }
        itemViews.add(new BottomVM());
        // The finished row list goes to the adapter in a single call.
        adapter.setItems(itemViews);
    }

    private void addMembersByRole(Map<Integer, List<MemberBean>> groupMap, int key, List<BaseMemVM> itemViews) {
        List<MemberBean> list = groupMap.get(key);
        // A key that no member fell into has no map entry, so list can be null here. The loop
        // bound comes from CollectionUtil.listSize, not list.size(), so that null case is left to
        // the helper.
        for (int i = 0; i < CollectionUtil.listSize(list); i++) {
            itemViews.add(new MemberVM(this.disposables, this.membersInfo.role, list.get(i)));
        }
    }

    public void loadData() {
        // activity must be set before this runs; the cached familyDetail supplies the fid used by
        // the member request below.
        familyDetail = this.activity.familyDetail;
        membersInfo = this.activity.membersInfo;
        applyJoinList = this.activity.applyJoinList;

        // zip emits a single pair only once both requests have returned. An error in either stream
        // ends the zip with that error. observeOn moves delivery to the main thread, where
        // onSuccess touches the adapter.
        ApiHelper.request(
                Observable.zip(
                        WKNetWorkApi.getFamilyService().getFamilyWaiting(0, 1),
                        WKNetWorkApi.getFamilyService().getFamilyMembersInfo(familyDetail.fid),
                        new BiFunction<BaseResponse<ApplyJoinListBean>, BaseResponse<MembersInfo>, Pair<ApplyJoinListBean, MembersInfo>>() {
                            @Override
                            public Pair<ApplyJoinListBean, MembersInfo> apply(BaseResponse<ApplyJoinListBean> applyJoinListBeanBaseResponse, BaseResponse<MembersInfo> membersInfoBaseResponse) throws Exception {
                                // Either response's data may be null; onSuccess checks only the
                                // member info before building rows.
                                Pair<ApplyJoinListBean, MembersInfo> pair = new Pair<>();
                                pair.first = applyJoinListBeanBaseResponse.data;
                                pair.second = membersInfoBaseResponse.data;
                                return pair;
                            }
                        }
                ).observeOn(AndroidSchedulers.mainThread()),
                new BaseAutoObserver<Pair<ApplyJoinListBean, MembersInfo>>(this.disposables) {
                    @Override
                    public void onSuccess(Pair<ApplyJoinListBean, MembersInfo> applyJoinResultBaseResponse) {
                        applyJoinList = applyJoinResultBaseResponse.first;
                        membersInfo = applyJoinResultBaseResponse.second;

                        // The results are written back to the activity as well, so its own state
                        // and its refreshRedDots call see the same data as this list.
                        activity.membersInfo = membersInfo;
                        activity.applyJoinList = applyJoinList;

                        // 红点展示
                        activity.refreshRedDots();
                        // With null member info, the existing rows are left as they are, but the
                        // activity has already received the null.
                        if (membersInfo != null) {
                            buildMemberList();
                        }
                    }


                    @Override
                    public void onFailure(NetworkThrowable error) {
                        // A failure only shows a toast; there is no retry, and the fields and rows
                        // stay as before.
                        ToastUtil.show2(error.getMessage());
                    }
                }
        );
    }

    public void refreshActivityTab(boolean redDot1) {
        // Forwards to the host activity with 1 as the first argument and the caller's flag as the
        // second.
        activity.reloadFamily(1, redDot1);
    }
}
