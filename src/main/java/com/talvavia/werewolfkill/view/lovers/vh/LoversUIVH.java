/*
 * Base view holder for the lovers list rows, plus the ring-gifting flow that rows can start. bind
 * stores the row model in both model and vm. showRingChooser reads the BagRing's ring map, which
 * maps ring ids as strings to counts, and offers the matching configured rings in a bottom sheet.
 * Picking a ring opens a confirmation dialog, and confirming sends the confess request. On success
 * the same BagRing map is decremented in place, so the next chooser shows what is left.
 */
package com.talvavia.werewolfkill.view.lovers.vh;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.ui.dialog.MessageDialog;
import com.talvavia.ui.dialog.WKBottomSheetDialog;
import com.talvavia.ui.dialog.listener.OnConfirmListener;
import com.talvavia.ui.dialog.listener.OnItemClickListener;
import com.talvavia.ui.dialog.module.SheetItem;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseActivity;
import com.talvavia.werewolfkill.base.BaseActivityObserver;
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.util.NumberUtil;
import com.talvavia.werewolfkill.view.lovers.bean.BagRing;
import com.talvavia.werewolfkill.view.lovers.vm.LoversVM;
import com.talvavia.werewolfkill.view.mall.dress.DressNewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public abstract class LoversUIVH<T extends LoversVM> extends BaseRecyclerAdapter.BaseViewHolder<T> {
    public LoversUIVH(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * The row's view model, under the names the row holders read; bind sets both.
     */
    protected T model;
    protected T vm;

    /**
     * Called by the adapter for each row; overrides call super first and then read model or vm.
     */
    public void bind(T data) {
        // setData runs before the fields are assigned, so an override of setData still sees the
        // previous row's model and vm, or null on the first bind.
        setData(data);
        model = data;
        vm = data;
    }

    @CallSuper
    @Override
    public void setData(T data) {
        super.setData(data);
    }

    /**
     * 确认赠送所选戒指，成功后扣减背包中的数量
     */
    private void showRingConfirm(BaseActivity activity, BagRing bagRing, long uid, SheetItem item) {
        // The cast holds because showRingChooser builds every SheetItem with its RingsBean as
        // data.
        AppConfig.RingsBean bean = (AppConfig.RingsBean) item.data;
        MessageDialog.Config config = new MessageDialog.Config();
        config.title = ResUtil.getString(R.string.ring_send_title);
        config.message = ResUtil.getFormattedString(R.string.ring_order_rose_confirm, item.text);
        config.confirmText = ResUtil.getString(R.string.ring_send_confirm);
        config.confirmColor = 0xffff6f8c;
        config.confirmListener = new OnConfirmListener() {
            @Override
            public void onConfirm() {
                // Sends the confess request for uid with the chosen ring's id, tied to the passed
                // activity through BaseActivityObserver.
                ApiHelper.request(
                        WKNetWorkApi.getLoverService().confess(uid, bean.getId()),
                        new BaseActivityObserver<BaseResponse<Void>>(activity) {
                            @Override
                            public void onSuccess(BaseResponse<Void> response) {
                                ToastUtil.showById(R.string.ring_send_success);
                                // The map key is the id in String form, matching the keys
                                // showRingChooser parsed. Example: a count of 2 becomes 1 and is
                                // written back; a count of 1 becomes 0 and the entry is removed,
                                // so once the last ring is gone the next chooser shows the
                                // add-ring dialog instead.
                                Integer ringCount = bagRing.ring.get(String.valueOf(bean.getId())) - 1;
                                if (ringCount <= 0) {
                                    bagRing.ring.remove(String.valueOf(bean.getId()));
                                } else {
                                    bagRing.ring.put(String.valueOf(bean.getId()), ringCount);
                                }
                            }
                        });
            }
        };
        new MessageDialog(itemView.getContext(), config).show();
    }

    protected void showRingChooser(BaseActivity activity, BagRing bagRing, long uid) {
        // A null BagRing and an empty ring map both lead to the dialog that sends the user to
        // DressNewActivity instead of a chooser.
        if (bagRing == null || CollectionUtil.isMapEmpty(bagRing.ring)) {
            MessageDialog.Config config = new MessageDialog.Config();
            config.title = ResUtil.getString(R.string.rose_add);
            config.message = ResUtil.getString(R.string.rose_add_msg);
            config.confirmText = ResUtil.getString(R.string.rose_sync_to_add);
            config.confirmColor = 0xffff6f8c;
            config.confirmListener = new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    DressNewActivity.Companion.start(activity);
                }
            };
            new MessageDialog(itemView.getContext(), config).show();
            return;
        }
        // Keys are ring ids as strings; they are parsed to ints for the ConfigProvider lookup,
        // with the array sized to the key count.
        Set<String> ids = bagRing.ring.keySet();
        int[] idsInt = new int[ids.size()];
        int i = 0;
        for (String id : ids) {
            int idInt = NumberUtil.parseInt(id);
            idsInt[i++] = idInt;
        }
        // Items keep the order of the returned config list and carry their RingsBean, which
        // showRingConfirm reads.
        List<AppConfig.RingsBean> rings = ConfigProvider.getInstance().getRingsList(idsInt);
        WKBottomSheetDialog.Config sheetDialogConfig = new WKBottomSheetDialog.Config();
        sheetDialogConfig.items = new ArrayList<>();
        for (int idx = 0; idx < CollectionUtil.listSize(rings); idx++) {
            AppConfig.RingsBean bean = rings.get(idx);
            SheetItem sheetItem = new SheetItem(bean.name, bean);
            sheetDialogConfig.items.add(sheetItem);
        }
        sheetDialogConfig.listener = new OnItemClickListener() {
            @Override
            public void onItemClick(SheetItem item, int position) {
                showRingConfirm(activity, bagRing, uid, item);
            }
        };
        new WKBottomSheetDialog(itemView.getContext(), sheetDialogConfig).show();
    }
}
