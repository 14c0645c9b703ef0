/*
 * Declares an empty presenter class with no fields or methods.
 */
package com.melnotra.yanxuan.presenter;

public class BasePresenter {
}
