/*
 * Shows a family's award page: treasure-chest progress, weekly power and family coins, plus daily
 * and weekly task lists. It also handles gifting, contributing, and leaving or closing the family.
 * All family figures come from the host FamilyMineActivity's familyDetail, so activity must be set
 * before refreshPage runs. refreshPage binds the numbers, wires click handlers, creates the two
 * task adapters once and then calls loadTaskStatus. loadTaskStatus fetches per-task progress and
 * merges it with locally configured task definitions. Actions that change family state ask the
 * host activity to reload the family.
 */
package com.talvavia.werewolfkill.view.family.mine.award;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.ScreenUtil;
import com.talvavia.lib.baseutil.ThreadUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseFragment;
import com.talvavia.werewolfkill.base.BaseFragmentObserver;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.bean.config.BtnStatusInfo;
import com.talvavia.werewolfkill.bean.config.FamilyTaskData;
import com.talvavia.werewolfkill.bean.config.FamilyTaskInfo;
import com.talvavia.werewolfkill.databinding.FamilyAwardFragmentBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.provider.FamilyConfigProvider;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.log.WSLogUtil;
import com.talvavia.werewolfkill.util.ActivityLaunchUtil;
import com.talvavia.werewolfkill.view.family.mine.FamilyMineActivity;
import com.talvavia.werewolfkill.view.family.mine.bean.SignBean;
import com.talvavia.werewolfkill.view.family.mine.model.AllowGiftsEnum;
import com.talvavia.werewolfkill.view.family.mine.model.ChestEnum;
import com.talvavia.werewolfkill.view.family.recommend.FamilyRecommendActivity;
import com.talvavia.werewolfkill.view.family.recommend.dialog.FreeFamilyDialog;
import com.talvavia.werewolfkill.view.family.task.FamilyTaskAdapter;
import com.talvavia.werewolfkill.view.family.task.FamilyTaskBean;
import com.talvavia.werewolfkill.view.family.task.FamilyTaskLocalInfo;
import com.talvavia.werewolfkill.view.family.task.FamilyTaskStatus;
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.AbsSendGiftListener;
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.SendGiftDialog;
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.SendGiftSense;
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.TargetType;
import com.talvavia.werewolfkill.widget.PandoraBoxBarView;
import com.talvavia.werewolfkill.widget.rv.NestLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class FamilyAwardFragment extends BaseFragment {

    private         FamilyAwardFragmentBinding binding;
    private         FamilyTaskAdapter          dayTaskAdapter;
    private         FamilyTaskAdapter          weekTaskAdapter;
    /**
     * Guards adapter creation so repeated refreshPage calls keep the same two adapters instead of
     * replacing them.
     */
    private         boolean                    initialized = false;
    /**
     * Time of the last task request, used by loadTaskStatus as a one-second throttle; starting at
     * 0 lets the first call through.
     */
    private         long                       lastRequestTime = 0;
    /**
     * Host activity and source of familyDetail; set by the one-argument constructor or filled in
     * by onViewCreated.
     */
    private         FamilyMineActivity         activity;

    /**
     * One listener shared by the gift, contribute and exit views, dispatched by comparing the
     * clicked view against the binding's views.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Gift dialog aimed at the family by its fid, showing the family name and icon,
            // anchored on the host activity's root view.
            if (v == binding.imgMilitary) {
                // 战功赠送
                SendGiftDialog dialog = new SendGiftDialog(FamilyAwardFragment.this.getActivity(),
                        TargetType.Family, 0L,
                        0L, FamilyAwardFragment.this.activity.familyDetail.fid,
                        true, FamilyAwardFragment.this.activity.binding.getRoot(),
                        FamilyAwardFragment.this.activity.familyDetail.name,
                        FamilyAwardFragment.this.activity.familyDetail.icon,
                        SendGiftSense.Family);

                // Both clicking a gift and completing a send ask the host to reload, so the
                // displayed power and coin figures can change.
                dialog.setSendGiftListener(new AbsSendGiftListener() {
                    @Override
                    public void onGiftClick(AppConfig.GiftListBean giftItem) {
                        if (activity != null) {
                            activity.reloadFamily(0, true);
                        }
                    }

                    @Override
                    public void onGiftSent(AppConfig.GiftListBean giftItem, List<Long> targetUids, String targetName) {
                        if (activity != null)
                            activity.reloadFamily(0, true);
                    }
                });

                dialog.show();
            } else if (v == binding.imgDevote) {
                // 贡献
                DevoteDialog devoteDialog = new DevoteDialog(getContext());
                devoteDialog.setCallback(devoteBean -> {
                    // Only the coin total is updated locally from the dialog's result; a null
                    // result leaves the shown value as it was.
                    if (devoteBean != null)
                        binding.tvFamilyCoin.setText(String.valueOf(devoteBean.family_total_coin));
                    return null;
                });
                devoteDialog.show();
            } else if (v == binding.tvExit) {
                // Owners get the close-family flow, which also opens the recommend screen; other
                // members only leave and finish.
                if (activity.isOwner()) {
                    // 关闭公会
                    FreeFamilyDialog freeFamilyDialog = new FreeFamilyDialog(getContext());
                    freeFamilyDialog.setOnExitListener(ignored -> {
                        // Clearing fid in the cached user info and saving it records that the user
                        // no longer belongs to a family before the screen closes.
                        UserInfoProvider.getInstance().getValue()
                                .family_info.fid = 0;
                        UserInfoProvider.getInstance().save();
                        activity.finish();
                        ActivityLaunchUtil.launch(getContext(), FamilyRecommendActivity.class);
                        return null;
                    });
                    freeFamilyDialog.show();
                } else {
                    // 离开公会
                    ExitFamilyDialog exitFamilyDialog = new ExitFamilyDialog(FamilyAwardFragment.this.getContext());
                    exitFamilyDialog.setCallback(ignored -> {
                        // Same local reset as the close flow, but without opening another screen.
                        UserInfoProvider.getInstance().getValue()
                                .family_info.fid = 0;
                        UserInfoProvider.getInstance().save();
                        activity.finish();
                        return null;
                    });
                    exitFamilyDialog.show();
                }
            }
        }
    };

    public FamilyAwardFragment() {
    }

    /**
     * Calls within 1000 ms of the last request are dropped silently. For example, onViewCreated
     * runs refreshPage, and an onResume a few milliseconds later calls this again; only one
     * request goes out.
     */
    public void loadTaskStatus() {
        if (System.currentTimeMillis() - lastRequestTime > 1000) {
            // The timestamp is taken before the request, so a failed request also blocks another
            // attempt for one second.
            lastRequestTime = System.currentTimeMillis();
            ApiHelper.request(WKNetWorkApi.getFamilyService().getTaskInfo(), new BaseAutoObserver<BaseResponse<FamilyTaskBean>>(disposables) {
                @Override
                public void onSuccess(BaseResponse<FamilyTaskBean> response) {
                    // A response marked unsuccessful is ignored without feedback; only network
                    // failures reach onFailure's toast.
                    if (!response.isSuccessful()) return;
                    FamilyTaskBean data = response.data;
                    // An empty or missing status list leaves both task lists showing their
                    // previous rows.
                    if (data != null && CollectionUtil.isNotEmpty(data.getTaskInfoList())) {
                        bindDayTasks(data.getTaskInfoList());
                        bindWeekTasks(data.getTaskInfoList());
                    }
                }

                @Override
                public void onFailure(NetworkThrowable e) {
                    ToastUtil.show2(e.getMessage());
                }
            });
        }
    }

    private void setupDayTaskList() {
        binding.familyDayTaskRv.setLayoutManager(new NestLinearLayoutManager(activity));
        // With no item animator, setItems replacing the rows does not run change animations.
        binding.familyDayTaskRv.setItemAnimator(null);
        // The adapter callback triggers the daily check-in only when passed true; the same wiring
        // is used for the weekly list.
        dayTaskAdapter = new FamilyTaskAdapter(show -> {
            if (show) requestSign();
            return null;
        });
        binding.familyDayTaskRv.setAdapter(dayTaskAdapter);
    }

    private void updateTipVisibility() {
        // available_treasure is both the count of opened chests and the index of the next box.
        // With 3 chests, a value of 3 hides the tip, while a value of 1 points the tip at box 1.
        int currentLevel = activity.familyDetail.available_treasure;
        int maxLevel = ChestEnum.loadChests().size();
        if (currentLevel >= maxLevel) {
            binding.layoutTip.setVisibility(View.GONE);
        } else {
            binding.layoutTip.setVisibility(View.VISIBLE);
            showTreasureTip(activity.familyDetail.available_treasure);
        }
    }

    private void setupWeekTaskList() {
        binding.familyWeekTaskRv.setLayoutManager(new NestLinearLayoutManager(activity));
        binding.familyWeekTaskRv.setItemAnimator(null);
        weekTaskAdapter = new FamilyTaskAdapter(show -> {
            if (show) requestSign();
            return null;
        });
        binding.familyWeekTaskRv.setAdapter(weekTaskAdapter);
    }

    /**
     * Reads measured sizes, so the tip and triangle must already be laid out for the offsets to be
     * meaningful.
     */
    private void positionTip(View box) {
        int tipWidth = binding.layoutTip.getMeasuredWidth();
        int tipHeight = binding.layoutTip.getMeasuredHeight();
        int tipXLeft = 0 - (tipWidth / 2);
        int tipXTop = 0;
        tipXTop = tipHeight + tipXTop;
        int triangleWidth = binding.tipTriangleIv.getMeasuredWidth();
        int triangleXLeft = 0 - (triangleWidth / 2);
        int[] location = new int[2];
        box.getLocationOnScreen(location);
        // Centres the tip over the box. For example, a box at x=200 that is 60 wide and a tip 300
        // wide give -150 + 200 + 30 = 80.
        tipXLeft += location[0] + box.getMeasuredWidth() / 2;

        // The triangle is centred on the box and never clamped, so it stays over the box even when
        // the tip body is pushed sideways.
        int triangleXLeft2 = triangleXLeft + location[0] + box.getMeasuredWidth() / 2;
        // A 5 dp shift is added, then the tip is clamped so it starts no further left than 0 and
        // its right edge stays inside the screen width.
        int finalXLeft = tipXLeft + DimenUtil.dpToPx(5.0F);
        if (finalXLeft < 0) {
            finalXLeft = 0;
        } else if (finalXLeft + tipWidth > ScreenUtil.getScreenWidth()) {
            finalXLeft = ScreenUtil.getScreenWidth() - tipWidth;
        }
        binding.layoutTip.setTranslationX(finalXLeft);
        binding.tipTriangleIv.setTranslationX(triangleXLeft2);
        // tipXTop ends up equal to the tip's measured height, which is the triangle's vertical
        // offset.
        binding.tipTriangleIv.setTranslationY(tipXTop);
    }

    /**
     * The position is used both as the box index in the bar and as the chest level; a level with
     * no chest hides the tip.
     */
    private void showTreasureTip(int position) {
        View box = binding.pandoraBoxBar.getBox(position);
        ChestEnum chest = ChestEnum.getByLevel(position);
        if (chest != null) {
            binding.tvTip1.setText(ResUtil.getFormattedString(R.string.treasure_tip_1, chest.reward));
            binding.tvTip2.setText(ResUtil.getFormattedString(R.string.treasure_tip_2, chest.bonus));
            ThreadUtil.runOnMainThread(() -> positionTip(box));
        } else {
            binding.layoutTip.setVisibility(View.GONE);
        }
    }

    private void requestSign() {
        ApiHelper.request(WKNetWorkApi.getFamilyService().dailyCheckIn(),
                new BaseFragmentObserver<BaseResponse<SignBean>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<SignBean> response) {
                        // The server message is shown for any response that reaches onSuccess,
                        // whether or not it reports success.
                        ToastUtil.show2(response.message);
                        if (activity != null) activity.reloadFamily(0, false);
                    }

                    @Override
                    public void onFailure(NetworkThrowable e) {
                        // Keeps the base observer's failure handling and also logs the throwable.
                        super.onFailure(e);
                        WSLogUtil.logThrowable(e);
                    }
                });
    }

    /**
     * Rows follow the order of the first configured task data. Each task is matched to a server
     * status by id, and tasks with no status get an all-zero default.
     */
    private void bindDayTasks(List<FamilyTaskStatus> taskStatuses) {
        List<FamilyTaskLocalInfo> taskList = new ArrayList<>();
        FamilyTaskData taskData = FamilyConfigProvider.Companion.getInstance()
                .getFirstTaskData();
        if (CollectionUtil.isNotEmpty(taskData.getTaskList())) {
            for (int i = 0; i < taskData.getTaskList().size(); i++) {
                FamilyTaskInfo taskInfo = taskData.getTaskList().get(i);
                FamilyTaskLocalInfo localInfo = buildLocalInfo(taskInfo,
                        findTaskStatus(taskStatuses, taskInfo.getTaskId()));
                taskList.add(localInfo);
            }
        }
        // An empty configured title keeps whatever title the layout already shows.
        if (!TextUtils.isEmpty(taskData.getTitle())) {
            binding.dayTaskTitle.setText(taskData.getTitle());
        }
        if (dayTaskAdapter != null) dayTaskAdapter.setItems(taskList);
    }

    /**
     * Same merge as bindDayTasks, but using the second configured task data and the weekly views.
     */
    private void bindWeekTasks(List<FamilyTaskStatus> taskStatuses) {
        List<FamilyTaskLocalInfo> taskList = new ArrayList<>();
        FamilyTaskData taskData = FamilyConfigProvider.Companion.getInstance()
                .getSecondTaskData();
        if (CollectionUtil.isNotEmpty(taskData.getTaskList())) {
            for (int i = 0; i < taskData.getTaskList().size(); i++) {
                FamilyTaskInfo taskInfo = taskData.getTaskList().get(i);
                FamilyTaskLocalInfo localInfo = buildLocalInfo(taskInfo,
                        findTaskStatus(taskStatuses, taskInfo.getTaskId()));
                taskList.add(localInfo);
            }
        }
        if (!TextUtils.isEmpty(taskData.getTitle())) {
            binding.weekTaskTitle.setText(taskData.getTitle());
        }
        if (weekTaskAdapter != null) weekTaskAdapter.setItems(taskList);
    }

    /**
     * Compares each status's task type with the configured task id; the first match wins when
     * there are duplicates. For example, with no status for id 7 it returns FamilyTaskStatus(7, 0,
     * 0, 0).
     */
    private FamilyTaskStatus findTaskStatus(List<FamilyTaskStatus> taskStatuses, int taskId) {
        for (int i = 0; i < taskStatuses.size(); i++) {
            if (taskStatuses.get(i).getTaskType() == taskId) {
                return taskStatuses.get(i);
            }
        }
        return new FamilyTaskStatus(taskId, 0, 0, 0);
    }

    private FamilyTaskLocalInfo buildLocalInfo(FamilyTaskInfo taskInfo, FamilyTaskStatus taskStatus) {
        // The button label is looked up by the task's status value; a null entry gives an empty
        // label instead of failing.
        BtnStatusInfo statusInfo = taskInfo.getStatusConf().get(taskStatus.getTaskStatus());
        String btnName = statusInfo != null ? statusInfo.getBtn_name() : "";
        return new FamilyTaskLocalInfo(
                taskInfo.getTaskId(),
                taskInfo.getTitle(),
                taskInfo.getRewardMsg(),
                taskInfo.getCond(),
                taskInfo.getJumpUrl(),
                taskInfo.getShowProgress(),
                taskStatus.getTaskStatus(),
                btnName,
                taskStatus.getTaskProcess()
        );
    }

    /**
     * Runs again after each family reload. Listeners and texts are rebound every time, while the
     * adapters are set up only on the first call.
     */
    public void refreshPage() {
        updateTipVisibility();

        // The bar receives both the family's available treasure level and the user's own treasure
        // value.
        binding.pandoraBoxBar.updateProgress(activity.familyDetail.available_treasure,
                activity.familyDetail.my_treasure);
        binding.pandoraBoxBar.setOnTreasureClickListener(new PandoraBoxBarView.OnTreasureClickListener() {
            @Override
            public void onLockedBoxClick(int level) {
                showTreasureTip(level);
            }

            @Override
            public void onAwardReceived() {
                if (activity != null) activity.reloadFamily(0, false);
            }
        });

        binding.tvFamilyMilitary.setText(String.valueOf(activity.familyDetail.total_week_power));
        binding.tvMyWeekMilitary.setText(String.valueOf(activity.familyDetail.my_week_power));
        binding.tvFamilyCoin.setText(String.valueOf(activity.familyDetail.storage_coin));

        if (activity.isOwner()) {
            // The exit label is changed only for owners, so non-owners keep the layout's default
            // text.
            binding.tvExit.setText(R.string.close_family);
        }

        // INVISIBLE rather than GONE keeps the gift button's space, so the layout does not shift
        // when gifting is disallowed.
        binding.imgMilitary.setVisibility(
                AllowGiftsEnum.isAllowed(activity.familyDetail.allow_gifts) ? View.VISIBLE : View.INVISIBLE
        );

        binding.imgMilitary.setOnClickListener(clickListener);
        binding.imgDevote.setOnClickListener(clickListener);
        binding.tvExit.setOnClickListener(clickListener);

        // Adapters must exist before loadTaskStatus can deliver rows, so they are created here
        // before the request.
        if (!initialized) {
            setupDayTaskList();
            setupWeekTaskList();
            initialized = true;
        }

        loadTaskStatus();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FamilyAwardFragmentBinding.inflate(LayoutInflater.from(getContext()));
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the gift dialog's class-level state when this page is destroyed.
        SendGiftDialog.resetState();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadTaskStatus();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A host passed to the constructor takes precedence. Otherwise it is picked up only when
        // the host is a FamilyMineActivity, and refreshPage requires it to be set.
        if (activity == null && getActivity() instanceof FamilyMineActivity) {
            activity = (FamilyMineActivity) getActivity();
        }
        refreshPage();
    }

    /**
     * Returns null until onCreateView has run.
     */
    public FamilyAwardFragmentBinding getBinding() {
        return binding;
    }

    /**
     * Supplies the host directly; the no-argument constructor leaves it to onViewCreated.
     */
    public FamilyAwardFragment(FamilyMineActivity activity) {
        this.activity = activity;
    }
}
