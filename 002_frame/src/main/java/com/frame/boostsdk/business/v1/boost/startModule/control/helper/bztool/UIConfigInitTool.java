/*
 * Builds all UI pages from boostu.json in parallel and reports once through ExecuteCallBack.
 * startExecute loads the config file, splits the Page array round robin over threadNum
 * ThreadParameter workers, and starts them. Each worker's completion bumps threadCompleteNum under
 * a lock, and the last one checks every completeState to call fail or suc. After one success,
 * later calls answer suc at once. setExecuteCallBack must be called first, since both outcomes
 * call it.
 */
package com.frame.boostsdk.business.v1.boost.startModule.control.helper.bztool;

import com.frame.boostsdk.frame.base.ToolsObjectBase;
import com.frame.boostsdk.frame.iteration.tools.EnvironmentTool;
import com.frame.boostsdk.ui.base.FactoryUI;
import com.frame.boostsdk.ui.iteration.UIKeyDefine;
import com.frame.boostsdk.ui.iteration.bussiness.UIConfigManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class UIConfigInitTool extends ToolsObjectBase {

    public static final String objKey = "UiConfigInitTool";

    protected int threadNum = 8; //开启8条缓存线程
    protected JSONArray jsonObj;
    protected ArrayList<ThreadParameter> threadParameterObjList;
    /**
     * Shared count of finished workers; it is reset on each run and compared with the worker count
     * to detect the last one.
     */
    protected volatile int threadCompleteNum = 0;
    protected CompleteCallBack completeCallBack;
    protected ExecuteCallBack executeCallBack;

    //是否初始化成功
    protected boolean isInitSuc = false;

    public UIConfigInitTool() {
        threadParameterObjList = new ArrayList<>();
    }

    public void startExecute () {

        // isInitSuc is set only after every worker ended with completeState 0, so pages are not
        // rebuilt after a success.
        if (isInitSuc) {

            executeCallBack.suc();
        } else {

            this.threadCompleteNum = 0;
            this.threadParameterObjList.clear();

            this.completeCallBack = new CompleteCallBack() {
                @Override
                public void complete() {

                    // All instances of this anonymous callback share one class, so its Class
                    // object serializes every worker's update to the count.
                    synchronized (this.getClass()) {

                        UIConfigInitTool.this.threadCompleteNum++;
                        // Only the worker that brings the count to the list size runs the check;
                        // e.g. with 8 workers the eighth call does, whatever order they finish in.
                        if (UIConfigInitTool.this.threadCompleteNum == UIConfigInitTool.this.threadParameterObjList.size()) {

                            for (int i = 0; i < UIConfigInitTool.this.threadParameterObjList.size(); i++) {

                                if (UIConfigInitTool.this.threadParameterObjList.get(i).completeState != 0) {

                                    UIConfigInitTool.this.executeCallBack.fail();
                                    return;
                                }
                            }
                            UIConfigInitTool.this.isInitSuc = true;
                            UIConfigInitTool.this.executeCallBack.suc();
                        }
                    }

                }
            };

            //初始化ui
            this.loadMainUIJson();

            //申请线程资源
            if (this.startAllocation() == true) {
                this.start();
            }
        }
    }

    protected boolean startAllocation () {

        boolean result = false;

        // Creates threadNum empty workers; startExecute cleared the list first, so it holds
        // exactly threadNum entries.
        this.initThread();

        UIConfigManager pConfig = FactoryUI.getInstance().getUIConfig(UIKeyDefine.UIBaseConfig);
        try {

            // Reads UIManager[0].Page from the loaded JSON; a missing key or bad JSON throws into
            // the catch, which reports fail and returns false so no workers start.
            this.jsonObj = new JSONObject(pConfig.getJsonStr()).getJSONArray("UIManager").getJSONObject(0).getJSONArray("Page");
            if (this.jsonObj == null || this.jsonObj.length() == 0) {

                this.executeCallBack.fail();
                return result;
            }

        } catch (Exception e) {

            this.executeCallBack.fail();
            return result;
        }


        //按照线程池大小进行拆分
        int index = 0;
        int length = this.jsonObj.length();
        int nowThreadNum = 0;
        // Round-robin split: with 20 pages and 8 workers, workers 0 to 3 get 3 pages and 4 to 7
        // get 2. With fewer pages than workers, some get none but still run and report completion.
        while (index < length) {

            if (nowThreadNum >= this.threadParameterObjList.size()){
                nowThreadNum = 0;
            }

            try {
                ThreadParameter threadParameter = this.threadParameterObjList.get(nowThreadNum);
                threadParameter.addJsonObj(this.jsonObj.getJSONObject(index));
            } catch (Exception e) {

            }
            index++;
            nowThreadNum++;
        }

        int num = 0;
        for (int i = 0; i < this.threadParameterObjList.size(); i++) {

            num+=this.threadParameterObjList.get(i).jsonObjList.size();
        }
        return true;
    }

    protected void start() {

        for (int i = 0; i < this.threadParameterObjList.size(); i++) {

            this.threadParameterObjList.get(i).start(this.completeCallBack);
        }
    }

    protected void initThread () {
        for (int i = 0; i < this.threadNum; i++) {
            ThreadParameter threadParameter = new ThreadParameter();
            this.threadParameterObjList.add(threadParameter);
        }
    }

    protected void loadMainUIJson () {
        //加载UI
        UIConfigManager pConfig = FactoryUI.getInstance().getUIConfig(UIKeyDefine.UIBaseConfig);
        pConfig.setFilePath(EnvironmentTool.getInstance().getOfficialDir() + "/boostSdk/boostu.json");
        pConfig.initData();
    }

    public ExecuteCallBack getExecuteCallBack() {
        return this.executeCallBack;
    }

    public void setExecuteCallBack(ExecuteCallBack executeCallBack) {
        this.executeCallBack = executeCallBack;
    }

    public interface ExecuteCallBack {
        public void suc();
        public void fail();
    }
}
