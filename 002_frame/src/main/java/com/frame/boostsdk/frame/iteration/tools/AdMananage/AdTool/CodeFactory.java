package com.frame.boostsdk.frame.iteration.tools.AdMananage.AdTool;

import com.frame.boostsdk.business.model.BusinessModelBase;

import java.util.HashSet;
import java.util.Set;

/**
 * 广告请求登记（模型 "code_CodeFactory" 按广告位，"media_CodeFactory" 按广告对象）。
 * requestAd 之后只有第一次成功或失败返回 true，每次请求的结果只统计一次。
 */
public class CodeFactory extends BusinessModelBase {
    //已请求、尚未有结果的键
    protected Set<String> requestKeys = new HashSet<>();

    public void requestAd(String key) {
        requestKeys.add(key);
    }

    public boolean requestSucc(String key) {
        return requestKeys.remove(key);
    }

    public boolean requestFail(String key) {
        return requestKeys.remove(key);
    }
}
