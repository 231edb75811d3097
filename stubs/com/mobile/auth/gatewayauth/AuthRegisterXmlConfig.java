// Stand-in for the phone-number sign-in SDK's registration of an xml layout on its page; the page
// inflates the layout when it opens and hands the view to the delegate.
package com.mobile.auth.gatewayauth;

import android.view.View;

import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

public class AuthRegisterXmlConfig {
    int layoutId;
    AbstractPnsViewDelegate delegate;
    View view;

    /** The view inflated from the layout when the page last opened. */
    public View getView() {
        return view;
    }

    public static class Builder {
        private final AuthRegisterXmlConfig config = new AuthRegisterXmlConfig();

        public Builder setLayout(int layoutId, AbstractPnsViewDelegate delegate) {
            config.layoutId = layoutId;
            config.delegate = delegate;
            return this;
        }

        public AuthRegisterXmlConfig build() {
            return config;
        }
    }
}
