package com.elvaza.calendar;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;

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
 * then hands over to the jar (LoadJar) and releases the shell's update objects
 * (ConfigDefine.FactoryDestory) when the update is over, or none was needed. After a failed jar
 * update the start page stays with the retry popup, and the hand-over waits for the retry to end
 * it; after an APK update the jar is loaded and the update objects stay. Each resume is passed on
 * to the jar.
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
        final StateMachineManage states = (StateMachineManage) factoray.getTool(BussinessObjKey.STATE_MACHINE_MANAGE);
        final boolean over = !updating || states.getState() == StateMachine.State.active;
        //the jar's update (not the APK's) marks the APK step done first
        final boolean jarFailed = !over && states.getStateMachine(StateMachineManage.StateMachineKey.apkState).getState() == StateMachine.State.active;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!jarFailed) {
                    handOver(over);
                    return;
                }
                //the popup stays on top; once its retry has brought the update to its end, hand over
                Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                    @Override
                    public boolean queueIdle() {
                        if (states.getState() != StateMachine.State.active) {
                            return true;
                        }
                        handOver(true);
                        return false;
                    }
                });
            }
        });
    }

    protected void handOver(boolean over) {
        getLoadJar().loadJar(this);
        if (over) {
            Factoray.getInstance().getMsgObject().sendMessage(ConfigDefine.FactoryDestory, "MainActivity", "", null);
        }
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
