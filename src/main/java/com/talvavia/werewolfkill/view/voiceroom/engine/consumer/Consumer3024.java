/*
 * Applies a PK vote push to the current PK state. A push is dropped whole, score included, when
 * there is no PK state, when its target is outside pk.pk_uids, or when the engine has no cached
 * user info for the target. Otherwise the score array is replaced and the same state object is
 * republished.
 */
package com.talvavia.werewolfkill.view.voiceroom.engine.consumer;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3024_PKVoteInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.view.voiceroom.message.vm.MsgVM_ActionTip;
import com.talvavia.werewolfkill.view.voiceroom.model.PkStateInfo;

public class Consumer3024 extends BaseConsumer<CMD_3024_PKVoteInfo> {

    @Override
    public void onError(CmdInError errorInfo) {

    }

    @Override
    public void onConsume(CMD_3024_PKVoteInfo data) {
        if (data == null) {
            return;
        }

        PkStateInfo state = engine.pkState.getValue();
        if (state == null) {
            return;
        }

        if (!CollectionUtil.containsLong(state.pk.pk_uids, data.target_uid)) {
            return;
        }

        UserInfoMini userInfo = engine.getUserInfo(data.target_uid);
        if (userInfo == null) {
            return;
        }

        // Only pk_type 1 posts a vote tip naming voter and target, and records the target when the
        // voter is the current user; other types only update the score.
        if (data.pk_type == 1) {
            MsgVM_ActionTip sys = new MsgVM_ActionTip();
            sys.text = ResUtil.getFormattedString(R.string.pk_vote_tip, data.nickname, userInfo.nickname);
            engine.addMessage(sys);

            if (UserInfoProvider.getInstance().isCurrentUser(data.uid)) {
                state.pk_target_uid = data.target_uid;
            }
        }
        state.pk.pk_score = data.pk_score;

        engine.pkState.setValue(state);
    }
}
