package com.frame.appTest.business;

/**
 * Keys of the shell's business objects, models and business tools (BussinessRegedit).
 */
public class BussinessObjKey {
    public static final String LOAD_JAR = "LoadJar";
    public static final String JAR_UPDATE = "JarUpdate";
    public static final String APK_UPDATE = "ApkUpdate";
    public static final String SOUCE_UPDATE = "SourceUpdate";
    public static final String STATE_MACHINE_MANAGE = "StateMachineManage";
    public static final String JAR_VERSION_MATCH = "JarVersionMatchManage";
    public static final String SOFT_INFO = "SoftInfo";
    public static final String APP_MODIFY_FILE = "AppModifyFile";
}
