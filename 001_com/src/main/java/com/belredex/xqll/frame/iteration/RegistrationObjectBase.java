package com.belredex.xqll.frame.iteration;

import com.belredex.xqll.business.model.BusinessModelBase;
import com.belredex.xqll.frame.base.BussinessObjectBase;
import com.belredex.xqll.frame.base.ToolsObjectBase;
import com.belredex.xqll.frame.iteration.tools.JsonTool;
import com.belredex.xqll.frame.iteration.tools.http.Upload;

import java.util.LinkedHashMap;

/**
 * Framework layer of the registry: creates the framework tools. The business layer checks its own
 * keys first and calls super for the rest; null means nobody knows the key.
 */
public class RegistrationObjectBase {

    public ToolsObjectBase registrationToolsObject(String key) {
        switch (key) {
            case FrameKeyDefine.JsonUtil:
                return new JsonTool();
            case FrameKeyDefine.Upload:
                return new Upload();
            default:
                return null;
        }
    }

    public BussinessObjectBase registrationBussinessObject(String key) {
        return null;
    }

    public BusinessModelBase registrationModleObject(String objKey) {
        return null;
    }

    /**
     * Business objects Factoray holds from the start and offers every message to, in this order.
     */
    public LinkedHashMap<String, BussinessObjectBase> initRegisterFrameObj() {
        return new LinkedHashMap<>();
    }

    /**
     * The class part of a model key: the text after the last "_".
     */
    public String modelObjKeyAnalysis(String objKey) {
        String[] parts = objKey.split("_");
        return parts[parts.length - 1];
    }
}
