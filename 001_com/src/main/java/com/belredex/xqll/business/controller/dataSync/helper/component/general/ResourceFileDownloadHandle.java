package com.belredex.xqll.business.controller.dataSync.helper.component.general;

import com.belredex.xqll.business.controller.ComponentBase;
import com.belredex.xqll.business.controller.dataSync.bztool.resocurce.FileDownload;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.ui.iteration.control.util.ControlMsgParam;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Downloads resource files for a requester, who names itself by a flag: ResourceFileDownloadAppLy
 * {flag, length} answers ResourceFileDownloadAppLySuc {flag, list of that many FileDownload}; the
 * requester fills them and sends ResourceFileClearStart {flag}, answered by
 * ResourceFileDownloadComplete {flag} once every file is fetched; ResourceFileDwonloadSucClearStart
 * {flag} forgets the list. Answers come from "ResourceFileDownloadHandle".
 */
public class ResourceFileDownloadHandle extends ComponentBase {
    public static class CustomConst {
        public static final String DOWNLOAD_FLAG = "downloadFlag";
        public static final String FILE_LIST = "fileList";
        public static final String APPLY_LENGTH = "applyLength";
    }

    protected HashMap<String, ArrayList<FileDownload>> fileListMap = new HashMap<>();

    @Override
    public boolean receiveMsg(String id, String msg, Object param) {
        if (!id.equals("ResourceFileDownloadHandle") || !(param instanceof ControlMsgParam)) {
            return false;
        }
        HashMap<String, Object> map = (HashMap<String, Object>) ((ControlMsgParam) param).getParam();
        String flag = (String) map.get(CustomConst.DOWNLOAD_FLAG);
        switch (msg) {
            case "ResourceFileDownloadAppLy":
                ArrayList<FileDownload> list = new ArrayList<>();
                for (int i = 0; i < (int) map.get(CustomConst.APPLY_LENGTH); i++) {
                    list.add(new FileDownload());
                }
                fileListMap.put(flag, list);
                sendMsg("ResourceFileDownloadAppLySuc", flag, list);
                return true;
            case "ResourceFileClearStart":
                download(flag, fileListMap.get(flag));
                return true;
            case "ResourceFileDwonloadSucClearStart":
                fileListMap.remove(flag);
                return true;
            default:
                return false;
        }
    }

    protected void download(final String flag, final ArrayList<FileDownload> list) {
        if (list == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (FileDownload file : list) {
                    try (InputStream in = new URL(file.getHttpUrl()).openStream()) {
                        File target = new File(file.getLocalSaveFile());
                        target.getParentFile().mkdirs();
                        Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                        file.setStatus(1);
                    } catch (Exception e) {
                        file.setStatus(2);
                    }
                }
                sendMsg("ResourceFileDownloadComplete", flag, list);
            }
        }).start();
    }

    protected void sendMsg(String msg, String flag, ArrayList<FileDownload> list) {
        ControlMsgParam param = new ControlMsgParam();
        HashMap<String, Object> map = new HashMap<>();
        map.put(CustomConst.DOWNLOAD_FLAG, flag);
        map.put(CustomConst.FILE_LIST, list);
        param.setParam(map);
        Factoray.getInstance().getMsgObject().sendMessage(msg, "ResourceFileDownloadHandle", "", param);
    }
}
