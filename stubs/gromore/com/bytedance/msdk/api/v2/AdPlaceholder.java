// Part of the GroMore stand-in: the plain view each of its ads shows, one solid block with the
// word 广告, sized as the ad's slot asks.
package com.bytedance.msdk.api.v2;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public final class AdPlaceholder {
    private AdPlaceholder() {
    }

    /** A block of color, width x height in dp, or a ViewGroup.LayoutParams size constant. */
    public static TextView make(Context context, int color, int width, int height) {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        view.setLayoutParams(new ViewGroup.LayoutParams(px(context, width), px(context, height)));
        return view;
    }

    private static int px(Context context, int dp) {
        return dp < 0 ? dp : Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
