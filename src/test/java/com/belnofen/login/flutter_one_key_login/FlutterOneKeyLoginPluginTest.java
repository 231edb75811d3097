/*
 * Drives the one-key login plugin over its method channel under Robolectric, using
 * PhoneNumberAuthHelper to inspect the auth page the plugin configures and to fire the token and
 * UI-click listeners set on it. A getToken call stays unanswered while the page is open and is
 * answered by a token result, a page control or close. Calls the plugin makes back toward Dart are
 * recorded separately in dartCalls. Replies are compared as strings such as "success {result=3}".
 */
package com.belnofen.login.flutter_one_key_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import testing.RecordingResult;

@RunWith(RobolectricTestRunner.class)
public class FlutterOneKeyLoginPluginTest {
    private static final String CHANNEL = "flutter_one_key_login";
    /**
     * App types getToken is expected to accept; everySupportedAppTypeOpensItsPage opens each in
     * three modes.
     */
    private static final List<String> APP_TYPES = Arrays.asList(
            "Charming", "KK", "KK_black", "Poker", "Cyber", "Star", "cardmart", "voiceprint",
            "longSnake", "waou", "superLink", "deepArt", "shanhai", "gs", "hotburn", "timelimited",
            "examhelper", "aiscribe", "aiphoto", "hotdoglite", "hotWave", "starlink", "hd_pro", "petpal");

