/*
 * Bottom-anchored dialog for choosing a voice room background. It fetches the user's owned
 * room-background dresses and shows them in a four-column grid. A default entry with id 0 comes
 * first, followed by the owned backgrounds whose config type matches the room type. The current
 * selection is highlighted, and a click closes the dialog and tells the listener about a new
 * choice. Loading starts in onCreate once the binding exists, and buildRoomBgList needs that
 * binding. The adapter exists only after a successful load.
 */
package com.talvavia.werewolfkill.view.main.leisure.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.bean.UserDress;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.common.itemdecoration.GridSpaceItemDecoration;
import com.talvavia.werewolfkill.common.listener.OnItemClickListener;
import com.talvavia.werewolfkill.databinding.SelectRoomBgDialogBinding;
import com.talvavia.werewolfkill.databinding.SelectRoomBgItemBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.view.mall.dress.model.DressType;
import com.talvavia.werewolfkill.view.voiceroom.model.VoiceRoomBg;
import com.talvavia.werewolfkill.view.voiceroom.model.VoiceRoomType;

import java.util.ArrayList;
import java.util.List;

public class SelectRoomBgDialog extends BaseAppCompatDialog implements OnItemClickListener<AppConfig.RoomBgBean> {
    private SelectRoomBgDialogBinding binding;
    /**
     * The id of the highlighted background; 0 means the default entry.
     */
    private int selectedBgId;
    private VoiceRoomType roomType;
    private RoomBgAdapter adapter;
    /**
     * Optional; when unset, selections are applied only inside the dialog.
     */
    private OnSelectRoomBgListener listener;

    public SelectRoomBgDialog(Context context, VoiceRoomType roomType, int selectedBgId) {
        super(context);
        this.roomType = roomType;
        this.selectedBgId = selectedBgId;
    }

    public interface OnSelectRoomBgListener {
        void onRoomBgSelected(AppConfig.RoomBgBean roomBg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflateBinding(SelectRoomBgDialogBinding.class);
        setContentView(binding.getRoot());

        binding.iconClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Runs after setContentView, because the success path writes to binding.recyclerView.
        loadRoomBgs();
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    public void loadRoomBgs() {
        // The observer is created with the dialog's disposables, and the request fetches only
        // dresses of the ROOM_BG type.
        ApiHelper.request(WKNetWorkApi.getAccountService().getUserDress(DressType.ROOM_BG.code), new BaseAutoObserver<BaseResponse<UserDress>>(disposables) {
            @Override
            public void onSuccess(BaseResponse<UserDress> response) {
                UserDress bean = response.data;
                // With null data the grid is never set up and the dialog stays empty.
                if (bean != null) {
                    buildRoomBgList(bean);
                }
            }

            @Override
            public void onFailure(NetworkThrowable e) {
                // A failure only shows the error text; the dialog stays open and empty.
                ToastUtil.show2(e.toString());
            }
        });
    }

    private void buildRoomBgList(UserDress userDress) {
        List<AppConfig.RoomBgBean> list = new ArrayList<>();

        // A synthetic default entry with id 0, matching the selectedBgId used for "no background
        // dress". Its preview image depends on whether this is a Marry room.
        AppConfig.RoomBgBean defaultBg = new AppConfig.RoomBgBean();
        defaultBg.name = ResUtil.getString(R.string.default_);
        defaultBg.id = 0;
        if (roomType == VoiceRoomType.Marry) {
            defaultBg.store_image = VoiceRoomBg.WEDDING.imageUrl;
        } else {
            defaultBg.store_image = VoiceRoomBg.NORMAL.imageUrl;
        }
        list.add(defaultBg);


        // With an empty dress map the grid holds only the default entry.
        if (CollectionUtil.isMapNotEmpty(userDress.dress_list)) {
            // Config type code of the backgrounds to keep: 2 for Marry rooms, 1 for every other
            // room type.
            int roomTypeForDress = 1;
            if (roomType == VoiceRoomType.Marry) {
                roomTypeForDress = 2;
            }

            // The map keys are background ids. An id that is missing from the config, or whose
            // type belongs to the other room kind, is skipped. The order follows the map's key
            // iteration.
            for (int id : userDress.dress_list.keySet()) {
                AppConfig.RoomBgBean bg = ConfigProvider.getInstance().getRoomBg(id);
                if (bg != null && bg.type == roomTypeForDress) {
                    list.add(bg);
                }
            }
        }

        binding.recyclerView.addItemDecoration(new GridSpaceItemDecoration(4, DimenUtil.dp2px(16.0F), DimenUtil.dp2px(11.0F)));
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The adapter gets its own copy of the selected id; onItemClick keeps the two in step.
        adapter = new RoomBgAdapter(this, selectedBgId);
        binding.recyclerView.setAdapter(adapter);
        adapter.setItems(list);
    }

    @Override
    public void onItemClick(int position, AppConfig.RoomBgBean item, View view) {
        // The dialog closes on every click, including a click on the entry that is already
        // selected.
        dismiss();
        // Picking the current background again closes the dialog without a callback.
        if (selectedBgId == item.getId()) {
            return;
        }

        selectedBgId = item.getId();
        // Updates the highlight in the adapter as well as in this dialog's field.
        adapter.setSelectedBgId(selectedBgId);

        if (listener != null) {
            listener.onRoomBgSelected(adapter.getItem(position));
        }
    }

    public void setOnSelectListener(OnSelectRoomBgListener listener) {
        this.listener = listener;
    }

    /**
     * Renders background tiles and marks the one whose id equals its own selectedBgId.
     */
    public class RoomBgAdapter extends BaseRecyclerAdapter<AppConfig.RoomBgBean, RoomBgVH> {
        private OnItemClickListener<AppConfig.RoomBgBean> clickListener;
        private int selectedBgId;

        public RoomBgAdapter(OnItemClickListener<AppConfig.RoomBgBean> clickListener, int selectedBgId) {
            super(clickListener);
            this.clickListener = clickListener;
            this.selectedBgId = selectedBgId;
        }

        @Override
        public void onBindViewHolder(@NonNull RoomBgVH holder, int position) {
            super.onBindViewHolder(holder, position);
            AppConfig.RoomBgBean item = CollectionUtil.getAt(items, position);
            // The selected tile gets a selected frame and an orange name; all others get a gray
            // name.
            boolean isSelected = selectedBgId == item.getId();
            ImageLoadUtils.loadRoundedImage(item.store_image, holder.binding.tvImg, DimenUtil.dp2px(3.0F));
            holder.binding.layoutImg.setSelected(isSelected);
            holder.binding.tvName.setText(item.name);
            holder.binding.tvName.setTextColor(ResUtil.getColorById(isSelected ? R.color.orange : R.color.gray_3));
            // Wires the tile's click to the dialog's onItemClick with this position.
            holder.bind(item, position, clickListener);
        }

        @NonNull
        @Override
        public RoomBgVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            SelectRoomBgItemBinding binding = SelectRoomBgItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new RoomBgVH(binding);
        }

        public void setSelectedBgId(int selectedBgId) {
            this.selectedBgId = selectedBgId;
            // Rebinds the whole grid, because neither the old nor the new selected position is
            // tracked.
            notifyDataSetChanged();
        }
    }

    public class RoomBgVH extends BaseRecyclerAdapter.BaseViewHolder<AppConfig.RoomBgBean> {
        /**
         * Public so the enclosing adapter can reach the tile views directly.
         */
        public SelectRoomBgItemBinding binding;

        public RoomBgVH(SelectRoomBgItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
