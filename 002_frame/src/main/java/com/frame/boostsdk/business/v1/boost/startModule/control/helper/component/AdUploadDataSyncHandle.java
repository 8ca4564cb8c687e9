/*
 * Turns an ad-statistics message into an HTTP upload. The message must carry the key
 * "AdUploadDataSyncMsg" and the text "HttpApiStartUpload", and its parameter must be a
 * ControlMsgParam whose param is a string-keyed map. Known fields are copied out with defaults,
 * every value is turned into a string, and the current user id is added. The resulting map is
 * handed to the custom-URL synchronizer registered under "DataSyncModelCustomUrlOnlyReturnUse",
 * which posts it to the SoftInfo anti-cheating sync URL with the controller, action and flag names
 * given in the startSyn call.
 */
package com.frame.boostsdk.business.v1.boost.startModule.control.helper.component;

import com.frame.boostsdk.business.controller.base.frame.ComponentBase;
import com.frame.boostsdk.business.model.localFileModel.SoftInfo;
import com.frame.boostsdk.business.model.tool.DataSynchronizer;
import com.frame.boostsdk.business.model.tool.MFreeDataCustomUrlSynchronizer;
import com.frame.boostsdk.business.v1.boost.define.BzDefine1;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul.UserData;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;
import com.frame.boostsdk.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

//广告上传
public class AdUploadDataSyncHandle extends ComponentBase {


    /**
     * Only one handler is chained, so the result is simply whether installUploadHandle claimed the
     * message.
     */
    @Override
    public boolean receiveMsg(String pKey, String pMsg, Object pParameter) {
        boolean rFlag = false;

        if (rFlag == false) {
            rFlag = installUploadHandle(pKey, pMsg, pParameter);
        }

        return rFlag;
    }

