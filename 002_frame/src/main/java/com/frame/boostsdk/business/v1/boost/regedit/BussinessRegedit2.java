/*
 * Adds task page and withdrawal board models and views to the chain, above BussinessRegedit1. The
 * keys are constants declared on the model and view classes themselves. Tool, business, frame and
 * monitor lookups add nothing here and pass every key to BussinessRegedit1. Models keep the same
 * order as in the lower layers: the seed is matched, the parent is asked, and then the full key is
 * stored.
 */
package com.frame.boostsdk.business.v1.boost.regedit;

import com.frame.boostsdk.business.model.BusinessModelBase;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul.IsCanPopWindow;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul.IsShowIconInApp;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul.TaskTypeConfigFactory;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul.UpdateBeganState;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul.UpdatePopWindow;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul.UpdateTaskState;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.view.BoostVedioView;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.view.TaskPageView;
import com.frame.boostsdk.business.v1.boost.taskPage.withdrawBoard.modul.WithdrawalBoardManage;
import com.frame.boostsdk.business.v1.boost.taskPage.withdrawBoard.view.WithdrawalBoardView;
import com.frame.boostsdk.frame.base.BussinessObjectBase;
import com.frame.boostsdk.frame.base.ToolsObjectBase;

import java.util.Objects;

public class BussinessRegedit2 extends BussinessRegedit1 {

    /**
     * 创建一些工具对象
     * @param key
     * @return ToolsObjectBase
     */
    @Override
    public ToolsObjectBase registrationToolsObject(String key)
    {
        ToolsObjectBase pToolsObjectBase=null;
        // A null key fails here with NullPointerException, before any lower layer is consulted.
        Objects.requireNonNull(key);


        // Nothing above assigns a tool, so this branch always delegates.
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
        BussinessObjectBase pBussinessObjectBase=null;


        // There are no business keys in this layer, so every call goes to the parent.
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
        // For example, "a_b_Key" reduces to "Key" before the comparisons below.
        String key=modelObjKeyAnalysis(objKey);
        if(key.equals(WithdrawalBoardManage.WithdrawalBoardManage_key))
        {
            businessModelBase=new WithdrawalBoardManage();
        }
        else if(key.equals(TaskTypeConfigFactory.TaskTypeConfigFactory_key))
        {
            businessModelBase= new TaskTypeConfigFactory();
        }
        else if(key.equals(IsCanPopWindow.IsCanPopWindow_key))
        {
            businessModelBase = new IsCanPopWindow();
        }
        else if (key.equals(UpdateTaskState.UpdateTaskState_Key))
        {
            businessModelBase = new UpdateTaskState();
        }
        else if (key.equals(UpdatePopWindow.UpdatePopWindow_key))
        {
            businessModelBase = new UpdatePopWindow();
        }
        else if (key.equals(IsShowIconInApp.IsShowIconInApp_key))
        {
            businessModelBase = new IsShowIconInApp();
        }
        else if (key.equals(UpdateBeganState.UpdateTaskState_Key))
        {
            businessModelBase = new UpdateBeganState();
        }
        //在这里添加新的对象实例
        if(businessModelBase==null)
        {
            // Only the seed is passed down. The parent's own setObjKey call is overwritten by the
            // next line.
            businessModelBase=super.registrationModleObject(key);
        }
        // Restores the full original key on whichever layer created the model.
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
        // Task page, withdrawal board and video view keys. Anything else goes to
        // BussinessRegedit1.
        if (key.equals(TaskPageView.TaskPageView_Key))
        {
            bussinessObjectBase= new TaskPageView();
        }
        else if(key.equals(WithdrawalBoardView.WithdrawalBoardView_Key))
        {
            bussinessObjectBase= new WithdrawalBoardView();
        }
        else if(key.equals(BoostVedioView.BoostVedioView_Key))
        {
            bussinessObjectBase = new BoostVedioView();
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
        // There are no frame keys in this layer, so every key is delegated.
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
        // There are no monitor keys in this layer, so every key is delegated.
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
