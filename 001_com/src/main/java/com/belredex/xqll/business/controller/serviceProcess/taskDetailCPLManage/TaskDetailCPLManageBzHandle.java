package com.belredex.xqll.business.controller.serviceProcess.taskDetailCPLManage;

import com.belredex.xqll.business.controller.BusinessControlFactoryBase;
import com.belredex.xqll.business.controller.serviceProcess.taskDetailCPLManage.helper.component.ServiceCPLStateMachineResultHandle;
import com.belredex.xqll.business.controller.serviceProcess.taskDetailCPLManage.helper.component.ServiceAppprogramCPLAwardProgressDataSyncHandle;
import com.belredex.xqll.business.controller.serviceProcess.taskDetailCPLManage.helper.component.ServiceAppprogramCPLTaskDetailDataSyncHandle;
import com.belredex.xqll.business.controller.serviceProcess.taskDetailCPLManage.helper.component.ServiceGameCPLAwardProgressDataSyncHandle;
import com.belredex.xqll.business.controller.serviceProcess.taskDetailCPLManage.helper.component.ServiceTaskDetailShowHandle;

/**
 * The CPL task page of the service flow (sender ControllCPLPage).
 */
public class TaskDetailCPLManageBzHandle extends BusinessControlFactoryBase {
    @Override
    protected void register() {
        componentObjList.add(new ServiceCPLStateMachineResultHandle());
        componentObjList.add(new ServiceAppprogramCPLAwardProgressDataSyncHandle());
        componentObjList.add(new ServiceAppprogramCPLTaskDetailDataSyncHandle());
        componentObjList.add(new ServiceGameCPLAwardProgressDataSyncHandle());
        componentObjList.add(new ServiceTaskDetailShowHandle());
    }

    @Override
    protected void registerStateMachine() {
    }
}
