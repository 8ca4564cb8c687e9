/*
 * Decides whether the UI configuration resource must be downloaded and reports the outcome to the
 * start-flow UI state machine. UPDATA_SIGNIN_CONFIG_DATA_SUC_MSG triggers a comparison between the
 * MD5 held by the UIConfigData model and the MD5 of the local file, and a SourceUpdate download
 * starts only when they differ. The download answers through messages keyed by
 * BzDefine1.UIConfigData, which lead to setStateComplete or setStateFail. A failed base-config
 * sync fails the separate StartModuleStateMachine instead. Completion also broadcasts
 * START_MODULE_START_INIT_UI_MSG, which starts the ad-init step.
 */
package com.frame.boostsdk.business.v1.boost.startModule.control.helper.component;

import android.widget.Toast;

import com.frame.boostsdk.business.controller.base.frame.ComponentBase;
import com.frame.boostsdk.business.v1.boost.define.BzDefine1;
import com.frame.boostsdk.business.v1.boost.msgKey.BzMsgKeyDefine1;
import com.frame.boostsdk.business.v1.boost.startModule.control.helper.StartModuleStateMachine;
import com.frame.boostsdk.business.v1.boost.startModule.control.helper.StartModuleStateUIMachine;
import com.frame.boostsdk.business.v1.boost.startModule.control.helper.bztool.SourceUpdate;
import com.frame.boostsdk.business.v1.boost.startModule.modul.UIConfigData;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.tools.EnvironmentTool;
import com.frame.boostsdk.frame.iteration.tools.Md5ToolFile;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;

import java.io.File;

/**
 * 补量页面资源下载
 */
public class DownUIConfigHandle extends ComponentBase {


    /**
     * Cached on first use by getStartModuleMachine.
     */
    protected StartModuleStateUIMachine startModuleMachine;


    @Override
    public boolean receiveMsg(String pKey, String pMsg, Object pParameter) {
        // The handlers are tried in order until one claims the message; the two download handlers
        // also need the UIConfigData key, while the other two match on text alone.
        boolean rFlag = false;

        if (rFlag == false) {
            rFlag = startInitMsgHandle(pKey, pMsg, pParameter);
        }

        if (rFlag == false) {
            rFlag = douwnloadSucMsgHandle(pKey, pMsg, pParameter);
        }

        if (rFlag == false) {
            rFlag = douwnloadFailMsgHandle(pKey, pMsg, pParameter);
        }

        if (rFlag == false) {
            rFlag = syncConfigFailMsgHandle(pKey, pMsg, pParameter);
        }

        return rFlag;

    }

    //开始下载处理信息
    protected boolean startInitMsgHandle(String pKey, String pMsg, Object pParameter) {
        boolean rFlag = false;

        if (pMsg.equals(BzMsgKeyDefine1.UPDATA_SIGNIN_CONFIG_DATA_SUC_MSG) == true) {

            startDownload();

            rFlag = true;
        }
        return rFlag;
    }


    //基础配置同步失败，启动失败
    protected boolean syncConfigFailMsgHandle(String pKey, String pMsg, Object pParameter) {
        boolean rFlag = false;
        if (pMsg.equals(BzMsgKeyDefine1.UPDATA_SIGNIN_CONFIG_DATA_FAIL_MSG) == true) {
            ((StartModuleStateMachine) Factoray.getInstance().getTool(StartModuleStateMachine.objKey)).sendFailedMsg();
            rFlag = true;
        }
        return rFlag;
    }


    //下载完成处理
    protected boolean douwnloadSucMsgHandle(String pKey, String pMsg, Object pParameter) {
        boolean rFlag = false;

        // The key check stops download replies for other resources from being taken as this step's
        // result.
        if ((pKey.equals(BzDefine1.UIConfigData) == true) && (pMsg.equals("DataSynchronizerDowload") == true)) {

            //告诉状态机我ok了
            setStateComplete();

            rFlag = true;
        }

        return rFlag;
    }


