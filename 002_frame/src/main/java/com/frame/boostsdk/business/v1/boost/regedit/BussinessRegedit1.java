/*
 * Adds withdrawal, account change, login, real-name, agreement, user data and start-module UI
 * objects on top of BussinessRegedit. Each method tests its own keys, mostly BzDefine1 constants
 * and a few string literals, and sends unmatched keys to BussinessRegedit. A lookup therefore
 * walks from this class down to RegistrationObjectBase. Business, frame and monitor lookups add no
 * keys here and only delegate.
 */
package com.frame.boostsdk.business.v1.boost.regedit;

import com.frame.boostsdk.business.controller.base.AdBussiness.modul.AdStateManage;
import com.frame.boostsdk.business.model.BusinessModelBase;
import com.frame.boostsdk.business.v1.boost.define.BzDefine1;
import com.frame.boostsdk.business.v1.boost.startModule.control.helper.StartModuleStateUIMachine;
import com.frame.boostsdk.business.v1.boost.startModule.modul.UIConfigData;
import com.frame.boostsdk.business.v1.boost.startModule.modul.UIInitState;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul.UserData;
import com.frame.boostsdk.business.v1.boost.withdrawal.changeAccount.moudul.PaymentInfoCheckData;
import com.frame.boostsdk.business.v1.boost.withdrawal.changeAccount.view.AccountVerifyPopManage;
import com.frame.boostsdk.business.v1.boost.withdrawal.changeAccount.view.ChangeAccountManage;
import com.frame.boostsdk.business.v1.boost.withdrawal.employmentAgreement.modul.EmploymentAgreementData;
import com.frame.boostsdk.business.v1.boost.withdrawal.employmentAgreement.view.EmploymentAgreementPageView;
import com.frame.boostsdk.business.v1.boost.withdrawal.realNameAuth.mode.RealNameAuthData;
import com.frame.boostsdk.business.v1.boost.withdrawal.realNameAuth.tool.RealNameAuthTool;
import com.frame.boostsdk.business.v1.boost.withdrawal.realNameAuth.view.RealNameAuthPage;
import com.frame.boostsdk.business.v1.boost.withdrawal.weixinLogin.modul.WeixinLoginData;
import com.frame.boostsdk.business.v1.boost.withdrawal.withdralOrderDetail.modul.ReApplyAuthData;
import com.frame.boostsdk.business.v1.boost.withdrawal.withdralOrderDetail.tool.OrderDetailPageTool;
import com.frame.boostsdk.business.v1.boost.withdrawal.withdralOrderDetail.view.OrderDetailPageView;
import com.frame.boostsdk.business.v1.boost.withdrawal.withdrawal.modul.UserWithdrawalApply;
import com.frame.boostsdk.business.v1.boost.withdrawal.withdrawal.modul.WithdrawalGoldManageModul;
import com.frame.boostsdk.business.v1.boost.withdrawal.withdrawal.tool.WithdrawalPageTool;
import com.frame.boostsdk.business.v1.boost.withdrawal.withdrawal.view.WithdrawalPageView;
import com.frame.boostsdk.business.v1.boost.withdrawal.withdrawalRecord.modul.WithdrawalRecordDataManage;
import com.frame.boostsdk.business.v1.boost.withdrawal.withdrawalRecord.modul.WithdrawalRecordDayManage;
import com.frame.boostsdk.business.v1.boost.withdrawal.withdrawalRecord.tool.WithdrawalRecordTool;
import com.frame.boostsdk.business.v1.boost.withdrawal.withdrawalRecord.view.WithdrawalRecordView;
import com.frame.boostsdk.business.v1.boost.withdrawal.zfbLogin.modul.ZfbLoginData;
import com.frame.boostsdk.business.v1.boost.withdrawal.zfbLogin.view.ZfbLoginView;
import com.frame.boostsdk.frame.base.BussinessObjectBase;
import com.frame.boostsdk.frame.base.ToolsObjectBase;

/**
 * Sits between BussinessRegedit2 and BussinessRegedit in the chain. Its keys are checked after
 * BussinessRegedit2's and before the base registry's.
 */
public class BussinessRegedit1 extends BussinessRegedit {

    /**
     * 创建一些工具对象
     * @param key
     * @return ToolsObjectBase
     */
    @Override
    public ToolsObjectBase registrationToolsObject(String key)
    {
        // Null means no match in this layer. The equals calls below throw NullPointerException if
        // key is null.
        ToolsObjectBase pToolsObjectBase=null;

        if(key.equals(BzDefine1.RealNameAuthTool))
        {
            pToolsObjectBase=new RealNameAuthTool();
        }
        else if(key.equals(BzDefine1.WithdrawalPageTool))
        {
            pToolsObjectBase=new WithdrawalPageTool();
        }
        else if (key.equals(BzDefine1.WithdrawalRecordTool))
        {
            pToolsObjectBase=new WithdrawalRecordTool();
        }
        else if(key.equals(BzDefine1.OrderDetailPageTool))
        {
            pToolsObjectBase=new OrderDetailPageTool();
        }
        else if(key.equals("StartModuleStateUIMachine"))
        {
           pToolsObjectBase = new StartModuleStateUIMachine();
        }
        if(pToolsObjectBase==null)
        {
            pToolsObjectBase=super.registrationToolsObject(key);
        }
        return  pToolsObjectBase;

    }


    /**
     * 创建一个业务逻辑对象
     * @param key
     * @return BussinessObjectBase  业务逻辑层对象
     */
    @Override
    public BussinessObjectBase  registrationBussinessObject(String key)
    {
        // This layer has no business object keys of its own. The null check below is therefore
        // always true, and every key is delegated.
        BussinessObjectBase pBussinessObjectBase=null;


        if(pBussinessObjectBase==null)
        {
            pBussinessObjectBase=super.registrationBussinessObject(key);
        }
        return pBussinessObjectBase;
    }


