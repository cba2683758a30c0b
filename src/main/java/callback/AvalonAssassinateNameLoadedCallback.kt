package callback

import com.talvavia.lib.baseutil.interfaces.DataCallback
import com.talvavia.werewolfkill.view.avalon.dialog.AvalonCheckUserDialog
import kotlin.jvm.internal.Ref

/**
 * Hands the loaded list over to AvalonCheckUserDialog.
 */
class AvalonAssassinateNameLoadedCallback(@JvmField val resultRef: Ref.ObjectRef<Any?>) : DataCallback {
    /**
     * A null result is passed through. A result of another type throws ClassCastException here.
     */
    override fun onSuccess(result: Any?) {
        AvalonCheckUserDialog.dispatchAssassinateNameLoaded(resultRef, result as List<*>?)
    }
}
