/*
 * Callback interface through which a caller passes a token string to an implementer.
 */
package com.zenmeto.entity;

/**
 * Describe:设置页面跳转的回调
 */
public interface GoOriginalActivityInterface {

    void goOriginalView(String token);

}