    /**
     * 创建一个业务数据模型对象
     * @param objKey
     * @return BusinessModelBase 业务数据模型对象
     */
    @Override
    public BusinessModelBase registrationModleObject(String objKey)
    {
        BusinessModelBase businessModelBase=null;
        // The model is matched on the seed after the last underscore, as reduced by the inherited
        // modelObjKeyAnalysis.
        String key=modelObjKeyAnalysis(objKey);
        if(key.equals(BzDefine1.WithdrawalGoldManageModul))
        {
            businessModelBase=new WithdrawalGoldManageModul();
        }
        else if(key.equals(BzDefine1.UserWithdrawalApply))
        {
            businessModelBase=new UserWithdrawalApply();
        }
        else if(key.equals(BzDefine1.ZfbLoginData))
        {
            businessModelBase=new ZfbLoginData();
        }
        else if(key.equals(BzDefine1.WeixinLoginData))
        {
            businessModelBase=new WeixinLoginData();
        }
        else if(key.equals(BzDefine1.EmploymentAgreementData))
        {
            businessModelBase=new EmploymentAgreementData();
        }
        else if (key.equals(BzDefine1.WithdrawalRecordDataManage))
        {
            businessModelBase=new WithdrawalRecordDataManage();
        }
        else if(key.equals(BzDefine1.WithdrawalRecordDayManage))
        {
            businessModelBase=new WithdrawalRecordDayManage();
        }
        else if (key.equals(BzDefine1.ReApplyAuthData))
        {
            businessModelBase=new ReApplyAuthData();
        }
        else if (key.equals("PaymentInfoCheckDataChack"))
        {
            businessModelBase=new PaymentInfoCheckData();
        }
        else if (key.equals(BzDefine1.UIConfigData))
        {
            businessModelBase = new UIConfigData();
        }
        else if (key.equals("adStateManageModul"))
        {
            businessModelBase=new AdStateManage();
        }
        else if(key.equals(BzDefine1.RealNameAuthData))
        {
            businessModelBase=new RealNameAuthData();
        }
        else if(key.equals(UIInitState.UIInitState_key))
        {
            businessModelBase = new UIInitState();
        }
        else if (key.equals(BzDefine1.UserData))
        {
            businessModelBase = new UserData();
        }
        //在这里添加新的对象实例
        if(businessModelBase==null)
        {
            // The seed has no underscore, so when the parent runs modelObjKeyAnalysis on it again
            // the result is unchanged. The parent calls setObjKey with that seed.
            businessModelBase=super.registrationModleObject(key);
        }
        // This runs after the parent's setObjKey, so the full key overwrites the seed the parent
        // stored. For example, "x_UserData" ends with objKey "x_UserData", not "UserData".
        businessModelBase.setObjKey(objKey);
        return  businessModelBase;
    }


    /**
     * 创建一个模板页面布局对象，可以通过key 来区分不同的页面模板对象
     * @param key 页面模板对象的key 值
     * @return BussinessObjectBase
     */
    @Override
    public BussinessObjectBase registerViewObj(String key) {
        BussinessObjectBase bussinessObjectBase=null;


        // View keys checked in this layer. The first match wins, and unmatched keys go to
        // BussinessRegedit's view lookup.
        if(key.equals(BzDefine1.WithdrawalPageView))
        {
            bussinessObjectBase=new WithdrawalPageView();
        }
        else if(key.equals(BzDefine1.ZfbLoginView))
        {
            bussinessObjectBase=new ZfbLoginView();
        }
        else if(key.equals(BzDefine1.RealNameAuthPage))
        {
            bussinessObjectBase=new RealNameAuthPage();
        }
        else if (key.equals(BzDefine1.EmploymentAgreementPageView))
        {
            bussinessObjectBase=new EmploymentAgreementPageView();
        }
        else if (key.equals(BzDefine1.WithdrawalRecordView))
        {
            bussinessObjectBase=new WithdrawalRecordView();
        }
        else if(key.equals(BzDefine1.OrderDetailPageView))
        {
            bussinessObjectBase=new OrderDetailPageView();
        }
        else if (key.equals(BzDefine1.AccountVerifyPopManage))

        {
            bussinessObjectBase= new AccountVerifyPopManage();
        }
        else if (key.equals(BzDefine1.CHANGE_ACCOUNT_MANAGE))
        {
            bussinessObjectBase= new ChangeAccountManage();
        }
        if(bussinessObjectBase==null)
        {
            bussinessObjectBase=super.registerViewObj(key);
        }
        return bussinessObjectBase;
    }

    /**
     * 框架对象注册
     * @param key
     * @return BussinessObjectBase
     */
    @Override
    public BussinessObjectBase registerFrameObj(String key) {
        BussinessObjectBase bussinessObjectBase=null;
        // There are no frame keys here, so every non-null key passes to the parent.
        switch (key)
        {
            default:
                break;
        }
        if(bussinessObjectBase==null)
        {
            bussinessObjectBase=super.registerFrameObj(key);
        }
        return bussinessObjectBase;
    }

    /**
     * 监听器对象注册
     * @param key
     * @return BussinessObjectBase
     */
    @Override
    public BussinessObjectBase registerMonitorObj(String key) {
        BussinessObjectBase bussinessObjectBase=null;
        // There are no monitor keys here, so every non-null key passes to the parent.
        switch (key)
        {
            default:
                break;
        }
        if(bussinessObjectBase==null)
        {
            bussinessObjectBase=super.registerMonitorObj(key);
        }
        return bussinessObjectBase;
    }
}
