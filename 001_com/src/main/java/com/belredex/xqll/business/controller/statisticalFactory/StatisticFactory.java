/*
 * Routes received messages to groups of statistics components that are built once in the
 * constructor. receiveMessage searches four lists in a fixed order (base, widget behavior,
 * functionality, task), and within each list it goes in registration order. The search stops at
 * the first component whose receiveMsg returns true, so at most one component handles a message.
 * For example, a message claimed by ListTouchActionStatistics is first refused by both base
 * components and by ListPageOpenActionStatistics; the functionality and task lists are then
 * skipped.
 */
package com.belredex.xqll.business.controller.statisticalFactory;

import com.belredex.xqll.business.controller.statisticalFactory.component.base.ActiveInformationStatistics;
import com.belredex.xqll.business.controller.statisticalFactory.component.base.BaseStatistics;
import com.belredex.xqll.business.controller.statisticalFactory.component.base.InstallationInformationStatistics;
import com.belredex.xqll.business.controller.statisticalFactory.component.function.CancelTaskStatistics;
import com.belredex.xqll.business.controller.statisticalFactory.component.function.DownloadSucStatistics;
import com.belredex.xqll.business.controller.statisticalFactory.component.function.FunctionalityStatistics;
import com.belredex.xqll.business.controller.statisticalFactory.component.function.ListClickStatistics;
import com.belredex.xqll.business.controller.statisticalFactory.component.function.ListShowStatistics;
import com.belredex.xqll.business.controller.statisticalFactory.component.function.OpenAppStatistics;
import com.belredex.xqll.business.controller.statisticalFactory.component.function.StartDownloadStatistics;
import com.belredex.xqll.business.controller.statisticalFactory.component.function.StartTaskStatistics;
import com.belredex.xqll.business.controller.statisticalFactory.component.taskStatistics.TaskStatisticsSyncHandle;
import com.belredex.xqll.business.controller.statisticalFactory.component.widgetBehavior.ListPageOpenActionStatistics;
import com.belredex.xqll.business.controller.statisticalFactory.component.widgetBehavior.ListTouchActionStatistics;
import com.belredex.xqll.business.controller.statisticalFactory.component.widgetBehavior.WidgetBehaviorStatistics;
import com.belredex.xqll.frame.base.BussinessObjectBase;

import java.util.ArrayList;

/**
 * 业务模块对外使用的对象
 */
public class StatisticFactory extends BussinessObjectBase {

    /**
     * Each list is filled once by initialize(). A component's position in its list is its priority
     * when several could claim the same message.
     */
    protected ArrayList<BaseStatistics> baseStatisticsList = new ArrayList<BaseStatistics>();//基础
    protected ArrayList<WidgetBehaviorStatistics> widgetBehaviorStatisticsList = new ArrayList<WidgetBehaviorStatistics>();//控件行为
    protected ArrayList<FunctionalityStatistics> functionalityStatisticsList = new ArrayList<FunctionalityStatistics>();//功能
    protected ArrayList<TaskStatisticsSyncHandle> taskStatisticsList = new ArrayList<TaskStatisticsSyncHandle>();//任务

    //构造函数
    public StatisticFactory() {
        super();
        // initialize() runs inside the constructor. If a subclass overrides a register method,
        // that override runs before the subclass's own field initializers.
        this.initialize();
    }

    //初始化
    protected void initialize() {

        // The call order here does not affect routing; receiveMessage fixes the group order
        // separately.
        registerBaseStatisticsList();
        registerWidgetBehaviorStatisticsList();
        registerFunctionalityStatisticsList();
        registerTaskStatistics();
    }

    //注册基础
    protected void registerBaseStatisticsList()
    {
        // InstallationInformationStatistics is offered every message first, because base is the
        // first group searched.
        baseStatisticsList.add(new InstallationInformationStatistics());
        baseStatisticsList.add(new ActiveInformationStatistics());
    }

    //注册控件行为
    protected void registerWidgetBehaviorStatisticsList()
    {
        // ListPageOpenActionStatistics is asked before ListTouchActionStatistics.
        widgetBehaviorStatisticsList.add(new ListPageOpenActionStatistics());
        widgetBehaviorStatisticsList.add(new ListTouchActionStatistics());
    }

    //注册功能
    protected void registerFunctionalityStatisticsList()
    {
        // The seven functionality components are tried in this order, so earlier entries win if
        // they claim the same message.
        functionalityStatisticsList.add(new ListShowStatistics());
        functionalityStatisticsList.add(new ListClickStatistics());
        functionalityStatisticsList.add(new StartTaskStatistics());
        functionalityStatisticsList.add(new CancelTaskStatistics());
        functionalityStatisticsList.add(new StartDownloadStatistics());
        functionalityStatisticsList.add(new DownloadSucStatistics());
        functionalityStatisticsList.add(new OpenAppStatistics());
    }

    //注册任务
    protected void registerTaskStatistics()
    {
        // The task group has one component and is checked last.
        taskStatisticsList.add(new TaskStatisticsSyncHandle());
    }

    //接收消息处理
    @Override
    public boolean receiveMessage(String senderId, String msgName,Object param) {
        // Remains false if no component claims the message, including when every list is empty.
        boolean ret = false;

        // Null and empty lists are skipped instead of causing an error, so a group can be left
        // empty.
        if (baseStatisticsList != null && !baseStatisticsList.isEmpty()) {
            for (BaseStatistics statistics : baseStatisticsList) {
                if (statistics.receiveMsg(senderId,msgName,param) == true) {
                    ret = true;
                    break;
                }
            }
        }

        // The ret == false check skips this group once a base component has claimed the message.
        // The functionality and task groups use the same gate.
        if (widgetBehaviorStatisticsList != null && !widgetBehaviorStatisticsList.isEmpty() && ret == false) {
            for (WidgetBehaviorStatistics statistics : widgetBehaviorStatisticsList) {
                if (statistics.receiveMsg(senderId,msgName,param) == true) {
                    ret = true;
                    break;
                }
            }
        }

        if (functionalityStatisticsList != null && !functionalityStatisticsList.isEmpty() && ret == false) {
            for (FunctionalityStatistics statistics : functionalityStatisticsList) {
                if (statistics.receiveMsg(senderId,msgName,param) == true) {
                    ret = true;
                    break;
                }
            }
        }

        if (taskStatisticsList != null && !taskStatisticsList.isEmpty() && ret == false) {
            for (TaskStatisticsSyncHandle statistics : taskStatisticsList) {
                if (statistics.receiveMsg(senderId,msgName,param) == true) {
                    ret = true;
                    break;
                }
            }
        }

        // True means exactly one component claimed the message, and any components after it were
        // never called.
        return ret;
    }

}
