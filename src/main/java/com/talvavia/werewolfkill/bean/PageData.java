/*
 * Generic page wrapper whose page_list holds one page of items.
 */
package com.talvavia.werewolfkill.bean;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

import java.util.List;

/**
 * description: 分页的数据对象
 */
@AntiProGuard
public class PageData<T> {
    public List<T> page_list;
}
