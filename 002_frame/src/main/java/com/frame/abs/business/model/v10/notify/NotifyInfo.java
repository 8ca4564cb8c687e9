/*
 * Holds one notification parsed from server JSON. It has common fields (type, title, icon, text,
 * read flag, send time and related page id) plus a type-specific additional-info object. Both
 * jsonToObject overloads first clear the fields with initData and then read the common fields.
 * They then pass the appendAttr object to creatAddInfo, which picks an AdditionalInfoBase subclass
 * from the already-read type and lets it parse itself. The String overload unwraps a full response
 * in which returnData and listenData are JSON strings nested inside each other. The JSONObject
 * overload takes the notification object directly.
 */
package com.frame.abs.business.model.v10.notify;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.business.model.v10.notify.additional.AdditionalInfoBase;
import com.frame.abs.business.model.v10.notify.additional.AllInfo;
import com.frame.abs.business.model.v10.notify.additional.AwardExchangeInfo;
import com.frame.abs.business.model.v10.notify.additional.ChallengeVoucher;
import com.frame.abs.business.model.v10.notify.additional.GiftTicketInfo;
import com.frame.abs.business.model.v10.notify.additional.MessageBoardInfo;
import com.frame.abs.business.model.v10.notify.additional.NewFansInfo;
import com.frame.abs.business.model.v10.notify.additional.ReceiveReminder;
import com.frame.abs.business.model.v10.notify.additional.RoomCommentInfo;
import com.frame.abs.business.model.v10.notify.additional.RoomEndTicketReturnInfo;
import com.frame.abs.business.model.v10.notify.additional.SigninGuideInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

/**
 * @discription 1个通知
 **/
public class NotifyInfo extends BusinessModelBase{
    //类标识符
    public final static String objKey = "NotifyInfo";

    /**
     * Sets the message and controller keys for the server request and takes the request address
     * from the SoftInfo tool's anti-cheating sync URL; the call on softInfo needs the factory to
     * return a SoftInfo instance.
     */
    public NotifyInfo(){
        this.serverRequestMsgKey = "gainAppListenMsg";
        this.serverRequestObjKey = "MsgAppController";

        //网络请求地址
        SoftInfo softInfo = (SoftInfo)Factoray.getInstance().getTool("SoftInfo");
        this.requestUrl = softInfo.getAntiCheatingSyncUrl();
    }


    /** 通知类型，取值见 Type */
    protected String type = "";
    /** 推送标题 */
    protected String title = "";
    /** 图标url */
    protected String iconUrl = "";
    /** 内容 */
    protected String desc = "";
    /** 是否已读 */
    protected String readStatus = "";
    /** 通知时间 */
    protected String sendTime = "";
    /** 关联页面id */
    protected String homePageId = "";

    /** 附加信息单独存放 */
    protected AdditionalInfoBase additionalInfoBase;
    /**
     * Filled from the notification's objKey field. initData does not clear it, so a parse that
     * finds no listenData object keeps the previous value.
     */
    protected String objectKey = "";

    /** 初始化属性 */
    public void initData(){
        // Resets every field except objectKey to its empty default. Both parse methods call this
        // first, so a notification without appendAttr, or of an unmatched type, ends with
        // additionalInfoBase null rather than holding an earlier object.
        this.type = "";
        this.title = "";
        this.iconUrl = "";
        this.desc = "";
        this.readStatus = "";
        this.sendTime = "";
        this.homePageId = "";

        this.additionalInfoBase = null;
    }

    /** json数据转换为对象 */
    @Override
    public void jsonToObject(String jsonString){
        this.initData();
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject jsonObjectTemp = jsonTool.jsonToObject(jsonString);
        String returnData = jsonTool.getString(jsonObjectTemp, "returnData");
        // returnData arrives as a JSON string rather than an object, so it is parsed a second
        // time. listenData inside it is nested the same way, giving three levels: response,
        // returnData and listenData.
        jsonObjectTemp = jsonTool.jsonToObject(returnData);
        if(jsonObjectTemp != null){
            String listenData = jsonTool.getString(jsonObjectTemp, "listenData");
            jsonObjectTemp = jsonTool.jsonToObject(listenData);
            if(jsonObjectTemp != null){
                // type must be read before creatAddInfo runs, because the switch there chooses the
                // additional-info class from it.
                this.type = jsonTool.getString(jsonObjectTemp, "type");
                this.objectKey = jsonTool.getString(jsonObjectTemp, "objKey");
                this.title = jsonTool.getString(jsonObjectTemp, "title");
                this.iconUrl = jsonTool.getString(jsonObjectTemp, "iconUrl");
                this.desc = jsonTool.getString(jsonObjectTemp, "desc");
                this.readStatus = jsonTool.getString(jsonObjectTemp, "readStatus");
                this.sendTime = jsonTool.getString(jsonObjectTemp, "sendTime");
                this.homePageId = jsonTool.getString(jsonObjectTemp, "homePageId");

                //附加信息
                JSONObject jsonObject = jsonTool.getObj(jsonObjectTemp, "appendAttr");
                this.creatAddInfo(jsonObject);
            }
        }
    }
    /**
     * json数据转换为对象
     */
    public void jsonToObject(JSONObject jsonObject) {
        // Parses a single notification object directly, with no returnData or listenData wrapper
        // around it.
        this.initData();
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(JsonTool.objKey);
        this.type = jsonTool.getString(jsonObject, "type");
        this.title = jsonTool.getString(jsonObject, "title");
        this.objectKey = jsonTool.getString(jsonObject, "objKey");
        this.iconUrl = jsonTool.getString(jsonObject, "iconUrl");
        this.desc = jsonTool.getString(jsonObject, "desc");
        this.readStatus = jsonTool.getString(jsonObject, "readStatus");
        this.sendTime = jsonTool.getString(jsonObject, "sendTime");
        this.homePageId = jsonTool.getString(jsonObject, "homePageId");

        //附加信息
        String appendAttr = jsonTool.getString(jsonObject, "appendAttr");
        // appendAttr is expected as a string holding JSON here, so it is parsed again. If that
        // yields null, creatAddInfo creates nothing and additionalInfoBase stays null.
        JSONObject jsonObjectTemp = jsonTool.jsonToObject(appendAttr);
        this.creatAddInfo(jsonObjectTemp);
    }

