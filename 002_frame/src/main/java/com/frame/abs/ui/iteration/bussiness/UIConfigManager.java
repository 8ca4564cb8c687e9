package com.frame.abs.ui.iteration.bussiness;

import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.UIKeyDefine;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * @desc UI配置：读取配置文件（官方目录/u）{"UIManager":[{"Page":[节点,…]}]}，按顶层节点创建控件
 * （节点：key、type 默认 Page、children，可选 template、text、hint、resources、showMode、order、pager、width、height、background…）
 */
public class UIConfigManager {
    protected String filePath = "";

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * 读取配置文件并创建其中每个页面（模板只登记），只登记控件，不生成视图；文件缺失或格式不对时返回 false
     */
    public boolean initData() {
        try {
            String json = new String(Files.readAllBytes(new File(filePath).toPath()), StandardCharsets.UTF_8);
            JSONArray pages = new JSONObject(json).getJSONArray("UIManager").getJSONObject(0).getJSONArray(UIKeyDefine.Page);
            for (int i = 0; i < pages.length(); i++) {
                JSONObject page = pages.getJSONObject(i);
                if (page.optBoolean("template")) {
                    FactoryUI.getInstance().registerTemplate(page);
                } else {
                    FactoryUI.getInstance().createControl(page, UIKeyDefine.Page, "");
                }
            }
            return true;
        } catch (Exception e) {
            SystemTool.LogWarn("UI配置读取失败：" + filePath + " " + e);
            return false;
        }
    }
}
