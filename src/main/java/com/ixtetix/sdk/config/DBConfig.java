/*
 * Constants for the database name and table names, each table named after a feed source in its
 * inline comment.
 */
package com.ixtetix.sdk.config;

public class DBConfig {
    /*数据库相关配置*/
    public static final String DB_NAME = "db_name_yizhi";//数据库名称
    public static final String TABLE_WEIXIN = "table_weixin";//数据库表名:微信精选
    public static final String TABLE_ZHIHU = "table_zhihu";//数据库表名:知乎
    public static final String TABLE_WANGYI = "table_top_news";//数据库表名:网易头条
    public static final String TABLE_GANKIO_DAY = "table_gank_io_day";//gank.io干货(每天更新)
    public static final String TABLE_GANKIO_CUSTOM = "table_gank_io_custom";//gank.io干货(自定义分类)
}
