package com.ixtetix.sdk.config;

/**
 * RecyclerView中每个Item中的显示状态  的常量类
 */

public class ItemState {
    /**
     * Keep the two values distinct; 0 is the default, unread.
     */
    public static final int STATE_IS_NO_READ = 0;//未读(默认状态)
    public static final int STATE_IS_READ = 1;//已读
}
