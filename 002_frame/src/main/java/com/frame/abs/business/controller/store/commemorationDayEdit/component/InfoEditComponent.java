/*
 * Drives the edit page for one commemoration-day entry. An open message may carry an existing
 * entry to edit, and the page is filled from it; otherwise the date defaults to today. The confirm
 * click checks content and time, then saves the entry through CommemorationDayManage. The place
 * field can come from the device location: if fine-location permission is missing, a click shows a
 * tip popup whose confirm message requests the permission. Otherwise the click starts a
 * LocationInfo download, and the download reply, addressed to idCard, fills in the city name or a
 * fallback. The commemorationDayInfo field decides whether a save adds or updates.
 */
package com.frame.abs.business.controller.store.commemorationDayEdit.component;

import android.Manifest;

import com.frame.abs.business.controller.v4.frame.ComponentBase;
import com.frame.abs.business.model.store.CommemorationDayInfo;
import com.frame.abs.business.model.store.CommemorationDayManage;
import com.frame.abs.business.model.store.LocationInfo;
import com.frame.abs.business.tool.DataSyncTool;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.business.view.store.commemorationDay.CommemorationDayViewManage;
import com.frame.abs.business.view.store.commemorationDayEdit.InfoEditViewManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.PermissionTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import java.util.HashMap;
import java.util.Objects;

public class InfoEditComponent extends ComponentBase {
    /**
     * Sent as the sync id to DataSyncTool and as user data on the tip popup, so download replies
     * arrive with this as their id, and it also prefixes the tip's confirm message name.
     */
    public static final String idCard = "InfoEditComponent";
    /**
     * Null means the page is adding a new entry; otherwise it holds the entry being edited. Reset
     * on every open message.
     */
    protected CommemorationDayInfo commemorationDayInfo;
    protected PermissionTool permissionTool = new PermissionTool();


    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;

        // Handlers are tried in order until one returns true. locationClickMsgHandle returns false
        // after showing the permission tip, so that click still passes through the later handlers,
        // none of which match its id.
        if (!isHandle) {
            isHandle = pageOpenMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = locationClickMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = popSureClickMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = dateClickMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = dateConfirmClickMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = dateCancelClickMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = networkSucMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = networkFaildMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = confirmClickMsgHandle( id, msg, parameter);
        }

