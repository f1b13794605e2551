// Stand-in for the Umeng share SDK's entry point. A share always succeeds (onStart, then onResult);
// a sign-in answers with a user whose id, name and icon are made from the platform and the app's
// package. Both answer on the main looper.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private final Handler main = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    public void share(SHARE_MEDIA platform, Bitmap image, UMShareListener listener) {
        main.post(() -> {
            listener.onStart(platform);
            listener.onResult(platform);
        });
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        String uid = Integer.toHexString((platform.name() + activity.getPackageName()).hashCode());
        Map<String, String> data = new HashMap<>();
        data.put("uid", uid);
        data.put("name", platform.name().toLowerCase() + "_" + uid);
        data.put("iconurl", "https://avatar.example/" + uid + ".png");
        main.post(() -> listener.onComplete(platform, data));
    }

    /**
     * Empty in this stub, since its share and sign-in answer by themselves; the Umeng SDK needs
     * the calling activity's result passed here to finish them.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
