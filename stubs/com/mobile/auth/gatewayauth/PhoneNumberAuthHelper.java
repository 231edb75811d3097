// Stand-in for the phone-number sign-in SDK (no carrier behind it). It keeps what it is given, so a
// run can read back the registered views and the page config. getLoginToken opens the page: it
// starts LoginAuthActivity, inflates each registered xml layout for its delegate and tells the token
// listener the page is shown (600001). It never makes up a token: a test or example plays the
// carrier through getTokenResultListener, and the user through the registered views and
// getUIClickListener.
package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PhoneNumberAuthHelper {
    private static PhoneNumberAuthHelper instance;

    private final PnsReporter reporter = new PnsReporter();
    private final Map<String, AuthRegisterViewConfig> viewConfigs = new LinkedHashMap<>();
    private final List<AuthRegisterXmlConfig> xmlConfigs = new ArrayList<>();
    private TokenResultListener tokenResultListener;
    private AuthUIControlClickListener uiClickListener;
    private AuthUIConfig authUIConfig;
    private String authSDKInfo;
    private boolean protocolChecked;
    private boolean loginPageOpen;

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.tokenResultListener = listener;
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
        authSDKInfo = info;
    }

    public String getAuthSDKInfo() {
        return authSDKInfo;
    }

    /** Speeding up asks the carrier ahead; with no carrier here nothing answers. */
    public void accelerateLoginPage(int timeout, PreLoginResultListener listener) {
    }

    public void getLoginToken(Context context, int timeout) {
        Intent page = new Intent(context, LoginAuthActivity.class);
        if (!(context instanceof Activity)) {
            page.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(page);
        loginPageOpen = true;
        LayoutInflater inflater = LayoutInflater.from(context);
        for (AuthRegisterXmlConfig config : xmlConfigs) {
            config.view = inflater.inflate(config.layoutId, null);
            config.delegate.onViewCreated(config.view);
        }
        if (tokenResultListener != null) {
            tokenResultListener.onTokenSuccess("{\"code\":\"600001\"}");
        }
    }

    public boolean isLoginPageOpen() {
        return loginPageOpen;
    }

    /**
     * Only the open flag drops here, and the LoginAuthActivity started by getLoginToken stays on
     * screen, unlike the SDK, whose quitLoginPage closes its login page.
     */
    public void quitLoginPage() {
        loginPageOpen = false;
    }

    public void hideLoginLoading() {
    }

    public void addAuthRegistViewConfig(String name, AuthRegisterViewConfig config) {
        viewConfigs.put(name, config);
    }

    public Map<String, AuthRegisterViewConfig> getAuthRegisterViewConfigs() {
        return viewConfigs;
    }

    public void removeAuthRegisterViewConfig() {
        viewConfigs.clear();
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfigs.add(config);
    }

    public List<AuthRegisterXmlConfig> getAuthRegisterXmlConfigs() {
        return xmlConfigs;
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfigs.clear();
    }

    /** Nothing registers views on the privacy page, so there is nothing to remove. */
    public void removePrivacyRegisterXmlConfig() {
    }

    public void removePrivacyAuthRegisterViewConfig() {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        authUIConfig = config;
    }

    public AuthUIConfig getAuthUIConfig() {
        return authUIConfig;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        uiClickListener = listener;
    }

    public AuthUIControlClickListener getUIClickListener() {
        return uiClickListener;
    }

    public TokenResultListener getTokenResultListener() {
        return tokenResultListener;
    }

    public boolean queryCheckBoxIsChecked() {
        return protocolChecked;
    }

    public void setProtocolChecked(boolean checked) {
        protocolChecked = checked;
    }

    /** The page settings below shape the SDK's own page, which this stand-in does not draw. */
    public void userControlAuthPageCancel() {
    }

    public void keepAllPageHideNavigationBar() {
    }

    public void expandAuthPageCheckedScope(boolean expand) {
    }

    public void setAuthPageUseDayLight(boolean useDayLight) {
    }
}
