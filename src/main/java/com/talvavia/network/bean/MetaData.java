/*
 * Paging metadata: whether more items remain and the total item count.
 */
package com.talvavia.network.bean;

/**
 * 分页元数据
 */
public class MetaData {
    public boolean has_more;
    public int total_count;
}
