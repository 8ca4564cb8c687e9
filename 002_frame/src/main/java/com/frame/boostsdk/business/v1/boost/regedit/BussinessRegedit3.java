/*
 * Top of the registry chain, above BussinessRegedit2. Every method adds no keys of its own and
 * passes each lookup down unchanged. Model lookups still reduce the key to its seed first and put
 * the full key back on the result.
 */
package com.frame.boostsdk.business.v1.boost.regedit;

import com.frame.boostsdk.business.model.BusinessModelBase;
import com.frame.boostsdk.frame.base.BussinessObjectBase;
import com.frame.boostsdk.frame.base.ToolsObjectBase;

public class BussinessRegedit3 extends BussinessRegedit2{

    /**
     * 创建一些工具对象
     * @param key
     * @return ToolsObjectBase
     */
    @Override
    public ToolsObjectBase registrationToolsObject(String key)
    {
        ToolsObjectBase pToolsObjectBase=null;
        // An empty switch on a null key throws NullPointerException here, before the parent's
        // requireNonNull check.
        switch (key)
        {
            default:
                break;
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
        BussinessObjectBase pBussinessObjectBase=null;
        // There are no cases, so any non-null key is resolved by BussinessRegedit2.
        switch (key)
        {
            default:
                break;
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
        // The seed is computed only to pass down. The lower layers split it again and get the same
        // value.
        String key=modelObjKeyAnalysis(objKey);
        switch (key)
        {
            default:
                break;
        }
        //在这里添加新的对象实例
        if(businessModelBase==null)
        {
            businessModelBase=super.registrationModleObject(key);
        }
        // The full key set here is the last one written, so it overrides the seed stored by the
        // lower layers.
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
        // Every non-null view key falls through to BussinessRegedit2.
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
     * 监听器对象注册
     * @param key
     * @return BussinessObjectBase
     */
    @Override
    public BussinessObjectBase registerMonitorObj(String key) {
        BussinessObjectBase bussinessObjectBase=null;
        // Every non-null monitor key falls through to BussinessRegedit2.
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
     * 框架对象注册
     * @param key
     * @return BussinessObjectBase
     */
    @Override
    public BussinessObjectBase registerFrameObj(String key) {
        BussinessObjectBase bussinessObjectBase=null;
        // Every non-null frame key falls through to BussinessRegedit2.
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
}
