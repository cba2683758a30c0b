/*
 * Wraps a list of entries, each holding a UserInfoMini, and offers lookup by uid and the list of
 * uids as strings.
 */
package com.talvavia.werewolfkill.bean.dto;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.lang.Comparator2;
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.proguard.AntiProGuard;

import java.util.ArrayList;
import java.util.List;

@AntiProGuard
public class MultiUserSimpleInfo {

    @AntiProGuard
    public static class Entry {
        public UserInfoMini user_info;
    }

    public List<Entry> entries;

    /**
     * CollectionUtil.findMatch pairs each entry with the uid through a comparator whose zero means
     * equal uids; a null match result gives null instead of a user.
     */
    public UserInfoMini find(long uid){
        MultiUserSimpleInfo.Entry entry = CollectionUtil.findMatch(entries, uid, new Comparator2<Entry, Long>() {
            @Override
            public int compare(Entry entry, Long uid) {
                return (int) (entry.user_info.uid - uid);
            }
        });
        return entry == null ? null : entry.user_info;
    }

    /**
     * 返回可发言名单
     */
    public List<String> getCanSpeackList(){
        List<String> result = new ArrayList<>();
        // A null list gives an empty result; otherwise entries with uids 7 and 12 give "7" and
        // "12" in list order.
        if (null == entries) {
            return result;
        }
        for (Entry entry : entries) {
            result.add(String.valueOf(entry.user_info.uid));
        }
        return result;
    }

}
