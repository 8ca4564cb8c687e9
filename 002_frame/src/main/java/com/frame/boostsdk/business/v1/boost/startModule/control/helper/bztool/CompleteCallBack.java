/*
 * Single-method callback that ThreadParameter workers call when they finish, whether they
 * succeeded or failed.
 */
package com.frame.boostsdk.business.v1.boost.startModule.control.helper.bztool;

/**
 * @Description UI配置初始化回调
 */

public interface CompleteCallBack {
    void complete();
}
