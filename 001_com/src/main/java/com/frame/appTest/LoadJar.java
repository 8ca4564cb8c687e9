package com.frame.appTest;

import android.app.Activity;
import android.content.Context;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.appTest.factory.ConfigDefine;
import com.frame.appTest.frame.base.BussinessObjectBase;
import com.frame.appTest.frame.iteration.tools.SystemTool;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import dalvik.system.DexClassLoader;

/**
 * Hands over to the business jar: loads <official dir>/b.jar through a class loader whose parent is
 * the app's (in this build the jar's classes are part of the app, so they resolve there), starts
 * the jar (abs) over the launcher activity, and passes the shell's messages on to the jar's message
 * manager. Messages sent before the jar is loaded wait and go on, in order, right after its start.
 */
public class LoadJar extends BussinessObjectBase {
    //jar 中必须有的类：jar 的消息管理
    protected static final String JAR_ENTRY = "com.frame.abs.ui.iteration.bussiness.MessageManager";

    protected final List<Object[]> waitMsgList = new ArrayList<>();
    protected volatile ClassLoader jarClassLoader;

    /**
     * Loads and starts the jar; main thread. False when the jar does not hold the entry class.
     */
    public boolean loadJar(Activity activity) {
        ClassLoader loader = createClassLoader(activity);
        try {
            loader.loadClass(JAR_ENTRY);
        } catch (ClassNotFoundException e) {
            SystemTool.LogWarn("jar包中没有入口 " + JAR_ENTRY);
            return false;
        }
        startJar(activity);
        List<Object[]> waiting;
        synchronized (waitMsgList) {
            jarClassLoader = loader;
            waiting = new ArrayList<>(waitMsgList);
            waitMsgList.clear();
        }
        for (Object[] msg : waiting) {
            forward((String) msg[0], (String) msg[1], (String) msg[2], msg[3]);
        }
        return true;
    }

    /**
     * The jar's class loader: a DexClassLoader over b.jar when the file is there and loadable
     * (the file is made read-only, as newer Android requires), else the app's own.
     */
    protected ClassLoader createClassLoader(Context context) {
        ClassLoader parent = LoadJar.class.getClassLoader();
        File jar = new File(com.frame.appTest.frame.iteration.tools.EnvironmentTool.getInstance().getOfficialDir(), ConfigDefine.jarName);
        if (!jar.isFile()) {
            return parent;
        }
        try {
            jar.setReadOnly();
            return new DexClassLoader(jar.getPath(), context.getDir("dex", Context.MODE_PRIVATE).getPath(), null, parent);
        } catch (Throwable e) {
            SystemTool.LogWarn("jar包加载失败，使用应用自身的类 " + e);
            return parent;
        }
    }

    //jar 的启动：jar 的运行环境、工厂与界面（画在启动页上），然后发启动模块消息
    protected void startJar(Activity activity) {
        EnvironmentTool.getInstance().setApplicationContext(activity.getApplicationContext());
        EnvironmentTool.getInstance().setActivity(activity);
        Factoray factoray = Factoray.getInstance();
        ((UIManager) factoray.getUiObject().getBussiness(UIKeyDefine.UIManager)).setMainActivity(activity);
        factoray.getMsgObject().sendMessage("V8StartModuleExecuteMsg", "LoadJar", "", null);
    }

    /**
     * @return true when the jar's message manager queued it, or it waits for the jar
     */
    public boolean sendMsg(String msgKey, String sourceKey, String sourceTypeKey, Object param) {
        synchronized (waitMsgList) {
            if (jarClassLoader == null) {
                waitMsgList.add(new Object[]{msgKey, sourceKey, sourceTypeKey, param});
                return true;
            }
        }
        return forward(msgKey, sourceKey, sourceTypeKey, param);
    }

    protected boolean forward(String msgKey, String sourceKey, String sourceTypeKey, Object param) {
        return Factoray.getInstance().getMsgObject().sendMessage(msgKey, sourceKey, sourceTypeKey, param);
    }
}
