package com.belredex.xqll.business.controller.taskDetection.helper.component;

import com.belredex.xqll.business.controller.ComponentBase;
import com.belredex.xqll.business.controller.taskDetection.bztool.TaskDetectionFactory;
import com.belredex.xqll.frame.base.Factoray;

/**
 * Hands the bus messages to the running task detections (tool "TaskDetectionTool"): their server
 * replies come back under the detections' idCards.
 */
public class TaskDetectionHandle extends ComponentBase {

    @Override
    public boolean receiveMsg(String senderId, String msgName, Object param) {
        return ((TaskDetectionFactory) Factoray.getInstance().getTool(TaskDetectionFactory.objKey)).receiveMsg(senderId, msgName, param);
    }
}
