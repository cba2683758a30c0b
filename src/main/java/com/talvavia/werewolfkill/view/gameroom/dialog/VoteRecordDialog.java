/*
 * Builds and shows the game room's vote history as a vertical list of record cards. In onCreate it
 * first fills in missing avatars and seats on the presenter's vote records. Then buildRecords
 * merges sheriff candidates, wolf self-destruct (WolfBong) entries and those vote records into one
 * list, and setupRecyclerView hands that same list to VoteAdapter. The presenter is the only data
 * source, and its VoteRecord objects are edited in place rather than copied. Taps on the root view
 * dismiss the dialog only when canDismiss is true.
 */
package com.talvavia.werewolfkill.view.gameroom.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.databinding.VoteRecordDialogBinding;
import com.talvavia.werewolfkill.databinding.VoteRecordItemBinding;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;
import com.talvavia.werewolfkill.view.gameroom.model.GameTime;
import com.talvavia.werewolfkill.view.gameroom.model.GameType;
import com.talvavia.werewolfkill.view.gameroom.model.VoteRecord;
import com.talvavia.werewolfkill.view.gameroom.model.WolfBongRecord;
import com.talvavia.werewolfkill.view.gameroom.uihelper.UIHelperTimer;
import com.talvavia.werewolfkill.widget.voteresult.VoteResultHelper;
import com.talvavia.werewolfkill.widget.voteresult.VoteResultView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * des: 投票记录
 */
public class VoteRecordDialog extends BaseAppCompatDialog {

    /**
     * Inflated in onCreate; setupRecyclerView and dismissClickListener both read it, so neither
     * may run before onCreate.
     */
    private VoteRecordDialogBinding binding;
    private GameRoomPresenter presenter;
    private VoteAdapter adapter;
    /**
     * Rebuilt by each buildRecords call. VoteAdapter holds a reference to this same list, so later
     * edits reach the adapter without a new setRecords call, although the view only redraws once
     * the adapter is notified.
     */
    public List<VoteRecord> records = new LinkedList<>();

    /**
     * Defaults to false, so taps on the root view do nothing until setCanDismiss(true) is called.
     */
    private boolean canDismiss;// 点击空白处时是否关闭