    //下载失败处理
    protected boolean douwnloadFailMsgHandle(String pKey, String pMsg, Object pParameter) {
        boolean rFlag = false;

        if ((pKey.equals(BzDefine1.UIConfigData) == true) && (pMsg.equals("DataSynchronizerDowloadFail") == true)) {

            //告诉状态机我不ok了
            setStateFail();

            // The toast needs the current activity from EnvironmentTool and is shown after the
            // machine has already been told of the failure.
            Toast.makeText(EnvironmentTool.getInstance().getActivity(), "基础配置拉取失败", Toast.LENGTH_LONG).show();
            rFlag = true;
        }

        return rFlag;
    }


    //获取状态机对象
    public StartModuleStateUIMachine getStartModuleMachine() {
        if (startModuleMachine == null) {
            startModuleMachine = (StartModuleStateUIMachine) Factoray.getInstance().getTool("StartModuleStateUIMachine");
        }
        return startModuleMachine;
    }

    //开始下载资源
    protected void startDownload() {
        try {
            //判断是否需要更新
            if (isUpdate() == true) {
                //需要更新
                SourceUpdate sourceUpdate = new SourceUpdate();
                UIConfigData BaseConfigData = (UIConfigData) Factoray.getInstance().getModel(BzDefine1.UIConfigData);

                SystemTool.LogWarn("补量配置下载地址" + BaseConfigData.getUrl());

                // The download is tagged with BzDefine1.UIConfigData, the key that the success and
                // fail handlers check for.
                sourceUpdate.setUrl(BaseConfigData.getUrl());

                //设置回调数据
                sourceUpdate.setDowloadFlag(BzDefine1.UIConfigData);

                //开始启动下载
                sourceUpdate.startDownLoad();
            } else {
                SystemTool.LogWarn("补量不用更新");
                setStateComplete();
            }
        } catch (Exception ex) {
            // Any exception while checking or starting the download is logged and reported as this
            // step's failure.
            SystemTool.LogException(ex);
            setStateFail();
        }

    }


    //判断是否需要从网络更新
    protected boolean isUpdate() {
        boolean rFlag = true;
        //通过MD5判断文件
        UIConfigData BaseConfigData = (UIConfigData) Factoray.getInstance().getModel(BzDefine1.UIConfigData);
        // The comparison is case-insensitive, so an upper-case remote digest still matches a
        // lower-case local one.
        String fileMd5 = BaseConfigData.getUiFileNameMd5();//从网络读取的md5
        String curMd5 = getJarMd5();//本地md5

        // When the local file is missing, getJarMd5 yields the empty string, so any non-empty
        // remote MD5 differs and a download is started.
        if (fileMd5.equalsIgnoreCase(curMd5) == true) {
            rFlag = false;
        }
        return rFlag;
    }


    //获取本地文件的md5，文件不存在时返回空串
    protected String getJarMd5() {
        String rFlag = "";
        UIConfigData BaseConfigData = (UIConfigData) Factoray.getInstance().getModel(BzDefine1.UIConfigData);
        // The local copy lives in the boostSdk folder under the official directory, under the file
        // name given by the model.
        String path = EnvironmentTool.getInstance().getOfficialDir() + "/boostSdk/" + BaseConfigData.getUiFileName();

        File file = new File(path);
        if (file.exists() == true) {
            Md5ToolFile md5Tool = new Md5ToolFile();
            md5Tool.setPlainTextPath(path);
            md5Tool.encryption();
            rFlag = md5Tool.getCipherText();
        }
        return rFlag;
    }

    //告诉状态机失败了
    protected void setStateFail() {
        // The step is reported as "ConfigDownHandle" on both failure and success, so the machine
        // sees one name for it.
        getStartModuleMachine().setFlagFailed("ConfigDownHandle");
        getStartModuleMachine().sendFailedMsg();
    }

    //告诉状态机完成了
    protected void setStateComplete() {

        //发送初始化广告消息
        Factoray.getInstance().getMsgObject().sendMessage("START_MODULE_START_INIT_UI_MSG", "", "", "");


        SystemTool.LogWarn("补量基础配置下载完成完成");
        // The ad-init message above is sent before this step is marked complete, so ad
        // initialisation starts even when getState still holds back the completion message.
        getStartModuleMachine().setFalgComplete("ConfigDownHandle");
        if (getStartModuleMachine().getState() == true) {
            getStartModuleMachine().sendCompleteMsg();
        }
    }


}
