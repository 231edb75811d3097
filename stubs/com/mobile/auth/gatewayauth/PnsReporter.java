// Stand-in for the phone-number sign-in SDK's log reporter.
package com.mobile.auth.gatewayauth;

public class PnsReporter {
    /** This stand-in writes no logs, so there is nothing to switch. */
    public void setLoggerEnable(boolean enable) {
    }
}
