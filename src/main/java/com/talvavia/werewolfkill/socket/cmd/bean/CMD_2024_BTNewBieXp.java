/*
 * Holds a list of per-user daily counts plus a showBloodNewbie flag, read through getters rather
 * than public fields. Each BTNewBieXpTip pairs a uid with its today_count. tips starts as an empty
 * list, so getTips has a value when the key is absent. toString prints both fields, with each tip
 * shown through its own toString.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.google.gson.annotations.SerializedName;
import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

import java.util.ArrayList;
import java.util.List;

@CmdRespAnnotation
@CmdType(CmdTypeEnum.TorviNo)
public class CMD_2024_BTNewBieXp extends AbsCmdInBody {
    @SerializedName("tips")
    private List<BTNewBieXpTip> tips = new ArrayList<>();
    @SerializedName("show_blood_newbie")
    private boolean showBloodNewbie;

    public List<BTNewBieXpTip> getTips() {
        return tips;
    }
    public boolean isShowBloodNewbie() {
        return showBloodNewbie;
    }

    public void setShowBloodNewbie(boolean showBloodNewbie) {
        this.showBloodNewbie = showBloodNewbie;
    }
    /**
     * Stores the given list as is; passing null makes getTips return null.
     */
    public void setTips(List<BTNewBieXpTip> tips) {
        this.tips = tips;
    }

    @Override
    public String toString() {
        return "CMD_2024_BTNewBieXp{" +
                "tips=" + tips +
                ", showBloodNewbie=" + showBloodNewbie +
                '}';
    }

    /**
     * One tip entry, pairing a uid with a daily count; both are zero when their keys are absent.
     */
    public static class BTNewBieXpTip {
        @SerializedName("uid")
        private long uid;
        @SerializedName("today_count")
        private int todayCount;

        public int getTodayCount() {
            return todayCount;
        }

        public long getUid() {
            return uid;
        }

        public void setTodayCount(int todayCount) {
            this.todayCount = todayCount;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        @Override
        public String toString() {
            return "BTNewBieXpTip{" +
                    "uid=" + uid +
                    ", todayCount=" + todayCount +
                    '}';
        }
    }
}
