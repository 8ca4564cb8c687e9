/*
 * Builds the task-page business controller by filling the inherited component list. The first
 * three entries are the withdrawal-board sync and handling components, and the remaining eight
 * come from the task module: task list and state sync, popup and floating-window checks, icon
 * visibility, began-state update and video-ad verification. No state machine is set up.
 */
package com.frame.boostsdk.business.v1.boost.taskPage;

import com.frame.boostsdk.business.controller.base.frame.BusinessControlFactoryBase;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.control.BoostVideoAdVerfiyHandle;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.control.SyncIsCanPopWindow;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.control.SyncIsShowIconInApp;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.control.SyncOpenWindow;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.control.SyncTaskListDatas;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.control.SyncUpDateTaskState;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.control.SyncUpdateBeganState;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.control.TaskPageBzHandle;
import com.frame.boostsdk.business.v1.boost.taskPage.withdrawBoard.control.BackSyncWithdrawBoard;
import com.frame.boostsdk.business.v1.boost.taskPage.withdrawBoard.control.SyncWithdrawboardData;
import com.frame.boostsdk.business.v1.boost.taskPage.withdrawBoard.control.WithdrawalBoardBzHandle;

public class TaskPageControl extends BusinessControlFactoryBase {
    @Override
    protected void register(){
        componentObjList.add(new SyncWithdrawboardData());//同步提现面板数据
        componentObjList.add(new WithdrawalBoardBzHandle());//提现
        componentObjList.add(new BackSyncWithdrawBoard());
        componentObjList.add(new SyncTaskListDatas());
        componentObjList.add(new SyncUpDateTaskState());//更新任务状态
        componentObjList.add(new TaskPageBzHandle());
        componentObjList.add(new SyncIsCanPopWindow());//同步是否可以弹窗
        componentObjList.add(new SyncOpenWindow());//同步打开悬浮窗
        componentObjList.add(new SyncIsShowIconInApp());//同步取正在运行的应用是否显示ICON
        componentObjList.add(new SyncUpdateBeganState());
        componentObjList.add(new BoostVideoAdVerfiyHandle());
    }

    @Override
    protected void registerStateMachine() {

    }
}
