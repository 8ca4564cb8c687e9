package com.frame.appTest.business;

import com.frame.appTest.LoadJar;
import com.frame.appTest.business.business.Update.ApkUpdate;
import com.frame.appTest.business.business.Update.JarUpdate;
import com.frame.appTest.business.business.Update.SourceUpdate;
import com.frame.appTest.business.tool.StateManage.StateMachineManage;
import com.frame.appTest.business.tool.VersionMatch.JarVersionMatchManage;
import com.frame.appTest.factory.ConfigDefine;
import com.frame.appTest.frame.base.BussinessObjectBase;
import com.frame.appTest.frame.base.DataModeObjectBase;
import com.frame.appTest.frame.base.ToolsObjectBase;
import com.frame.appTest.frame.iteration.FrameKeyDefine;
import com.frame.appTest.frame.iteration.tools.AppBaseConfig;
import com.frame.appTest.frame.iteration.tools.EnvironmentTool;
import com.frame.appTest.frame.iteration.tools.JsonTool;
import com.frame.appTest.frame.iteration.tools.LogManagement;
import com.frame.appTest.frame.iteration.tools.SdkConfig;
import com.frame.appTest.frame.iteration.tools.ZipTool;
import com.frame.appTest.frame.iteration.tools.http.Download;
import com.frame.appTest.mode.softInfo.AppModifyFile;
import com.frame.appTest.mode.softInfo.SoftInfo;
import com.frame.appTest.ui.base.FactoryUI;

import java.util.HashMap;

/**
 * The shell's registry: Factoray builds every business object at once from it, and models and tools
 * on first use by key. The constructors here must not call Factoray.getInstance(), which is still
 * being built when they run. Unknown keys give null.
 */
public class BussinessRegedit {

    //UI 对象：外壳的UI描述（官方目录 startui）登记到 FactoryUI
    public FactoryUI registrationUiObject() {
        FactoryUI factoryUI = FactoryUI.getInstance();
        factoryUI.initConfig(EnvironmentTool.getInstance().getOfficialDir() + "/" + ConfigDefine.uiStartConfigFileName);
        return factoryUI;
    }

    public HashMap<String, BussinessObjectBase> registrationBussinessObject() {
        HashMap<String, BussinessObjectBase> map = new HashMap<>();
        map.put(BussinessObjKey.LOAD_JAR, new LoadJar());
        map.put(BussinessObjKey.JAR_UPDATE, new JarUpdate());
        map.put(BussinessObjKey.APK_UPDATE, new ApkUpdate());
        map.put(BussinessObjKey.SOUCE_UPDATE, new SourceUpdate());
        return map;
    }

    public DataModeObjectBase registrationModleObject(String key) {
        switch (key) {
            case BussinessObjKey.SOFT_INFO:
                return new SoftInfo();
            case BussinessObjKey.APP_MODIFY_FILE:
                return new AppModifyFile();
            default:
                return null;
        }
    }

    public ToolsObjectBase registrationToolsObject(String key) {
        switch (key) {
            case FrameKeyDefine.JsonUtil:
                return new JsonTool();
            case FrameKeyDefine.LogUtil:
                return new LogManagement();
            case FrameKeyDefine.Download:
                return new Download();
            case FrameKeyDefine.ZipTool:
                return new ZipTool();
            case BussinessObjKey.STATE_MACHINE_MANAGE:
                return new StateMachineManage();
            case BussinessObjKey.JAR_VERSION_MATCH:
                return new JarVersionMatchManage();
            case AppBaseConfig.objKey:
                return new AppBaseConfig();
            case SdkConfig.objKey:
                return new SdkConfig();
            default:
                return null;
        }
    }
}
