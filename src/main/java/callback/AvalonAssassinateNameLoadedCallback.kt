/*
 * Passes a loaded user list, with the result holder supplied by the creator, to
 * AvalonCheckUserDialog's assassinate-name-loaded dispatch.
 */
package callback

import com.talvavia.lib.baseutil.interfaces.DataCallback
import com.talvavia.werewolfkill.view.avalon.dialog.AvalonCheckUserDialog
import com.talvavia.werewolfkill.view.chat.bean.IUser
import kotlin.jvm.internal.Ref

/**
 * Hands the loaded list over to AvalonCheckUserDialog.
 */
class AvalonAssassinateNameLoadedCallback(@JvmField val resultRef: Ref.ObjectRef<Any?>) : DataCallback<List<IUser>> {
    override fun onSuccess(result: List<IUser>?) {
        // No null check here, so a null list reaches the dispatcher as is.
        AvalonCheckUserDialog.dispatchAssassinateNameLoaded(resultRef, result)
    }
}
