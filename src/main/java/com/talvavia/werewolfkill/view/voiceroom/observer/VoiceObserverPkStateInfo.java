/*
 * Keeps the PK view and the activity's PK dialog in step with the PK state. The view gets every
 * value, null included. The dialog, held on the activity, is closed when there is no PK and opened
 * only when openPkDialog is set and no dialog exists. When one does exist, it is closed once the
 * flag turns off and otherwise updated in place.
 */
package com.talvavia.werewolfkill.view.voiceroom.observer;

import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.dialog.VoicePKDialog;
import com.talvavia.werewolfkill.view.voiceroom.model.PkStateInfo;
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob1.BaseObserver1;

public class VoiceObserverPkStateInfo extends BaseObserver1<PkStateInfo> {
    public VoiceRoomActivity activity;

    public VoiceObserverPkStateInfo(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(PkStateInfo pkStateInfo) {
        // This runs before the null check, so the PK view also receives null or a state without a
        // PK.
        activity.binding.layoutVoiceRoomCenter.pkView.updatePkInfo(activity, pkStateInfo);
        if (pkStateInfo == null || pkStateInfo.pk == null) {
            if (activity.pkDialog != null) {
                activity.pkDialog.dismiss();
                // The field is cleared together with the dismiss, so the next PK state can create
                // a fresh dialog.
                activity.pkDialog = null;
            }
            return;
        }

        if (activity.pkDialog == null) {
            // Without the flag no dialog is created, even while a PK is running.
            if (pkStateInfo.openPkDialog) {
                activity.pkDialog = new VoicePKDialog(activity, pkStateInfo);
                activity.pkDialog.show();
            }
        } else {
            if (!pkStateInfo.openPkDialog) {
                activity.pkDialog.dismiss();
                activity.pkDialog = null;
            } else {
                activity.pkDialog.updatePkState(pkStateInfo);
            }
        }
    }


}
