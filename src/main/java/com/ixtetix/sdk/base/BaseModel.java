package com.ixtetix.sdk.base;

/**
 * M基类，主要负责数据源
 *
 */
public abstract class BaseModel  {

}
