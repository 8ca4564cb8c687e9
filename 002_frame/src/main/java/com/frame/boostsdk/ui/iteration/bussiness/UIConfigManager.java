package com.frame.boostsdk.ui.iteration.bussiness;

import com.frame.boostsdk.frame.iteration.tools.SystemTool;
import com.frame.boostsdk.ui.base.FactoryUI;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * @desc UI配置：读取配置文件 {"UIManager":[{"Page":[节点,…]}]}，按顶层节点创建控件
 * （节点：key、type 默认 Page、children，可选 template、text、hint、resources、showMode、width、height…）
 */
public class UIConfigManager {
    protected String filePath = "";
    protected String jsonStr = "";

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    //读取配置文件，读取失败时内容为空串
    public void initData() {
        jsonStr = "";
        File file = new File(filePath);
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int len = 0;
            while (len < data.length) {
                int n = in.read(data, len, data.length - len);
                if (n < 0) {
                    break;
                }
                len += n;
            }
            jsonStr = new String(data, 0, len, StandardCharsets.UTF_8);
        } catch (Exception e) {
            SystemTool.LogWarn("UI配置读取失败：" + filePath + " " + e);
        }
    }

    public String getJsonStr() {
        return jsonStr;
    }

    /**
     * 创建一个顶层节点（页面或模板）的控件，只登记控件，不生成视图，可在任意线程调用
     */
    public void createUI(JSONObject pageJson, String typeKey) {
        if (pageJson.optBoolean("template")) {
            FactoryUI.getInstance().registerTemplate(pageJson);
        } else {
            FactoryUI.getInstance().createControl(pageJson, typeKey, "", null);
        }
    }
}
