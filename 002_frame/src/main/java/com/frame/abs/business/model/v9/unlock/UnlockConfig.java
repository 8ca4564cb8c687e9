package com.frame.abs.business.model.v9.unlock;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;

import org.json.JSONObject;

/**
 * What the app unlocks, from its unlock configuration JSON (jsonToObj; a server reply's returnData
 * is read the same way): the boost SDK switch, the cooperation QQ, the task-page labels of the
 * promotion build and the empty-list texts. The start downloads it (AppConfigManage/gainUnlockConfig).
 */
public class UnlockConfig extends BusinessModelBase {
    protected boolean isOpenBoostSdk = false;
    protected String cooperationQQ = "";
    protected String promotionTaskTopTag = "";
    protected NoListTipsInfo noListTipsInfo = new NoListTipsInfo();

    public UnlockConfig() {
        serverRequestObjKey = "AppConfigManage";
        serverRequestMsgKey = "gainUnlockConfig";
        SoftInfo softInfo = Factoray.getInstance().getTool("SoftInfo");
        requestUrl = softInfo.getRequestDoMain();
    }

    /**
     * Texts of a task list without tasks.
     */
    public static class NoListTipsInfo {
        protected String listNoDataTips = "";
        protected String listNoDataButtonTips = "";

        public String getListNoDataTips() {
            return listNoDataTips;
        }

        public String getListNoDataButtonTips() {
            return listNoDataButtonTips;
        }
    }

    @Override
    public void jsonToObj(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            if (obj.has("returnData")) {
                obj = new JSONObject(obj.getString("returnData"));
            }
            isOpenBoostSdk = obj.optString("isOpenBoostSdk").equals("1");
            cooperationQQ = obj.optString("cooperationQQ");
            promotionTaskTopTag = obj.optString("promotionTaskTopTag");
            JSONObject tips = obj.optJSONObject("noListTipsInfo");
            noListTipsInfo = new NoListTipsInfo();
            if (tips != null) {
                noListTipsInfo.listNoDataTips = tips.optString("listNoDataTips");
                noListTipsInfo.listNoDataButtonTips = tips.optString("listNoDataButtonTips");
            }
        } catch (Exception e) {
            android.util.Log.w("UnlockConfig", "jsonToObj: " + e);
        }
    }

    public boolean isOpenBoostSdk() {
        return isOpenBoostSdk;
    }

    public String getCooperationQQ() {
        return cooperationQQ;
    }

    //the labels of the task page in the promotion build, e.g. "应用,游戏"
    public String getPromotionTaskTopTag() {
        return promotionTaskTopTag;
    }

    public NoListTipsInfo getNoListTipsInfo() {
        return noListTipsInfo;
    }
}
