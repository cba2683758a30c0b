/*
 * Sends the successfully loaded user list and the shared result holder on to
 * AvalonCheckUserDialog's inspect-name-loaded dispatch.
 */
package callback

import com.talvavia.lib.baseutil.interfaces.DataCallback
import com.talvavia.werewolfkill.view.avalon.dialog.AvalonCheckUserDialog
import com.talvavia.werewolfkill.view.chat.bean.IUser
import kotlin.jvm.internal.Ref

/**
 * Hands the loaded list over to AvalonCheckUserDialog.
 */
class AvalonInspectNameLoadedCallback(@JvmField val resultRef: Ref.ObjectRef<Any?>) : DataCallback<List<IUser>> {
    override fun onSuccess(result: List<IUser>?) {
        // The list is handed over untouched, including when null.
        AvalonCheckUserDialog.dispatchInspectNameLoaded(resultRef, result)
    }
}
