package com.talvavia.lib.libdb;

/**
 * 可以存入数据库的数据
 */
public interface DbModel {

    /**
     * 在当前线程写入数据库
     */
    void saveSync();
}
