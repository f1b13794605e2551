// Stand-in for the GroMore mediation SDK's fallback request of one network (app id and ad unit
// id); the stand-in always fills, so it never falls back.
package com.bytedance.msdk.adapter.pangle;

import com.bytedance.msdk.api.v2.GMNetworkRequestInfo;

public class PangleNetworkRequestInfo extends GMNetworkRequestInfo {
    /**
     * App id and rit are dropped here.
     */
    public PangleNetworkRequestInfo(String appId, String rit) {
    }
}
