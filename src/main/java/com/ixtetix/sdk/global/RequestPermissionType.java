/*
 * Holds the request code used when asking for the call-phone permission.
 */
package com.ixtetix.sdk.global;

/**
 * 授权请求类型
 */

public interface RequestPermissionType {
	int REQUEST_CODE_ASK_CALL_PHONE = 1;
}
