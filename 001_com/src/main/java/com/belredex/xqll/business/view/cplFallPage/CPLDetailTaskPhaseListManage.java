package com.belredex.xqll.business.view.cplFallPage;

import com.belredex.xqll.business.controller.appprogram.cpl.fallPage.bztool.CPLTaskPhaseShowData;
import com.belredex.xqll.frame.base.ToolsObjectBase;
import com.belredex.xqll.ui.base.FactoryUI;
import com.belredex.xqll.ui.iteration.control.UIListView;
import com.belredex.xqll.ui.iteration.control.UITextView;
import com.belredex.xqll.ui.iteration.control.util.ItemData;

import java.util.ArrayList;

/**
 * The CPL task page's phase list (tool "CplDetailTaskPhaseListManage"): per phase its reward, whether
 * it is reached, and whether the user's card can be used on it.
 */
public class CPLDetailTaskPhaseListManage extends ToolsObjectBase {
    public static final String LIST_CODE = "51星球CPL详情页-阶段层-阶段列表";
    public static final String TEMPLATE_CODE = "51星球CPL详情页-阶段模板";
    public static final String MONEY_CODE = "51星球CPL详情页-阶段模板-金额";
    public static final String STATE_CODE = "51星球CPL详情页-阶段模板-状态";

    protected UIListView getList() {
        return (UIListView) FactoryUI.getInstance().getControl(LIST_CODE);
    }

    public void removeAll() {
        getList().removeAll();
    }

    public void setListData(ArrayList<CPLTaskPhaseShowData> list) {
        for (CPLTaskPhaseShowData data : list) {
            ItemData item = getList().addItem(data.getObjKey(), TEMPLATE_CODE, data);
            ((UITextView) FactoryUI.getInstance().getControl(MONEY_CODE + "_" + item.getModeObjKey())).setText(data.getUserPhaseMoney() + "元");
            String state = data.getState() == 2 ? "已完成" : (data.isCanUseCard() ? "可用加价卡" : "进行中");
            ((UITextView) FactoryUI.getInstance().getControl(STATE_CODE + "_" + item.getModeObjKey())).setText(state);
        }
        getList().updateList();
    }
}
