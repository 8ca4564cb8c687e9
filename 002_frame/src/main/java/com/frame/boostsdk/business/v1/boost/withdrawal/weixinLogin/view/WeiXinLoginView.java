/*
 * Drives the login page through the shared factory: opening and closing go through the UI manager
 * by page code, and the agreement check mark is drawn by swapping the image path of its image
 * control.
 */
package com.frame.boostsdk.business.v1.boost.withdrawal.weixinLogin.view;

import com.frame.boostsdk.business.view.BusinessViewBase;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.ui.iteration.UIKeyDefine;
import com.frame.boostsdk.ui.iteration.bussiness.UIManager;
import com.frame.boostsdk.ui.iteration.control.UIImageView;

public class WeiXinLoginView extends BusinessViewBase{
    
    public static String LOGIN_PAGE_CODE="登录页";
    
    public static String LOGIN_PAGE_BACK_CODE="登录页-标题层-返回";
    
    public static String WEIXIN_LOGIN_BUTTON_CODE="登录页-内容层-微信登录按钮";
    
    /**
     * Control code of the agreement check image, used by setSelectState to look the control up.
     */
    public static String ACCEPT_BUTTON_CLICK_CODE="登录页-内容层-同意层-勾选";
    
    /**
     * 打开登录页
     */
    public void openPage(){
        
        UIManager manager=(UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        
        manager.openPage(LOGIN_PAGE_CODE);
        
    }
    
    /**
     * 关闭登录页
     */
    public void closePage(){
        
        UIManager manager=(UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        
        manager.closePage(LOGIN_PAGE_CODE);
        
    }
    
    /**
     * Takes resource 0 as the unchecked image and resource 1 as the checked one, and reads both
     * resources on every call whichever state is asked for.
     */
    public void setSelectState(boolean state){
        UIImageView  uiImageView=(UIImageView)Factoray.getInstance().getUiObject().getControl(ACCEPT_BUTTON_CLICK_CODE);
        String select0=uiImageView.getResource(0);
        String select1=uiImageView.getResource(1);
        if(state){
            uiImageView.setImagePath(select1);
        }else{
            uiImageView.setImagePath(select0);
        }
        
    }
    
    

}
