/*
 * Starts an OAID request. The listener is registered as OaidHelper's shared oaidCallback. A
 * provider is created once and cached in OaidHelper.provider, with GmsOaidProvider as the fallback
 * when none is created. A supported provider gets the request and a timeout timer is started. An
 * unsupported provider, or any throw, is reported through notifyError with code 0.
 */
package com.android.point;

import android.content.Context;

/**
 * <p>OAID(匿名设备标识符)加载器</p>
 */
public class OaidLoader {
    public static void requestOaid(OaidLoader oaidLoader, Context context, Listener listener) {
        PointLog.info(PointConfig.getInstance().getKey().getLog_oaid4());
        OaidHelper.oaidCallback = listener;
        try {
            if (OaidHelper.provider == null) {
                OaidHelper.provider = OaidHelper.createProvider(context);
            }
            if (OaidHelper.provider == null) {
                // 无可用实现时使用默认实现
                OaidHelper.provider = new GmsOaidProvider(context);
            }
            if (OaidHelper.provider != null && OaidHelper.provider.isSupport()) {
                // The timer starts right after the request is issued. When it fires, TimeoutTask
                // reports "unknown time out" through the same notifyError path.
                OaidHelper.provider.requestOaid(new ErrorCallback());
                // 启动超时计数
                OaidHelper.startTimeoutTimer();
            } else {
                // 不支持OAID，降级处理
                OaidHelper.notifyError(0, "not support");
            }
        } catch (Throwable e) {
            e.printStackTrace();
            OaidHelper.notifyError(0, e.getMessage());
        }
    }

    public static interface Listener {
        // 异步获取到OAID值
        void onSuccess(String oaid);

        // 事件结束
        void onFinish();

        // 异步获取OAID失败
        void onError(int code, String message);

    }
}
