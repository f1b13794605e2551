// Stand-in for the GroMore mediation SDK's feed ad render listener.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.view.View;

public interface GMNativeExpressAdListener {
    void onRenderSuccess(float width, float height);

    void onAdShow();

    void onAdClick();

    void onRenderFail(View view, String msg, int code);
}
