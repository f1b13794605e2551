// Stand-in for the GroMore mediation SDK's interstitial request settings; the stand-in ignores them.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotInterstitial {
    public static class Builder {
        public Builder setGMAdSlotBaiduOption(GMAdOptionUtil.BaiduOption option) {
            return this;
        }

        public Builder setGMAdSlotGDTOption(GMAdOptionUtil.GDTOption option) {
            return this;
        }

        public Builder setDownloadType(int type) {
            return this;
        }

        /**
         * Every setting is dropped; the built slot carries none of them.
         */
        public GMAdSlotInterstitial build() {
            return new GMAdSlotInterstitial();
        }
    }
}
