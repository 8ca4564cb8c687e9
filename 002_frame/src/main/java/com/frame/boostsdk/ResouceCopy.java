/*
 * Copies every entry listed under the bundled assets folder "init/boostSdk" into a "boostSdk"
 * folder under the environment's official directory, overwriting existing files. startRun simply
 * runs beganInstall, which lists the folder, creates the target folder and copies each entry in
 * turn, logging failures instead of throwing. isExcute and isIn answer whether a registered file
 * name exists at the root of the official directory.
 */
package com.frame.boostsdk;

import android.content.Context;
import android.content.res.AssetManager;

import com.frame.boostsdk.frame.iteration.tools.EnvironmentTool;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ResouceCopy {
    /**
     * Names checked by isExcute; filled by registerExcuteResouce, which subclasses can override to
     * change the list.
     */
    protected ArrayList<String> excuteResouceArr = new ArrayList<>();

    public ResouceCopy(){
        registerExcuteResouce();

    }

    protected void registerExcuteResouce(){
        excuteResouceArr.add("AppModifyFile.txt");
        excuteResouceArr.add("installFile.txt");
    }

    public void   startRun(){
        beganInstall();

    }

    /**
     * True only when the file exists at the root of the official directory and its name matches an
     * entry exactly; for example, "installFile.txt" is true only if that file is present.
     */
    protected boolean isExcute(String fileName){
        boolean isExcute = false;

        if(isIn(fileName)){
            for(int i=0 ;i<excuteResouceArr.size();i++){
                if(fileName.equals(excuteResouceArr.get(i))){
                    isExcute = true;
                    break;
                }
            }

        }

        return isExcute;
    }

    protected boolean isIn(String excuteFile){
        File file = new File(EnvironmentTool.getInstance().getOfficialDir() + "/" + excuteFile);
        return file.exists();
    }

    //获取assets管理器
    protected  AssetManager getAssestPath(){
        EnvironmentTool environmentTool = EnvironmentTool.getInstance();

        Context context = environmentTool.getApplicationContext();

        AssetManager assetManager = context.getAssets();

        return assetManager;
    }

    //将assets中的初始数据复制到官方目录
    protected boolean beganInstall(){
        AssetManager assetManager = getAssestPath();

        // Stays null when listing fails, and then nothing is copied.
        String[] files = null;
        try {
            files = assetManager.list("init/boostSdk");
        } catch (IOException e) {
            SystemTool.LogWarn("Failed to get asset file list." + e);
        }

        if(files != null) {
            // The result of mkdirs is not checked; if the folder is missing, each FileOutputStream
            // throws and that file is logged and skipped.
            new File(EnvironmentTool.getInstance().getOfficialDir() + "/boostSdk").mkdirs();
            for (String filename : files) {
                InputStream in = null;
                OutputStream out = null;
                try {
                    in = assetManager.open("init/boostSdk/" + filename);
                    // Each asset overwrites a file of the same name under officialDir/boostSdk.
                    // A failed file is only logged and does not stop the rest.
                    File outFile = new File(EnvironmentTool.getInstance().getOfficialDir() + "/boostSdk", filename);
                    out = new FileOutputStream(outFile);
                    copyFile(in, out);
                } catch (IOException e) {
                    SystemTool.LogWarn("Failed to copy asset file: " + filename + e);
                } finally {
                    // Both streams are closed separately, so a failure closing one still lets the
                    // other close.
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            // NOOP
                        }
                    }
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            // NOOP
                        }
                    }
                }

            }
        }

        // Reports true even when listing or copying failed, so the result does not say whether the
        // copy worked.
        return true;
    }

    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        // Copies in chunks of up to 1024 bytes, writing only the count each read returns, until
        // read gives -1 at end of stream.
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

}
