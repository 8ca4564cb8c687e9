package com.frame.abs.ui.iteration.control.util;

import com.frame.abs.ui.iteration.control.UIBaseView;

/**
 * @desc 列表的一行：行标识、数据和由模板复制出的行控件
 */
public class ItemData {
    protected String modeObjKey;
    protected Object data;
    protected UIBaseView uiBaseView;

    public ItemData(String modeObjKey, Object data) {
        this.modeObjKey = modeObjKey;
        this.data = data;
    }

    public String getModeObjKey() {
        return modeObjKey;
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
