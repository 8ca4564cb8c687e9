package com.frame.abs.business.controller.v5.belredex.helper.component;

import com.belredex.xqll.business.model.general.cardInfo.CardInfo;
import com.frame.abs.business.controller.v4.frame.ComponentBase;
import com.frame.abs.business.model.tool.DataSynchronizer;
import com.frame.abs.business.model.tool.MFreeDataSynchronizer;
import com.frame.abs.business.model.v8.cardPack.CardDataInfo;
import com.frame.abs.business.tool.DataSyncTool;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * The card pack's answers (the card pack module is not in this repo): the card in use and the progress
 * of the latest cash card, from the server's CardDataInfo, for the task page, the lateral guide, the
 * card-progress popup and the task SDK ("CardInfoSyncMsg", "sdkGetCanUseCardMsg" fill its CardInfo;
 * "sdkUseCardPackDataMsg" reports a used card). An answer goes out on failure too (the last values the
 * app has; the SDK gets result "1").
 */
public class CardPackHandle extends ComponentBase {
    protected static final String idCard = "CardPackHandle_";
    protected static final String propsIdCard = idCard + "props_";
    protected static final String progressIdCard = idCard + "progress";
    protected static final String sdkCardIdCard = idCard + "SdkCardId";
    protected static final String canUseIdCard = idCard + "canUse";
    protected static final String useIdCard = idCard + "use";

    @Override
    public boolean receiveMsg(String id, String msg, Object param) {
        boolean isHandle = startMsgHandle(id, msg, param);
        if (!isHandle) {
            isHandle = downloadEndMsgHandle(id, msg, param);
        }
        if (!isHandle) {
            isHandle = uploadEndMsgHandle(id, msg, param);
        }
        return isHandle;
    }

    protected boolean startMsgHandle(String id, String msg, Object param) {
        if (id.equals("cardBagReminderPopId") && msg.equals("receivingStartsGetCurrentCardPropertiesMessage")) {
            download(propsIdCard + ((ControlMsgParam) param).getReciveObjKey());
        } else if (id.equals("cardPackId") && msg.equals("callLatestAvailableCashCardLoggingToolMessage")) {
            download(progressIdCard);
        } else if (id.equals("SdkCardId") && msg.equals("CardInfoSyncMsg")) {
            download(sdkCardIdCard);
        } else if (id.equals("cardPackId") && msg.equals("sdkGetCanUseCardMsg")) {
            download(canUseIdCard);
        } else if (id.equals("cardPackId") && msg.equals("sdkUseCardPackDataMsg")) {
            HashMap<String, String> fields = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) param).entrySet()) {
                fields.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
            DataSynchronizer dataSynchronizer = Factoray.getInstance().getTool("DataSynchronizer");
            ((MFreeDataSynchronizer) dataSynchronizer.getDataSyncObj("DataSyncModelFreeUse"))
                    .startSyn("CardPackManage", "useCard", "upload", useIdCard, fields);
        } else {
            return false;
        }
        return true;
    }

    protected void download(String syncIdCard) {
        DataSyncTool dataSyncTool = Factoray.getInstance().getTool("DataSyncTool");
        dataSyncTool.init().setSyncIdCard(syncIdCard).setModelKey(CardDataInfo.objKey).setSyncType("download").startSync();
    }

    protected boolean downloadEndMsgHandle(String id, String msg, Object param) {
        if (!id.startsWith(idCard) || !msg.startsWith("DataSynchronizerDowload")) {
            return false;
        }
        boolean isSuc = msg.equals("DataSynchronizerDowload") && Objects.equals(((Map<?, ?>) param).get("errCode"), "10000");
        CardDataInfo card = Factoray.getInstance().getModel(CardDataInfo.objKey);
        if (id.startsWith(propsIdCard)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("cardType", card.getCardType());
            map.put("addMoney", card.getAddMoney());
            sendReply("sendsCurrentlyUseCardAttributeMessage", id.substring(propsIdCard.length()), map);
        } else if (id.equals(progressIdCard)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("currentCompletionProgress", card.getCurrentCompletionProgress());
            sendReply("latestAvailableCashCardLoggingToolReturnsDataMessage", "", map);
        } else if (id.equals(sdkCardIdCard) || id.equals(canUseIdCard)) {
            if (isSuc) {
                CardInfo cardInfo = (CardInfo) com.belredex.xqll.frame.base.Factoray.getInstance().getModel("CardInfo");
                cardInfo.setCardType(card.getCardTypeCode());
                try {
                    cardInfo.setAddMoney(Float.parseFloat(card.getAddMoney()));
                } catch (Exception e) {
                    cardInfo.setAddMoney(0f);
                }
            }
            boolean isSdkCard = id.equals(sdkCardIdCard);
            sendSdkReply(isSdkCard ? "SdkCardSyncCompleteMsg" : "sdkCardInfoSyncCompleteMsg", isSdkCard ? "SdkCardId" : "cardPackId", isSuc);
        } else {
            return false;
        }
        return true;
    }

    protected boolean uploadEndMsgHandle(String id, String msg, Object param) {
        if (!id.equals(useIdCard) || !msg.startsWith("DataSynchronizerUpload")) {
            return false;
        }
        boolean isSuc = msg.equals("DataSynchronizerUpload") && Objects.equals(((Map<?, ?>) param).get("errCode"), "10000");
        sendSdkReply("sdkUseCardPackCompleteMsg", "cardPackId", isSuc);
        return true;
    }

    //on the app's bus from "cardPackId": a ControlMsgParam addressed to the asker
    protected void sendReply(String msg, String reciveObjKey, HashMap<String, Object> map) {
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        controlMsgParam.setReciveObjKey(reciveObjKey);
        controlMsgParam.setParam(map);
        Factoray.getInstance().getMsgObject().sendMessage(msg, "cardPackId", "", controlMsgParam);
    }

    //on the SDK's bus: {result: "0" done, "1" failed}
    protected void sendSdkReply(String msg, String id, boolean isSuc) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("result", isSuc ? "0" : "1");
        com.belredex.xqll.frame.base.Factoray.getInstance().getMsgObject().sendMessage(msg, id, "", map);
    }
}
