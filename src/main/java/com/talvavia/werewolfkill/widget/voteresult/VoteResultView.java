package com.talvavia.werewolfkill.widget.voteresult;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.databinding.VoteResultLineBinding;
import com.talvavia.werewolfkill.databinding.VoteResultLinePlayerBinding;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Action;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Shows a vote result as one line per target: the target on the left, an arrow, and the players
 * who voted for it. Give-up votes, sheriff candidates and wolf bongs use a label frame in place of
 * the target.
 */
public class VoteResultView extends LinearLayout {

    /**
     * What a line stands for. Vote is a plain vote; the others label the line's target slot or
     * mark the kind of record the line came from.
     */
    public enum VoteEnum {
        Vote,
        GiveUp,
        Compete,
        WolfBong,
        HuntDay,
        HuntNight,
        Battle,
        Carry
    }

    /**
     * One player in a line, either the target (the map key) or a voter (in the key's list).
     */
    public static class VoteItem {
        public long uid;
        public int seat;
        public String avatarUrl;
        public VoteEnum voteEnum = VoteEnum.Vote;
    }

    private TreeMap<VoteItem, List<VoteItem>> voteHashMap = VoteResultHelper.newVoteMap();

    public VoteResultView(@NonNull Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public VoteResultView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Groups the vote actions by target, with seats and avatars from the presenter, and shows
     * them.
     */
    public void bindVoteResult(List<Action> voteActions, final GameRoomPresenter presenter) {
        setVoteHashMap(VoteResultHelper.buildVoteMap(voteActions, new VoteResultHelper.IFindSeatNoByUid() {
            @Override
            public int findSeatNo(long uid) {
                return presenter.getSeatOfUid(uid);
            }
        }, new VoteResultHelper.IFindAvatarByUid() {
            @Override
            public String findAvatar(long uid) {
                return presenter.getAvatarUrl(uid);
            }
        }));
    }

    /**
     * The map shown now; callers keep it in their vote records, so it is not copied.
     */
    public TreeMap<VoteItem, List<VoteItem>> getVoteHashMap() {
        return voteHashMap;
    }

    /**
     * Replaces every line with the entries of the given map; null shows nothing.
     */
    public void setVoteHashMap(TreeMap<VoteItem, List<VoteItem>> voteHashMap) {
        this.voteHashMap = voteHashMap != null ? voteHashMap : VoteResultHelper.newVoteMap();
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (Map.Entry<VoteItem, List<VoteItem>> entry : this.voteHashMap.entrySet()) {
            VoteResultLineBinding line = VoteResultLineBinding.inflate(inflater, this, false);
            bindPlayer(line.voteTarget, entry.getKey());
            List<VoteItem> voters = entry.getValue();
            line.imgArrow.setVisibility(CollectionUtil.isEmpty(voters) ? View.INVISIBLE : View.VISIBLE);
            line.floatLayout.removeAllViews();
            for (int i = 0; i < CollectionUtil.listSize(voters); i++) {
                VoteResultLinePlayerBinding voter = VoteResultLinePlayerBinding.inflate(inflater, line.floatLayout, false);
                bindPlayer(voter, voters.get(i));
                line.floatLayout.addView(voter.getRoot());
            }
            addView(line.getRoot());
        }
    }

    /**
     * Label items (give up, candidates, bong) show their frame only; players show avatar and seat.
     */
    private void bindPlayer(VoteResultLinePlayerBinding binding, VoteItem item) {
        VoteEnum voteEnum = item != null ? item.voteEnum : VoteEnum.Vote;
        boolean isLabel = item == null || (item.uid <= 0
                && (voteEnum == VoteEnum.GiveUp || voteEnum == VoteEnum.Compete || voteEnum == VoteEnum.WolfBong));
        binding.frameGiveUp.setVisibility(isLabel && voteEnum == VoteEnum.GiveUp ? View.VISIBLE : View.GONE);
        binding.frameCompete.setVisibility(isLabel && voteEnum == VoteEnum.Compete ? View.VISIBLE : View.GONE);
        binding.frameWolfBong.setVisibility(isLabel && voteEnum == VoteEnum.WolfBong ? View.VISIBLE : View.GONE);
        if (isLabel) {
            binding.imgAvatar.setVisibility(View.GONE);
            binding.tvSeatNo.setVisibility(View.GONE);
            return;
        }
        binding.imgAvatar.setVisibility(View.VISIBLE);
        ImageLoadUtils.loadObjectImageDefault(item.avatarUrl, binding.imgAvatar, R.mipmap.default_head);
        if (item.seat > 0) {
            binding.tvSeatNo.setVisibility(View.VISIBLE);
            binding.tvSeatNo.setText(String.valueOf(item.seat));
        } else {
            binding.tvSeatNo.setVisibility(View.GONE);
        }
    }
}
