/*
 * Holds one worker's share of UI page JSON objects and builds them on its own thread. start
 * launches a new Thread that creates each page through the base UIConfigManager. If any call
 * throws, it sets completeState to 1 and skips the rest of its list. It calls the callback in
 * every case, so the owner can count finished workers.
 */
package com.frame.boostsdk.business.v1.boost.startModule.control.helper.bztool;

import com.frame.boostsdk.ui.base.FactoryUI;
import com.frame.boostsdk.ui.iteration.UIKeyDefine;
import com.frame.boostsdk.ui.iteration.bussiness.UIConfigManager;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * @Description 线程申请参数
 */

public class ThreadParameter {

    protected ArrayList<JSONObject> jsonObjList = new ArrayList<>();

    protected int completeState = 0; //默认0为正常 1为出错

    protected void start (final CompleteCallBack completeCallBack) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {


                    for (int i = 0; i < ThreadParameter.this.jsonObjList.size(); i++) {
                        //加载UI
                        UIConfigManager pConfig = FactoryUI.getInstance().getUIConfig(UIKeyDefine.UIBaseConfig);
                        pConfig.createUI(ThreadParameter.this.jsonObjList.get(i), "Page");

                    }
                } catch (Exception e) {

                    completeState = 1;
                }

                completeCallBack.complete();
            }
        }).start();
    }

    protected void addJsonObj(JSONObject jsonObject) {
        this.jsonObjList.add(jsonObject);
    }
}
