/*
 * Business controller for task detection: register() adds one TaskDetectionHandle to the inherited
 * componentObjList, and registerStateMachine() registers no state machine.
 */
package com.belredex.xqll.business.controller.taskDetection;

import com.belredex.xqll.business.controller.BusinessControlFactoryBase;
import com.belredex.xqll.business.controller.taskDetection.helper.component.TaskDetectionHandle;

public class TaskDetectionBzHandle extends BusinessControlFactoryBase {
    @Override
    protected void register() {
        componentObjList.add(new TaskDetectionHandle());
    } // 注册所有的业务处理组件对象

    @Override
    protected void registerStateMachine() {
    } // 注册所有的任务状态机
}
