/*
 * A NetworkThrowable built from fixed arguments: null, -1 and the localized data_no_more text, so
 * every instance carries the same values.
 */
package com.talvavia.werewolfkill.view.chat.data

import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.network.errorhandler.exception.NetworkThrowable
import com.talvavia.werewolfkill.R

class DataNoMoreException : NetworkThrowable(null, -1, ResUtil.getString(R.string.data_no_more))
