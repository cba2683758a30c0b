package callback

import com.talvavia.lib.baseutil.interfaces.DataCallback
import com.talvavia.werewolfkill.view.avalon.dialog.AvalonCheckUserDialog
import kotlin.jvm.internal.Ref

/**
 * Hands the loaded list over to AvalonCheckUserDialog.
 */
class AvalonAssassinateNameCallback(@JvmField val resultRef: Ref.ObjectRef<Any?>) : DataCallback {
    /**
     * A null result is passed on as null. A non-list result throws ClassCastException.
     */
    override fun onSuccess(result: Any?) {
        AvalonCheckUserDialog.dispatchAssassinateName(resultRef, result as List<*>?)
    }
}
