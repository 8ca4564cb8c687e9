package com.frame.boostsdk.business.model;

import com.frame.boostsdk.business.LocalFileInfo;
import com.frame.boostsdk.frame.iteration.tools.EnvironmentTool;
import com.frame.boostsdk.frame.iteration.tools.FileTool;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;

import java.util.UUID;

/**
 * 本机编号：首次使用时生成，保存在官方目录的 .deviceInfo，之后一直沿用。
 */
public class OwnEquipmentNo extends BusinessModelBase {
    protected String ownEquipmentNo = "";

    public String getOwnEquipmentNo() {
        if (SystemTool.isEmpty(ownEquipmentNo)) {
            FileTool fileTool = new FileTool();
            fileTool.setFilePath(EnvironmentTool.getInstance().getOfficialDir() + "/" + LocalFileInfo.MY_DECEIVE_NAME);
            if (fileTool.read() && !SystemTool.isEmpty(fileTool.getFileContent().trim())) {
                ownEquipmentNo = fileTool.getFileContent().trim();
            } else {
                ownEquipmentNo = UUID.randomUUID().toString().replace("-", "");
                fileTool.setFileContent(ownEquipmentNo);
                fileTool.write();
            }
        }
        return ownEquipmentNo;
    }
}
