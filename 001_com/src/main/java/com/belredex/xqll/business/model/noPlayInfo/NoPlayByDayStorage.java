package com.belredex.xqll.business.model.noPlayInfo;

import com.belredex.xqll.business.model.BusinessModelBase;
import com.belredex.xqll.frame.iteration.tools.EnvironmentTool;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The tasks refused for the rest of today (model "NoPlayByDayStorage"), kept in the file
 * 官方目录/belredexSdk/noPlayByDay.json {"date": "yyyyMMdd", "<taskObjKey>": "<errorKey>", …};
 * a file of another day counts as empty.
 */
public class NoPlayByDayStorage extends BusinessModelBase {
    public static final String FILE_NAME = "belredexSdk/noPlayByDay.json";

    protected static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    protected File getFile() {
        return new File(EnvironmentTool.getInstance().getOfficialDir(), FILE_NAME);
    }

    protected JSONObject read() {
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(getFile().toPath()), StandardCharsets.UTF_8));
            if (today().equals(json.optString("date"))) {
                return json;
            }
        } catch (Exception e) {
            //no file yet: nothing refused
        }
        JSONObject json = new JSONObject();
        try {
            json.put("date", today());
        } catch (Exception e) {
            //a constant key cannot fail
        }
        return json;
    }

    public synchronized void addNoPlay(String objKey, String errorKey) {
        JSONObject json = read();
        try {
            json.put(objKey, errorKey);
            File file = getFile();
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            //not kept: the task is checked again next time
        }
    }

    //null when the task was not refused today
    public synchronized NoPlayStorageInfo getNoPlayInfo(String objKey) {
        String errorKey = read().optString(objKey, null);
        return errorKey == null ? null : new NoPlayStorageInfo(errorKey);
    }
}
