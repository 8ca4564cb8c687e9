// Stand-in for the Kuaishou ad SDK's ad request description (not on Maven Central).
package com.kwad.sdk.api;

import java.util.Map;

public class KsScene {
    final long posId;

    private KsScene(long posId) {
        this.posId = posId;
    }

    public static class Builder {
        private final long posId;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder height(int height) {
            return this;
        }

        public Builder width(int width) {
            return this;
        }

        public Builder adNum(int adNum) {
            return this;
        }

        public Builder setBackUrl(String backUrl) {
            return this;
        }

        public Builder screenOrientation(int orientation) {
            return this;
        }

        public Builder rewardCallbackExtraData(Map<String, String> extraData) {
            return this;
        }

        public KsScene build() {
            return new KsScene(posId);
        }
    }
}
