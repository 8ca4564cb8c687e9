/*
 * Downloads a JSON config through JsonFileDowloadBase, passing the two keys in its constructor,
 * and on success hands the JSON text to the ad position manager to set up ad slots.
 */
package com.frame.boostsdk.business.v1.boost.startModule.control.helper.bztool;

import com.frame.boostsdk.business.tool.JsonFileDowloadBase;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.tools.AdMananage.AdManage.AdPositionManage;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;

/**
 * 装配素材配置文件下载
 */
public class AdConfigJsonFileDown extends JsonFileDowloadBase {

    public AdConfigJsonFileDown(){
        super("pcadconfig","ConfigAdConfigData");
    }

    @Override
    protected void modelComplete(String updateJsonStr) {
        SystemTool.LogWarn(
                "AdConfigJsonFileDown:modelComplete:3红包数据文件获取类下载成功，内容：" + updateJsonStr);

        //装配广告位
        AdPositionManage adPositionManage = (AdPositionManage) Factoray.getInstance().getModel("V4AdPositionManage");
        adPositionManage.initAd(updateJsonStr);
    }
}
