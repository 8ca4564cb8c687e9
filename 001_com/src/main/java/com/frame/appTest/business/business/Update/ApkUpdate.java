package com.frame.appTest.business.business.Update;

import android.app.Activity;
import android.content.Intent;

import androidx.core.content.FileProvider;

import com.frame.appTest.business.BussinessObjKey;
import com.frame.appTest.business.tool.StateManage.StateMachine;
import com.frame.appTest.business.tool.StateManage.StateMachineManage;
import com.frame.appTest.frame.base.Factoray;
import com.frame.appTest.frame.iteration.FrameKeyDefine;
import com.frame.appTest.frame.iteration.tools.EnvironmentTool;
import com.frame.appTest.frame.iteration.tools.FilePathTool;
import com.frame.appTest.frame.iteration.tools.SystemTool;
import com.frame.appTest.frame.iteration.tools.http.Download;

import java.io.File;

/**
 * APK update: the running APK cannot run the server's jar, so the APK at the config's downloadUrl is
 * downloaded into the temp dir and handed to the package installer through the app's FileProvider
 * (authority <package>.fileprovider, paths R.xml.file_paths).
 */
public class ApkUpdate extends UpdateBase {

    @Override
    public boolean beganUpdate() {
        super.beganUpdate();
        String url = serverConfigObj.getDownloadUrl();
        if (SystemTool.isEmpty(url)) {
            return false;
        }
        FilePathTool filePathTool = new FilePathTool();
        filePathTool.setPath(url);
        File apk = new File(EnvironmentTool.getInstance().getTempDir(), filePathTool.getFileName());
        Download download = (Download) Factoray.getInstance().getTool(FrameKeyDefine.Download);
        if (!download.beganSyncDowload(url, "ApkUpdate", apk.getPath())) {
            return false;
        }
        try {
            Activity activity = EnvironmentTool.getInstance().getActivity();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk),
                    "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            SystemTool.LogException(e);
            return false;
        }
    }

    //APK 无需更新：APK 状态置为完成
    @Override
    protected boolean exchangeState() {
        StateMachineManage stateManage = (StateMachineManage) Factoray.getInstance().getTool(BussinessObjKey.STATE_MACHINE_MANAGE);
        stateManage.setState(StateMachineManage.StateMachineKey.apkState, StateMachine.State.active);
        return true;
    }
}
