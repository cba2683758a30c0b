/*
 * Shows a grid menu of voice-room actions whose entries and labels depend on whether the user is
 * host and on seat, read from the VoiceRoomEngine singleton when the dialog is created. Each tile
 * click comes back to this dialog through the adapter. The equalizer tile opens a bottom sheet of
 * audio effects and keeps this dialog open. Any other tile dismisses the dialog and forwards the
 * click to the caller's listener. Menu titles are written onto the shared VoiceMenu entries, so a
 * label set here stays on that entry after the dialog closes.
 */
package com.talvavia.werewolfkill.view.voiceroom.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.ui.dialog.WKBottomSheetDialog;
import com.talvavia.ui.dialog.module.SheetItem;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.common.itemdecoration.GridSpaceItemDecoration;
import com.talvavia.werewolfkill.common.listener.OnItemClickListener;
import com.talvavia.werewolfkill.databinding.VoiceBottomMoreDialogBinding;
import com.talvavia.werewolfkill.databinding.VoiceMenuItemBinding;
import com.talvavia.werewolfkill.util.CollectionUtil;
import com.talvavia.werewolfkill.util.ResUtil;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;
import com.talvavia.werewolfkill.view.voiceroom.model.AudioEffectEnum;
import com.talvavia.werewolfkill.view.voiceroom.model.VoiceMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音房-更多
 */
public class VoiceBottomMoreDialog extends BaseAppCompatDialog implements OnItemClickListener<VoiceMenu> {
    private VoiceBottomMoreDialogBinding binding;
    /**
     * Read once when the dialog is built, so the equalizer label in onCreate shows the effect
     * active at construction time.
     */
    private AudioEffectEnum currentEffect = VoiceRoomEngine.getInstance().audioEffect.getValue();

    private OnItemClickListener<VoiceMenu> listener;
    private VoiceMenuAdapter menuAdapter;

