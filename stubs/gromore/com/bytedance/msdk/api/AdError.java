// Stand-in for the GroMore mediation SDK's error report. The stand-in ads always fill, so none is
// ever made; it carries what the listeners read.
package com.bytedance.msdk.api;

public class AdError {
    public int code;
    public String message;
    public int thirdSdkErrorCode;
    public String thirdSdkErrorMessage;
}
