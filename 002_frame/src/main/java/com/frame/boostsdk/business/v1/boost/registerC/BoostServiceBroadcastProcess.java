/*
 * Extends the base service broadcast process with this SDK's boost business controls. Its one
 * override first lets the base class fill businessControlFactoryObjList. It then appends ten
 * control objects covering the start module, the task page and the withdrawal pages and dialogs,
 * so they sit after whatever the base registered.
 */
package com.frame.boostsdk.business.v1.boost.registerC;

import com.frame.boostsdk.business.controller.base.frame.ServiceBroadcastProcess;
import com.frame.boostsdk.business.v1.boost.startModule.control.StartModuleBusiness;
import com.frame.boostsdk.business.v1.boost.taskPage.TaskPageControl;
import com.frame.boostsdk.business.v1.boost.withdrawal.changeAccount.control.ChangeAccountControl;
import com.frame.boostsdk.business.v1.boost.withdrawal.employmentAgreement.control.c.EmploymentAgreementControl;
import com.frame.boostsdk.business.v1.boost.withdrawal.realNameAuth.control.RealNameAuthControl;
import com.frame.boostsdk.business.v1.boost.withdrawal.weixinLogin.control.WeixinLoginControl;
import com.frame.boostsdk.business.v1.boost.withdrawal.withdralOrderDetail.control.c.OrderDetatilPageControl;
import com.frame.boostsdk.business.v1.boost.withdrawal.withdrawal.control.WithdrawalPageControl;
import com.frame.boostsdk.business.v1.boost.withdrawal.withdrawalRecord.control.WithdrawalRecordControl;
import com.frame.boostsdk.business.v1.boost.withdrawal.zfbLogin.control.ZfbLoginControl;

/**
 * @Description 需要处理的事件注册
 */

public class BoostServiceBroadcastProcess extends ServiceBroadcastProcess {

// --------------------------------------------------------------------------------------------  ↓重写方法

    @Override
    protected void registerBusinessControlFactory() {

        // Calling super first keeps the base registrations in the shared list; dropping it would
        // leave only the controls added below.
        super.registerBusinessControlFactory();

        //单独模块自行注册 Add
        businessControlFactoryObjList.add(new StartModuleBusiness());
        // Each control is a new instance added once; nothing here checks for duplicates, so adding
        // a class twice would put two entries in the list.
        businessControlFactoryObjList.add(new TaskPageControl());
        businessControlFactoryObjList.add(new ZfbLoginControl());
        businessControlFactoryObjList.add(new WithdrawalPageControl());
        businessControlFactoryObjList.add(new WeixinLoginControl());
        businessControlFactoryObjList.add(new OrderDetatilPageControl());
        businessControlFactoryObjList.add(new WithdrawalRecordControl());
        businessControlFactoryObjList.add(new RealNameAuthControl());       //实名认证页
        businessControlFactoryObjList.add(new EmploymentAgreementControl());       //劳务协议页
        businessControlFactoryObjList.add(new ChangeAccountControl());       //更换账号弹窗processor
    }
}