    public VoteRecordDialog(Context context, GameRoomPresenter presenter) {
        super(context);
        this.presenter = presenter;

        // This covers touches outside the dialog window only; taps on the root view inside the
        // window go through dismissClickListener and canDismiss instead.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Resulting order: the game type header, if one is added, comes first, and all other records
     * follow in the reverse of sortRecords' order. Each call starts from an empty list. Presenter
     * records appended here keep what earlier passes wrote: content is reassigned on every call,
     * while operatorName is only ever set, never cleared.
     */
    private void buildRecords() {
        records.clear();

        // 竞选抢警徽
        if (CollectionUtil.isNotEmpty(presenter.sheriffCandidates)) {
            VoteRecord record = new VoteRecord();
            record.recordType = VoteRecord.RecordTypeEnum.CompeteHand;

            record.day = 1;
            record.time = GameTime.Day;
            record.title = ResUtil.getFormattedString(R.string.vote_record_title, UIHelperTimer.getTurnName(1), record.time.name);
            record.content = ResUtil.getString(R.string.vote_record_no_vote);

            VoteResultView.VoteItem field = new VoteResultView.VoteItem();
            field.voteEnum = VoteResultView.VoteEnum.Compete;
            List<VoteResultView.VoteItem> voters = new ArrayList<>();
            record.votesByTarget = VoteResultHelper.newVoteMap();
            // The list is put into the map while still empty and filled afterwards; this works
            // because the map keeps the list reference.
            record.votesByTarget.put(field, voters);

            for (int i = 0; i < CollectionUtil.listSize(presenter.sheriffCandidates); i++) {
                VoteResultView.VoteItem item = new VoteResultView.VoteItem();
                item.uid = presenter.sheriffCandidates.get(i).uid;
                item.seat = presenter.getSeatOfUid(item.uid);
                item.avatarUrl = presenter.getAvatarUrl(item.uid);
                voters.add(item);
            }

            records.add(record);
        }

        // 狼人自爆，也插入到记录里
        for (int i = 0; i < CollectionUtil.listSize(presenter.wolfBongRecords); i++) {
            WolfBongRecord bongRecord = presenter.wolfBongRecords.get(i);
            VoteRecord record = new VoteRecord();
            record.recordType = VoteRecord.RecordTypeEnum.WolfBong;

            record.day = bongRecord.seatNo;
            record.time = GameTime.Day;
            record.title = ResUtil.getFormattedString(R.string.vote_record_title, UIHelperTimer.getTurnName(record.day), record.time.name);
            record.content = ResUtil.getString(R.string.vote_record_day);

            VoteResultView.VoteItem field = new VoteResultView.VoteItem();
            field.voteEnum = VoteResultView.VoteEnum.WolfBong;
            List<VoteResultView.VoteItem> voters = new ArrayList<>();
            record.votesByTarget = VoteResultHelper.newVoteMap();
            record.votesByTarget.put(field, voters);

            VoteResultView.VoteItem item = new VoteResultView.VoteItem();
            item.uid = bongRecord.deadInfo.dead_uid;
            item.seat = presenter.getSeatOfUid(item.uid);
            item.avatarUrl = presenter.getAvatarUrl(bongRecord.deadInfo.dead_uid);
            voters.add(item);

            records.add(record);
        }

        // Added by reference and then edited, so the content and operatorName changes land on the
        // presenter's own objects.
        for (int i = 0; i < CollectionUtil.listSize(presenter.voteRecords); i++) {
            VoteRecord record = presenter.voteRecords.get(i);
            records.add(record);

            // Falls back to 0 when there is no game state or no positive sheriff uid. The value is
            // the same for every record and is passed to findVotedOutItem.
            long sheriff = (presenter.gameStateCmd != null && presenter.gameStateCmd.sheriff > 0) ? presenter.gameStateCmd.sheriff : 0;
            VoteResultView.VoteItem field;
            // Each of the four known vote types gets its own subtitle; any other type keeps the
            // content it already had. Every branch looks up the voted-out item the same way.
            VoteRecord.RecordTypeEnum type = record.recordType;
            if (type == VoteRecord.RecordTypeEnum.CompeteVote) {
                record.content = ResUtil.getString(R.string.vote_record_compete);
                field = VoteResultHelper.findVotedOutItem(record, sheriff);
            } else if (type == VoteRecord.RecordTypeEnum.CompetePKVote) {
                record.content = ResUtil.getString(R.string.vote_record_compete_pk);
                field = VoteResultHelper.findVotedOutItem(record, sheriff);
            } else if (type == VoteRecord.RecordTypeEnum.PlayerVote) {
                record.content = ResUtil.getString(R.string.vote_record_player);
                field = VoteResultHelper.findVotedOutItem(record, sheriff);
            } else if (type == VoteRecord.RecordTypeEnum.PlayerPKVote) {
                record.content = ResUtil.getString(R.string.vote_record_player_pk);
                field = VoteResultHelper.findVotedOutItem(record, sheriff);
            } else {// Unknown
                field = VoteResultHelper.findVotedOutItem(record, sheriff);
            }

            // When presenter.isIdiot holds for the voted-out uid, a note formatted with that
            // item's seat goes into operatorName, and the adapter shows it in tvTips. A null
            // result from findVotedOutItem skips this.
            if (field != null && presenter.isIdiot(field.uid)) {
                record.operatorName = ResUtil.getFormattedString(R.string.vote_record_idiot, field.seat);
            }
        }
        VoteResultHelper.sortRecords(this.records);


        // Reversed after sorting, so if sortRecords yields A, B, C, the list shows C, B, A.
        Collections.reverse(records);

        GameType type = presenter.getGameType();
        // Added only for types that isSupportGame accepts. It is inserted after the reverse so
        // that it stays at index 0. It carries day 0 and an empty vote map.
        if (type != null && GameType.isSupportGame(type.server_type_value)) {
            VoteRecord record = new VoteRecord();
            record.recordType = VoteRecord.RecordTypeEnum.GameTypeDesc;

            record.day = 0;
            record.time = GameTime.Day;
            record.title = type.type_name;
            record.content = type.getRoleConfigForType();
            record.votesByTarget = VoteResultHelper.newVoteMap();

            records.add(0, record);
        }
    }

    /**
     * Must run after buildRecords so that the empty check below sees the final list.
     */
    private void setupRecyclerView() {
        this.adapter = new VoteAdapter();
        this.adapter.setRecords(records);
        binding.voteResultRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false) {
            @Override
            protected void calculateExtraLayoutSpace(@NonNull RecyclerView.State state, @NonNull int[] extraLayoutSpace) {
                super.calculateExtraLayoutSpace(state, extraLayoutSpace);
                // Index 1 is the extra space at the layout's end. Zeroing it keeps the
                // superclass's start value but lays out no extra space past the end.
                extraLayoutSpace[1] = 0;
            }
        });
        this.binding.voteResultRecyclerView.setAdapter(this.adapter);

        // An empty list shows the placeholder text instead of the RecyclerView.
        if (CollectionUtil.isEmpty(this.records)) {
            this.binding.tvNoRecord.setVisibility(View.VISIBLE);
            this.binding.voteResultRecyclerView.setVisibility(View.GONE);
        } else {
            this.binding.tvNoRecord.setVisibility(View.GONE);
            this.binding.voteResultRecyclerView.setVisibility(View.VISIBLE);
        }

        // Starts at the top row, which holds the game type header when one was added.
        this.binding.voteResultRecyclerView.scrollToPosition(0);

