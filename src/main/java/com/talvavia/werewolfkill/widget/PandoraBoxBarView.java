/*
 * Shows a row of five treasure chests with a progress bar and lets the user claim coin rewards
 * over the network. updateProgress sets each chest to opened, shaking or closed from two counts.
 * onBoxClick turns a tap into either a claim request or a locked-box callback. A successful claim
 * shows a coin dialog, opens the first shaking chest, advances currentCount and notifies the
 * listener. A failure shows a real-name dialog or a toast. Claim requests share one
 * DisposableBundle, which is disposed when the view detaches.
 */
package com.talvavia.werewolfkill.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.talvavia.lib.baseutil.FreeUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.dispose.DisposableBundle;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.werewolfkill.common.activity.ActivityHelper;
import com.talvavia.werewolfkill.databinding.PandoraBoxBarViewBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.network.errorhandler.RealNameAuthErrorHandler;
import com.talvavia.werewolfkill.socket.cmd.CmdErrorEnum;
import com.talvavia.werewolfkill.view.family.mine.award.AwardCoinDialog;
import com.talvavia.werewolfkill.view.family.mine.model.ChestEnum;

import java.util.List;

/**
 * 潘多拉魔盒
 */
public class PandoraBoxBarView extends FrameLayout {


    /**
     * Lets the host react to taps on chests beyond the unlocked count, and refresh after a claim
     * succeeds.
     */
    public interface OnTreasureClickListener { // 业务内容回调
        void onLockedBoxClick(int pos);

        void onAwardReceived();
    }

    /**
     * Each claim observer registers with this bundle, which onDetachedFromWindow disposes.
     */
    private DisposableBundle disposables = new DisposableBundle();

    private OnTreasureClickListener treasureClickListener;
    private PandoraBoxBarViewBinding binding;
    /**
     * Stays null in edit mode, because initView returns before filling it.
     */
    private PandoraBoxView[] pandoraBoxes;
    /**
     * Both counters are set by updateProgress, and each claim moves currentCount on. Boxes below
     * currentCount are opened, and boxes below unlockedCount are claimable.
     */
    private int unlockedCount; //  已解锁个数
    private int currentCount; // 已开启个数


    public PandoraBoxBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        binding = PandoraBoxBarViewBinding.inflate(LayoutInflater.from(context), this, true);
        if (isInEditMode()) {
            return;
        }

        pandoraBoxes = new PandoraBoxView[]{
                binding.pandora1,
                binding.pandora2,
                binding.pandora3,
                binding.pandora4,
                binding.pandora5,
        };

        // The loop indexes pandoraBoxes by chest position, so loadChests must return at most five
        // entries. Each box keeps its index as a tag for onBoxClick and its threshold as the coin
        // it shows and claims.
        List<ChestEnum> chestEnums = ChestEnum.loadChests();
        for (int i = 0; i < chestEnums.size(); i++) {
            ChestEnum chestEnum = chestEnums.get(i);
            pandoraBoxes[i].setCoin(chestEnum.threshold);
            pandoraBoxes[i].setTag(i);

            pandoraBoxes[i].setOnClickListener(v -> onBoxClick(v));
        }
    }

    private void onBoxClick(final View view) {
        PandoraBoxView pandoraBoxView = (PandoraBoxView) view;
        int pos = (int) view.getTag();
        // While an unlocked chest is still unopened, tapping any chest claims the next one in
        // order. For example, with unlockedCount 3 and currentCount 1, the coin of pandoraBoxes[1]
        // is claimed whichever box was tapped.
        if (currentCount + 1 <= unlockedCount) {
            requestAward(pandoraBoxes[currentCount].coin);
        } else {
            // Otherwise a shaking box claims its own coin. Only a box at or past unlockedCount
            // reaches the listener, for example pos 3 when three chests are unlocked.
            if (pandoraBoxView.shaking) {
                requestAward(pandoraBoxView.coin);
            } else {
                if (pos + 1 > unlockedCount && treasureClickListener != null) {
                    treasureClickListener.onLockedBoxClick(pos);
                }
            }
        }
    }

    /**
     * Opens the first shaking box in array order, which the success path treats as the one just
     * claimed; if no box is shaking it does nothing.
     */
    private void openCurrentBox() {
        for (PandoraBoxView pandoraBoxView : pandoraBoxes) {
            if (pandoraBoxView.shaking) {
                pandoraBoxView.showOpened();
                return;
            }
        }
    }

    private void requestAward(int coin) {
        ApiHelper.request(WKNetWorkApi.getFamilyService().receiveTreasure(),
                new BaseAutoObserver<BaseResponse<JSONObject>>(disposables) {
                    @Override
                    public void onSuccess(BaseResponse<JSONObject> response) {
                        ToastUtil.show2(response.message);
                        boolean isDouble = response.data.getBooleanValue("double");
                        // A true "double" flag doubles the coin with a left shift, so 50 becomes
                        // 100 in the dialog.
                        int actualCoin = isDouble ? coin << 1 : coin;
                        new AwardCoinDialog(getContext(), actualCoin).show();
                        openCurrentBox();
                        // Advanced only on success and after the box is opened, so a failed
                        // request leaves the next claim pointing at the same chest.
                        currentCount++;
                        // 外部处理后续逻辑
                        if (treasureClickListener != null) {
                            treasureClickListener.onAwardReceived();
                        }
                    }

                    @Override
                    public void onFailure(NetworkThrowable throwable) {
                        // Error code E_605 opens the real-name dialog on the latest activity
                        // instead of showing a toast.
                        if (throwable.errorCode == CmdErrorEnum.E_605.code) {
                            RealNameAuthErrorHandler.RealNameAuthDialog.showIfNotShowing(ActivityHelper.getLatestActivity());
                        } else {
                            ToastUtil.show2(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * No bounds check: index must be 0..4 and the view must not be in edit mode.
     */
    public View getBox(int index) {
        return pandoraBoxes[index];
    }

    /**
     * Copies lockedCount into unlockedCount and openedCount into currentCount, then styles each
     * chest by its level. With openedCount 1 and lockedCount 3, level 1 opens, level 2 shakes and
     * level 4 stays closed. The bar then fills in steps of 0.2 per unlocked chest, so three
     * unlocked gives 0.6.
     */
    public void updateProgress(int lockedCount, int openedCount) {
        this.unlockedCount = lockedCount;
        this.currentCount = openedCount;
        List<ChestEnum> chests = ChestEnum.loadChests();
        for (int i = 0; i < chests.size(); i++) {
            int level = chests.get(i).level;
            if (level <= openedCount) {
                pandoraBoxes[i].showOpened();
            } else if (level <= lockedCount) {
                pandoraBoxes[i].startShake();
            } else {
                pandoraBoxes[i].showClosed();
            }
        }
        // 修改进度条
        binding.viewProgress.setProgress(lockedCount * 0.2f);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposes the bundle shared by claim observers when the view leaves the window.
        FreeUtil.dispose(disposables);
    }

    public void setOnTreasureClickListener(OnTreasureClickListener treasureClickListener) {
        this.treasureClickListener = treasureClickListener;
    }
}
