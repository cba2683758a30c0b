/*
 * Contract for fetching one user by uid, with the result delivered through a DataCallback.
 */
package com.talvavia.werewolfkill.common.manager;

import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.werewolfkill.view.chat.bean.IUser;

public interface IUserProvider {

    void fetchUser(long uid, DataCallback<IUser> callback);

}
