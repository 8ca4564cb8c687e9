package com.frame.abs.business.tool.v10.challengeGame.homeOpen;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * Opens a user's home page (of the larger app) from an avatar: "ChallengeHomePageOpenMsg" with
 * {userId}.
 */
public class HomeOpenTool extends ToolsObjectBase {
    public static final String objKey = "HomeOpenTool";

    public void iconBtn(String userId) {
        ControlMsgParam param = new ControlMsgParam();
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        param.setParam(map);
        Factoray.getInstance().getMsgObject().sendMessage("ChallengeHomePageOpenMsg", objKey, "", param);
    }
}
