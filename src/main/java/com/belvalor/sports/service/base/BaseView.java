/*
 * Callbacks every view offers its presenter. showToast takes loose values that implementations
 * read by position.
 */
package com.belvalor.sports.service.base;

/**
 * 通用页面加载接口,用于在多数页面相同的状态下,减少单独的逻辑处理
 */

public interface BaseView {
    void showToast(Object... data);

    void showNoNetwork();

    void onSessionExpired();
}
