/*
 * Posts framework messages onto the main thread. sendMessage packs the message key, source key,
 * source type and parameter into a Msg and queues it on a Handler bound to the main Looper. When
 * the Handler runs it, it forwards the Msg to the factory's sendMsg and then to BoostSDKInterface.
 * Delivery is therefore asynchronous and always runs on the main thread, whichever thread called
 * sendMessage.
 */
package com.frame.abs.ui.iteration.bussiness;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.frame.abs.frame.iteration.tools.baiduStatistics.BaiduStatisticsTool;

/**
 * @desc 消息管理
 */
public class MessageManager extends BussinessBase {

    //私有的UI Handler
    private final Handler m_hHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            Msg pMsg = (Msg)msg.obj;
            //收到消息
            try{
                // A message missing either its source key or its message key is dropped without
                // any log. A null source type or parameter is still delivered.
                if(pMsg.getSourceKey() != null && pMsg.getMessageKey() != null){
                    //处理消息
                    com.frame.abs.frame.base.Factoray.getInstance().sendMsg(pMsg.getSourceKey(), pMsg.getMessageKey(), pMsg.getParam());
                    // Both calls sit in one try block. If the factory dispatch throws, the SDK
                    // never receives the message.
                    com.frame.boostsdk.BoostSDKInterface.getInstance().sendMessage(pMsg.getMessageKey(), pMsg.getSourceKey(), pMsg.getSourceTypeKey(), pMsg.getParam());
                }
            }catch(Throwable ex){
                BaiduStatisticsTool.recordException(ex);
                ex.printStackTrace();
                com.frame.abs.ui.iteration.bussiness.UILogManagement uiLogManager = (com.frame.abs.ui.iteration.bussiness.UILogManagement) com.frame.abs.ui.base.FactoryUI.getInstance().getBussiness(com.frame.abs.ui.iteration.UIKeyDefine.UILogManagement);
                uiLogManager.LogPrintln("MessageManager", "handleMessage", getKey(), "3", ex.toString());
            }
        }
    };

    /**
     * 发送消息
     * @param messageKey 消息标识
     * @param sourceKey 发送来源
     * @param sourceTypeKey 消息来源类型
     * @param param 消息参数
     * @return 处理结果
     * @desc 发送消息
     */
    public boolean sendMessage(String messageKey, String sourceKey, String sourceTypeKey, Object param){
        boolean pResult = false;
        Msg pMsg = new Msg();
        pMsg.setMessageKey(messageKey);
        pMsg.setSourceKey(sourceKey);
        pMsg.setSourceTypeKey(sourceTypeKey);
        pMsg.setParam(param);
        if(m_hHandler == null){

        }else{
            // obtainMessage takes a Message from Android's shared pool rather than allocating a
            // new one.
            Message pMessage = m_hHandler.obtainMessage();
            pMessage.obj = pMsg;
            m_hHandler.sendMessage(pMessage);
            String mg = "";
            if(param != null){
                mg = "携带参数：" + param.toString();
            }
            // True means only that the message was queued. It does not mean any receiver handled
            // it, and the Handler's own sendMessage result is not checked.
            pResult = true;
        }
        return pResult;
    }
}
