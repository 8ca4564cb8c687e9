/*
 * Builds the agreement feature's controller: register adds the page message handler and then the
 * data sync handler to componentObjList, and no state machine is set up.
 */
package com.frame.boostsdk.business.v1.boost.withdrawal.employmentAgreement.control.c;

import com.frame.boostsdk.business.controller.base.frame.BusinessControlFactoryBase;
import com.frame.boostsdk.business.v1.boost.withdrawal.employmentAgreement.control.compont.EmploymentAgreementBzHandle;
import com.frame.boostsdk.business.v1.boost.withdrawal.employmentAgreement.control.compont.SyncEmploymentAgreementBzHandle;

public class EmploymentAgreementControl extends BusinessControlFactoryBase
{
    @Override
    protected void register() {

        //协议页面业务处理组件
        componentObjList.add(new EmploymentAgreementBzHandle());
        //同步协议数据组件
        componentObjList.add(new SyncEmploymentAgreementBzHandle());
    }

    @Override
    protected void registerStateMachine() {

    }


}
