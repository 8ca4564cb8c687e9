package com.belredex.xqll.ui.iteration.control.util;

import com.belredex.xqll.ui.iteration.control.UIBaseView;

/**
 * @desc 列表的一行：行标识、位置、数据和由模板复制出的行控件
 */
public class ItemData {
    protected String modeObjKey;
    protected int index;
    protected Object data;
    protected UIBaseView uiBaseView;

    public ItemData(String modeObjKey, int index, Object data) {
        this.modeObjKey = modeObjKey;
        this.index = index;
        this.data = data;
    }

    public String getModeObjKey() {
        return modeObjKey;
    }

    public int getIndex() {
        return index;
    }

    public Object getData() {
        return data;
    }

    public UIBaseView getUIBaseView() {
        return uiBaseView;
    }

    public void setUIBaseView(UIBaseView uiBaseView) {
        this.uiBaseView = uiBaseView;
    }
}
