package com.ixtetix.sdk.base;

/**
 * 如果当前页面无需Modle层，无需传如biMode
 */

public interface IBaseModel {
}
