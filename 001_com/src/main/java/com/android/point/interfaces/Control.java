package com.android.point.interfaces;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.android.point.core.bean.StyleConfigure;

import java.util.Map;

/**
 * 经销商browser控制器
 * PointBrowser
 *
 */
public interface Control {

    /**
     * 初始化SDK
     *
     * @param appName   应用名
     * @param appSecret 密钥
     */
    void initSdk(String appName, String appSecret);


    /**
     * 初始化SDK
     *
     * @param appName    应用名
     * @param appSecret  密钥
     */
    void initSdk(Context context, String appName, String appSecret);

    /**
     * 初始化SDK
     *
     * @param appName    应用名
     * @param appSecret  密钥
     */
    void initSdk(Context context, String appName, String appSecret, boolean debug);


    /**
     * 设置DeviceId
     */
    void setDeviceId(String deviceId);

    /**
     * 经销商后台配置的oaid
     */
    void setOaid(String oaid);


    /**
     * //路由经销商首页  startActivity模式
     */
    void routeIndex(Context context);

    /**
     * 路由经销商首页  Fragment模式
     */
    Fragment getFragment(boolean isGetFragment, int action);

    /**
     * 路由经销商首页  Fragment模式
     */
    Fragment getFragment(int action);

    /**
     * //路由经销商搜索页  startActivity模式
     */
    void routeSearch(Context context);

    /**
     * //路由经销商搜索页  startActivity模式
     */
    void routeSearch(Context context, StyleConfigure configure);


    /**
     * //路由经销商首页  startActivity模式
     */
    void routeIndex(Context context, StyleConfigure configure);


    /**
     * //路由经销商搜索页  startActivity模式
     */
    void routeSearch(Context context, int action);

    /**
     * //路由经销商首页  startActivity模式
     */
    void routeIndex(Context context, int action);

    /**
     * //路由经销商搜索页  startActivity模式
     */
    void routeSearch(Context context, StyleConfigure configure, int action);


    /**
     * //路由经销商首页  startActivity模式
     */
    void routeIndex(Context context, StyleConfigure configure, int action);


    /**
     * //路由经销商搜索页  startActivity模式
     */
    void routeSearch(Context context, StyleConfigure configure, Map<String, String> customParams);

    /**
     * //路由经销商搜索页  startActivity模式
     */
    void routeSearch(Context context, StyleConfigure configure, Map<String, String> customParams, int action);

    /**
     * //路由经销商首页  startActivity模式
     */
    void routeIndex(Context context, StyleConfigure configure, Map<String, String> customParams);



    /**
     * //路由经销商首页  startActivity模式
     */
    void routeIndex(Context context, StyleConfigure configure, Map<String, String> customParams, int action);

    /**
     * 路由经销商详情页 startActivity模式
     */
    void routeDetails(Context context, String productId);


    /**
     * 路由经销商详情页 startActivity模式
     */
    void routeDetails(Context context, String prodId, StyleConfigure configure);

    /**
     * 路由经销商详情页 startActivity模式
     */
    void routeDetails(Context context, String prodId, StyleConfigure configure, Map<String, String> customParams);

    /**
     * 路由经销商详情页 startActivity模式
     */
    void routeDetails(Context context, String productId, int action);

    /**
     * 路由经销商详情页 startActivity模式
     */
    void routeDetails(Context context, String prodId, StyleConfigure configure, int action);

    /**
     * 路由经销商详情页 startActivity模式
     */
    void routeDetails(Context context, String prodId, StyleConfigure configure, Map<String, String> customParams, int action);

    /**
     * 提供自定义的下载引擎
     */
    void setDownloadEngine(DownloadEngine downloadEngine);

    /**
     * 获取SDK版本号
     */
    String getVersion();

    /**
     * 检查试用状态或购买状态
     */
    void checkedStatus(Context context);

    /**
     * 获取设备信息
     */
    void getDeviceInfo(Context context,IDeviceInfoCallBack iDeviceInfoCallBack);
}