    protected boolean installUploadHandle(String pKey, String pMsg, Object pParameter) {
        boolean rFlag = false;
        // A matching key with any other message text falls through and returns false.
        if (pKey.equals("AdUploadDataSyncMsg") == true) {

            boolean re = pMsg.equals("HttpApiStartUpload");
            // Any exception inside this block, such as a parameter of another type or a failed
            // cast, is logged and leaves rFlag false, so the message counts as not handled.
            try {
                if (re == true) {

                    ControlMsgParam param = (ControlMsgParam) pParameter;
                    // The unchecked cast assumes the sender put a HashMap<String, Object> in the
                    // ControlMsgParam.
                    HashMap<String, Object> getParams = (HashMap<String, Object>) param.getParam();

                    String pFlag = "AdUploadDataSyncHandle";
                    // Absent string fields default to the empty string and absent counters to 0,
                    // so the upload always carries the same core set of keys.
                    String adCode = "";
                    String mediaName = "";
                    String mediaKey = "";

                    String codeType = "";
                    int exposure = 0;
                    int conditionsMetNum = 0;
                    int conditionNotMetNum = 0;
                    int codeSucNum = 0;
                    int codeFailNum = 0;
                    int mediaRequestNum = 0;
                    int mediaSucNum = 0;
                    int mediaFailNum = 0;
                    int clickNum = 0;
                    int mediaLoadFailNum = 0;
                    int mediaLoadSucNum = 0;
                    if (getParams.containsKey("adCode") == true) {
                        adCode = (String) getParams.get("adCode");
                    }
                    if (getParams.containsKey("mediaName") == true) {
                        mediaName = (String) getParams.get("mediaName");
                    }
                    if (getParams.containsKey("codeType") == true) {
                        codeType = (String) getParams.get("codeType");
                    }
                    if (getParams.containsKey("mediaKey") == true) {
                        mediaKey = (String) getParams.get("mediaKey");
                    }
                    if (getParams.containsKey("exposure") == true) {
                        // The cast to int unboxes an Integer, so a counter stored as a Long or a
                        // String throws here and the whole upload is abandoned through the catch
                        // below.
                        exposure = (int) getParams.get("exposure");
                    }
                    if (getParams.containsKey("conditionsMetNum") == true) {
                        conditionsMetNum = (int) getParams.get("conditionsMetNum");
                    }
                    if (getParams.containsKey("conditionNotMetNum") == true) {
                        conditionNotMetNum = (int) getParams.get("conditionNotMetNum");
                    }
                    if (getParams.containsKey("codeSucNum") == true) {
                        codeSucNum = (int) getParams.get("codeSucNum");
                    }
                    if (getParams.containsKey("codeFailNum") == true) {
                        codeFailNum = (int) getParams.get("codeFailNum");
                    }
                    if (getParams.containsKey("mediaRequestNum") == true) {
                        mediaRequestNum = (int) getParams.get("mediaRequestNum");
                    }
                    if (getParams.containsKey("mediaSucNum") == true) {
                        mediaSucNum = (int) getParams.get("mediaSucNum");
                    }
                    if (getParams.containsKey("mediaFailNum") == true) {
                        mediaFailNum = (int) getParams.get("mediaFailNum");
                    }
                    if (getParams.containsKey("clickNum") == true) {
                        clickNum = (int) getParams.get("clickNum");
                    }
                    if (getParams.containsKey("mediaLoadFailNum") == true) {
                        mediaLoadFailNum = (int) getParams.get("mediaLoadFailNum");
                    }
                    if (getParams.containsKey("mediaLoadSucNum") == true) {
                        mediaLoadSucNum = (int) getParams.get("mediaLoadSucNum");
                    }

                    // The user id comes from the UserData model at send time, not from the
                    // message.
                    UserData user = (UserData) Factoray.getInstance().getModel(BzDefine1.UserData);

                    String userID = user.getUserId();
                    String userId = userID;

                    //获取数据同步器
                    DataSynchronizer dss = (DataSynchronizer) Factoray.getInstance().getTool("DataSynchronizer");

                    //获取一个M层数据存放对象
                    HashMap<String, String> param2 = new HashMap<String, String>();
                    // String.valueOf renders a key present with a null value as the text "null";
                    // codeType and userId are put without conversion and may stay null. For
                    // example, {"adCode":"a1","exposure":3} gives adCode="a1", exposure="3", every
                    // other counter "0" and codeType "".
                    param2.put("adCode", String.valueOf(adCode));
                    param2.put("mediaName", String.valueOf(mediaName));
                    param2.put("mediaKey", String.valueOf(mediaKey));
                    param2.put("exposure", String.valueOf(exposure));
                    param2.put("conditionsMetNum", String.valueOf(conditionsMetNum));
                    param2.put("conditionNotMetNum", String.valueOf(conditionNotMetNum));
                    param2.put("codeSucNum", String.valueOf(codeSucNum));
                    param2.put("codeFailNum", String.valueOf(codeFailNum));
                    param2.put("mediaRequestNum", String.valueOf(mediaRequestNum));
                    param2.put("mediaSucNum", String.valueOf(mediaSucNum));
                    param2.put("mediaFailNum", String.valueOf(mediaFailNum));
                    param2.put("mediaLoadFailNum", String.valueOf(mediaLoadFailNum));
                    param2.put("mediaLoadSucNum", String.valueOf(mediaLoadSucNum));
                    param2.put("clickNum", String.valueOf(clickNum));
                    param2.put("codeType", codeType);
                    param2.put("userId", userId);
                    // The optional fields below are added only when present; codeIndex must be an
                    // Integer and is written as decimal text.
                    if (getParams.containsKey("codeIndex") == true) {
                        param2.put("codeIndex", "" + (int) getParams.get("codeIndex"));
                    }
                    if (getParams.containsKey("isBidding") == true) {
                        // Only the presence of isBidding matters: its stored value is ignored and
                        // "1" is always sent.
                        param2.put("isBidding", "1");
                    }
                    if (getParams.containsKey("income") == true) {
                        // income and desireCpm must already be strings, because they are cast and
                        // not converted.
                        param2.put("income", (String) getParams.get("income"));
                    }
                    if (getParams.containsKey("desireCpm") == true) {
                        param2.put("desireCpm", (String) getParams.get("desireCpm"));
                    }


                    //获取软件基础信息
                    SoftInfo softBase = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");

                    //获取同步处理器
                    MFreeDataCustomUrlSynchronizer dataSyn = (MFreeDataCustomUrlSynchronizer) dss.getDataSyncObj("DataSyncModelCustomUrlOnlyReturnUse");
                    // Each key and value is logged before sending, in the map's iteration order,
                    // which is not insertion order for a HashMap.
                    if (dataSyn != null) {
                        SystemTool.LogWarn("发送广告统计" + softBase.getAntiCheatingSyncUrl());
                        for (String key : param2.keySet()) {
                            SystemTool.LogWarn("发送广告统计key=" + key + ",value=" + param2.get(key));
                        }

                        //开始同步
                        dataSyn.startSyn(softBase.getAntiCheatingSyncUrl(), "AdStatisticsFactoryController", "addAdData", "upload", pFlag, param2);
                    } else {
                        // A missing synchronizer only shows an error tip and nothing is uploaded,
                        // but the message is still claimed below.
                        showErrTips("无M层数据同步器获取异常", "上传软件信息处理类 - 无M层数据同步器获取异常");
                    }


                    // The message is reported as handled whether or not a synchronizer was found.
                    rFlag = true;
                }
            } catch (Exception e) {
                // Only the exception's toString is logged, with no stack trace.
                SystemTool.LogWarn("发送广告统计异常" + e.toString());
            }
        }
        return rFlag;
    }

}