        // Both views share one listener that tells them apart by identity. Registering the content
        // area makes taps on it land there instead of reaching the root.
        this.binding.layoutContent.setOnClickListener(this.dismissClickListener);
        this.binding.getRoot().setOnClickListener(this.dismissClickListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflateBinding(VoteRecordDialogBinding.class);
        setContentView(binding.getRoot());

        // 将信息拉进来
        for (int i = 0; i < CollectionUtil.listSize(presenter.voteRecords); i++) {
            VoteRecord record = CollectionUtil.getAt(presenter.voteRecords, i);
            if (record == null || record.votesByTarget == null) {
                continue;
            }
            for (Map.Entry<VoteResultView.VoteItem, List<VoteResultView.VoteItem>> entry : record.votesByTarget.entrySet()) {
                VoteResultView.VoteItem target = entry.getKey();
                List<VoteResultView.VoteItem> voteItems = entry.getValue();
                if (target != null && StringUtil.isEmpty(target.avatarUrl) && target.uid > 0) {
                    target.avatarUrl = presenter.getAvatarUrl(target.uid);
                    target.seat = presenter.getSeatOfUid(target.uid);
                }

                for (int j = 0; j < CollectionUtil.listSize(voteItems); j++) {
                    VoteResultView.VoteItem voteItem = voteItems.get(j);
                    if (voteItem != null && StringUtil.isEmpty(voteItem.avatarUrl) && voteItem.uid > 0) {
                        voteItem.avatarUrl = presenter.getAvatarUrl(voteItem.uid);
                        voteItem.seat = presenter.getSeatOfUid(voteItem.uid);
                    }
                }
            }
        }
        buildRecords();

        setupRecyclerView();
    }

    public void setCanDismiss(boolean canDismiss) {
        this.canDismiss = canDismiss;
    }

    /**
     * Holds only the list reference. Each bind sets every view's visibility in both branches
     * because recycled holders keep the state of their previous row.
     */
    private static class VoteAdapter extends RecyclerView.Adapter<VoteRecordVH> {
        public List<VoteRecord> records;

        @NonNull
        @Override
        public VoteRecordVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            VoteRecordItemBinding binding = VoteRecordItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

            return new VoteRecordVH(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull VoteRecordVH holder, int position) {
            VoteRecord record = this.records.get(position);
            // The row above, looked up with position - 1; when this is null the row is treated as
            // the first one and shows its title.
            VoteRecord lastRecord = CollectionUtil.getAt(this.records, position - 1);

            // Head
            if (lastRecord == null) {
                holder.binding.tvTitle.setVisibility(View.VISIBLE);
                holder.binding.tvHead.setVisibility(View.GONE);
            } else {
                // When isSameTurn reports that this row shares a turn with the row above, the
                // title is hidden, so consecutive rows of one turn show a single title. tvHead
                // stays hidden for every ordinary row.
                boolean isSameTurn = VoteResultHelper.isSameTurn(record, lastRecord);

                if (isSameTurn) {
                    holder.binding.tvTitle.setVisibility(View.GONE);
                    holder.binding.tvHead.setVisibility(View.GONE);
                } else {
                    holder.binding.tvTitle.setVisibility(View.VISIBLE);
                    holder.binding.tvHead.setVisibility(View.GONE);
                }
            }
            holder.binding.tvTitle.setText(record.title);
            // Overrides the choice above for the game type header: tvTitle is hidden and the type
            // name goes into tvHead.
            if (record.recordType == VoteRecord.RecordTypeEnum.GameTypeDesc) {
                holder.binding.tvTitle.setVisibility(View.GONE);
                holder.binding.tvHead.setVisibility(View.VISIBLE);
                holder.binding.tvHead.setText(record.title);
            }

            // SubTitle
            if (StringUtil.isEmpty(record.content)) {
                holder.binding.tvSubTitle.setVisibility(View.GONE);
            } else {
                holder.binding.tvSubTitle.setVisibility(View.VISIBLE);
                holder.binding.tvSubTitle.setText(record.content);
            }

            // The map is passed as is; for the game type header it is empty.
            holder.binding.voteResultView.setVoteHashMap(record.votesByTarget);

            // Sub
            if (!StringUtil.isEmpty(record.operatorName)) {
                holder.binding.tvTips.setVisibility(View.VISIBLE);
                holder.binding.tvTips.setText(record.operatorName);
            } else {
                holder.binding.tvTips.setVisibility(View.GONE);
            }

            if (!StringUtil.isEmpty(record.targetName)) {
                holder.binding.tvActionDesc.setVisibility(View.VISIBLE);
                holder.binding.tvActionDesc.setText(record.targetName);
            } else {
                holder.binding.tvActionDesc.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return CollectionUtil.listSize(this.records);
        }

        public void setRecords(List<VoteRecord> records) {
            this.records = records;
        }
    }

    private static class VoteRecordVH extends RecyclerView.ViewHolder {
        public VoteRecordItemBinding binding;

        public VoteRecordVH(VoteRecordItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Created during construction, but binding is read only at click time, after onCreate. Taps on
     * the content area do nothing; the root view dismisses only when canDismiss is set.
     */
    private View.OnClickListener dismissClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == binding.layoutContent) {
                // 点击内容区域不关闭
            } else if (view == binding.getRoot()) {
                if (canDismiss) dismiss();
            }
        }
    };
}
