/*
 * Hands a model's saveSync to ThreadUtil.runOnIoThread instead of saving on the caller's thread.
 */
package db.util;

import com.talvavia.lib.baseutil.ThreadUtil;
import com.talvavia.lib.libdb.DbModel;

public final class DbModelSaver {
    public static void saveInBackground(DbModel model) {
        ThreadUtil.runOnIoThread(() -> model.saveSync());
    }
}
