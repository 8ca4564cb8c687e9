/*
 * Holds an ad tool plus its settings (code id, user id, orientation, user data, view width and
 * height, timeout), all stored as strings; showAd and closeAd here simply return true.
 */
package com.frame.boostsdk.frame.iteration.tools.AdMananage.AdManage.AdType;

import com.frame.boostsdk.frame.iteration.tools.AdMananage.AdTool.AdBaseTool;

public class AdTypeBase {
    protected AdBaseTool adTool ;
    protected String codeId;
    protected String userId;
    protected String orientation;
    protected String userData;
    protected String viewSizeW;
    protected String viewSizeH;
    protected String timeOut;

    //显示广告接口
    public boolean showAd(){
        return true;
    }
    //关闭广告接口
    public boolean closeAd(){
        return true;
    }

}
