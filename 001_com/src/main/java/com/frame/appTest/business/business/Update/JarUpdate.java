/*
 * Checks whether the server's jar version is newer than the local one and, if so, either hands the
 * update to ApkUpdate or updates resources itself. For a resource update it downloads the jar zip,
 * unpacks it and renames it into a staging folder. It then verifies the jar's MD5, runs
 * SourceUpdate into the same folder and moves every staged file into the official directory.
 * Finally it adopts the server config as the local config and marks the jar state active. Progress
 * is shared through the StateMachineManage tool, whose states decide whether steps are skipped and
 * whether a retry popup is shown.
 */
package com.frame.appTest.business.business.Update;

import android.widget.Toast;

import com.frame.appTest.business.BussinessObjKey;
import com.frame.appTest.business.tool.StateManage.StateMachine;
import com.frame.appTest.business.tool.StateManage.StateMachineManage;
import com.frame.appTest.business.tool.VersionMatch.JarVersion;
import com.frame.appTest.business.tool.VersionMatch.JarVersionMatchManage;
import com.frame.appTest.frame.base.Factoray;
import com.frame.appTest.frame.iteration.FrameKeyDefine;
import com.frame.appTest.frame.iteration.tools.EnvironmentTool;
import com.frame.appTest.frame.iteration.tools.FileManagerTool;
import com.frame.appTest.frame.iteration.tools.FilePathTool;
import com.frame.appTest.frame.iteration.tools.ListDirTool;
import com.frame.appTest.frame.iteration.tools.LogManagement;
import com.frame.appTest.frame.iteration.tools.Md5ToolFile;
import com.frame.appTest.frame.iteration.tools.SystemTool;
import com.frame.appTest.frame.iteration.tools.ZipTool;
import com.frame.appTest.frame.iteration.tools.http.Download;
import com.frame.appTest.ui.base.FactoryUI;
import com.frame.appTest.ui.iteration.UIKeyDefine;
import com.frame.appTest.ui.iteration.bussiness.UIManager;
import com.frame.appTest.ui.iteration.control.PopWarnView;
import com.frame.appTest.ui.iteration.control.UIBaseView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class JarUpdate extends UpdateBase {
    /**
     * Name of the staging subfolder under the official directory; beganUpdate and repleace build
     * the path from this field each time.
     */
    protected String tempDir = "resTemp";
    /**
     * Built once when the object is created from tempDir's initial value, so a subclass that
     * reassigns tempDir moves beganUpdate and repleace but not the download, unzip and MD5 paths
     * that use this field.
     */
    private String localTempDir = EnvironmentTool.getInstance().getOfficialDir() + "/" + tempDir;

    @Override
    public boolean downFail() {
        return false;
    }

    @Override
    public boolean downSuc() {
        return false;
    }

    @Override
    public boolean receiveMsg(String command, String type, Object object) {
        // The retry popup's confirm is handled here first; only messages reload does not consume
        // fall through to UpdateBase.
        boolean ret = reload(command, type, object);
        if (ret){
            return ret;
        }

        return super.receiveMsg(command,type,object);
    }

    /**
     * Consumes only a POPWIND_SURE whose control carries the same user-data string that
     * updataResouce and beganDown put on their failure popup, so confirming that popup reruns the
     * whole resource update.
     */
    protected  boolean reload(String command, String type, Object object){
        if (type.equals("POPWIND_SURE")) {
            UIBaseView control = (UIBaseView) object;
            String userName = (String) control.getUserData();
            if (userName.equals("更新资源失败")){
                updataResouce();
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean beganUpdate() {
        super.beganUpdate();

        // With no newer jar version nothing is created or downloaded and the caller gets false.
        if (!isUpdate()){
            EnvironmentTool.getInstance().getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
            return false;
        }

        EnvironmentTool.getInstance().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });

        // The staging folder must exist before downloads write into it; mkdirs leaves an existing
        // folder as it is.
        File f = new File(EnvironmentTool.getInstance().getOfficialDir() + "/" + tempDir);
        f.mkdirs();
        // When the installed APK is not among the versions listed for the new jar, the whole
        // update is delegated to ApkUpdate instead of updating resources here.
        if (isUpdateApk()){
            EnvironmentTool.getInstance().getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
            if (!((ApkUpdate) Factoray.getInstance().getBussiness(BussinessObjKey.APK_UPDATE)).beganUpdate()){
                EnvironmentTool.getInstance().getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(EnvironmentTool.getInstance().getActivity(),"apk更新失败",Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }else {
            EnvironmentTool.getInstance().getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
            updataResouce();
        }

        return true;
    }

    /**
     * Runs the steps in a fixed order: download and verify the jar, stage the UI resources, move
     * the staged files into place, save the config, mark the state active. Only a failed jar
     * download stops the sequence early.
     */
    protected void updataResouce(){
        ((ApkUpdate) Factoray.getInstance().getBussiness(BussinessObjKey.APK_UPDATE)).exchangeState();
        // A failed jar download or MD5 mismatch returns here, so the local config is not
        // overwritten and the jar state is not set active.
        if (!beganDown()) {
            EnvironmentTool.getInstance().getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(EnvironmentTool.getInstance().getActivity(),"下载jar包失败",Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        // SourceUpdate stages its files in the same resTemp folder, so it must run before repleace
        // moves that folder's contents.
        if (!((SourceUpdate) Factoray.getInstance().getBussiness(BussinessObjKey.SOUCE_UPDATE)).beganUpdate()){
            EnvironmentTool.getInstance().getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(EnvironmentTool.getInstance().getActivity(),"下载资源失败",Toast.LENGTH_SHORT).show();
                }
            });
        }

        if (!repleace()){
            EnvironmentTool.getInstance().getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(EnvironmentTool.getInstance().getActivity(),"jar包资源更新替换失败",Toast.LENGTH_SHORT).show();
                }
            });
        }

        // Copies the server config into the local one and persists it, so the next isUpdate
        // compares against the version just installed.
        localConfigObj.jsonToObj(serverConfigObj.objToJson());
        localConfigObj.update();
        exchangeState();

        // This asks the manager for its overall state rather than the jar machine; if that is not
        // active, the user gets a popup whose confirm reruns this method through reload.
        if (((StateMachineManage) Factoray.getInstance().getTool(BussinessObjKey.STATE_MACHINE_MANAGE)).getState() != StateMachine.State.active){
            EnvironmentTool.getInstance().getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((UIManager) FactoryUI.getInstance().getBussiness(UIKeyDefine.UIManager)).openToastWindow("确定提示弹窗模板");
                    PopWarnView popWarnView = (PopWarnView) FactoryUI.getInstance().getControl("确定提示弹窗模板", UIKeyDefine.PopWarnView);
                    popWarnView.setUserData("更新资源失败");
                    popWarnView.setTitle("温馨提示");
                    popWarnView.setDescription("初始化失败，请重试");
                    popWarnView.setSureText("确定");
                }
            });
        }
    }

    /**
     * State of the jar machine only; beganDown uses it to skip work once the jar was already
     * installed.
     */
    protected int getState() {
        return ((StateMachineManage) Factoray.getInstance().getTool(BussinessObjKey.STATE_MACHINE_MANAGE)).getStateMachine(StateMachineManage.StateMachineKey.jarState).getState();
    }

    /**
     * Returns true only when the jar version is configured and the installed APK version is
     * missing from its list. A version with no configured entry shows a toast and returns false,
     * so resources are updated anyway.
     */
    public boolean isUpdateApk(){
        JarVersion jarManageVersion = ((JarVersionMatchManage) Factoray.getInstance().getTool(BussinessObjKey.JAR_VERSION_MATCH)).getJarVersionObj(serverConfigObj.getJarVersion());
        if (jarManageVersion == null){
            EnvironmentTool.getInstance().getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(EnvironmentTool.getInstance().getActivity(),serverConfigObj.getJarVersion()  + "没有配置对应的apk包版本",Toast.LENGTH_SHORT).show();
                }
            });
            return false;
        }
        String[] apkVersionNums = jarManageVersion.getApkVersionNumArr();

        String apkVer = SystemTool.getApkVersion();

        // Exact string match; for example, with a list of 2.0 and 2.1, APK 2.1 needs no APK
        // update, but APK 2.2 does.
        for (int i = 0;i < apkVersionNums.length; ++i){
            if (apkVersionNums[i].equals(apkVer)){
                return false;
            }
        }

        return true;
    }

    @Override
    protected boolean isUpdate() {
        // An empty or missing local version counts as "never installed", so any non-empty server
        // version is newer.
        String local = localConfigObj.getJarVersion();
        String jarVersion = serverConfigObj.getJarVersion();

        if (local == null || local.isEmpty()){
            if (jarVersion == null || jarVersion.isEmpty()){
                return false;
            }else {
                return true;
            }
        }

        if (jarVersion == null || jarVersion.isEmpty()){
            return false;
        }else {
            // 新版本小于本地版本号
            if (jarVersion.length() < local.length()){
                return false;
            } else if(jarVersion.length() > local.length()) {
                return true;
            }

            if (jarVersion.compareTo(local) > 0){
                return true;
            }
        }


        return  false;
    }

    /**
     * Returns true when source is at least sourceToArr, comparing dot-separated numbers one
     * position at a time. An empty source gives false and an empty second value gives true. Equal
     * values give true. When the shared positions tie, the string with more parts wins: 1.2.3
     * against 1.2 is true, and 1.2 against 1.2.1 is false. A part that is not a number makes
     * Integer.parseInt throw NumberFormatException.
     */
    protected boolean comareBigSmall(String source,String sourceToArr){
        if (source == null || source.isEmpty()){
            return false;
        }

        if (sourceToArr == null || sourceToArr.isEmpty()){
            return true;
        }

        String[] localStr = source.split("\\.");
        String[] jarStr = sourceToArr.split("\\.");
        if (localStr.length == jarStr.length){
            for (int i = 0;i < localStr.length; ++i){
                int localNum = Integer.parseInt(localStr[i]);
                int jarNum = Integer.parseInt(jarStr[i]);
                if (localNum < jarNum){
                    return false;
                }else if(localNum > jarNum){
                    return true;
                }
            }
        }else if (localStr.length > jarStr.length){
            for (int i = 0;i < jarStr.length; ++i){
                int localNum = Integer.parseInt(localStr[i]);
                int jarNum = Integer.parseInt(jarStr[i]);
                if (localNum < jarNum){
                    return false;
                }else if(localNum > jarNum){
                    return true;
                }
            }
            return true;
        }else if (localStr.length < jarStr.length){
            for (int i = 0;i < localStr.length; ++i){
                int localNum = Integer.parseInt(localStr[i]);
                int jarNum = Integer.parseInt(jarStr[i]);
                if (localNum < jarNum){
                    return false;
                }else if(localNum > jarNum){
                    return true;
                }
            }
            return false;
        }

        return true;
    }

    /**
     * Hashes the renamed jar in the staging folder, so it must run after renameUiDesc.
     */
    protected String getJarMd5(){
        String jarFile = localTempDir + "/" + serverConfigObj.getJarApplicationName();
        if (new File(jarFile).exists()) {
            Md5ToolFile md5 = new Md5ToolFile();
            md5.setPlainTextPath(jarFile);
            md5.encryption();
            return md5.getCipherText();
        }
        EnvironmentTool.getInstance().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(EnvironmentTool.getInstance().getActivity(),"线上jar包名称配置不正确，无法读取到正确的jar包",Toast.LENGTH_SHORT).show();
            }
        });
        // An empty string stands for a missing jar, so jarIsDown fails unless the server MD5 is
        // also empty.
        return "";
    }

    protected boolean jarIsDown(){
        String md5 = getJarMd5();
        // Compared ignoring case, so an upper-case and a lower-case hex digest of the same file
        // match.
        if (md5.equalsIgnoreCase(serverConfigObj.getJarMd5())){
            return true;
        }
        return false;
    }

    @Override
    protected boolean beganDown() {
        // An already-active jar state means the jar was installed earlier, so nothing is
        // downloaded again.
        if (getState() == StateMachine.State.active){
            return true;
        }

        LogManagement log = new LogManagement();

        // Each helper catches its own exceptions, so a failed download or unzip shows up only
        // through the MD5 check below.
        try {
            startUploadJar();
            StartDecompressionJar();
            renameUiDesc();
            deleteJarZip();
            // The MD5 check is the only success test for the jar; on a mismatch the user gets the
            // retry popup and the caller stops.
            if (!jarIsDown()){
                EnvironmentTool.getInstance().getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((UIManager) FactoryUI.getInstance().getBussiness(UIKeyDefine.UIManager)).openToastWindow("确定提示弹窗模板");
                        PopWarnView popWarnView = (PopWarnView) FactoryUI.getInstance().getControl("确定提示弹窗模板", UIKeyDefine.PopWarnView);
                        popWarnView.setUserData("更新资源失败");
                        popWarnView.setTitle("温馨提示");
                        popWarnView.setDescription("jar包md5不匹配，请重试");
                        popWarnView.setSureText("确定");
                    }
                });
                return false;
            }

            return true;
        }catch (Exception e){
            e.printStackTrace();
            log.LogPrintln("JarUpdateManage", "start", "JarUpdateManage", "3",
                    "//开始下载jar包失败");
            return false;
        }
    }

    /**
     * Moves every file listed in the staging folder to the official directory under the same file
     * name. A directory entry makes the result false, but it is still copied and deleted like a
     * file.
     */
    @Override
    protected boolean repleace() {
        ListDirTool listDirTool = new ListDirTool();
        FileManagerTool fileManagerTool = new FileManagerTool();
        listDirTool.setDirPath(EnvironmentTool.getInstance().getOfficialDir()+ "/" + tempDir);
        ArrayList<String> arr = listDirTool.getFileList();
        FilePathTool filePathTool = new FilePathTool();
        boolean ret = true;
        for (int i = 0;i < arr.size(); ++i){
            String file = arr.get(i);
            if (fileManagerTool.isDirectory(file)){
                ret = false;
            }
            fileManagerTool.setFilePath(file);
            filePathTool.setPath(file);
            fileManagerTool.setTargetFilePath(EnvironmentTool.getInstance().getOfficialDir() + "/" + filePathTool.getFileName());

            fileManagerTool.copy();
            fileManagerTool.delete();
        }
        return ret;
    }

    /**
     * Marks only the jar state machine active.
     */
    @Override
    protected boolean exchangeState() {
        StateMachineManage stateManage = (StateMachineManage) Factoray.getInstance().getTool(BussinessObjKey.STATE_MACHINE_MANAGE);
        stateManage.setState(StateMachineManage.StateMachineKey.jarState, StateMachine.State.active);
        return true;
    }

    /**
     * Sets every registered state machine to active, whatever its key.
     */
    protected boolean exchangeStateAll(){
        StateMachineManage stateManage = (StateMachineManage) Factoray.getInstance().getTool(BussinessObjKey.STATE_MACHINE_MANAGE);
        Map<String, StateMachine> stateMachineMap =  stateManage.getStateMachineArr();
        Iterator<String> iter = stateMachineMap.keySet().iterator(); //得到的是资源键值名的迭代器
        while (iter.hasNext()) {   //判断是否有下一个
            String key = iter.next();
            StateMachine stateMachine = stateMachineMap.get(key);
            stateMachine.setState(StateMachine.State.active);
        }
        return true;
    }

    private void startUploadJar() {
        try {
            Download download = (Download) Factoray.getInstance().getTool(FrameKeyDefine.Download);
            String url = serverConfigObj.getJarDownloadUrl();
            // An empty URL only triggers a toast; the download call below still runs with it.
            if (url == null || url.isEmpty()) {
                EnvironmentTool.getInstance().getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(EnvironmentTool.getInstance().getActivity(),"更新jar包时，没有获取到jar包下载路径",Toast.LENGTH_SHORT).show();
                    }
                });
            }
            // A synchronous download, so the zip is complete before StartDecompressionJar reads
            // it.
            download.beganSyncDowload(url,"JarUpdate",localTempDir + "/" + serverConfigObj.getJarDownloadFileName());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void StartDecompressionJar(){
        try {
            ZipTool zipTool = (ZipTool) Factoray.getInstance().getTool(FrameKeyDefine.ZipTool);
            // Unpacks into the staging folder itself, where renameUiDesc expects the unpacked jar.
            zipTool.unzipFileToFile(localTempDir + "/" + serverConfigObj.getJarDownloadFileName(), localTempDir);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void renameUiDesc(){
        FileManagerTool fm = new FileManagerTool();
        // Renames the unpacked entry to the application jar name that getJarMd5 hashes and
        // repleace then moves.
        fm.rename(localTempDir + "/" +  serverConfigObj.getJarCompressFileName(), serverConfigObj.getJarApplicationName());
    }

    /**
     * Removes the downloaded zip so repleace does not copy it into the official directory.
     */
    private void deleteJarZip(){
        try {
            FileManagerTool fileManagerTool = new FileManagerTool();
            fileManagerTool.setFilePath(localTempDir + "/" + serverConfigObj.getJarDownloadFileName());
            fileManagerTool.delete();
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
