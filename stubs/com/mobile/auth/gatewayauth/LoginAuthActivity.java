// Stand-in for the phone-number sign-in SDK's login page activity.
package com.mobile.auth.gatewayauth;

import android.app.Activity;

public class LoginAuthActivity extends Activity {
}
