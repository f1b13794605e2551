// Stand-in for the GroMore mediation SDK's per-network option helpers; the stand-in ignores the
// options.
package com.bytedance.msdk.api.v2.slot;

import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdmobNativeAdOptions;

public final class GMAdOptionUtil {
    private GMAdOptionUtil() {
    }

    public static GDTOption.Builder getGMAdSlotGDTOption() {
        return new GDTOption.Builder();
    }

    public static BaiduOption.Builder getGMAdSlotBaiduOption() {
        return new BaiduOption.Builder();
    }

    public static AdmobNativeAdOptions getAdmobNativeAdOptions() {
        return new AdmobNativeAdOptions();
    }

    public static class GDTOption {
        public static class Builder {
            /**
             * The logo params are dropped in this stub.
             */
            public Builder setNativeAdLogoParams(FrameLayout.LayoutParams params) {
                return this;
            }

            public GDTOption build() {
                return new GDTOption();
            }
        }
    }

    public static class BaiduOption {
        public static class Builder {
            public BaiduOption build() {
                return new BaiduOption();
            }
        }
    }
}
