package com.frame.appTest.resoucemanage;

import com.frame.appTest.frame.iteration.tools.EnvironmentTool;
import com.frame.appTest.frame.iteration.tools.FileTool;
import com.frame.appTest.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

/**
 * Whether the bundled files have been installed, kept in installFile.txt in the official dir
 * ({"state":"1"} once installed). ResouceCopy never overwrites that file.
 */
public class InstallState {
    public static class State {
        public static final int inactive = 0;
        public static final int active = 1;
    }

    protected int state = State.inactive;

    public InstallState() {
        FileTool fileTool = new FileTool();
        fileTool.setFilePath(getFilePath());
        if (fileTool.read()) {
            JsonTool jsonTool = new JsonTool();
            JSONObject json = jsonTool.jsonToObject(fileTool.getFileContent());
            if (json != null && String.valueOf(State.active).equals(jsonTool.getString(json, "state"))) {
                state = State.active;
            }
        }
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        FileTool fileTool = new FileTool();
        fileTool.setFilePath(getFilePath());
        fileTool.setFileContent("{\"state\":\"" + state + "\"}");
        fileTool.write();
    }

    protected String getFilePath() {
        return EnvironmentTool.getInstance().getOfficialDir() + "/installFile.txt";
    }
}
