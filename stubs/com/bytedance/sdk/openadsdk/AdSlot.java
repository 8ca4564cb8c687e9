// Stand-in for the ByteDance CSJ/GroMore SDK's ad request description (not on Maven Central).
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public class AdSlot {
    private final Builder values;

    private AdSlot(Builder values) {
        this.values = values;
    }

    public String getCodeId() {
        return values.codeId;
    }

    public int getImgAcceptedWidth() {
        return values.imgWidth;
    }

    public int getImgAcceptedHeight() {
        return values.imgHeight;
    }

    public int getRewardAmount() {
        return values.rewardAmount;
    }

    public String getRewardName() {
        return values.rewardName;
    }

    public static class Builder {
        private String codeId;
        private int imgWidth;
        private int imgHeight;
        private int rewardAmount;
        private String rewardName = "";

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setMediationAdSlot(MediationAdSlot mediationAdSlot) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            imgWidth = width;
            imgHeight = height;
            return this;
        }

        public Builder setRewardName(String rewardName) {
            this.rewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            this.rewardAmount = rewardAmount;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
