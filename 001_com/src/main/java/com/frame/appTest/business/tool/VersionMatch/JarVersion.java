package com.frame.appTest.business.tool.VersionMatch;

/**
 * One row of the version match table: a jar version and the APK versions it runs with.
 */
public class JarVersion {
    protected final String[] apkVersionNumArr;

    //apkVersionNum: 逗号分隔的 APK 版本名，如 "1.0.0,1.0.1"
    public JarVersion(String apkVersionNum) {
        this.apkVersionNumArr = apkVersionNum.isEmpty() ? new String[0] : apkVersionNum.split("\\s*,\\s*");
    }

    public String[] getApkVersionNumArr() {
        return apkVersionNumArr;
    }
}