        return isHandle;
    }

    protected boolean confirmClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("纪念日编辑页-标题层-确定")
                && msg.equals("MSG_CLICK")) {

            // Content is checked before time, so an empty form shows only the content prompt.
            if (SystemTool.isEmpty(InfoEditViewManage.getContentText())){
                toastTips("请输入内容！");
                isHandle = true;
            }
            else if (SystemTool.isEmpty(InfoEditViewManage.getTimeText())){
                toastTips("请选择时间！");
                isHandle = true;
            }
            else{
                // The current time in whole seconds, as text: 1700000000123 ms gives "1700000000".
                // It is also assigned on edits, so an edited entry gets a new id, and two saves in
                // the same second get the same id.
                String objId = SystemTool.currentTimeMillis() / 1000 + "";
                String content = InfoEditViewManage.getContentText();
                String time = InfoEditViewManage.getTimeText();
                String place = InfoEditViewManage.getPlaceText();
                String remark = InfoEditViewManage.getRemarkText();

                CommemorationDayManage commemorationDayManage = (CommemorationDayManage)Factoray.getInstance().getModel("CommemorationDayManage");

                CommemorationDayInfo commemorationDayInfo1;
                if (commemorationDayInfo == null){
                    commemorationDayInfo1 = new CommemorationDayInfo();

                    // The new object is added to the manager's list before its fields are set; the
                    // setters below then fill that same listed object.
                    commemorationDayManage.getCommemorationDayInfoObjList().add(commemorationDayInfo1);
                }
                else{
                    commemorationDayInfo1 = commemorationDayInfo;
                }

                commemorationDayInfo1.setDate( time);
                commemorationDayInfo1.setTitle( content);
                commemorationDayInfo1.setPlace( place);
                commemorationDayInfo1.setRemark( remark);

                commemorationDayInfo1.setId( objId);

                // Saves the manager model after the entry has been added or changed.
                commemorationDayManage.write();

                CommemorationDayViewManage.closePage();
                // Same null check as above, so the message matches the branch that was taken.
                if (commemorationDayInfo == null){

                    toastTips("添加成功！");
                }
                else{
                    toastTips("修改成功！");
                }

                isHandle = true;
            }
        }
        return isHandle;
    }

    protected boolean pageOpenMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (msg.equals("OpenCommemorationDayPageEditMsg")) {
            this.commemorationDayInfo = null;
            // Any other parameter, including null, leaves the field null, so the page opens in add
            // mode.
            if (parameter instanceof CommemorationDayInfo) {
                this.commemorationDayInfo = (CommemorationDayInfo) parameter;
            }

            pageOpenHelper();


            isHandle = true;
        }

        return isHandle;
    }


    protected boolean networkSucMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (id.equals(idCard)
                && msg.equals("DataSynchronizerDowload")) {

            // parameter is cast to HashMap, and a non-HashMap throws ClassCastException.
            // Objects.equals sends a missing errCode, or any value other than "10000", to the
            // fallback text.
            if (Objects.equals(((HashMap)parameter).get("errCode"), "10000")){

                LocationInfo locationInfo = (LocationInfo) Factoray.getInstance().getModel("LocationInfo");

                InfoEditViewManage.setPlaceText(locationInfo.getCityName());
            }
            else{
                InfoEditViewManage.setPlaceText("未知");
            }

            isHandle = true;
        }

        return isHandle;
    }

    protected boolean networkFaildMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (id.equals(idCard)
                && msg.equals("DataSynchronizerDowloadFail")) {


            InfoEditViewManage.setPlaceText("未知");

            isHandle = true;
        }

        return isHandle;
    }


    protected boolean locationClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (id.equals("纪念日编辑页-内容层-纪念地点层-输入框层")
                && msg.equals("MSG_CLICK")) {

            // Without permission, only the tip popup is shown; no location request starts from
            // this click.
            if (!permissionTool.isPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");

                tipsManage.setTipsInfo("需要获取您的设备地理位置权限，来为您提供快速获取当前地理位置服务");
                tipsManage.setUserData(idCard);
                tipsManage.showCancelTipsPage();
                tipsManage.clearPopupInfo();

                isHandle = false;
            } else {

                InfoEditViewManage.setPlaceText("正在获取当前位置...");
                sendMsgGetLocation();
                isHandle = true;

            }
        }

        return isHandle;
    }

    protected boolean popSureClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (id.equals("PopProcess")
                && msg.equals("InfoEditComponent_确定消息")) {


            // Only requests the permission; nothing here fetches the location afterwards, so a
            // later place click starts the download once permission is granted.
            permissionTool.requestPermission(new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION
            });


            isHandle = true;
        }

        return isHandle;
    }

    protected boolean dateClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (id.equals("纪念日编辑页-内容层-纪念时间层-时间展示层")
                && msg.equals("MSG_CLICK")) {


            // The displayed time text, in the pattern yyyy年MM月dd日, is converted to yyyy-MM-dd
            // before being handed to the date popup.
            InfoEditViewManage.openDatePop(SystemTool.timeStringToString(InfoEditViewManage.getTimeText(),"yyyy年MM月dd日","yyyy-MM-dd"));
            isHandle = true;
        }

        return isHandle;
    }

    protected boolean dateConfirmClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (id.equals("选择纪念日日期弹窗-标题层-确定")
                && msg.equals("MSG_CLICK")) {


            // The selected time is treated as seconds and formatted back into the display pattern,
            // so the text has the form that dateClickMsgHandle converts when the popup is
            // reopened.
            String date = SystemTool.timeSecendToString(InfoEditViewManage.getSelectTime(),"yyyy年MM月dd日");


            InfoEditViewManage.closeDatePop();

            InfoEditViewManage.setTimeText(date);
            isHandle = true;
        }

        return isHandle;
    }

    protected boolean dateCancelClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (id.equals("选择纪念日日期弹窗-标题层-取消")
                && msg.equals("MSG_CLICK")) {



            InfoEditViewManage.closeDatePop();
            isHandle = true;
        }

        return isHandle;
    }



    protected void pageOpenHelper(){
        InfoEditViewManage.openPage();
        // In edit mode the entry fills the fields; in add mode only the time is set, to the
        // current second in the display pattern.
        if (commemorationDayInfo != null){
            InfoEditViewManage.setInfo(commemorationDayInfo);
        }
        else{
            InfoEditViewManage.setTimeText(SystemTool.timeSecendToString(SystemTool.currentTimeMillis() / 1000,"yyyy年MM月dd日"));
        }
    }

    protected void sendMsgGetLocation(){
        DataSyncTool dataSyncTool = (DataSyncTool) Factoray.getInstance().getTool("DataSyncTool");

        // The download reply comes back as DataSynchronizerDowload or DataSynchronizerDowloadFail
        // with id idCard, and it is handled by networkSucMsgHandle or networkFaildMsgHandle.
        dataSyncTool.init()
                .setSyncIdCard(idCard)
                .setModelKey("LocationInfo")
                .setSyncType("download")
                .startSync();
    }
}
