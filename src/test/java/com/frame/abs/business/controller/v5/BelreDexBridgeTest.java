package com.frame.abs.business.controller.v5;

import static org.junit.Assert.assertEquals;

import com.belredex.xqll.business.model.cardPack.UserCardRecord;
import com.belredex.xqll.business.model.general.cardInfo.CardInfo;
import com.frame.abs.business.controller.v5.belredex.bztool.BelreDexTool;
import com.frame.abs.frame.base.Factoray;

import org.junit.Test;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

import server.TaskPageEndpoints;

/** The app's side of the task SDK's bridge: the task-top sync rounds and the card pack's answers. */
public class BelreDexBridgeTest extends EarningFaceTestBase {
    static final String[] SYNCS = {"AppTaskProgressSyncMsg", "AuditTaskProgressSyncMsg", "GameTaskProgressSyncMsg", "TaskControlSyncMsg"};

    long sdkSyncs() {
        long n = 0;
        for (String sync : SYNCS) {
            n += sdkBus.sent.stream().filter(m -> ((String) m[0]).startsWith(sync + " ")).count();
        }
        return n;
    }

    /** Two asks during one round share its four SDK syncs, and both get the answer. */
    @Test
    public void askDuringARoundJoinsIt() throws Exception {
        BelreDexTool tool = Factoray.getInstance().getTool("BelreDexTool");
        tool.sendSDKMsg("", "StartTaskTopSyncMsg", "");
        tool.sendSDKMsg("", "start_guide_task_top_sync_msg", "asker");
        idleUntil(() -> bus.count("TaskTopSyncCompleteMsg ") == 1 && bus.count("guide_task_top_sync_complete_msg asker") == 1);
        assertEquals(4, sdkSyncs());
        assertEquals("0", bus.param("TaskTopSyncCompleteMsg "));
        assertEquals("0", bus.param("guide_task_top_sync_complete_msg asker"));
    }

    /** A round with a failed SDK sync answers "1". */
    @Test
    public void roundWithAFailedSyncAnswersOne() throws Exception {
        int port;
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        writeSettings(serverUrl(), "http://127.0.0.1:" + port + "/");
        ((BelreDexTool) Factoray.getInstance().getTool("BelreDexTool")).sendSDKMsg("", "start_guide_task_top_sync_msg", "asker");
        idleUntil(() -> bus.count("guide_task_top_sync_complete_msg asker") == 1);
        assertEquals("1", bus.param("guide_task_top_sync_complete_msg asker"));
    }

    /** The SDK's card sync gets the card pack's card into its CardInfo; without the server the last card is kept. */
    @Test
    public void sdkCardSyncFillsCardInfoFromTheCardPack() throws Exception {
        TaskPageEndpoints.putCard(server, "u1", "premiumCard", "1.2", 0);
        sendSdk("CardInfoSyncMsg", "SdkCardId", param("idCard", "asker"));
        idleUntil(() -> sdkBus.count("SdkCardSyncCompleteMsg asker") == 1);
        assertEquals("0", ((Map<?, ?>) sdkBus.param("SdkCardSyncCompleteMsg asker")).get("result"));
        CardInfo cardInfo = (CardInfo) com.belredex.xqll.frame.base.Factoray.getInstance().getModel("CardInfo");
        assertEquals(3, cardInfo.getCardType());
        assertEquals(1.2f, cardInfo.getAddMoney(), 0.001f);

        server.stop();
        sendSdk("CardInfoSyncMsg", "SdkCardId", param("idCard", "asker"));
        idleUntil(() -> sdkBus.count("SdkCardSyncCompleteMsg asker") == 2);
        assertEquals("1", ((Map<?, ?>) sdkBus.param("SdkCardSyncCompleteMsg asker")).get("result"));
        send("receivingStartsGetCurrentCardPropertiesMessage", "cardBagReminderPopId", absParam("asker"));
        idleUntil(() -> bus.count("sendsCurrentlyUseCardAttributeMessage cardPackId") == 1);
        assertEquals("premiumCard", ((Map<?, ?>) ((com.frame.abs.ui.iteration.control.util.ControlMsgParam)
                bus.param("sendsCurrentlyUseCardAttributeMessage cardPackId")).getParam()).get("cardType"));
    }

    /** A card the SDK uses is reported to the server. */
    @Test
    public void usedCardIsReportedToTheServer() throws Exception {
        HashMap<String, Object> map = new HashMap<>();
        map.put("idCard", "asker");
        map.put("userCardRecord", new UserCardRecord("c1", "t1", "20240101", "1"));
        com.belredex.xqll.ui.iteration.control.util.ControlMsgParam use = new com.belredex.xqll.ui.iteration.control.util.ControlMsgParam();
        use.setParam(map);
        sendSdk("useCardPackDataMsg", "cardPackId", use);
        idleUntil(() -> sdkBus.count("SdkCardSyncCompleteMsg asker") == 1);
        assertEquals("0", ((Map<?, ?>) sdkBus.param("SdkCardSyncCompleteMsg asker")).get("result"));
        assertEquals("c1", server.user("u1").getAsJsonObject("taskPage").getAsJsonArray("usedCards").get(0).getAsJsonObject().get("cardId").getAsString());
    }
}
