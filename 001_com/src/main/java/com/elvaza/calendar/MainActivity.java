package com.elvaza.calendar;

import android.app.Activity;
import android.os.Bundle;

import com.frame.appTest.LoadJar;
import com.frame.appTest.business.BussinessObjKey;
import com.frame.appTest.business.business.Update.JarUpdate;
import com.frame.appTest.business.tool.StateManage.StateMachine;
import com.frame.appTest.business.tool.StateManage.StateMachineManage;
import com.frame.appTest.factory.ConfigDefine;
import com.frame.appTest.frame.base.Factoray;
import com.frame.appTest.frame.iteration.tools.EnvironmentTool;

/**
 * Launcher: shows the start page, checks for and applies updates off the main thread (JarUpdate),
 * then hands over to the jar (LoadJar). When the update is over, or none was needed, the shell's
 * update objects are released (ConfigDefine.FactoryDestory); after a failed one they stay for the
 * retry popup. Each resume is passed on to the jar.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        EnvironmentTool.getInstance().setActivity(this);
        Factoray.getInstance();
        new Thread(new Runnable() {
            @Override
            public void run() {
                update();
            }
        }).start();
    }

    protected void update() {
        final Factoray factoray = Factoray.getInstance();
        boolean updating = ((JarUpdate) factoray.getBussiness(BussinessObjKey.JAR_UPDATE)).beganUpdate();
        final boolean over = !updating
                || ((StateMachineManage) factoray.getTool(BussinessObjKey.STATE_MACHINE_MANAGE)).getState() == StateMachine.State.active;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getLoadJar().loadJar(MainActivity.this);
                if (over) {
                    factoray.getMsgObject().sendMessage(ConfigDefine.FactoryDestory, "MainActivity", "", null);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getLoadJar().sendMsg("APP_RESUME", "MainActivity", "", null);
        getLoadJar().sendMsg("ActivityRestoreMsg", "MainActivity", "", null);
    }

    protected LoadJar getLoadJar() {
        return (LoadJar) Factoray.getInstance().getBussiness(BussinessObjKey.LOAD_JAR);
    }
}
