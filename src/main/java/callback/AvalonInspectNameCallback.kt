/*
 * Relays the user list received on success, plus the shared result holder, to
 * AvalonCheckUserDialog's inspect-name dispatch.
 */
package callback

import com.talvavia.lib.baseutil.interfaces.DataCallback
import com.talvavia.werewolfkill.view.avalon.dialog.AvalonCheckUserDialog
import com.talvavia.werewolfkill.view.chat.bean.IUser
import kotlin.jvm.internal.Ref

/**
 * Hands the loaded list over to AvalonCheckUserDialog.
 */
class AvalonInspectNameCallback(@JvmField val resultRef: Ref.ObjectRef<Any?>) : DataCallback<List<IUser>> {
    override fun onSuccess(result: List<IUser>?) {
        // A null list is forwarded without filtering.
        AvalonCheckUserDialog.dispatchInspectName(resultRef, result)
    }
}
