// Stand-in for the Tencent X5 web view SDK: the settings, handed to Android's WebSettings.
package com.tencent.smtt.sdk;

public class WebSettings {

    public static final int LOAD_NO_CACHE = android.webkit.WebSettings.LOAD_NO_CACHE;

    public enum LayoutAlgorithm { NORMAL, SINGLE_COLUMN, NARROW_COLUMNS }

    public enum PluginState { ON, ON_DEMAND, OFF }

    private final android.webkit.WebSettings settings;
    private LayoutAlgorithm layoutAlgorithm = LayoutAlgorithm.NARROW_COLUMNS;
    private PluginState pluginState = PluginState.OFF;

    WebSettings(android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    public boolean getAllowFileAccess() { return settings.getAllowFileAccess(); }

    public void setAllowFileAccess(boolean allow) { settings.setAllowFileAccess(allow); }

    /**
     * Returns the last value set here, not one read back from Android's settings.
     */
    public LayoutAlgorithm getLayoutAlgorithm() { return layoutAlgorithm; }

    public void setLayoutAlgorithm(LayoutAlgorithm algorithm) {
        layoutAlgorithm = algorithm;
        // Maps by name onto Android's own enum, which has a constant of each of these three names,
        // so valueOf does not fail.
        settings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(algorithm.name()));
    }

    public boolean getBuiltInZoomControls() { return settings.getBuiltInZoomControls(); }

    public void setBuiltInZoomControls(boolean enabled) { settings.setBuiltInZoomControls(enabled); }

    public boolean getUseWideViewPort() { return settings.getUseWideViewPort(); }

    public void setUseWideViewPort(boolean use) { settings.setUseWideViewPort(use); }

    public int getCacheMode() { return settings.getCacheMode(); }

    public void setCacheMode(int mode) { settings.setCacheMode(mode); }

    public boolean getDomStorageEnabled() { return settings.getDomStorageEnabled(); }

    public void setDomStorageEnabled(boolean enabled) { settings.setDomStorageEnabled(enabled); }

    public boolean getJavaScriptEnabled() { return settings.getJavaScriptEnabled(); }

    public void setJavaScriptEnabled(boolean enabled) { settings.setJavaScriptEnabled(enabled); }

    /** Android's web view has no plugins any more: the state is only kept. */
    public PluginState getPluginState() { return pluginState; }

    public void setPluginState(PluginState state) { pluginState = state; }

    public void setSupportZoom(boolean support) { settings.setSupportZoom(support); }

    public void setSupportMultipleWindows(boolean support) { settings.setSupportMultipleWindows(support); }

    /** Android's web view has no application cache any more: nothing to set. */
    public void setAppCacheEnabled(boolean enabled) { }

    public void setGeolocationEnabled(boolean enabled) { settings.setGeolocationEnabled(enabled); }

    public void setDatabasePath(String path) { settings.setDatabasePath(path); }

    public void setGeolocationDatabasePath(String path) { settings.setGeolocationDatabasePath(path); }
}
