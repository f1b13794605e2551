/*
 * Sends form-encoded POST requests through the shared OkHttp client. The response body, or null,
 * is delivered to a callback. Network work runs on OkHttp's threads. Every outcome is posted to
 * the main Looper, so callbacks may touch views directly.
 */
package com.lanrotro.treasuremodule.util;

import android.os.Handler;
import android.os.Looper;

import com.lanrotro.basicmodule.http.OkHttpUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Form posts through the app's OkHttp client; the answer comes back on the main thread.
 */
public class HttpUtil {

    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded");

    /**
     * Posts params (e.g. "uid=7") to url and calls back with the body, or null when the request
     * fails or the server answers with an error status.
     */
    public static void asyncPost(String url, String params, final Callable<String> callable) {
        // params must already be form-encoded; they are sent as given.
        Request request = new Request.Builder().url(url).post(RequestBody.create(FORM, params)).build();
        // Bound to the main Looper, not the caller's thread, so asyncPost can be called from any
        // thread.
        final Handler main = new Handler(Looper.getMainLooper());
        OkHttpUtils.INSTANCE.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callable.call(null));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the OkHttp thread because string() does blocking IO; an
                // error status yields null without reading it.
                final String body = response.isSuccessful() ? response.body().string() : null;
                // Releases the connection before handing the text on.
                response.close();
                main.post(() -> callable.call(body));
            }
        });
    }
}
