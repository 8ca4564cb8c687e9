/*
 * Builds framework objects from string keys: tools, business objects, data models, views, frame
 * objects and monitors. Each registration method tries its own keys and creates a fresh instance
 * when one matches. If nothing matches, it hands the same key to RegistrationObjectBase, so
 * subclasses stacked on top can add or shadow keys and leave the rest to lower layers. Model keys
 * are reduced to the segment after the last underscore before matching, but the full key is stored
 * on the model that is returned. bindBussiness resolves an event id and message to a business
 * object key through the MessageToEvent and EventBind tools taken from Factoray.
 */
package com.frame.boostsdk.business.v1.boost.regedit;

import com.frame.boostsdk.business.agreement.RequestAgreement;
import com.frame.boostsdk.business.agreement.ReturnAgreement;
import com.frame.boostsdk.business.agreement.ReturnAgreementManage;
import com.frame.boostsdk.business.controller.EventBind;
import com.frame.boostsdk.business.controller.PopProcess;
import com.frame.boostsdk.business.controller.base.SystemMoudle.SystemModuleManage;
import com.frame.boostsdk.business.model.BusinessModelBase;
import com.frame.boostsdk.business.model.DeviceInfo;
import com.frame.boostsdk.business.model.OwnEquipmentNo;
import com.frame.boostsdk.business.model.localFileModel.AppModifyFile;
import com.frame.boostsdk.business.model.localFileModel.SignInSoftInfo;
import com.frame.boostsdk.business.model.localFileModel.SoftInfo;
import com.frame.boostsdk.business.model.tool.DataSynchronizer;
import com.frame.boostsdk.business.tool.DataSyncTool;
import com.frame.boostsdk.business.tool.MessageToEvent;
import com.frame.boostsdk.business.tool.TypeConversion;
import com.frame.boostsdk.business.tool.UpdateConfigGetTool;
import com.frame.boostsdk.business.v1.boost.startModule.control.helper.StartModuleStateMachine;
import com.frame.boostsdk.business.v1.boost.startModule.control.helper.bztool.UIConfigInitTool;
import com.frame.boostsdk.business.view.PageTool;
import com.frame.boostsdk.business.view.SafeCheckPopPageManage;
import com.frame.boostsdk.business.view.TipsManage;
import com.frame.boostsdk.frame.base.BussinessObjectBase;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.base.ToolsObjectBase;
import com.frame.boostsdk.frame.iteration.RegistrationObjectBase;
import com.frame.boostsdk.frame.iteration.tools.AdMananage.AdManage.AdPositionManage;
import com.frame.boostsdk.frame.iteration.tools.AdMananage.AdTool.CodeFactory;

import java.util.HashMap;

/**
 * 业务逻辑层对象管理器
 */

public class BussinessRegedit extends RegistrationObjectBase {



