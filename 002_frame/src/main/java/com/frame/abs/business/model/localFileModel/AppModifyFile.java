package com.frame.abs.business.model.localFileModel;

import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Per-install app state in <official dir>/AppModifyFile.txt, the JSON file the shell and the boost
 * SDK read too: the install channel, and the app's own switches. writeFile keeps the others' fields.
 */
public class AppModifyFile extends ToolsObjectBase {
    public static final String FILE_NAME = "AppModifyFile.txt";

    protected String channel = "";
    protected boolean skipLoginPhoneVerify = false;
    protected boolean personalRecommend = true;

    public AppModifyFile() {
        JSONObject json = read();
        channel = json.optString("channel");
        skipLoginPhoneVerify = json.optBoolean("skipLoginPhoneVerify", false);
        personalRecommend = json.optBoolean("personalRecommend", true);
    }

    protected File file() {
        return new File(EnvironmentTool.getInstance().getOfficialDir(), FILE_NAME);
    }

    protected JSONObject read() {
        try {
            return new JSONObject(new String(Files.readAllBytes(file().toPath()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    //stores this object's switches into the file
    public boolean writeFile() {
        try {
            JSONObject json = read();
            json.put("skipLoginPhoneVerify", skipLoginPhoneVerify);
            json.put("personalRecommend", personalRecommend);
            Files.write(file().toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            android.util.Log.w("AppModifyFile", "write: " + e);
            return false;
        }
    }

    public String getChannel() {
        return channel;
    }

    //the phone verification after login may be skipped
    public void setSkipLoginPhoneVerify(boolean skipLoginPhoneVerify) {
        this.skipLoginPhoneVerify = skipLoginPhoneVerify;
    }

    //personal recommendation (My page switch), on until the user turns it off
    public boolean isPersonalRecommend() {
        return personalRecommend;
    }

    public void setPersonalRecommend(boolean personalRecommend) {
        this.personalRecommend = personalRecommend;
    }
}