    private final BinaryMessenger dart = new BinaryMessenger();
    /**
     * setUp's Dart handler turns each plugin-to-Dart call into "method arguments" here.
     */
    private final List<String> dartCalls = new ArrayList<>();
    private Activity activity;
    private PhoneNumberAuthHelper helper;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Used to read the page configuration and fire the listeners the plugin set on it.
        helper = PhoneNumberAuthHelper.getInstance(activity, null);
        FlutterOneKeyLoginPlugin plugin = new FlutterOneKeyLoginPlugin();
        plugin.onAttachedToEngine(new FlutterPluginBinding(activity.getApplicationContext(), dart));
        plugin.onAttachedToActivity(() -> activity);
        dart.setDartHandler(CHANNEL, (call, result) -> dartCalls.add(call.method + " " + call.arguments));
    }

    /**
     * reply stays null until the plugin answers; otherwise it reads "success <value>", "error
     * <code> <message>" or "notImplemented".
     */
    private RecordingResult call(String method, Object arguments) {
        RecordingResult result = new RecordingResult();
        dart.send(CHANNEL, method, arguments, result);
        return result;
    }

    private RecordingResult getToken(String appType, int mode) {
        Map<String, Object> args = new HashMap<>();
        args.put("appType", appType);
        args.put("oneKeyType", mode);
        args.put("policyUrl1", "https://example.invalid/user");
        args.put("policyUrl2", "https://example.invalid/privacy");
        RecordingResult result = call("getToken", args);
        // Advances the main looper clock by 100 ms, running any work the call posted in that span,
        // before the test inspects the page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return result;
    }

    private AuthUIConfig config() {
        return helper.getAuthUIConfig();
    }

    private View registered(String name) {
        return helper.getAuthRegisterViewConfigs().get(name).getView();
    }

    private void tickPrivacyBox() {
        // Sets the helper's box state, then reports it through the plugin's UI click listener with
        // code 700003, so both sides see the box ticked.
        helper.setProtocolChecked(true);
        helper.getUIClickListener().onClick("700003", activity, "{\"isChecked\":true}");
    }

    private void regainFocus() throws Exception {
        ViewTreeObserver observer = activity.getWindow().getDecorView().getViewTreeObserver();
        // dispatchOnWindowFocusChange is not public, so reflection invokes it to make the window's
        // focus listeners see focus returning.
        Method dispatch = ViewTreeObserver.class.getDeclaredMethod("dispatchOnWindowFocusChange", boolean.class);
        dispatch.setAccessible(true);
        dispatch.invoke(observer, true);
    }

    @Test
    public void getPlatformVersionNamesTheAndroidRelease() {
        // The text follows the Android release of the SDK level Robolectric runs; unknown methods
        // such as login get notImplemented.
        assertEquals("success Android 15", call("getPlatformVersion", null).reply);
        assertEquals("notImplemented", call("login", null).reply);
    }

    @Test
    public void initSdkSetsTheKeyAndAnswers() {
        RecordingResult init = call("initSdk", Collections.singletonMap("key", "k1"));
        assertEquals("success {result=1}", init.reply);
        assertEquals("k1", helper.getAuthSDKInfo());
        call("initSdk", Collections.singletonMap("key", "k2"));
        assertEquals("k2", helper.getAuthSDKInfo());
        // Each initSdk replaces the key; a bare string instead of a map is refused with result 3.
        assertEquals("success {result=3}", call("initSdk", "k3").reply);
    }

    @Test
    public void loginTokenIsRepliedWithTheTypedCode() {
        call("initSdk", Collections.singletonMap("key", "k1"));
        RecordingResult result = getToken("KK", 0);
        assertTrue(helper.isLoginPageOpen());
        assertNull(result.reply);
        ((EditText) registered("edit_code").findViewById(R.id.et_code)).setText("8888");
        // The reply combines the code typed into edit_code with the token from the success JSON,
        // and the page is closed.
        helper.getTokenResultListener().onTokenSuccess("{\"code\":\"600000\",\"token\":\"tk-1\"}");
        assertEquals("success {result=1, code=8888, token=tk-1}", result.reply);
        assertFalse(helper.isLoginPageOpen());
    }

    @Test
    public void everySupportedAppTypeOpensItsPage() {
        for (String appType : APP_TYPES) {
            // getToken is called again without closing the last page; each call must reopen it,
            // and only mode 3 sets DialogBottom.
            for (int mode : new int[]{0, 2, 3}) {
                RecordingResult result = getToken(appType, mode);
                assertTrue(appType, helper.isLoginPageOpen());
                assertNull(appType, result.reply);
                assertEquals(appType, mode == 3, config().get("DialogBottom"));
            }
        }
    }

    @Test
    public void appTypeMatchIgnoresCaseAndUnsupportedTypesAnswer3() {
        getToken("kk", 0);
        // Lowercase kk still gets KK's edit_code view; unknown, empty or non-map arguments are
        // answered at once with result 3.
        assertTrue(helper.getAuthRegisterViewConfigs().containsKey("edit_code"));
        assertEquals("success {result=3}", getToken("unknownApp", 0).reply);
        assertEquals("success {result=3}", getToken("", 0).reply);
        assertEquals("success {result=3}", call("getToken", "KK").reply);
    }

    @Test
    public void aCallThatThrowsNeverWaitsSoTheNextOneIsAnsweredOnce() {
        Map<String, Object> args = new HashMap<>();
        args.put("appType", "shanhai");
        args.put("oneKeyType", "2");
        // A String oneKeyType makes the handler throw a ClassCastException, which comes back as
        // the reply.
        assertTrue(call("getToken", args).reply.contains("cannot be cast"));
        args.put("appType", "Star");
        args.put("oneKeyType", 0);
        args.put("primaryColor", "not a colour");
        // An unparsable primaryColor is answered as an error with code "error"; the next valid
        // call still waits and gets its own answer.
        assertEquals("error error Unknown color", call("getToken", args).reply);
        RecordingResult valid = getToken("aiphoto", 0);
        assertTrue(helper.isLoginPageOpen());
        assertNull(valid.reply);
        helper.getTokenResultListener().onTokenFailed("{\"code\":\"600011\"}");
        assertEquals("success {result=2}", valid.reply);
    }

    @Test
    public void tokenFailureOrAnUnparsableAnswerReplies2() {
        RecordingResult failed = getToken("cardmart", 0);
        helper.getTokenResultListener().onTokenFailed("{\"code\":\"600011\"}");
        assertEquals("success {result=2}", failed.reply);
        RecordingResult unparsable = getToken("cardmart", 0);
        // A success string that is not JSON is answered like a failure, with result 2, and the
        // page is closed.
        helper.getTokenResultListener().onTokenSuccess("not json");
        assertEquals("success {result=2}", unparsable.reply);
        assertFalse(helper.isLoginPageOpen());
    }

    @Test
    public void modesSetTheButtonTextAndPrivacyWording() {
        // Mode 0 leaves PrivacyEnd empty, mode 2 fills it and labels switch_msg, and each mode
        // sets its own LogBtnText.
        getToken("KK", 0);
        assertEquals("一键登录", config().get("LogBtnText"));
        assertEquals("未注册的手机号将自动创建账号，登录即代表您同意并接受", config().get("PrivacyBefore"));
        assertEquals("", config().get("PrivacyEnd"));
        getToken("KK", 2);
        assertEquals("一键绑定", config().get("LogBtnText"));
        assertEquals("授权即代表您同意并接受", config().get("PrivacyBefore"));
        assertEquals("并获取手机号", config().get("PrivacyEnd"));
        assertEquals("切换手机号", ((android.widget.TextView) registered("switch_msg").findViewById(R.id.tv_switch_account)).getText().toString());
        getToken("KK", 3);
        assertEquals("一键校验", config().get("LogBtnText"));
    }

    @Test
    public void checkModeDropsWhatTheAppTypeRegistered() {
        getToken("KK", 3);
        // Mode 3 drops the views KK registers in other modes, keeping only close and desc in that
        // order, with no XML views.
        assertEquals(Arrays.asList("close", "desc"), new ArrayList<>(helper.getAuthRegisterViewConfigs().keySet()));
        assertTrue(helper.getAuthRegisterXmlConfigs().isEmpty());
        assertEquals(activity.getString(R.string.one_click_auth_desc),
                ((android.widget.TextView) registered("desc")).getText().toString());
    }

    @Test
    public void pageSignalsAnswerTheCall() {
        RecordingResult back = getToken("KK", 0);
        // Back on the XML toolbar answers result 3 and closes the page.
        helper.getAuthRegisterXmlConfigs().get(0).getView().findViewById(R.id.iv_back).performClick();
        assertEquals("success {result=3}", back.reply);
        assertFalse(helper.isLoginPageOpen());

        RecordingResult tourist = getToken("KK", 0);
        registered("otherType").findViewById(R.id.tv_tourist_mode).performClick();
        assertEquals("success {result=3}", tourist.reply);

        RecordingResult switchAccount = getToken("KK", 0);
        registered("switch_msg").findViewById(R.id.tv_switch_account).performClick();
        // Of the controls tested here, only the switch-account one answers "phone" instead of 3.
        assertEquals("success {result=phone}", switchAccount.reply);

        RecordingResult close = getToken("KK", 3);
        registered("close").findViewById(R.id.iv_close).performClick();
        assertEquals("success {result=3}", close.reply);

        // Each of these SDK click codes ends the wait with result 3.
        for (String code : new String[]{"700000", "700010", "700011"}) {
            RecordingResult sdkClose = getToken("KK", 0);
            helper.getUIClickListener().onClick(code, activity, null);
            assertEquals(code, "success {result=3}", sdkClose.reply);
        }
    }

    @Test
    public void otherLoginButtonsNeedThePrivacyBoxTicked() {
        RecordingResult result = getToken("KK", 0);
        View otherLogin = registered("otherType").findViewById(R.id.iv_login_cl);
        // With the box unticked, the button shows a toast and nothing reaches Dart.
        otherLogin.performClick();
        assertEquals("请同意服务条款", ShadowToast.getTextOfLatestToast());
        assertTrue(dartCalls.isEmpty());
        ((EditText) registered("edit_code").findViewById(R.id.et_code)).setText("77");
        tickPrivacyBox();
        otherLogin.performClick();
        // Once ticked, each alternative login button sends a login call to Dart carrying the typed
        // code, while getToken stays unanswered.
        registered("otherType").findViewById(R.id.iv_login_wx).performClick();
        assertEquals(Arrays.asList("login {result=superlink, code=77}", "login {result=wechat, code=77}"), dartCalls);
        assertNull(result.reply);
    }

    @Test
    public void loginTapWithTheBoxUncheckedShowsThePrivacyToastUnlessTheSdkDialogDoes() {
        getToken("KK", 0);
        // An unticked login tap with code 700002 toasts for KK; for gs no second toast appears, so
        // the count stays 1.
        helper.getUIClickListener().onClick("700002", activity, "{\"isChecked\":false}");
        assertEquals("请同意服务条款", ShadowToast.getTextOfLatestToast());
        getToken("gs", 0);
        helper.getUIClickListener().onClick("700002", activity, "{\"isChecked\":false}");
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void privacyAlertEndsWithTheAppsAuthorizeHint() {
        getToken("deepArt", 0);
        // deepArt names itself in PrivacyAlertEnd, the same text FullPortConfig exposes as its
        // authorize hint; Poker gets the generic wording.
        assertEquals("并授权深度艺术获得本机号码", config().get("PrivacyAlertEnd"));
        assertEquals("并授权深度艺术获得本机号码", FullPortConfig.INSTANCE.getAuthorizeHint());
        getToken("Poker", 0);
        assertEquals("并授权获得本机号码", config().get("PrivacyAlertEnd"));
    }

    @Test
    public void closeQuitsThePageAndAnswersTheWaitingCall() throws Exception {
        RecordingResult result = getToken("KK", 0);
        // close answers itself with null and the pending getToken with result 3; a later focus
        // return must not reopen the page.
        assertEquals("success null", call("close", null).reply);
        assertEquals("success {result=3}", result.reply);
        assertFalse(helper.isLoginPageOpen());
        regainFocus();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(helper.isLoginPageOpen());
    }

    @Test
    public void pageIsReopenedWhenTheHostRegainsFocusWithoutIt() throws Exception {
        getToken("KK", 0);
        View firstToolbar = helper.getAuthRegisterXmlConfigs().get(0).getView();
        // Regaining focus while waiting first shows the page closed, then after 100 ms reopens it
        // with a rebuilt toolbar view; once a token has answered, focus no longer reopens it.
        regainFocus();
        assertFalse(helper.isLoginPageOpen());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(helper.isLoginPageOpen());
        assertNotSame(firstToolbar, helper.getAuthRegisterXmlConfigs().get(0).getView());
        helper.getTokenResultListener().onTokenSuccess("{\"code\":\"600000\",\"token\":\"t\"}");
        regainFocus();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(helper.isLoginPageOpen());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void dpAndPxConversionsRoundToTheNearest() {
        // xhdpi is 2 px per dp: 28.3 dp gives 56.6 px, rounded to 57, and 1001 px gives 500.5 dp,
        // rounded up to 501.
        assertEquals(57, FullPortConfig.INSTANCE.dpToPx(activity, 28.3f));
        assertEquals(501, FullPortConfig.INSTANCE.pxToDp(activity, 1001f));
    }
}