    public VoiceBottomMoreDialog(Context context, OnItemClickListener<VoiceMenu> listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onItemClick(int position, VoiceMenu voiceMenu, View view) {
        if (voiceMenu == VoiceMenu.EQUALIZER) {
            WKBottomSheetDialog.Config config = new WKBottomSheetDialog.Config();
            config.items = new ArrayList<>();
            // Sheet items are added in AudioEffectEnum.values() order, which lets the click
            // handler map a sheet index straight back to an effect.
            for (AudioEffectEnum effect : AudioEffectEnum.values()) {
                config.items.add(new SheetItem(effect.label, effect.code));
            }

            config.onItemClickListener = new com.talvavia.ui.dialog.listener.OnItemClickListener() {
                @Override
                public void onItemClick(SheetItem item, int index) {
                    AudioEffectEnum audioEffectEnum = AudioEffectEnum.values()[index];
                    // Picking the effect that is already active returns early, leaving the label
                    // and the engine untouched.
                    if (VoiceRoomEngine.getInstance().audioEffect.getValue() == audioEffectEnum) {
                        return;
                    }
                    VoiceMenu.EQUALIZER.title = ResUtil.getFormattedString(R.string.equalizer_str, audioEffectEnum.label);

                    // position is the clicked equalizer tile, so only that cell is relabelled and
                    // redrawn instead of the whole grid.
                    menuAdapter.getItem(position).title = VoiceMenu.EQUALIZER.title;
                    menuAdapter.notifyItemChanged(position);


                    // The engine is updated after the label, and only when the effect actually
                    // changed.
                    VoiceRoomEngine.getInstance().setAudioEffect(audioEffectEnum);
                }
            };

            WKBottomSheetDialog dialog = new WKBottomSheetDialog(getContext(), config);
            dialog.show();


            // The equalizer path returns here, so this dialog stays open under the sheet and the
            // outer listener never sees the equalizer click.
            return;
        }

        // Dismisses first, then forwards the click, so every non-equalizer action closes the menu
        // even when no listener was given.
        dismiss();
        if (this.listener != null) {
            listener.onItemClick(position, voiceMenu, view);
        }
    }

    @Override
    protected float getDimAmount() {
        return 0;
    }

    // No base dialog reads a height; the window keeps its wrap-content height.
    protected int getHeight() {
        return 80;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = VoiceBottomMoreDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());

        List<VoiceMenu> dataList = new ArrayList<>();

        // Tiles are added in a fixed order: emoji, host-only PK, sound and music, packet,
        // host-only auction and chat, then equalizer, which needs a seat.
        if (VoiceRoomEngine.getInstance().isSelfOnSeat()) {
            dataList.add(VoiceMenu.EMOJI);
        }

        if (VoiceRoomEngine.getInstance().isHost()) {
            dataList.add(VoiceMenu.PK);
            // Sound, music, auction and chat titles are recomputed on every open, so each shows
            // the close label while its feature is on.
            VoiceMenu.SOUND.title = ResUtil.getString(VoiceRoomEngine.getInstance().isSelfHostMicOn() ? R.string.close_sound : R.string.sound);
            dataList.add(VoiceMenu.SOUND);

            VoiceMenu.MUSIC.title = ResUtil.getString(VoiceRoomEngine.getInstance().isMusicOpen() ? R.string.close_music : R.string.music);
            dataList.add(VoiceMenu.MUSIC);
        }

        dataList.add(VoiceMenu.PACKET);

        if (VoiceRoomEngine.getInstance().isHost()) {
            VoiceMenu.AUCTION.title = ResUtil.getString(VoiceRoomEngine.getInstance().interactionEnabled.getValue() ? R.string.close_auction : R.string.auction);
            dataList.add(VoiceMenu.AUCTION);
        }

        if (VoiceRoomEngine.getInstance().isHost()) {
            VoiceMenu.CHAT.title = ResUtil.getString(VoiceRoomEngine.getInstance().lyricVisible.getValue() ? R.string.op_chat_close : R.string.op_chat);
            dataList.add(VoiceMenu.CHAT);
        }

        if (VoiceRoomEngine.getInstance().isSelfOnSeat()) {
            VoiceMenu.EQUALIZER.title = ResUtil.getFormattedString(R.string.equalizer_str, currentEffect.label);
            dataList.add(VoiceMenu.EQUALIZER);
        }


        // Columns are capped at five. A host on seat gets eight tiles, so 5 columns and two rows.
        // A user who is not on seat and not host sees only the packet tile, in 1 column.
        int columnCount = Math.min(5, dataList.size());
        binding.recyclerView.addItemDecoration(new GridSpaceItemDecoration(columnCount, DimenUtil.dpToPx(16), 0));
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), columnCount));
        // Passing the dialog as listener routes every tile click into onItemClick above.
        menuAdapter = new VoiceMenuAdapter(this);
        binding.recyclerView.setAdapter(menuAdapter);
        menuAdapter.setItems(dataList);

        binding.iconClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public class VoiceMenuAdapter extends BaseRecyclerAdapter<VoiceMenu, VoiceMenuVH> {
        public VoiceMenuAdapter(OnItemClickListener<VoiceMenu> listener) {
            super(listener);
        }

        @NonNull
        @Override
        public VoiceMenuVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            VoiceMenuItemBinding binding = VoiceMenuItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent,
                    false);
            return new VoiceMenuVH(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull VoiceMenuVH holder, int position) {
            super.onBindViewHolder(holder, position);
            VoiceMenu item = getItem(position);
            holder.binding.menuImg.setImageResource(item.iconId);
            holder.binding.menuName.setText(item.title);

            // Binds using itemClickListener, which holds the dialog given to the adapter
            // constructor.
            holder.bind(item, position, itemClickListener);
        }
    }

    public static class VoiceMenuVH extends BaseRecyclerAdapter.BaseViewHolder<VoiceMenu> {
        public VoiceMenuItemBinding binding;

        public VoiceMenuVH(VoiceMenuItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
