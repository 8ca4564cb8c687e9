/*
 * modelObjKeyAnalysis returns the text after the last underscore, so "a_b_Model" gives "Model",
 * and a key without an underscore comes back whole. Both conversions compute that suffix and
 * discard it; only the upload path looks up the model by the full key and loads the json into it.
 */
package com.frame.boostsdk.business.tool;

import androidx.annotation.NonNull;

import com.frame.boostsdk.business.model.BusinessModelBase;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.base.ToolsObjectBase;

public class TypeConversion extends ToolsObjectBase {
    public void startDownloadConversion(@NonNull String key,String json){
        modelObjKeyAnalysis(key);
    }

    public void startUploadConversion(@NonNull String key,String json){
        modelObjKeyAnalysis(key);
        BusinessModelBase model = Factoray.getInstance().getModel(key);
        model.jsonToObject(json);
    }

    public String modelObjKeyAnalysis(String key){
        String[] keys = key.split("_");
        return keys[keys.length-1];
    }
}
