package com.belredex.xqll.ui.iteration.bussiness;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.belredex.xqll.frame.iteration.tools.SystemTool;

/**
 * @desc 消息管理：消息在主线程分发给本包的 Factoray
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
                if(pMsg.getSourceKey() != null && pMsg.getMessageKey() != null){
                    //处理消息
                    com.belredex.xqll.frame.base.Factoray.getInstance().sendMsg(pMsg.getSourceKey(), pMsg.getMessageKey(), pMsg.getParam());
                }
            }catch(Throwable ex){
                ex.printStackTrace();
                SystemTool.LogError("MessageManager handleMessage " + getKey() + " " + ex);
            }
        }
    };

    /**
     * 发送消息
     * @param messageKey 消息标识
     * @param sourceKey 发送来源
     * @param sourceTypeKey 消息来源类型
     * @param param 消息参数
     * @return 是否已排队
     */
    public boolean sendMessage(String messageKey, String sourceKey, String sourceTypeKey, Object param){
        Msg pMsg = new Msg();
        pMsg.setMessageKey(messageKey);
        pMsg.setSourceKey(sourceKey);
        pMsg.setSourceTypeKey(sourceTypeKey);
        pMsg.setParam(param);
        Message pMessage = m_hHandler.obtainMessage();
        pMessage.obj = pMsg;
        m_hHandler.sendMessage(pMessage);
        return true;
    }
}
