// Stand-in for the GroMore mediation SDK's loaded feed ad: render() makes its express view, a
// placeholder of the slot's width and the slot's height (100 dp where the slot asks none), and
// reports render success on the main looper.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bytedance.msdk.api.v2.AdPlaceholder;
import com.bytedance.msdk.api.v2.GMDislikeCallback;

public class GMNativeAd {
    private final Context context;
    private final int width, height;
    private GMNativeExpressAdListener listener;
    private View expressView;

    GMNativeAd(Context context, int width, int height) {
        this.context = context;
        this.width = width;
        this.height = height > 0 ? height : 100;
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            expressView = AdPlaceholder.make(context, 0xFF6D4C41, width, height);
            if (listener != null) listener.onRenderSuccess(width, height);
        });
    }

    public View getExpressView() {
        return expressView;
    }

    /**
     * Does nothing here, so the callback never fires; the SDK calls it when the user dislikes the
     * ad.
     */
    public void setDislikeCallback(Activity activity, GMDislikeCallback callback) {
    }
}
