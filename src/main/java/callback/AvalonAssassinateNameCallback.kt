/*
 * Forwards the loaded user list and the shared result holder given at construction to
 * AvalonCheckUserDialog's assassinate-name dispatch.
 */
package callback

import com.talvavia.lib.baseutil.interfaces.DataCallback
import com.talvavia.werewolfkill.view.avalon.dialog.AvalonCheckUserDialog
import com.talvavia.werewolfkill.view.chat.bean.IUser
import kotlin.jvm.internal.Ref

/**
 * Hands the loaded list over to AvalonCheckUserDialog.
 */
class AvalonAssassinateNameCallback(@JvmField val resultRef: Ref.ObjectRef<Any?>) : DataCallback<List<IUser>> {
    override fun onSuccess(result: List<IUser>?) {
        // The list may be null and is passed on unchanged.
        AvalonCheckUserDialog.dispatchAssassinateName(resultRef, result)
    }
}
