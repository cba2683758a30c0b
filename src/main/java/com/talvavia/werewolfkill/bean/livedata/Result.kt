/*
 * Holds either a successful non-null payload or a network error; toString labels which case it is
 * and shows its content.
 */
package com.talvavia.werewolfkill.bean.livedata

import com.talvavia.network.errorhandler.exception.NetworkThrowable

sealed class Result<out T> {
    data class Success<out T : Any>(val data: T) : Result<T>()
    data class Error(val exception: NetworkThrowable) : Result<Nothing>()
    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
        }
    }
}