    /**
     * Chooses the AdditionalInfoBase subclass by matching type against the Type constants, then
     * lets it parse jsonObject. For example, type "newFans" gives a NewFansInfo, and "signinGuide"
     * gives a SigninGuideInfo, which adds nothing to AwardExchangeInfo and so reads the same
     * attributes. A null jsonObject leaves additionalInfoBase as initData set it.
     */
    protected void creatAddInfo(JSONObject jsonObject){
        if(jsonObject != null){
            switch (type){
                case Type.ALL:
                    this.additionalInfoBase = new AllInfo();
                    break;
                case Type.MESSAGE_BOARD:
                    this.additionalInfoBase = new MessageBoardInfo();
                    break;
                case Type.ROOM_COMMENT:
                    this.additionalInfoBase = new RoomCommentInfo();
                    break;
                case Type.AWARD_EXCHANGE:
                    this.additionalInfoBase = new AwardExchangeInfo();
                    break;
                case Type.RECEIVE_REMINDER:
                    this.additionalInfoBase = new ReceiveReminder();
                    break;
                case Type.CHALLENGE_VOUCHER:
                    this.additionalInfoBase = new ChallengeVoucher();
                    break;
                case Type.GIFT_TICKET:
                    this.additionalInfoBase = new GiftTicketInfo();
                    break;
                case Type.ROOM_END_TICKET_RETURN:
                    this.additionalInfoBase = new RoomEndTicketReturnInfo();
                    break;
                case Type.NEW_FANS_INFO:
                    this.additionalInfoBase = new NewFansInfo();
                    break;
                case Type.SIGNIN_GUIDE:
                    this.additionalInfoBase = new SigninGuideInfo();
                    break;
            }
            // Null when type matched no case. The notification then simply has no additional info
            // instead of failing.
            if(this.additionalInfoBase != null){
                this.additionalInfoBase.jsonToObject(jsonObject);
            }
        }
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    /**
     * Null when the notification had no appendAttr or an unmatched type; otherwise its class is
     * the one creatAddInfo chose for getType().
     */
    public AdditionalInfoBase getAdditionalInfoBase() {
        return additionalInfoBase;
    }

    public void setAdditionalInfoBase(AdditionalInfoBase additionalInfoBase) {
        this.additionalInfoBase = additionalInfoBase;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    public String getHomePageId() {
        return homePageId;
    }

    public void setHomePageId(String homePageId) {
        this.homePageId = homePageId;
    }

    /**
     * String values expected in readStatus. Nothing in this class checks that a parsed value is
     * one of them.
     */
    public static class ReadStatus{
        /** 已读 */
        public static final String READ = "read";
        /** 未读 */
        public static final String UNREAD = "unread";
    }

    /**
     * Values of type that creatAddInfo maps to additional-info classes. Each constant has its own
     * case in that switch, and a type outside this list gets no additional info.
     */
    public static class Type{
        /** 全部 */
        public static final String ALL = "all";
        /** 留言 */
        public static final String MESSAGE_BOARD = "messageBoard";
        /** 圈子内有人评论了你 */
        public static final String ROOM_COMMENT = "roomComment";
        /** 奖品兑换成功 */
        public static final String AWARD_EXCHANGE = "awardExchange";
        /** 挑战券领取提示 */
        public static final String RECEIVE_REMINDER = "receiveReminder";
        /** 挑战卷 */
        public static final String CHALLENGE_VOUCHER = "challengeVoucher";
        /** 宝箱票 */
        public static final String GIFT_TICKET = "giftTicket";
        /** 圈子结束宝箱票返还 */
        public static final String ROOM_END_TICKET_RETURN = "roomEndTicketReturn";
        /** 新增粉丝提示 */
        public static final String NEW_FANS_INFO = "newFans";
        /** 签到领奖引导拉新 */
        public static final String SIGNIN_GUIDE = "signinGuide";
    }
}
