// Stand-in for the GroMore mediation SDK's feed options of one network; the stand-in ignores them.
package com.bytedance.msdk.api;

public class AdmobNativeAdOptions {
    /**
     * Each setter drops its value in this stub.
     */
    public AdmobNativeAdOptions setAdChoicesPlacement(int placement) {
        return this;
    }

    public AdmobNativeAdOptions setRequestMultipleImages(boolean multiple) {
        return this;
    }

    public AdmobNativeAdOptions setReturnUrlsForImageAssets(boolean urls) {
        return this;
    }
}
