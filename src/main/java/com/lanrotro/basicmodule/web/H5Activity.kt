/*
 * Shows a web page in a com.tencent.smtt WebView, taking the URL and an optional title from route
 * extras. initSuperData injects the extras and checks them. initView configures the WebView and
 * then loads the URL, and initListener wires the toolbar's back arrow. The WebView clients take
 * the title from the page when none was passed, and drive a progress strip sized as a fraction of
 * the screen width. Back navigation walks the WebView history before leaving the activity.
 */
package com.lanrotro.basicmodule.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.lanrotro.basicmodule.R
import com.lanrotro.basicmodule.base.BaseActivity
import com.lanrotro.basicmodule.router.RouterHelper
import com.lanrotro.basicmodule.utils.ScreenUtil
import com.tencent.smtt.sdk.CookieSyncManager
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class H5Activity : BaseActivity() {

    /**
     * Filled by RouterHelper.inject from the "url" extra; when it is empty, initSuperData shows an
     * error toast and finishes.
     */
    @JvmField
    @Autowired(name = "url")
    var mUrl = ""

    /**
     * Optional; when set, it takes precedence over the page's own title.
     */
    @JvmField
    @Autowired(name = "title")
    var mTitle = ""

    override fun getLayout(): Int {
        return R.layout.activity_h5
    }

    override fun initSuperData() {
        // Injection must come first, since the checks below read the injected fields.
        RouterHelper.inject(this)
        if (TextUtils.isEmpty(mUrl)) {
            showToast(R.string.error_unknow)
            finish()
        }

        if (!TextUtils.isEmpty(mTitle)) {
            getTitleBarTitleView()?.text = mTitle
        }
    }

    override fun initData() {

    }

    /**
     * The clients and settings are installed before loadUrl so that they apply to the first page.
     */
    override fun initView() {
        initWebview()
        findViewById<WebView>(R.id.web_view).loadUrl(mUrl)
    }

    override fun initResponseListener() {
    }

    override fun initListener() {
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
    }

    /**
     * 初始化webview
     */
    private fun initWebview() {
        findViewById<WebView>(R.id.web_view).webViewClient = object : WebViewClient() {
            // Returning false lets the WebView load every link itself instead of passing it
            // elsewhere.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return false
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                if (TextUtils.isEmpty(mTitle) && !TextUtils.isEmpty(view.title)) {
                    getTitleBarTitleView()?.text = view.title
                }
            }
        }

        findViewById<WebView>(R.id.web_view).webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                if (findViewById<View>(R.id.view_progress) == null) {
                    return
                }

                if (newProgress == 100) {
                    (findViewById<View>(R.id.view_progress)).visibility = View.GONE
                } else {
                    (findViewById<View>(R.id.view_progress)).visibility = View.VISIBLE
                    val screenWidth = ScreenUtil.getScreenWidth()
                    // Scales the strip to the progress, e.g. a 1080 px screen at 40 gives 432 px;
                    // at 100 the strip is hidden instead.
                    val progressWidth = screenWidth * newProgress / 100
                    val params = LinearLayout.LayoutParams(progressWidth, (findViewById<View>(R.id.view_progress)).layoutParams.height)
                    (findViewById<View>(R.id.view_progress)).layoutParams = params
                }
                super.onProgressChanged(view, newProgress)
            }
        }

        // Downloads are not handled in the page; the URL goes to whatever app answers an
        // ACTION_VIEW intent.
        findViewById<WebView>(R.id.web_view).setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            val content_url = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, content_url)
            startActivity(intent)
        }

        val settings = findViewById<WebView>(R.id.web_view).settings
        settings.allowFileAccess = false
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.useWideViewPort = true
        settings.setSupportMultipleWindows(false)
        settings.setAppCacheEnabled(false)
        // Caching is off so content always comes from the network, while DOM storage and
        // JavaScript stay on for page scripts.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.domStorageEnabled = true
        settings.javaScriptEnabled = true
        settings.setGeolocationEnabled(true)
        val appCachePath = getDir("databases", Context.MODE_PRIVATE).path
        settings.setDatabasePath(appCachePath)
        settings.setGeolocationDatabasePath(getDir("geolocation", Context.MODE_PRIVATE).path)
        settings.pluginState = WebSettings.PluginState.ON_DEMAND
        CookieSyncManager.createInstance(this)
        CookieSyncManager.getInstance().sync()
    }

    override fun onBackPressed() {
        // Goes back one page while history exists; only after that does the activity itself go
        // back.
        if (findViewById<WebView>(R.id.web_view).canGoBack()) {
            findViewById<WebView>(R.id.web_view).goBack()
        } else {
            super.onBackPressed()
        }
    }
}
