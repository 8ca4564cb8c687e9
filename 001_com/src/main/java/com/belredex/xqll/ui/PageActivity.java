package com.belredex.xqll.ui;

import android.app.Activity;
import android.os.Bundle;

import com.belredex.xqll.frame.iteration.tools.EnvironmentTool;
import com.belredex.xqll.ui.base.FactoryUI;
import com.belredex.xqll.ui.iteration.UIKeyDefine;
import com.belredex.xqll.ui.iteration.bussiness.UIManager;

/**
 * An activity that shows one SDK page (extra PAGE_NAME): while it runs the SDK's pages are drawn on
 * it and it is the SDK's activity; when it ends they go back to the activity before it.
 */
public class PageActivity extends Activity {
    public static final String PAGE_NAME = "pageName";

    protected Activity lastActivity;
    protected String pageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lastActivity = EnvironmentTool.getInstance().getActivity();
        pageName = getIntent().getStringExtra(PAGE_NAME);
        EnvironmentTool.getInstance().setActivity(this);
        UIManager uiManager = (UIManager) FactoryUI.getInstance().getBussiness(UIKeyDefine.UIManager);
        uiManager.setMainActivity(this);
        uiManager.openPage(pageName);
    }

    @Override
    protected void onDestroy() {
        UIManager uiManager = (UIManager) FactoryUI.getInstance().getBussiness(UIKeyDefine.UIManager);
        uiManager.closePage(pageName);
        if (EnvironmentTool.getInstance().getActivity() == this) {
            EnvironmentTool.getInstance().setActivity(lastActivity);
            uiManager.setMainActivity(lastActivity);
        }
        super.onDestroy();
    }
}
