// Stand-in for the GroMore mediation SDK's banner request settings; the stand-in keeps only the
// banner's height.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotBanner {
    private int height;

    public int getHeight() {
        return height;
    }

    public static class Builder {
        private final GMAdSlotBanner slot = new GMAdSlotBanner();

        /**
         * Banner size is dropped; only setImageAdSize's height is kept, and the banner uses it as
         * dp.
         */
        public Builder setBannerSize(int size) {
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            slot.height = height;
            return this;
        }

        public Builder setRefreshTime(int seconds) {
            return this;
        }

        public Builder setAllowShowCloseBtn(boolean allow) {
            return this;
        }

        public Builder setDownloadType(int type) {
            return this;
        }

        public GMAdSlotBanner build() {
            return slot;
        }
    }
}
