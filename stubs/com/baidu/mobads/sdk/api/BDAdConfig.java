// Stand-in for the Baidu mobads SDK's configuration (not on Maven Central). init answers on the
// main looper: success when an app sid was given, fail without one.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class BDAdConfig {
    private final Builder builder;

    private BDAdConfig(Builder builder) {
        this.builder = builder;
    }

    public void init() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (builder.initListener == null) return;
            if (builder.appsid == null || builder.appsid.isEmpty()) builder.initListener.fail();
            else builder.initListener.success();
        });
    }

    public interface BDAdInitListener {
        void success();

        void fail();
    }

    public static class Builder {
        private String appsid;
        private BDAdInitListener initListener;

        public Builder setAppName(String appName) {
            return this;
        }

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public Builder setDialogParams(BDDialogParams params) {
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setWXAppid(String wxAppId) {
            return this;
        }

        public Builder setBDAdInitListener(BDAdInitListener listener) {
            this.initListener = listener;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(this);
        }
    }
}
