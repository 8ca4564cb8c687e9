package com.belredex.xqll.business.view.cplFallPage;

import com.belredex.xqll.business.model.appprogram.appprogramTaskManage.AwardType;
import com.belredex.xqll.frame.base.ToolsObjectBase;
import com.belredex.xqll.ui.base.FactoryUI;
import com.belredex.xqll.ui.iteration.control.UIListView;
import com.belredex.xqll.ui.iteration.control.UITextView;
import com.belredex.xqll.ui.iteration.control.util.ItemData;

import java.util.ArrayList;

/**
 * The CPL task page's award type tabs (tool "CplDetailAwardTypeListManage"): one row per award type,
 * the selected one marked, and the selected type's description.
 */
public class CPLDetailAwardTypeListManage extends ToolsObjectBase {
    public static final String LIST_CODE = "51星球CPL详情页-阶段层-标题";
    public static final String TEMPLATE_CODE = "51星球CPL详情页-阶段类型模板";
    public static final String NAME_CODE = "51星球CPL详情页-阶段类型模板-名称";
    public static final String TIPS_CODE = "51星球CPL详情页-阶段层-提示";

    protected ArrayList<ItemData> itemList = new ArrayList<>();

    protected UIListView getList() {
        return (UIListView) FactoryUI.getInstance().getControl(LIST_CODE);
    }

    public void removeAll() {
        getList().removeAll();
        itemList.clear();
    }

    public void setListData(ArrayList<AwardType> list) {
        for (int i = 0; i < list.size(); i++) {
            ItemData item = getList().addItem(list.get(i).getStairTypeKey() + "_" + i, TEMPLATE_CODE, list.get(i));
            ((UITextView) FactoryUI.getInstance().getControl(NAME_CODE + "_" + item.getModeObjKey())).setText(list.get(i).getStairTypeKey());
            itemList.add(item);
        }
    }

    //the selected row's name is shown in brackets
    public void setSelect(int index) {
        for (int i = 0; i < itemList.size(); i++) {
            ItemData item = itemList.get(i);
            String name = ((AwardType) item.getData()).getStairTypeKey();
            ((UITextView) FactoryUI.getInstance().getControl(NAME_CODE + "_" + item.getModeObjKey())).setText(i == index ? "[" + name + "]" : name);
        }
    }

    public void updateList() {
        getList().updateList();
    }

    public void setTips(String tips) {
        ((UITextView) FactoryUI.getInstance().getControl(TIPS_CODE)).setText(tips);
    }
}
