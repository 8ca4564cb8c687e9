package com.belredex.xqll.business.view;

import com.belredex.xqll.business.model.ModeCodeManage.ModeKeyManage;
import com.belredex.xqll.frame.base.BussinessObjectBase;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.ui.base.FactoryUI;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one map per template from control key to UI code. useModeKey picks the template that
 * getControlCode searches.
 */
public class BusinessViewBase extends BussinessObjectBase {

    protected Map<String, ModeKeyManage> controlKeyManageMap = new HashMap<String, ModeKeyManage>();
    protected String useModeKey;
    protected FactoryUI uiFactoryObj;

    /**
     * init() runs inside this constructor, before subclass field initializers. A subclass field
     * given an initializer would overwrite any value init() assigned to it.
     */
    public BusinessViewBase() {
        uiFactoryObj = Factoray.getInstance().getUiObject();
        init();
    }

    /**
     * @function: 注册控件id
     * @param: szKey 模板标签
     * @param: szKeyId 控件id的标签
     * @param: id UI设计控件id
     * */
    public void registerCode(String szKey, String szKeyId, String id) {
        if (controlKeyManageMap.get(szKey) == null) {
            controlKeyManageMap.put(szKey, new ModeKeyManage());
        }
        controlKeyManageMap.get(szKey).addCode(szKeyId, id);
    }

    public void setUseModeKey(String szModeKey) {
        useModeKey = szModeKey;
    }

    /**
     * @function: 获取控件id，当前模板未注册该标签时为 null
     * @param: szKey 控件id的标签
     * */
    public String getControlCode(String szKey) {
        ModeKeyManage pModeKeyMange = controlKeyManageMap.get(useModeKey);
        if (pModeKeyMange == null) return null;
        return pModeKeyMange.getCode(szKey);
    }

    public void init() {
    }
}
