// Stand-in for the GroMore mediation SDK's splash request settings; the stand-in ignores them.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotSplash {
    public static class Builder {
        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        public Builder setSplashPreLoad(boolean preLoad) {
            return this;
        }

        /**
         * The timeout is dropped; loading here never times out.
         */
        public Builder setTimeOut(int timeOut) {
            return this;
        }

        public Builder setUseSurfaceView(boolean surfaceView) {
            return this;
        }

        public Builder setSplashButtonType(int type) {
            return this;
        }

        public Builder setDownloadType(int type) {
            return this;
        }

        public GMAdSlotSplash build() {
            return new GMAdSlotSplash();
        }
    }
}
