package com.talvavia.werewolfkill.widget.voteresult;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.werewolfkill.app.GlobalConfig;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Action;
import com.talvavia.werewolfkill.view.gameroom.model.GameTime;
import com.talvavia.werewolfkill.view.gameroom.model.VoteRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds and reads the target-to-voters maps of VoteResultView and orders the vote records.
 */
public class VoteResultHelper {

    /**
     * A sheriff's vote counts one and a half.
     */
    private static final float SHERIFF_VOTE_WEIGHT = 1.5f;

    public interface IFindSeatNoByUid {
        int findSeatNo(long uid);
    }

    public interface IFindAvatarByUid {
        String findAvatar(long uid);
    }

    /**
     * Players come first, by seat and then uid; label keys (give up and the like) come last. The
     * vote kind is compared too, so two keys only merge when they are the same player and kind.
     */
    private static final Comparator<VoteResultView.VoteItem> ITEM_ORDER = new Comparator<VoteResultView.VoteItem>() {
        @Override
        public int compare(VoteResultView.VoteItem o1, VoteResultView.VoteItem o2) {
            int label1 = o1.voteEnum == VoteResultView.VoteEnum.GiveUp ? 1 : 0;
            int label2 = o2.voteEnum == VoteResultView.VoteEnum.GiveUp ? 1 : 0;
            if (label1 != label2) {
                return label1 - label2;
            }
            if (o1.seat != o2.seat) {
                return Integer.compare(o1.seat, o2.seat);
            }
            if (o1.uid != o2.uid) {
                return Long.compare(o1.uid, o2.uid);
            }
            return o1.voteEnum.ordinal() - o2.voteEnum.ordinal();
        }
    };

    /**
     * An empty map ordered for VoteResultView.
     */
    public static TreeMap<VoteResultView.VoteItem, List<VoteResultView.VoteItem>> newVoteMap() {
        return new TreeMap<>(ITEM_ORDER);
    }

    /**
     * Groups vote actions by target. An action without a target (or aimed at its own source) is a
     * give-up and goes under one GiveUp key.
     */
    public static TreeMap<VoteResultView.VoteItem, List<VoteResultView.VoteItem>> buildVoteMap(
            List<Action> actions, IFindSeatNoByUid seatFinder, IFindAvatarByUid avatarFinder) {
        TreeMap<VoteResultView.VoteItem, List<VoteResultView.VoteItem>> map = newVoteMap();
        for (int i = 0; i < CollectionUtil.listSize(actions); i++) {
            Action action = actions.get(i);
            if (action == null) {
                continue;
            }
            boolean giveUp = action.target == GlobalConfig.EMPTY_UID || action.target == action.source;

            VoteResultView.VoteItem target = new VoteResultView.VoteItem();
            if (giveUp) {
                target.voteEnum = VoteResultView.VoteEnum.GiveUp;
            } else {
                target.uid = action.target;
                target.seat = findSeat(seatFinder, action.target);
                target.avatarUrl = findAvatar(avatarFinder, action.target);
            }

            List<VoteResultView.VoteItem> voters = map.get(target);
            if (voters == null) {
                voters = new ArrayList<>();
                map.put(target, voters);
            }

            VoteResultView.VoteItem voter = new VoteResultView.VoteItem();
            voter.uid = action.source;
            voter.seat = findSeat(seatFinder, action.source);
            voter.avatarUrl = findAvatar(avatarFinder, action.source);
            voter.voteEnum = target.voteEnum;
            voters.add(voter);
        }
        return map;
    }

    private static int findSeat(IFindSeatNoByUid seatFinder, long uid) {
        return seatFinder != null ? seatFinder.findSeatNo(uid) : 0;
    }

    private static String findAvatar(IFindAvatarByUid avatarFinder, long uid) {
        return avatarFinder != null ? avatarFinder.findAvatar(uid) : null;
    }

    /**
     * The player the record's votes put out: the target with the highest count, where a vote by
     * the sheriff counts one and a half. Null when there is no player target or the top is tied.
     */
    public static VoteResultView.VoteItem findVotedOutItem(VoteRecord record, long sheriff) {
        if (record == null || CollectionUtil.isMapEmpty(record.votesByTarget)) {
            return null;
        }
        VoteResultView.VoteItem top = null;
        float topCount = 0;
        boolean tie = false;
        for (Map.Entry<VoteResultView.VoteItem, List<VoteResultView.VoteItem>> entry : record.votesByTarget.entrySet()) {
            VoteResultView.VoteItem target = entry.getKey();
            if (target == null || target.uid <= 0 || target.voteEnum == VoteResultView.VoteEnum.GiveUp) {
                continue;
            }
            float count = 0;
            List<VoteResultView.VoteItem> voters = entry.getValue();
            for (int i = 0; i < CollectionUtil.listSize(voters); i++) {
                VoteResultView.VoteItem voter = voters.get(i);
                count += (sheriff > 0 && voter != null && voter.uid == sheriff) ? SHERIFF_VOTE_WEIGHT : 1f;
            }
            if (count <= 0) {
                continue;
            }
            if (top == null || count > topCount) {
                top = target;
                topCount = count;
                tie = false;
            } else if (count == topCount) {
                tie = true;
            }
        }
        return tie ? null : top;
    }

    /**
     * Same day and same time of day.
     */
    public static boolean isSameTurn(VoteRecord record, VoteRecord other) {
        if (record == null || other == null) {
            return false;
        }
        return record.day == other.day && record.time == other.time;
    }

    /**
     * Orders records by day, the night of a day before its day time. Records of the same turn keep
     * the order they were added in.
     */
    public static void sortRecords(List<VoteRecord> records) {
        if (CollectionUtil.isEmpty(records)) {
            return;
        }
        Collections.sort(records, new Comparator<VoteRecord>() {
            @Override
            public int compare(VoteRecord o1, VoteRecord o2) {
                if (o1.day != o2.day) {
                    return Integer.compare(o1.day, o2.day);
                }
                return Integer.compare(timeOrder(o1.time), timeOrder(o2.time));
            }
        });
    }

    private static int timeOrder(GameTime time) {
        if (time == GameTime.Night) {
            return 0;
        }
        return time == GameTime.Day ? 1 : 2;
    }
}
