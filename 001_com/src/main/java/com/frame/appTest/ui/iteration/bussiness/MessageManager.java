package com.frame.appTest.ui.iteration.bussiness;

import android.os.Handler;
import android.os.Looper;

import com.frame.appTest.frame.base.BussinessObjectBase;
import com.frame.appTest.frame.base.Factoray;
import com.frame.appTest.frame.iteration.tools.SystemTool;

/**
 * @desc 消息管理：消息在主线程分发给外壳的 Factoray，接收者得到 (id = sourceKey, msg = messageKey, param)
 */
public class MessageManager extends BussinessObjectBase {
    private final Handler m_hHandler = new Handler(Looper.getMainLooper());

    /**
     * @return 是否已排队（不表示已被处理）
     */
    public boolean sendMessage(final String messageKey, final String sourceKey, String sourceTypeKey, final Object param) {
        return m_hHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Factoray.getInstance().sendMsg(sourceKey, messageKey, param);
                } catch (Throwable ex) {
                    SystemTool.LogWarn("MessageManager " + messageKey + " " + ex);
                }
            }
        });
    }
}
