/*
 * Four distinct error codes built from base 40000; adapters pass LOAD_ERROR when loading fails.
 */
package com.frame.appTest.frame.iteration.tools.CustomAd;

public class Const {
    // 广告加载失败
    public static int LOAD_ERROR = 40000;
    // 广告渲染失败
    public static int RENDER_FAIL = 40000 + 3;
    // 广告错误
    public static int AD_ERROR = 40000 + 1;
    // 视频广告播放失败
    public static int VIDEO_ERROR = 40000 + 2;
}
