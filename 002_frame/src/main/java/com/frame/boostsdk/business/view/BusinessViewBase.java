/*
 * Base for business view objects that keeps a two-level registry of UI design ids. One map links
 * template labels to template ids, and another links template labels to per-template maps of
 * control labels. Ids are resolved against the template chosen by setUseModeKey. Subclasses fill
 * the registry and their own fields in init, which the constructor calls once the UI factory is
 * set.
 */
package com.frame.boostsdk.business.view;

import com.frame.boostsdk.business.model.ModeCodeManage.ModeKeyManage;
import com.frame.boostsdk.frame.base.BussinessObjectBase;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.ui.base.FactoryUI;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BusinessViewBase extends BussinessObjectBase {

    protected Map<String,ModeKeyManage> controlKeyManageMap= new HashMap<String,ModeKeyManage>();
    protected String useModeKey;
    protected FactoryUI uiFactoryObj;

    //模板Key和模板界面id是一一对应的
    protected ModeKeyManage modeKeyMangeMap= new ModeKeyManage();


    /**
     * init runs inside this constructor, before a subclass's own field initializers. A value that
     * a subclass assigns in init is therefore overwritten if that field also has an initializer.
     */
    public BusinessViewBase(){
        uiFactoryObj = Factoray.getInstance().getUiObject();
        init();
    }

    /**
     * @function: 注册模板id
     * @param:KeyId 模板id的标签
     * @param:id UI设计模板id
     * */
    public void registerModeCode(String KeyId,String id){
        modeKeyMangeMap.addCode(KeyId,id);
    }

    /**
     * @function: 注册控件id
     * @param: szKey 模板标签
     * @param: szKeyId 控件id的标签
     * @param: id UI设计控件id
     * */
    public void registerCode(String szKey,String szKeyId,String id){
        // The per-template map is created on the first registration under a label and reused after
        // that.
        if(controlKeyManageMap.get(szKey) ==null){
            controlKeyManageMap.put(szKey,new ModeKeyManage());
        }
        ModeKeyManage pModeKeyMange = controlKeyManageMap.get(szKey);
        pModeKeyMange.addCode(szKeyId,id);
    }


    public String getUseModeKey(){
        return useModeKey;
    }

    public FactoryUI getUiFactoryObj(){
        return uiFactoryObj;
    }

    public void setUseModeKey(String szModeKey){
        useModeKey = szModeKey;
    }

    /**
     * @function: 查找拥有对应id值控件的模板标签
     * @param: szCode UI设计控件id
     * */
    public String findModeKey(String szCode){
        // HashMap iteration order is unspecified, so when several templates hold the code, which
        // label comes back is not fixed. An empty string means no template holds the code.
        Iterator it = controlKeyManageMap.keySet().iterator();
        boolean bRet;
        while(it.hasNext()){
            String szKey = (String)it.next();
            ModeKeyManage pModeKeyMange = controlKeyManageMap.get(szKey);
            bRet = pModeKeyMange.findCode(szCode);
            if(bRet){
                return szKey;
            }
        }
        return "";
    }

    /**
     * @function: 获取控件id
     * @param: szKey 控件id的标签
     * */
    public String getControlCode(String szKey){
        ModeKeyManage pModeKeyMange = controlKeyManageMap.get(useModeKey);
        if(pModeKeyMange ==null)return null;
        return pModeKeyMange.getCode(szKey);
    }

    /**
     * @function: 获取模板id
     * @param: szKey 模板id的标签
     * */
    public String getModeCode(String szKey){
        return  modeKeyMangeMap.getCode(szKey);
    }

    /**
     * @function: 根据当前模板中UI设计的id获取自定义标签
     * @param: code UI设计id
     * */
    public String findCodeKey(String code){
        Iterator it = controlKeyManageMap.keySet().iterator();
        ModeKeyManage pModeKeyMange;
        while(it.hasNext()) {
            String szKey = (String)it.next();
            // Only the current template is searched, and if useModeKey is unset or unregistered
            // the result is an empty string.
            if (szKey.equals(useModeKey)) {
                pModeKeyMange = controlKeyManageMap.get(szKey);
                return pModeKeyMange.findKey(code);
            }
        }
        return "";
    }

    public void init() {
    }
    @Override
    public void finalize() {
        controlKeyManageMap= null;
        modeKeyMangeMap= null;
    }
}
