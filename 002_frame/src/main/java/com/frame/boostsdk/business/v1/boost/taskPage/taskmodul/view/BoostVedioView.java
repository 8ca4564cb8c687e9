/*
 * Shows and hides the page whose code is VEDIO_PAGE_CODE, fetching the UIManager from FactoryUI on
 * every call. openVedio calls openPageNotRemove, while TaskPageView.openPage calls closeAll and
 * then openPage.
 */
package com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.view;

import com.frame.boostsdk.business.view.BusinessViewBase;
import com.frame.boostsdk.ui.base.FactoryUI;
import com.frame.boostsdk.ui.iteration.UIKeyDefine;
import com.frame.boostsdk.ui.iteration.bussiness.UIManager;

public class BoostVedioView extends BusinessViewBase {
    public static String BoostVedioView_Key = "BoostVedioView";
    /**
     * Both openVedio and closeVedio use this page code, so changing it changes which page both act
     * on.
     */
    public static String VEDIO_PAGE_CODE = "激励视频1";
    public BoostVedioView(){

    }
    public void openVedio(){
        UIManager pUIManager= (UIManager)FactoryUI.getInstance().getBussiness(UIKeyDefine.UIManager);
        pUIManager.openPageNotRemove(VEDIO_PAGE_CODE);

    }
    public void closeVedio(){
        UIManager pUIManager= (UIManager)FactoryUI.getInstance().getBussiness(UIKeyDefine.UIManager);
        pUIManager.closePage(VEDIO_PAGE_CODE);

    }
}
