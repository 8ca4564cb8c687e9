package com.frame.abs.business.model.store;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * The user's commemoration days, kept in <official dir>/commemorationDay.txt ({"list":[{id, date, title, place,
 * remark}]}): read when the model is made, written whole by write().
 */
public class CommemorationDayManage extends BusinessModelBase {
    public static final String FILE_NAME = "commemorationDay.txt";

    protected ArrayList<CommemorationDayInfo> commemorationDayInfoObjList = new ArrayList<>();

    public CommemorationDayManage() {
        try {
            JSONArray list = new JSONObject(new String(Files.readAllBytes(file().toPath()), StandardCharsets.UTF_8)).optJSONArray("list");
            for (int i = 0; list != null && i < list.length(); i++) {
                CommemorationDayInfo info = new CommemorationDayInfo();
                info.jsonToObj(list.getJSONObject(i));
                commemorationDayInfoObjList.add(info);
            }
        } catch (Exception e) {
            //no file yet: no days
        }
    }

    protected File file() {
        return new File(EnvironmentTool.getInstance().getOfficialDir(), FILE_NAME);
    }

    public ArrayList<CommemorationDayInfo> getCommemorationDayInfoObjList() {
        return commemorationDayInfoObjList;
    }

    //stores the whole list into the file
    public void write() {
        try {
            JSONArray list = new JSONArray();
            for (CommemorationDayInfo info : commemorationDayInfoObjList) {
                list.put(info.toJson());
            }
            Files.write(file().toPath(), new JSONObject().put("list", list).toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            android.util.Log.w("CommemorationDayManage", "write: " + e);
        }
    }
}
