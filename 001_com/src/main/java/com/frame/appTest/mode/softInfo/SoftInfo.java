/*
 * Loads the version id, soft id, name and domain once, at construction, from the JSON file
 * softInfo.txt in the official directory, and exposes them through getters and setters.
 */
package com.frame.appTest.mode.softInfo;

import com.frame.appTest.frame.base.DataModeObjectBase;
import com.frame.appTest.frame.iteration.tools.EnvironmentTool;
import com.frame.appTest.frame.iteration.tools.FileTool;
import com.frame.appTest.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

public class SoftInfo extends DataModeObjectBase {
	private String versionId;
	private String softId;
	private String softName;
	private String doMain;

	public SoftInfo() {
		init();
	}

	private void init() {
		// Any failure is printed and swallowed, including an unreadable file or a missing key,
		// which makes org.json's getString throw. Fields set before the failing key keep their
		// values and the rest stay null.
		try {
			FileTool fileTool = new FileTool();
			fileTool.setFilePath(EnvironmentTool.getInstance().getOfficialDir() + "" + "/" + "softInfo.txt");
			fileTool.read();
			String content = fileTool.getFileContent();
			JsonTool tool = new JsonTool();
			JSONObject jsonObject = tool.jsonToObject(content);
			setSoftId(jsonObject.getString("softId"));
			setSoftName(jsonObject.getString("softName"));
			setDoMain(jsonObject.getString("doMain"));
			setVersionId(jsonObject.getString("versionId"));
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	public String getVersionId() {
		return versionId;
	}
	public void setVersionId(String versionId) {
		this.versionId = versionId;
	}
	public String getSoftId() {
		return softId;
	}
	public void setSoftId(String softId) {
		this.softId = softId;
	}
	public String getSoftName() {
		return softName;
	}
	public void setSoftName(String softName) {
		this.softName = softName;
	}
	public String getDoMain() {
		return doMain;
	}
	public void setDoMain(String doMain) {
		this.doMain = doMain;
	}


}
