/*
 * Lists the mentorship message kinds, each with the server code found in MentorMsgBean.state, a
 * title and a description. fromCode maps a code back to a constant, and MasterMsgDialog closes
 * itself when that lookup yields null.
 */
package com.talvavia.werewolfkill.view.mentor.bean;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.lang.Comparator2;
import com.talvavia.werewolfkill.R;

public enum MentorMsgStateEnum {
    /**
     * The title and desc strings are resolved once, when the enum class is initialised, and are
     * not re-read afterwards; SuccessTakeMaster has an empty desc, and codes 3 and 4 have no
     * constant.
     */
    MakeYouMaster(1, ResUtil.getString(R.string.master_msg_title)
            , ResUtil.getString(R.string.master_msg1))
    , MakeYouApprentice(2, ResUtil.getString(R.string.master_msg_title2)
    , ResUtil.getString(R.string.master_msg2))
    , SuccessTakeMaster(5, ResUtil.getString(R.string.master_msg_title3)
    , "");

    public int code; //类型
    public String title;
    public String desc;

    MentorMsgStateEnum(int code, String title, String desc) {
        this.code = code;
        this.title = title;
        this.desc = desc;
    }

    public static MentorMsgStateEnum fromCode(int code) {
        return CollectionUtil.findArrayMatch(values(), code, new Comparator2<MentorMsgStateEnum, Integer>() {
            @Override
            public int compare(MentorMsgStateEnum item1, Integer item2) {
                // A zero difference means the code matches, e.g. code 2 matches MakeYouApprentice.
                return item1.code - item2;
            }
        });
    }
}
