package com.belredex.xqll.business.tool;

import com.belredex.xqll.frame.base.ToolsObjectBase;

import java.util.ArrayList;
import java.util.List;

/**
 * The addresses of the screenshots the user uploaded for an audit task's phase.
 */
public class ImageUploadSaveUrlManage extends ToolsObjectBase {
    protected List<String> list = new ArrayList<>();

    public List<String> getList() {
        return list;
    }
}
