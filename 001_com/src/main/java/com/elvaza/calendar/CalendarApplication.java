package com.elvaza.calendar;

import android.app.Application;

import com.frame.appTest.frame.iteration.tools.EnvironmentTool;
import com.frame.appTest.resoucemanage.ResouceCopy;

/**
 * The app's process start: the shell's and the jar's environment get the application context before
 * any activity (WeChat may start WXEntryActivity in a cold process), and the bundled files are
 * installed into the official dir (assets/init).
 */
public class CalendarApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        EnvironmentTool.getInstance().setApplicationContext(this);
        com.frame.abs.frame.iteration.tools.EnvironmentTool.getInstance().setApplicationContext(this);
        new ResouceCopy().startRun();
    }
}
