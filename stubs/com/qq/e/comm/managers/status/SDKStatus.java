// Stand-in for the Tencent GDT SDK's status (not on Maven Central): the version of this stand-in.
package com.qq.e.comm.managers.status;

public class SDKStatus {
    public static String getIntegrationSDKVersion() {
        return "stand-in";
    }
}
