package com.frame.abs.business.tool.v8;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;

/**
 * Whether the loaded UI configuration holds a page or control (tool key "UiNodeDetectionTool").
 */
public class UINodeDetectionTool extends ToolsObjectBase {

    public boolean detectionUiNode(String pageCode) {
        return Factoray.getInstance().getUiObject().getUIControlConfig(pageCode) != null;
    }
}
