/*
 * Shows and hides the shared loading page through the UI manager, using page ids fixed in init.
 * The bind page handler fetches it as the "PageTool" business object around its upload.
 */
package com.frame.boostsdk.business.view;

import com.frame.boostsdk.frame.iteration.tools.SystemTool;
import com.frame.boostsdk.ui.iteration.UIKeyDefine;
import com.frame.boostsdk.ui.iteration.bussiness.UIManager;

public class PageTool extends BusinessViewBase {

    private UIManager uiManageObj;

    private String loaddingPageId;//页面id
    private String loaddingTipContentControlsId;//加载文本控件id
    private String frameAnimationCrontrlId;//加载动画

    private String loaddingTipContent = "";//加载控件显示文本内容

    @Override
    public void init() {
        loaddingPageId = "loding页";
        loaddingTipContentControlsId = "loding页-加载更多文本";
        frameAnimationCrontrlId = "loading帧动画控件";
        uiManageObj =(UIManager) uiFactoryObj.getBussiness(UIKeyDefine.UIManager);
    }

    /**
     * @function: 显示加载页
     * */
    public void showLoaddingPage(){
        openLoaddingPage();
    }

    /**
     * @function: 关闭加载页
     * */
    public void closeLoaddingPage(){
        uiManageObj.closePage(loaddingPageId);
    }

    /**
     * @function: 关闭所有页面
     * */
    public void shutAllPage(){
        uiManageObj.closeAll();
    }

    /**
     * @function: 通过ID号打开加载页面
     * */
    protected void openLoaddingPage(){
        SystemTool.LogWarn(loaddingPageId);
        // Opened with openPageNotRemove and closed in closeLoaddingPage by the same id, so both
        // depend on loaddingPageId.
        uiManageObj.openPageNotRemove(loaddingPageId);
    }

    protected void setLoaddingTipsContent(){
        if(!loaddingTipContent.equals("")){
        }
    }

    protected void frameAnimationStart(){
    }
    
    /*
    *@function:获取加载文本内容
	 */
    public String getLoaddingTipContent() {
		return loaddingTipContent;
	}

    /*
    *@function:设置加载文本内容
    */
	public void setLoaddingTipContent(String loaddingTipContent) {
		this.loaddingTipContent = loaddingTipContent;
	}

}
