package com.frame.boostsdk.business.model.localFileModel;

/**
 * 签入应用信息（工具 "SignInSoftInfo"）：与 SoftInfo 同一设置文件 softInfo.txt。
 */
public class SignInSoftInfo extends SoftInfo {
}
