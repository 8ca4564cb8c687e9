package com.frame.abs.business.controller.v6;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.frame.abs.business.controller.v7.SignInTestBase;
import com.frame.abs.business.model.v6.inviteRecordPage.ApprenticeData;
import com.frame.abs.business.model.v6.inviteRecordPage.ApprenticeDataManageV2;
import com.frame.abs.business.model.v9.unlock.UnlockConfig;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import server.SignInEndpoints;

/** The invite page's expert scheme, and the apprentice syncs its record page asks for. */
public class InviteTest extends SignInTestBase {
    static final long DAY_MS = 24L * 3600 * 1000;

    void apprentice(String userId, long bindDate) {
        JsonObject a = new JsonObject();
        a.addProperty("userId", userId);
        a.addProperty("bindDate", String.valueOf(bindDate));
        a.addProperty("nickName", "徒弟" + userId);
        a.addProperty("tag", "");
        SignInEndpoints.addApprentice(server, "u1", a);
    }

    static ControlMsgParam request(String... keyValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        ControlMsgParam param = new ControlMsgParam();
        param.setParam(map);
        return param;
    }

    @Test
    public void applyingForTheExpertSchemeCopiesTheQqAndOpensQq() {
        ((UnlockConfig) Factoray.getInstance().getModel("UnlockConfig")).jsonToObj("{\"cooperationQQ\":\"123456\"}");
        uiManager().openPage("邀请页内容层");
        click("邀请页内容层-达人方案层-申请按钮");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("123456", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Intent qq = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=123456", qq.getDataString());
    }

    @Test
    public void apprenticesAreSearchedNewestFirstAndTagged() throws Exception {
        long first = 1700000000000L;
        apprentice("a1", first);
        apprentice("a2", first + 40 * DAY_MS);
        apprentice("a3", first + DAY_MS);
        send("HttpApiStartDownload", "httpApiSearchApprenticeDataSyncMsg",
                request("idCard", "recordPage", "masterWorker", "u1", "apprentice", ""));
        idleUntil(() -> bus.count("DataSynchronizerDowload recordPage") == 1);
        ArrayList<ApprenticeData> list = ((ApprenticeDataManageV2) Factoray.getInstance().getModel("u1_ApprenticeData"))
                .getApprenticeDataArrayList();
        assertEquals(3, list.size());
        Collections.sort(list);
        assertEquals("a2", list.get(0).getUserId());
        assertEquals("a3", list.get(1).getUserId());
        assertEquals("a1", list.get(2).getUserId());

        send("HttpApiStartDownload", "httpApiTagApprenticeDataSyncMsg",
                request("idCard", "recordPage", "apprenticeId", "a3", "tag", "active", "bindDate", String.valueOf(first + DAY_MS)));
        idleUntil(() -> bus.count("DataSynchronizerUpload recordPage") == 1);
        assertEquals("10000", ((Map<?, ?>) bus.param("DataSynchronizerUpload recordPage")).get("errCode"));
        // one apprentice searched: the reply holds that record alone
        send("HttpApiStartDownload", "httpApiSearchApprenticeDataSyncMsg",
                request("idCard", "recordPage", "masterWorker", "u1", "apprentice", "a3"));
        idleUntil(() -> bus.count("DataSynchronizerDowload recordPage") == 2);
        list = ((ApprenticeDataManageV2) Factoray.getInstance().getModel("u1_ApprenticeData")).getApprenticeDataArrayList();
        assertEquals(1, list.size());
        assertEquals("active", list.get(0).getTag());
    }
}
