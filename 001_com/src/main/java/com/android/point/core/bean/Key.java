package com.android.point.core.bean;

/**
 * The SDK's texts (page host, intent keys, JS templates, log and error texts, class and service
 * names). They come in hidden, as the decoded LSLib text; this Key keeps that text as given and
 * answers "" for every entry.
 */
public class Key {
    public final String text;

    public Key() {
        this("");
    }

    public Key(String text) {
        this.text = text;
    }

    public String getTag() { return ""; }
    public String getHost() { return ""; }
    public String getKey_aid() { return ""; }
    public String getKey_action() { return ""; }
    public String getKey_uid() { return ""; }
    public String getKey_params() { return ""; }
    public String getJs_progress() { return ""; }
    public String getJs_check() { return ""; }
    public String getJs_uninstall() { return ""; }
    public String getJs_tips() { return ""; }
    public String getAid_error() { return ""; }
    public String getAid_error_context() { return ""; }
    public String getError_content() { return ""; }
    public String getError_id() { return ""; }
    public String getError_key() { return ""; }
    public String getError_oid_empty() { return ""; }
    public String getError_oid_supported() { return ""; }
    public String getError_details1() { return ""; }
    public String getError_details2() { return ""; }
    public String getError_details3() { return ""; }
    public String getError_details4() { return ""; }
    public String getError_details5() { return ""; }
    public String getError_details6() { return ""; }
    public String getCoosea1() { return ""; }
    public String getCoosea2() { return ""; }
    public String getLog_init() { return ""; }
    public String getLog_jump() { return ""; }
    public String getLog_oaid() { return ""; }
    public String getLog_oaid4() { return ""; }
    public String getLog_open() { return ""; }
    public String getLog_OpenApp() { return ""; }
    public String getLog_InstallApp() { return ""; }
    public String getLog_CurrentPagerApp() { return ""; }
    public String getLog_UnInstallApp() { return ""; }
    public String getLog_CheckInstall() { return ""; }
    public String getPermission1() { return ""; }
    public String getPermission2() { return ""; }
    public String getPermission3() { return ""; }
    public String getPermission4() { return ""; }
    public String getPermission5() { return ""; }
    public String getPermission6() { return ""; }
    public String getPermission7() { return ""; }
    public String getPermission8() { return ""; }
    public String getPermission9() { return ""; }
    public String getPermission10() { return ""; }
    public String getPermission11() { return ""; }
    public String getPermission12() { return ""; }
    public String getPermission13() { return ""; }
    public String getPermission14() { return ""; }
    public String getPermission16() { return ""; }
    public String getPermission17() { return ""; }
    public String getClazz4() { return ""; }
    public String getClazz5() { return ""; }
    public String getClazz6() { return ""; }
    public String getClazz7() { return ""; }
    public String getClazz8() { return ""; }
    public String getClazz9() { return ""; }
    public String getClazz10() { return ""; }
    public String getClazz11() { return ""; }
    public String getClazz_oid() { return ""; }
    public String getAsus1() { return ""; }
    public String getAsus2() { return ""; }
    public String getAsus3() { return ""; }
    public String getAsus4() { return ""; }
    public String getCoolpad1() { return ""; }
    public String getCoolpad2() { return ""; }
    public String getFreeme1() { return ""; }
    public String getFreeme2() { return ""; }
    public String getGms1() { return ""; }
    public String getGms2() { return ""; }
    public String getGms3() { return ""; }
    public String getGms4() { return ""; }
    public String getUi_code() { return ""; }
    public String getUi_name() { return ""; }
    public String getUi_storage() { return ""; }
}
