/*
 * Handles notifications of type signinGuide by opening one of two sign-in pages. The choice
 * depends on whether today's entry in the SignInGroup model is already completed. handle asks
 * isTodaySignIn, which finds today's entry through getNowDay and getDayDate.
 */
package com.frame.abs.business.tool.v10.notify.handle;

import com.frame.abs.business.model.v10.notify.NotifyInfo;
import com.frame.abs.business.model.v7.signInData.SignInData;
import com.frame.abs.business.model.v7.signInData.SignInGroup;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SigninGuideHandle extends MessageHandleBase {

    @Override
    protected boolean isHandle(NotifyInfo notifyInfo) {
        if(notifyInfo.getType().equals("signinGuide")){
            return true;
        }else{
            return false;
        }
    }

    @Override
    protected void handle(NotifyInfo notifyInfo) {

        boolean isToday;
        try {
           // Any exception during the lookup, such as a missing model or list, falls back to the
           // same branch as a day that is already signed in.
           isToday = this.isTodaySignIn();
        } catch (Exception e) {
            isToday = true;
        }
        if(isToday){
            Factoray.getInstance().getMsgObject().sendMessage("V7SignInMsgPageOpen", "V7SignInV4PageId", "",  "");
        }else{
            //跳转
            ControlMsgParam param = new ControlMsgParam();
            Factoray.getInstance().getMsgObject().sendMessage("V7SignInTaskCompliancePageOpenMsg", "V7SignInV4PageId", "", param);
        }
    }


    /**
     * 判断点击签到的时候当天是否签到
     */
    protected boolean isTodaySignIn() {
        SignInData data = this.getNowDay();
        // No entry for today counts as signed in, so a missing day opens the plain sign-in page
        // rather than the task page.
        return data== null ? true : getNowDay().isSignInCompleted();
    }

    /**
     * 根据当天的日期,获取当天的数据
     * @return 当前的数据
     */
    protected SignInData getNowDay(){
        SignInGroup dataObj = (SignInGroup) Factoray.getInstance().getModel("SignInGroup");
        ArrayList<SignInData> signInList = dataObj.getSignInList();
        int len = signInList.size();
        String date = this.getDayDate();
        SignInData data;
        for(int i = 0; i < len; i++){
            data = signInList.get(i);
            String dateStr = data.getDate();
            // The first exact string match wins; stored dates must use the same eight-digit
            // yyyyMMdd form, or no entry is ever found.
            if(dateStr.equals(date)){
                return data;
            }
        }
        return null;
    }

    protected String getDayDate(){
        Date date = new Date();
        // SimpleDateFormat uses the device's default time zone, so "today" follows the phone
        // clock.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        String dateString = dateFormat.format(date);
        return dateString;
    }
}
