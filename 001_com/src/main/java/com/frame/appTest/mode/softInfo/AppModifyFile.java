/*
 * Keeps a small set of app-level values (privacy agreement flag, device id, IP address, region,
 * install time, channel and per-user withdrawal counts) in a JSON file named AppModifyFile.txt in
 * the official directory. The constructor sets every string field to "" and the map to empty, then
 * init replaces them from the file when it can be read and is non-empty. Plain setters change only
 * memory; modifyPrivacyIsAgree, setLocalIMEid and setUserIdTimes each call writeFile, which
 * rewrites the whole file from the current fields.
 */
package com.frame.appTest.mode.softInfo;

import com.bytedance.hume.readapk.HumeSDK;
import com.frame.appTest.frame.base.DataModeObjectBase;
import com.frame.appTest.frame.base.Factoray;
import com.frame.appTest.frame.iteration.FrameKeyDefine;
import com.frame.appTest.frame.iteration.tools.AppBaseConfig;
import com.frame.appTest.frame.iteration.tools.EnvironmentTool;
import com.frame.appTest.frame.iteration.tools.FileTool;
import com.frame.appTest.frame.iteration.tools.JsonTool;
import com.frame.appTest.frame.iteration.tools.LogManagement;
import com.frame.appTest.frame.iteration.tools.SystemTool;
import com.kwai.monitor.payload.TurboHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AppModifyFile extends DataModeObjectBase {
	private String Channel;
	private String privacyIsAgree;
	private String IMEid;
	private String ipAddress;
	private String regional;
	private String installTime;
	/**
	 * Maps a user id to the count kept by setUserIdTimes; it is stored as a nested JSON object
	 * under "userWithdrawalTimeRecord".
	 */
	private Map<String, Integer> userWithdrawalTimeRecord;

	public AppModifyFile() {
		Channel = "";
		privacyIsAgree = "";
		IMEid = "";
		ipAddress = "";
		regional = "";
		installTime = "";
		userWithdrawalTimeRecord = new HashMap<>();
		init();
	}

	public void init() {
		FileTool fileTool = new FileTool();
		fileTool.setFilePath(EnvironmentTool.getInstance().getOfficialDir() + "" + "/" + "AppModifyFile.txt");
		// If the file cannot be read or is empty, every field keeps the default set in the
		// constructor.
		if (!fileTool.read()) {
			// 初始化默认值
			return;
		}
		String content = fileTool.getFileContent();

		if (SystemTool.isEmpty(content)) {
			// 初始化默认值
			return;
		}
		JsonTool tool = new JsonTool();
		JSONObject jsonObject = tool.jsonToObject(content);

		// The stored channel goes through getChannel, so a channel reported by an SDK can replace
		// it on each load.
		Channel = getChannel(tool.getString(jsonObject, "channel"));
		privacyIsAgree = tool.getString(jsonObject, "privacyIsAgree");
		IMEid = tool.getString(jsonObject, "IMEid");
		ipAddress = tool.getString(jsonObject, "ipAddress");
		regional = tool.getString(jsonObject, "regional");
		installTime = tool.getString(jsonObject, "installTime");
		JSONObject userWithdrawalTimeRecordObj = tool.getObj(jsonObject, "userWithdrawalTimeRecord");
		if (userWithdrawalTimeRecordObj != null) {
			// Each nested value is read as a string and parsed to an Integer, then added to the
			// map created in the constructor.
			for (String key : tool.getAttrsKey(userWithdrawalTimeRecordObj)) {
				String value = tool.getString(userWithdrawalTimeRecordObj, key);
				userWithdrawalTimeRecord.put(key, Integer.valueOf(value));
			}
		}

	}

	private String getChannel(String old_channel) {
		String channel = "";
		AppBaseConfig appBaseConfig = (AppBaseConfig) Factoray.getInstance().getTool("APP_BASE_CONFIG");
		// The configured code type picks the channel source: "1" asks HumeSDK, "2" asks
		// TurboHelper, and any other value keeps the stored channel. For example, with type "2"
		// and TurboHelper returning an empty string, a stored "abc" is returned unchanged.
		switch (appBaseConfig.getChannelCodeType()) {
			case "1":
				channel = HumeSDK.getChannel(EnvironmentTool.getInstance().getApplicationContext());
				if (SystemTool.isEmpty(channel)) {
					channel = old_channel;
				}
				break;
			case "2":
				channel = TurboHelper.getChannel(EnvironmentTool.getInstance().getApplicationContext());
				if (SystemTool.isEmpty(channel)) {
					channel = old_channel;
				}
				break;
			default:
				channel = old_channel;
				break;
		}
		return channel;
	}

	public void modifyPrivacyIsAgree() {
		setPrivacyIsAgree("true");
		writeFile();
	}

	/**
	 * Only the first non-empty id is kept; once IMEid holds a value, later calls neither change it
	 * nor write the file. setIMEid below replaces the id without this check and without saving.
	 */
	public void setLocalIMEid(String IMEid) {
		if (SystemTool.isEmpty(this.IMEid)) {
			this.IMEid = IMEid;
			writeFile();
		}
	}

	/**
	 * Puts every field into one JSON object and overwrites the file, so values set through the
	 * plain setters are saved only when this runs.
	 */
	public void writeFile() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("privacyIsAgree", privacyIsAgree);
			jsonObject.put("IMEid", IMEid);
			jsonObject.put("ipAddress", ipAddress);
			jsonObject.put("regional", regional);
			jsonObject.put("installTime", installTime);
			jsonObject.put("channel", Channel);
			JSONObject userWithdrawalTimeRecordObj = new JSONObject();
			for (String key : userWithdrawalTimeRecord.keySet()) {
				userWithdrawalTimeRecordObj.put(key, userWithdrawalTimeRecord.get(key));
			}
			jsonObject.put("userWithdrawalTimeRecord", userWithdrawalTimeRecordObj);
		}catch ( Exception e) {
			e.printStackTrace();
			LogManagement logUtil = (LogManagement) Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
			logUtil.LogPrintln("SoftInfo", "writeFile", "1", "3", "新增存储app修改信息类读取错误");
		}

		JsonTool tool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
		String fileContent = tool.objectToString(jsonObject);
		FileTool fileTool = new FileTool();
		fileTool.setFileContent(fileContent);
		try {
			fileTool.setFilePath(
					EnvironmentTool.getInstance().getOfficialDir() + "" + "/" + "AppModifyFile.txt");
			fileTool.write();
		} catch (Exception e) {
			e.printStackTrace();
			LogManagement logUtil = (LogManagement) Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
			logUtil.LogPrintln("SoftInfo", "writeFile", "2", "3", "新增存储app修改信息类错误");
		}
	}
	/**
	 * Returns 0 for a user id that has no entry yet.
	 */
	public Integer getUserIdTimes(String userId) {
		if (userWithdrawalTimeRecord.containsKey(userId)) {
			return userWithdrawalTimeRecord.get(userId);
		}
		return 0;
	}
	/**
	 * Increments the count and saves it at once; for a new id the count goes from 0 to 1.
	 */
	public void setUserIdTimes(String userId) {
		int times = getUserIdTimes(userId);
		userWithdrawalTimeRecord.put(userId, times+1);
		writeFile();
	}


	public String getPrivacyIsAgree() {
		return privacyIsAgree;
	}

	public void setPrivacyIsAgree(String privacyIsAgree) {
		this.privacyIsAgree = privacyIsAgree;
	}

	public String getIMEid() {
		return IMEid;
	}

	public void setIMEid(String IMEid) {
		this.IMEid = IMEid;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getRegional() {
		return regional;
	}

	public void setRegional(String regional) {
		this.regional = regional;
	}

	public String getInstallTime() {
		return installTime;
	}

	public void setInstallTime(String installTime) {
		this.installTime = installTime;
	}

	public String getChannel() {
		return Channel;
	}

	public void setChannel(String channel) {
		Channel = channel;
	}
	/**
	 * Returns the live map, so changes made through it reach the file only on the next writeFile.
	 */
	public Map<String, Integer> getUserWithdrawalTimeRecord() {
		return userWithdrawalTimeRecord;
	}

	public void setUserWithdrawalTimeRecord(Map<String, Integer> userWithdrawalTimeRecord) {
		this.userWithdrawalTimeRecord = userWithdrawalTimeRecord;
	}
}