    /**
     * 创建一些工具对象
     * @param key
     * @return ToolsObjectBase
     */
    @Override
    public ToolsObjectBase registrationToolsObject(String key)
    {
        // Null means that no key in this layer matched. A switch on a null String throws
        // NullPointerException, so a null key never reaches the superclass.
        ToolsObjectBase pToolsObjectBase=null;
        switch (key)
        {
              case  "RequestAgreement":
                  pToolsObjectBase=new RequestAgreement();
                  break;
            case  "ReturnAgreement":
                pToolsObjectBase=new ReturnAgreement();
                break;
            case "DataSynchronizer":
                pToolsObjectBase=new DataSynchronizer();
                break;
            case "ReturnAgreementManage":
                pToolsObjectBase=new ReturnAgreementManage();
                break;
            case "TypeConversion":
                pToolsObjectBase=new TypeConversion();
                break;
            case "SoftInfo":
                pToolsObjectBase=new SoftInfo();
                break;
            case  "SignInSoftInfo":
                pToolsObjectBase=new SignInSoftInfo();
                break;
            case "MessageToEvent":
                pToolsObjectBase=new MessageToEvent();
                break;
            case "AppModifyFile":
                pToolsObjectBase=new AppModifyFile();
                break;
            case "UpdateConfigGetTool":
                pToolsObjectBase=new UpdateConfigGetTool();
                break;
            case "StartModuleStateMachine":
                pToolsObjectBase=new StartModuleStateMachine();
                break;
            case "UiConfigInitTool":
                pToolsObjectBase=new UIConfigInitTool();
                break;
            case "EventBind":
                pToolsObjectBase = new EventBind();
                break;
            case "DataSyncTool":
                pToolsObjectBase = new DataSyncTool();
                break;
            default:
                break;
        }
        // The superclass is asked only when no case matched. A key listed here therefore shadows a
        // superclass entry with the same name, and any other key still resolves lower down.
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
        // Keys are compared in order and the first match wins. Calling equals on a null key throws
        // NullPointerException.
        if(key.equals("TipsManage"))
        {
            pBussinessObjectBase=new TipsManage();
        }
        else if(key.equals("PopProcess"))
        {
            pBussinessObjectBase=new PopProcess();
        }
        else if (key.equals("PageTool"))
        {
            pBussinessObjectBase=new PageTool();
        }
        else if (key.equals("SystemModuleManage"))
        {
            pBussinessObjectBase=new SystemModuleManage();
        }
        else if(key.equals("SafeCheckPopPageManage"))
        {
            pBussinessObjectBase = new SafeCheckPopPageManage();
        }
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
        // Matching uses only the last underscore-separated segment. For example, "home_DeviceInfo"
        // becomes "DeviceInfo", and "DeviceInfo" with no underscore stays as it is.
        String key=modelObjKeyAnalysis(objKey);
        if(key.equals("V4AdPositionManage"))
        {
            businessModelBase=new AdPositionManage();
        }
        else if(key.equals("DeviceInfo"))
        {
            businessModelBase=new DeviceInfo();
        }
        else if(key.equals("OwnEquipmentNo"))
        {
            businessModelBase=new OwnEquipmentNo();
        }
        else if(key.equals("CodeFactory"))
        {
            businessModelBase=new CodeFactory();
        }
        //在这里添加新的对象实例
        if(businessModelBase==null)
        {
            // The superclass receives the reduced seed, not the original objKey.
            businessModelBase=super.registrationModleObject(key);
        }
        // The full original key is stored, so models with the same seed but different prefixes
        // keep distinct keys. If the superclass also returns null, this call throws
        // NullPointerException.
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
        // The switch has no cases, so every non-null key goes straight to the superclass.
        switch (key)
        {
            default:
                break;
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
        // There are no cases here either, so every non-null key is resolved by the superclass.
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
        // Every non-null key falls through to the superclass monitor lookup.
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


    /**
     * Returns a new empty map on each call, so this layer pre-registers no frame objects.
     */
    @Override
    public HashMap<String,BussinessObjectBase> initRegisterFrameObj()
    {
        HashMap<String, BussinessObjectBase> bussinessObjectBaseHashMap=new HashMap<>();
        return bussinessObjectBaseHashMap;
    }

    /**
     * Also returns a new empty map, so no monitors are pre-registered at this layer.
     */
    @Override
    public HashMap<String,BussinessObjectBase> initRegisterMonitorObj()
    {
        HashMap<String, BussinessObjectBase> bussinessObjectBaseHashMap=new HashMap<>();
        return bussinessObjectBaseHashMap;
    }

    /**
     * 根据事件ID 获取对应的业务处理对象
     * @param id 事件ID
     * @return String 返回事件对应的的业务处理对象的key
     */
    @Override
    public String  bindBussiness(String id,String msg)
    {
        //id 需要转成事件key
        MessageToEvent messageToEvent=( MessageToEvent)Factoray.getInstance().getTool("MessageToEvent");
        // First the raw id and message are turned into an event key. EventBind then maps that
        // event key to the key of the business object that handles it.
        String eventKey=messageToEvent.getEventKey(id,msg);
        EventBind eventBind= (EventBind) Factoray.getInstance().getTool("EventBind");
        String strKey = eventBind.getBusinessObjKey(eventKey);
        // An empty result means EventBind has no binding for the event. The fallback passes the
        // original id and msg to the superclass, not the derived eventKey.
        if(strKey.equals(""))
        {
            //如果当前层没有找到事件对应的业务对象，则在通用层中查找
            strKey=super.bindBussiness(id,msg);
        }
        return  strKey;
    }


    /**
     * 将model 对象key的种子key 解读出来
     * @param objKey
     * @return  String
     */
    public String modelObjKeyAnalysis(String objKey)
    {
        // split removes trailing empty strings, so "a_b_" gives ["a","b"] and then "b". A key made
        // only of underscores, such as "__", gives an empty array, and index -1 then throws
        // ArrayIndexOutOfBoundsException.
        String[] modelKeys=objKey.split("_");
        return modelKeys[modelKeys.length-1];

    }

}
