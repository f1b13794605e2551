// Stand-in for the GroMore mediation SDK's fallback request info (the splash load takes one).
package com.bytedance.msdk.api.v2;

public abstract class GMNetworkRequestInfo {
}
