/*
 * Builds the full-screen or bottom-dialog layout of a phone-number one-tap auth page on
 * PhoneNumberAuthHelper, styled per app type, and routes the page's click events back to the
 * caller. configAuthPage records the app type in the shared currentAppType and clears views
 * registered earlier. It then seeds style variables with defaults, lets one branch of a when
 * overwrite them and register extra views, adds the common rows, and hands everything to
 * setAuthUIConfig and setUIClickListener. Mode 3 of oneKeyType runs after the branch and replaces
 * much of its work with a bottom dialog. getAuthorizeHint reads currentAppType, so its text
 * follows the most recent configAuthPage call; the remaining functions are unit, screen and
 * package helpers.
 */
package com.belnofen.login.flutter_one_key_login

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt

import com.mobile.auth.gatewayauth.AuthRegisterViewConfig
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate
import com.belnofen.login.flutter_one_key_login.databinding.LayoutDialogCloseBinding
import com.belnofen.login.flutter_one_key_login.databinding.LayoutOneLoginCodeBinding

import org.json.JSONException
import org.json.JSONObject

import java.util.Locale

/**
 * A singleton: currentAppType lives in this object, so every caller shares it and each
 * configAuthPage call overwrites it. The other members are constants or compute their result from
 * their arguments and the Android context.
 */
object FullPortConfig {
    const val wechatPackageName = "com.tencent.mm"

    // 当前APP类型
    private var currentAppType = "Charming"

    // 支持的APP类型
    const val charmingAppType = "Charming"
    /**
     * Each app-type constant is compared only after uppercase(Locale.ROOT), against an appType
     * that is already uppercased, so matching ignores case. For example "kk_black", "KK_Black" and
     * "KK_BLACK" all pick the kkBlackAppType branch. The constants themselves keep their mixed
     * case.
     */
    const val kkAppType = "KK"
    const val kkBlackAppType = "KK_black"
    const val pokerAppType = "Poker"
    const val cyberAppType = "Cyber"
    const val starAppType = "Star"
    const val cardmartAppType = "cardmart"
    const val voiceprintAppType = "voiceprint"
    const val longSnakeAppType = "longSnake"
    const val superLinkAppType = "superLink"
    const val deepArtAppType = "deepArt"
    const val shanhaiAppType = "shanhai"
    const val gsAppType = "gs"
    const val hotburnAppType = "hotburn"
    const val timelimitedAppType = "timelimited"
    const val examhelperAppType = "examhelper"
    const val aiscribeAppType = "aiscribe"
    const val aiphotoAppType = "aiphoto"
    const val waouAppType = "waou"
    const val hotdogLiteAppType = "hotdoglite"
    const val hotWaveAppType = "hotWave"
    const val starlinkAppType = "starlink"
    const val hdProAppType = "hd_pro"
    const val petpalAppType = "petpal"

    /**
     * Configures and styles the auth page before it is shown. oneKeyType picks the mode: 0 adds
     * the alternative-login row and the auto-registration wording, 2 uses bind wording, and 3
     * turns the page into a 420-high bottom dialog with its own close and description views. Any
     * other value gets the login wording. callback receives 3 for every close or leave action and
     * 9 for switch account, loginOther receives 4 or 5 from the alternative icons, and
     * checkCallback receives the checkbox state. params is read only by the star and waou
     * branches, and custom only by superLink.
     */
    fun PhoneNumberAuthHelper.configAuthPage(
        activity: Activity,
        appType: String,
        policyUrl1: String,
        policyUrl2: String,
        policyUrl3: String,
        custom: String,
        params: Map<*, *>,
        oneKeyType: Int,
        checkCallback: (Boolean) -> Unit = {},
        loginOther: (Int) -> Unit = {},
        codeViewCallback: (LayoutOneLoginCodeBinding) -> Unit,
        callback: (Int) -> Unit = {}
    ) {
        currentAppType = appType.uppercase(Locale.ROOT)

        // Clears the views and layouts that an earlier call registered on this helper, so a second
        // call does not stack a second toolbar, code field or switch row on top of the first.
        removeAuthRegisterViewConfig()
        removeAuthRegisterXmlConfig()

        removePrivacyRegisterXmlConfig()
        removePrivacyAuthRegisterViewConfig()

        // This is a raw pixel value. The defaults below add it in dp to dp-like offsets, and the
        // code views add it to converted pixel margins.
        val statusBarHeight = getStatusBarHeight(activity)
        // The dp form feeds only the default offsets below. pxToDp rounds to the nearest dp: a 72
        // px status bar at density 3.0 gives 24, so the default number field sits at 296 + 24 =
        // 320.
        val statusBarHeightDp = pxToDp(activity, statusBarHeight.toFloat())

        // Shared toolbar layout with a back icon. It appears only in branches that call
        // addAuthRegisterXmlConfig(xmlBuilder.build()). Poker, kkBlack, star, cardmart, shanhai,
        // timelimited, hotburn, examhelper, aiscribe, petpal and unmatched types never register
        // it. Voiceprint, longSnake and superLink each register a builder of their own instead.
        val xmlBuilder = AuthRegisterXmlConfig.Builder()
        xmlBuilder.setLayout(
            R.layout.layout_toolbar,
            object : AbstractPnsViewDelegate() {
                // The delegate closes over this call's statusBarHeight and callback, so the
                // toolbar uses the values of the configAuthPage call that built it.
                override fun onViewCreated(view: View) {
                    // 顶部留出状态栏高度，返回时关闭授权页
                    view.setPadding(0, statusBarHeight, 0, 0)
                    // callback(3) is reported before quitLoginPage. The same pair is used by the
                    // mode 3 close icon, the tourist link and SDK codes 700000, 700010 and 700011,
                    // so the caller sees one code for every way of leaving.
                    view.findViewById<View>(R.id.iv_back)?.setOnClickListener {
                        callback(3)
                        quitLoginPage()
                    }
                }
            }
        )

        // 初始化所有变量
        var login_btn_background_drawable: Drawable? =
            ContextCompat.getDrawable(activity, R.drawable.selector_login_btn)
        // These defaults are the full style for Charming and for any app type that no branch
        // matches; each branch then overwrites the subset it needs. Mode 3 later overrides several
        // of them again, whatever the branch set.
        var page_background: Drawable? = ColorDrawable("#181818".toColorInt())
        var logoImgDrawable: Drawable? = ContextCompat.getDrawable(activity, R.drawable.icon_login_logo)
        // Top margin in pixels for the alternative-login row, taken from the screen height: on a
        // 2400 px screen, 0.7 gives 1680. kk, cardmart, superLink and hotburn use other fractions.
        var dialogBtnY = (getScreenHeight(activity) * 0.7).toInt()
        // The status bar height is in pixels, so it is added after the dp conversion. Branches
        // that set switchAccountTopMargin replace this value entirely.
        var switchAccountTopMargin = dpToPx(activity, 344f) + statusBarHeight
        // authorize_role_color0 colors the switch-account text. color1 and color2 go to
        // setAppPrivacyColor as its first and second color, and to the privacy alert as content
        // base color and content color, so the alert text matches the inline agreement line.
        var authorize_role_color0: Int = "#99FFFFFF".toColorInt()
        var authorize_role_color1: Int = "#4dFFFFFF".toColorInt()
        var authorize_role_color2: Int = "#99FFFFFF".toColorInt()
        // 是否显示协议二次弹窗
        var privacy_alert_layout_need = false
        // Passed unchanged to setLogBtnHeight. Most branches use a fixed number; superLink instead
        // takes 2.2% of the screen height in pixels, which is 52 on a 2400 px screen.
        var logBtnHeight = 51
        // The defaults add the status bar in dp, for example 414 + 24 = 438. Each branch that sets
        // this value assigns a plain number without that addition.
        var login_btn_offsetY = 414 + statusBarHeightDp
        var numFieldOffsetY = 296 + statusBarHeightDp
        var logo_offsetY = 150 + statusBarHeightDp
        // Horizontal margin of the login button on both sides. kk, cardmart, voiceprint, hotburn
        // and examhelper give their code field the same dp margin as their value here.
        var logBtnMarginStartAndEnd = 28
        // Handed to setPrivacyOffsetY_B for the agreement row. Petpal derives it from the screen
        // height in dp, and mode 3 resets it to 25.
        var checkBoxTopYOffset = 28
        var checkBoxMarginTop = 6
        var showOtherLoginType = true
        var switchAccountUnderline = false
        // Checkbox images are given as drawable names, not resource ids. setUncheckedImgPath and
        // setCheckedImgPath receive the strings, so the compiler cannot catch a renamed drawable.
        var checkbox_uncheck_btn = "icon_checkbox_uncheck"
        var checkbox_checked_btn = "icon_checkbox_checked"
        // Background name for the privacy alert button. Only gs, deepArt, waou, hotdogLite, hdPro,
        // hotWave, starlink and petpal set a name, and those are exactly the branches that enable
        // privacy_alert_layout_need; all others keep the empty string.
        var login_btn_background = ""
        // Drawable name for the privacy alert close image. hotdogLite, hdPro and petpal, whose
        // alerts are white, switch to icon_close_x_bold.
        var close_icon = "icon_close_x_bold_white"
        var logoWidth = 150
        var logoHeight = 150
        var logBtnTextSize = 16
        // Color of the phone number. It also becomes the privacy alert title color, except in mode
        // 3 with a non-white alert, where white is forced.
        var numberColor = Color.WHITE
        var btn_text_color = Color.BLACK
        // Fills the alert body, title and content. It also decides the dim mask:
        // setPrivacyAlertMaskIsNeedShow is true only when this is exactly Color.WHITE, as in
        // hotdogLite, hdPro and petpal.
        var privacy_alert_bg = Color.BLACK

        // Branches are tested in order and only the first equal constant runs. An unknown appType
        // takes the empty else branch, which keeps all defaults and registers no toolbar.
        when {
            // Charming keeps every default and only adds the shared toolbar with the back icon.
            currentAppType == charmingAppType.uppercase(Locale.ROOT) -> {
                addAuthRegisterXmlConfig(xmlBuilder.build())
            }

            // Poker registers no toolbar and no code field; it only swaps images and offsets.
            currentAppType == pokerAppType.uppercase(Locale.ROOT) -> {
                login_btn_background_drawable =
                    ContextCompat.getDrawable(activity, R.drawable.bg_poker_login)
                page_background =
                    ContextCompat.getDrawable(activity, R.drawable.bg_login_poker)
                logoImgDrawable = ContextCompat.getDrawable(activity, R.drawable.icon_poker_logo)
                checkbox_uncheck_btn = "icon_checkbox_uncheck_white"
                logBtnHeight = 62
                logoWidth = 165
                logoHeight = 109
                checkbox_checked_btn = "icon_checkbox_checked_white"
                checkBoxMarginTop = 19
                logo_offsetY = 108
                logBtnMarginStartAndEnd = 72
                checkBoxTopYOffset = 190
                login_btn_background = ""
                close_icon = "icon_close_x_bold_white"
                switchAccountTopMargin = 240
                privacy_alert_bg = Color.BLACK
                numberColor = Color.WHITE
                btn_text_color = Color.BLACK
                showOtherLoginType = true
                switchAccountUnderline = true
                login_btn_offsetY = 398
                numFieldOffsetY = 240
            }

            currentAppType == kkAppType.uppercase(Locale.ROOT) -> {
                addAuthRegisterXmlConfig(xmlBuilder.build())

                // This inflates a verification code field and places it in the page body below the
                // number. codeViewCallback receives the binding so the caller can read the entered
                // code.
                val codeView: LayoutOneLoginCodeBinding =
                    LayoutOneLoginCodeBinding.inflate(LayoutInflater.from(activity))
                val lp =
                    RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(activity, 50f))
                // The top margin mixes units: 360 dp converted to pixels plus the raw pixel status
                // bar height. At density 3.0 with a 72 px bar, this is 1080 + 72 = 1152 px.
                lp.topMargin = dpToPx(activity, 360f) + statusBarHeight
                lp.marginStart = dpToPx(activity, 28f)
                lp.marginEnd = dpToPx(activity, 28f)
                codeView.root.layoutParams = lp
                // These three settings let the code field take focus by touch and raise the soft
                // keyboard when it does.
                codeView.etCode.showSoftInputOnFocus = true
                codeView.etCode.isFocusableInTouchMode = true
                codeView.etCode.isFocusable = true
                // codeViewCallback runs before the view is registered. The caller therefore gets
                // the binding while its layout params are already set.
                codeViewCallback(codeView)
                // The view is registered in the page body under the key "edit_code". cardmart,
                // voiceprint, hdPro, hotburn and examhelper use the same key for their own code
                // fields.
                addAuthRegistViewConfig(
                    "edit_code",
                    AuthRegisterViewConfig.Builder().setView(codeView.root)
                        .setRootViewId(AuthRegisterViewConfig.RootViewId.ROOT_VIEW_ID_BODY)
                        .build()
                )

                // kk switches to a white page, so the number and agreement colors are dark and the
                // button text is white.
                login_btn_background_drawable =
                    ContextCompat.getDrawable(activity, R.drawable.selector_login_btn_red)
                page_background = ColorDrawable("#ffffff".toColorInt())
                logoImgDrawable = ContextCompat.getDrawable(activity, R.drawable.icon_kk_logo)
                numberColor = "#333333".toColorInt()
                authorize_role_color0 = "#707070".toColorInt()
                authorize_role_color1 = "#C5C5C5".toColorInt()
                authorize_role_color2 = "#C5C5C5".toColorInt()
                logoHeight = 140
                // The alternative-login row moves to 73.5% of the screen height, which is 1764 px
                // on a 2400 px screen.
                dialogBtnY = (getScreenHeight(activity) * 0.735).toInt()
                checkBoxTopYOffset = 30
                checkbox_checked_btn = "icon_checkbox_checked_red"
                login_btn_offsetY = 468
                logoWidth = 140
                logBtnMarginStartAndEnd = 28
                login_btn_background = ""
                close_icon = "icon_close_x_bold_white"
                switchAccountTopMargin = 240
                checkbox_uncheck_btn = "icon_checkbox_uncheck_gray_empty"
                checkBoxMarginTop = 3
                privacy_alert_bg = Color.BLACK
                btn_text_color = Color.WHITE
                showOtherLoginType = true
                switchAccountUnderline = true
                numFieldOffsetY = 240
                logo_offsetY = 110
            }

            // kkBlack reuses the kk logo but registers neither the toolbar nor a code field, and
            // switches to blue button and checkbox images.
            currentAppType == kkBlackAppType.uppercase(Locale.ROOT) -> {
                login_btn_background_drawable =
                    ContextCompat.getDrawable(activity, R.drawable.selector_login_btn_blue)
                page_background =
                    ContextCompat.getDrawable(activity, R.drawable.bg_login_kk)
                logoImgDrawable = ContextCompat.getDrawable(activity, R.drawable.icon_kk_logo)
                logoWidth = 108
                checkBoxTopYOffset = 50
                checkbox_uncheck_btn = "icon_checkbox_uncheck_blue"
                checkbox_checked_btn = "icon_checkbox_checked_blue"
                logBtnMarginStartAndEnd = 28
                login_btn_background = ""
                close_icon = "icon_close_x_bold_white"
                switchAccountTopMargin = 240
                logoHeight = 110
                checkBoxMarginTop = 1
                privacy_alert_bg = Color.BLACK
                numberColor = Color.WHITE
                btn_text_color = Color.WHITE
                showOtherLoginType = true
                switchAccountUnderline = false
                login_btn_offsetY = 398
                numFieldOffsetY = 240
                logo_offsetY = 110
            }

            // Cyber registers the toolbar and only restyles the page; it adds no code field and
            // leaves the privacy alert off.
            currentAppType == cyberAppType.uppercase(Locale.ROOT) -> {
                addAuthRegisterXmlConfig(xmlBuilder.build())

                login_btn_background_drawable =
                    ContextCompat.getDrawable(activity, R.drawable.bg_cyber_login_btn)
                page_background =
                    ContextCompat.getDrawable(activity, R.drawable.bg_login_cyber)
                authorize_role_color0 = "#FAFAFA".toColorInt()
                logoImgDrawable = ContextCompat.getDrawable(activity, R.drawable.icon_cyber_logo)
                checkbox_uncheck_btn = "icon_checkbox_uncheck_gray_radius"
                logoWidth = 108
                checkBoxMarginTop = 19
                login_btn_offsetY = 428
                checkBoxTopYOffset = 50
                logBtnMarginStartAndEnd = 28
                login_btn_background = ""
                close_icon = "icon_close_x_bold_white"
                logoHeight = 110
                numFieldOffsetY = 260
                privacy_alert_bg = Color.BLACK
                numberColor = Color.WHITE
                btn_text_color = Color.WHITE
                showOtherLoginType = true
                switchAccountUnderline = true
                logo_offsetY = 160
                checkbox_checked_btn = "icon_checkbox_checked_white_black"
                switchAccountTopMargin = 280
            }

            // gs enables the SDK privacy alert, so an unchecked login tap no longer shows the
            // local toast in the 700002 handler. The alert gets the selector_login_btn_blue_green
            // button.
            currentAppType == gsAppType.uppercase(Locale.ROOT) -> {
                addAuthRegisterXmlConfig(xmlBuilder.build())
                page_background =
                    ContextCompat.getDrawable(activity, R.drawable.bg_login_gs)
                logoImgDrawable = ContextCompat.getDrawable(activity, R.drawable.icon_logo_gs)
                authorize_role_color0 = "#999999".toColorInt()
                login_btn_background_drawable =
                    ContextCompat.getDrawable(activity, R.drawable.selector_login_btn_blue_green)
                authorize_role_color1 = "#999999".toColorInt()
                privacy_alert_layout_need = true
                switchAccountTopMargin = 280
                logBtnHeight = 56
                checkbox_checked_btn = "icon_checkbox_checked_blue_green"
                login_btn_offsetY = 428
                logoHeight = 80
                logBtnMarginStartAndEnd = 28
                login_btn_background = "selector_login_btn_blue_green"
                close_icon = "icon_close_x_bold_white"
                numFieldOffsetY = 260
                checkBoxMarginTop = 2
                privacy_alert_bg = Color.BLACK
                numberColor = Color.WHITE
                checkBoxTopYOffset = 10
                authorize_role_color2 = Color.WHITE
                btn_text_color = Color.BLACK
                showOtherLoginType = true
                switchAccountUnderline = true
                logo_offsetY = 160
                checkbox_uncheck_btn = "icon_checkbox_uncheck_gray_circle"
                logoWidth = 80
            }

            // Colors for star come from params as strings, with fallbacks for missing keys.
            // toColorInt throws IllegalArgumentException for a string it cannot parse, which ends
            // configAuthPage before setAuthUIConfig is reached.
            currentAppType == starAppType.uppercase(Locale.ROOT) -> {
                params["primaryTextColor"]?.toString()
                val hintTextColor = params["hintTextColor"]?.toString() ?: "#A7A5AC"
                val primaryColor = params["primaryColor"]?.toString() ?: "#00F5FF"
                val primarySubColor = params["primarySubColor"]?.toString() ?: "#333333"
                val backgroundColor = params["backgroundColor"]?.toString() ?: "#090A0D"
                // 创建自定义Drawable
                val shape = GradientDrawable().apply {
                    this.shape = GradientDrawable.RECTANGLE
                    // 设置圆角半径
                    this.cornerRadius = dpToPx(activity, 15f).toFloat()
                    // 解析并设置背景色
                    this.setColor(primaryColor.toColorInt())
                }
                // oneKeyType 3 is the bottom-sheet check mode with a white background, so dark
                // fallback colors are used there.
                numberColor = if (oneKeyType != 3) primaryColor.toColorInt() else "#333333".toColorInt()
                // backgroundColor only reaches the full-page modes; in mode 3,
                // setPageBackgroundDrawable uses the white dialog drawable instead.
                page_background = ColorDrawable(backgroundColor.toColorInt())
                checkbox_uncheck_btn =
                    if (oneKeyType != 3) "icon_checkbox_uncheck_white" else "icon_checkbox_uncheck_gray_circle"
                authorize_role_color0 = hintTextColor.toColorInt()
                logoImgDrawable = ContextCompat.getDrawable(activity, R.drawable.icon_lucky_logo)
                btn_text_color = primarySubColor.toColorInt()
                authorize_role_color1 = hintTextColor.toColorInt()
                authorize_role_color2 = if (oneKeyType != 3) primaryColor.toColorInt() else "#333333".toColorInt()
                checkBoxTopYOffset = 50
                logoHeight = 80
                logBtnMarginStartAndEnd = 28
                login_btn_background = ""
                close_icon = "icon_close_x_bold_white"
                switchAccountTopMargin = 240
                privacy_alert_bg = Color.BLACK
                showOtherLoginType = true
                switchAccountUnderline = true
                logo_offsetY = 160
                checkbox_checked_btn = "icon_checkbox_checked_green_full"
                checkBoxMarginTop = 5
                login_btn_background_drawable = shape
                logoWidth = 80
                login_btn_offsetY = 398
                numFieldOffsetY = 240
            }

            // deepArt keeps light text on dark colors except in mode 3, where darker variants are
            // chosen. Its alert background is #494949, so the mask stays off and the mode 3 alert
            // text is forced white.
            currentAppType == deepArtAppType.uppercase(Locale.ROOT) -> {
                addAuthRegisterXmlConfig(xmlBuilder.build())
                page_background = ColorDrawable("#171717".toColorInt())
                logoImgDrawable = ContextCompat.getDrawable(activity, R.drawable.icon_deep_art_logo)
                numberColor = if (oneKeyType != 3) "#FFFFFF".toColorInt() else "#333333".toColorInt()
                authorize_role_color0 = if (oneKeyType != 3) "#8B8B8B".toColorInt() else "#999999".toColorInt()
                login_btn_background_drawable =
                    ContextCompat.getDrawable(activity, R.drawable.selector_login_btn_blue_light)
                authorize_role_color1 = if (oneKeyType != 3) "#8B8B8B".toColorInt() else "#999999".toColorInt()
                authorize_role_color2 = if (oneKeyType != 3) "#FFFFFF".toColorInt() else "#333333".toColorInt()
                privacy_alert_layout_need = true
                privacy_alert_bg = "#494949".toColorInt()
                logBtnHeight = 56
                switchAccountTopMargin = 280
                login_btn_offsetY = 428
                checkbox_uncheck_btn = "icon_checkbox_uncheck_gray_circle"
                checkbox_checked_btn = "icon_checkbox_checked_blue"
                logoHeight = 80
                logoWidth = 80
                logBtnMarginStartAndEnd = 28
                login_btn_background = "selector_login_btn_blue_light"
                close_icon = "icon_close_x_bold_white"
                numFieldOffsetY = 260
                checkBoxMarginTop = 2
                checkBoxTopYOffset = 10
                btn_text_color = Color.WHITE
                showOtherLoginType = true
                switchAccountUnderline = true
                logo_offsetY = 160
            }

            // waou reads primaryTextColor, hintTextColor, primarySubColor and cardColor from
            // params, with fallbacks; cardColor becomes the privacy alert background. A string
            // that cannot be parsed makes toColorInt throw.
            currentAppType == waouAppType.uppercase(Locale.ROOT) -> {
                val primaryTextColor = params["primaryTextColor"]?.toString() ?: "#FFFFFF"
                val hintTextColor = params["hintTextColor"]?.toString() ?: "#A7A5AC"
                params["primaryColor"]?.toString()
                val primarySubColor = params["primarySubColor"]?.toString() ?: "#333333"
                params["backgroundColor"]?.toString()
                val cardColor = params["cardColor"]?.toString() ?: "#1E1E20"

                addAuthRegisterXmlConfig(xmlBuilder.build())
                page_background = ContextCompat.getDrawable(activity, R.drawable.bg_login_waou)
                logoImgDrawable = ContextCompat.getDrawable(activity, R.drawable.icon_logo_waou)
                numberColor = primaryTextColor.toColorInt()
                authorize_role_color0 = hintTextColor.toColorInt()
                login_btn_background_drawable =
                    ContextCompat.getDrawable(activity, R.drawable.selector_login_btn_yellow)
                btn_text_color = primarySubColor.toColorInt()
                authorize_role_color1 = hintTextColor.toColorInt()
                authorize_role_color2 = primaryTextColor.toColorInt()
                privacy_alert_layout_need = true
                privacy_alert_bg = cardColor.toColorInt()
                login_btn_offsetY = 428
                checkbox_uncheck_btn = "icon_checkbox_uncheck_waou"
                checkbox_checked_btn = "icon_checkbox_checked_waou"
                logoHeight = 80
                logoWidth = 80
                logBtnMarginStartAndEnd = 28
                login_btn_background = "selector_login_btn_yellow"
                close_icon = "icon_close_x_bold_white"
                numFieldOffsetY = 260
                checkBoxTopYOffset = 10
                showOtherLoginType = true
                switchAccountUnderline = true
                logo_offsetY = 160
                switchAccountTopMargin = 280
                checkBoxMarginTop = 2
            }

            // cardmart sizes its code field from the screen height rather than in dp. On a 2400 px
            // screen it is 132 px tall (5.5%), with its top at 1104 px (46%). This branch
            // registers no toolbar.
            currentAppType == cardmartAppType.uppercase(Locale.ROOT) -> {
                // 添加验证码输入框
                val codeView: LayoutOneLoginCodeBinding =
                    LayoutOneLoginCodeBinding.inflate(LayoutInflater.from(activity))
                // Only cardmart swaps in the bold code-field background; each branch inflates its
                // own binding, so the change affects no other type.
                codeView.etCode.setBackgroundResource(R.drawable.bg_one_login_code_bold)
                val lp = RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    (getScreenHeight(activity) * 0.055).toInt()
                )
                lp.topMargin = (getScreenHeight(activity) * 0.46).toInt()
                lp.marginStart = dpToPx(activity, 28f)
                lp.marginEnd = dpToPx(activity, 28f)
                codeView.root.layoutParams = lp
                codeView.etCode.showSoftInputOnFocus = true
                codeView.etCode.isFocusableInTouchMode = true
                codeView.etCode.isFocusable = true
                codeViewCallback(codeView)
                addAuthRegistViewConfig(
                    "edit_code",
                    AuthRegisterViewConfig.Builder().setView(codeView.root)
                        .setRootViewId(AuthRegisterViewConfig.RootViewId.ROOT_VIEW_ID_BODY)
                        .build()
                )

                login_btn_background_drawable =
                    ContextCompat.getDrawable(activity, R.drawable.shape_login_btn_purple)
                page_background =
                    ContextCompat.getDrawable(activity, R.drawable.bg_login_cardmart)
                numberColor = "#FFBF00".toColorInt()
                authorize_role_color0 = "#FFFFFF".toColorInt()
                // The alternative-login row moves to 74.5% of the screen height, which is 1788 px
                // on a 2400 px screen.
                dialogBtnY = (getScreenHeight(activity) * 0.745).toInt()
                logoImgDrawable =
                    ContextCompat.getDrawable(activity, R.drawable.icon_card_logo)
                authorize_role_color1 = "#000000".toColorInt()
                authorize_role_color2 = "#000000".toColorInt()
                logBtnHeight = 50
                switchAccountTopMargin = 30
                logoHeight = 128
                numFieldOffsetY = 200
                login_btn_offsetY = 480
                logo_offsetY = 100
                logoWidth = 128
                logBtnMarginStartAndEnd = 28
                login_btn_background = ""
                close_icon = "icon_close_x_bold_white"
                privacy_alert_bg = Color.BLACK
                checkBoxTopYOffset = 20
                btn_text_color = Color.WHITE
                showOtherLoginType = true
                switchAccountUnderline = false
                checkbox_checked_btn = "icon_checkbox_checked_black"
                checkBoxMarginTop = 19
                logBtnTextSize = 16
                checkbox_uncheck_btn = "icon_checkbox_uncheck_black_empty"
            }

            // voiceprint declares its own xmlBuilder, shadowing the shared toolbar builder. Its
            // title layout shows the application label and sets no click listener.
            currentAppType == voiceprintAppType.uppercase(Locale.ROOT) -> {
                val xmlBuilder = AuthRegisterXmlConfig.Builder()
                xmlBuilder.setLayout(
                    R.layout.layout_app_title,
                    object : AbstractPnsViewDelegate() {
                        override fun onViewCreated(view: View) {
                            // 顶部留出状态栏高度并显示应用名
                            view.setPadding(0, statusBarHeight, 0, 0)
                            // loadLabel returns the app's label from its manifest, falling back to
                            // the package name when no label is set.
                            view.findViewById<TextView>(R.id.tv_app_name)?.text =
                                activity.applicationInfo.loadLabel(activity.packageManager)
                        }
                    }
                )

                val codeView: LayoutOneLoginCodeBinding =
                    LayoutOneLoginCodeBinding.inflate(LayoutInflater.from(activity))
                val lp =
                    RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(activity, 50f))
                // Same mixed units as kk, but lower: 430 dp in pixels plus the raw status bar
                // height.
                lp.topMargin = dpToPx(activity, 430f) + statusBarHeight
                lp.marginStart = dpToPx(activity, 28f)
                lp.marginEnd = dpToPx(activity, 28f)
                codeView.root.layoutParams = lp
                codeView.etCode.showSoftInputOnFocus = true
                codeView.etCode.isFocusableInTouchMode = true
                codeView.etCode.isFocusable = true
                codeViewCallback(codeView)
                // The title layout is registered after codeViewCallback, but before the code view,
                // as in the other branches.
                addAuthRegisterXmlConfig(xmlBuilder.build())
                addAuthRegistViewConfig(
                    "edit_code",
                    AuthRegisterViewConfig.Builder().setView(codeView.root)
                        .setRootViewId(AuthRegisterViewConfig.RootViewId.ROOT_VIEW_ID_BODY)
                        .build()
                )

                login_btn_background_drawable =
                    ContextCompat.getDrawable(activity, R.drawable.selector_login_btn_pink)
                page_background = ColorDrawable(Color.WHITE)
                authorize_role_color0 = "#A6A6A6".toColorInt()
                logoImgDrawable =
                    ContextCompat.getDrawable(activity, R.drawable.icon_voiceprint_logo)
                authorize_role_color1 = "#A6A6A6".toColorInt()
                authorize_role_color2 = "#A6A6A6".toColorInt()
                checkbox_checked_btn = "icon_checkbox_checked_pink"
                logBtnMarginStartAndEnd = 28
                login_btn_background = ""
                close_icon = "icon_close_x_bold_white"
                switchAccountTopMargin = 240
                logoHeight = 110
                checkbox_uncheck_btn = "icon_checkbox_uncheck_gray_empty"
                privacy_alert_bg = Color.BLACK
                numberColor = Color.BLACK
                checkBoxTopYOffset = 20
                btn_text_color = Color.WHITE
                showOtherLoginType = true
                switchAccountUnderline = true
                checkBoxMarginTop = 19
                logoWidth = 108
                login_btn_offsetY = 398
                numFieldOffsetY = 240
                logo_offsetY = 110
            }

            // hotdogLite uses a white page and a white privacy alert, which turns on the alert
            // mask and uses the icon_close_x_bold close image.
            currentAppType == hotdogLiteAppType.uppercase(Locale.ROOT) -> {
                addAuthRegisterXmlConfig(xmlBuilder.build())
                login_btn_background_drawable =
                    ContextCompat.getDrawable(activity, R.drawable.selector_login_btn_black)
                page_background = ColorDrawable(Color.WHITE)
                privacy_alert_layout_need = true
                authorize_role_color0 = "#A6A6A6".toColorInt()
                logoImgDrawable = ContextCompat.getDrawable(activity, R.drawable.icon_hotdog_lite_logo)
                authorize_role_color1 = "#A6A6A6".toColorInt()
                authorize_role_color2 = "#000000".toColorInt()
                logoHeight = 76
                numFieldOffsetY = 220
                switchAccountTopMargin = 240
                checkbox_checked_btn = "icon_checkbox_checked_black_full"
                logBtnMarginStartAndEnd = 28
                login_btn_background = "selector_login_btn_black"
                close_icon = "icon_close_x_bold"
                checkbox_uncheck_btn = "icon_checkbox_uncheck_gray_empty"
                checkBoxMarginTop = 3
                privacy_alert_bg = Color.WHITE
                numberColor = Color.BLACK
                checkBoxTopYOffset = 20
                btn_text_color = Color.WHITE
                showOtherLoginType = true
                switchAccountUnderline = true
                logoWidth = 76
                login_btn_offsetY = 398
                logo_offsetY = 110
            }

            // hdPro places its code field at 430 dp without adding the status bar height, unlike
            // kk, voiceprint and hotburn. Its side margins of 24 dp differ from the 28 used for
            // its button.
            currentAppType == hdProAppType.uppercase(Locale.ROOT) -> {
                addAuthRegisterXmlConfig(xmlBuilder.build())

                val codeView: LayoutOneLoginCodeBinding =
                    LayoutOneLoginCodeBinding.inflate(LayoutInflater.from(activity))
                val lp = RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    (dpToPx(activity, 50f))
                )
                lp.topMargin =
                    dpToPx(activity, 430f)
                lp.marginStart = dpToPx(activity, 24f)
                lp.marginEnd = dpToPx(activity, 24f)
                codeView.root.layoutParams = lp
                codeView.etCode.showSoftInputOnFocus = true
                codeView.etCode.isFocusableInTouchMode = true
                codeView.etCode.isFocusable = true
                // The hint and text colors are set on this branch's own inflated field, so the
                // shared code layout itself is unchanged.
                codeView.etCode.setHintTextColor("#999999".toColorInt())
                codeView.etCode.setTextColor("#222222".toColorInt())
                // setTextSize with a bare float uses scaled pixels, so 16 follows the user's font
                // scale.
                codeView.etCode.setTextSize(16f)
                codeViewCallback(codeView)
                addAuthRegistViewConfig(
                    "edit_code",
                    AuthRegisterViewConfig.Builder().setView(codeView.root)
                        .setRootViewId(AuthRegisterViewConfig.RootViewId.ROOT_VIEW_ID_BODY)
                        .build()
                )

                // hdPro's page and privacy alert are white, so the mask shows and the alert uses
                // icon_close_x_bold.
                page_background = ColorDrawable(Color.WHITE)
                logoImgDrawable = ContextCompat.getDrawable(activity, R.drawable.icon_hotdog_pro_logo)
                login_btn_background_drawable =
                    ContextCompat.getDrawable(activity, R.drawable.selector_login_btn_black)
                authorize_role_color1 = "#999999".toColorInt()
                authorize_role_color2 = "#333333".toColorInt()
                privacy_alert_layout_need = true
                logBtnHeight = 50
                logo_offsetY = 140
                numFieldOffsetY = 220
                switchAccountTopMargin = 200
                login_btn_offsetY = 350
                checkbox_uncheck_btn = "icon_checkbox_uncheck_gray_circle"
                checkbox_checked_btn = "icon_checkbox_checked_black_full"
                logoHeight = 80
                logoWidth = 80
                logBtnMarginStartAndEnd = 28
                login_btn_background = "selector_login_btn_black"
                close_icon = "icon_close_x_bold"
                checkBoxMarginTop = 2
                logBtnTextSize = 16
                privacy_alert_bg = Color.WHITE
                numberColor = Color.BLACK
                authorize_role_color0 = Color.BLACK
                checkBoxTopYOffset = 10
                btn_text_color = Color.WHITE
                showOtherLoginType = true
                switchAccountUnderline = false
            }

            // hotWave sets showOtherLoginType to false, so mode 0 shows only the switch-account
            // row beneath the button.
            currentAppType == hotWaveAppType.uppercase(Locale.ROOT) -> {
                addAuthRegisterXmlConfig(xmlBuilder.build())
                login_btn_background_drawable =
                    ContextCompat.getDrawable(activity, R.drawable.selector_login_btn_purple)
                privacy_alert_layout_need = true
                page_background =
                    ContextCompat.getDrawable(activity, R.drawable.bg_login_hot_wave)
                authorize_role_color0 = "#999999".toColorInt()
                logoImgDrawable = ContextCompat.getDrawable(activity, R.drawable.icon_hot_wave_logo)
                authorize_role_color1 = "#999999".toColorInt()
                authorize_role_color2 = "#FFFFFF".toColorInt()
                numFieldOffsetY = 220
                switchAccountTopMargin = 240
                checkbox_checked_btn = "icon_checkbox_checked_purple"
                logoHeight = 80
                logoWidth = 80
                logBtnMarginStartAndEnd = 28
                login_btn_background = "selector_login_btn_purple"
                close_icon = "icon_close_x_bold_white"
                checkbox_uncheck_btn = "icon_checkbox_uncheck_gray_empty"
                checkBoxMarginTop = 3
                logBtnTextSize = 16
                privacy_alert_bg = Color.BLACK
                numberColor = Color.WHITE
                checkBoxTopYOffset = 20
                btn_text_color = Color.WHITE
                showOtherLoginType = false
                switchAccountUnderline = true
                login_btn_offsetY = 398
                logo_offsetY = 110
            }

            // starlink gives the privacy alert a dark #212324 background, so the mask stays off.
            currentAppType == starlinkAppType.uppercase(Locale.ROOT) -> {
                addAuthRegisterXmlConfig(xmlBuilder.build())
                login_btn_background_drawable =
                    ContextCompat.getDrawable(activity, R.drawable.selector_login_btn_cyan_new)
                privacy_alert_bg = "#212324".toColorInt()
                privacy_alert_layout_need = true
                page_background =
                    ContextCompat.getDrawable(activity, R.drawable.bg_login_star_link)
                authorize_role_color0 = "#999999".toColorInt()
                logoImgDrawable = ContextCompat.getDrawable(activity, R.drawable.icon_star_link_logo)
                authorize_role_color1 = "#999999".toColorInt()
                authorize_role_color2 = "#FFFFFF".toColorInt()
                checkbox_checked_btn = "icon_checkbox_checked_cyan_new"
                logoHeight = 80
                logBtnMarginStartAndEnd = 28
                login_btn_background = "selector_login_btn_cyan_new"
                close_icon = "icon_close_x_bold_white"
                switchAccountTopMargin = 240
                checkbox_uncheck_btn = "icon_checkbox_uncheck_gray_empty"
                checkBoxMarginTop = 3
                logBtnTextSize = 16
                numberColor = Color.WHITE
                checkBoxTopYOffset = 20
                btn_text_color = Color.BLACK
                showOtherLoginType = false
                switchAccountUnderline = true
                numFieldOffsetY = 220
                logoWidth = 80
                login_btn_offsetY = 398
                logo_offsetY = 110
            }

            // longSnake builds its own title layout showing the app label, like voiceprint. It
            // positions the button from the screen height in pixels: 18.5% of 2400 px is 444.
            currentAppType == longSnakeAppType.uppercase(Locale.ROOT) -> {
                val xmlBuilder = AuthRegisterXmlConfig.Builder()
                xmlBuilder.setLayout(
                    R.layout.layout_app_title,
                    object : AbstractPnsViewDelegate() {
                        override fun onViewCreated(view: View) {
                            // 顶部留出状态栏高度并显示应用名
                            view.setPadding(0, statusBarHeight, 0, 0)
                            view.findViewById<TextView>(R.id.tv_app_name)?.text =
                                activity.applicationInfo.loadLabel(activity.packageManager)
                        }
                    }
                )
                addAuthRegisterXmlConfig(xmlBuilder.build())
                login_btn_background_drawable =
                    ContextCompat.getDrawable(activity, R.drawable.bg_longsnake_login_btn)
                page_background = ContextCompat.getDrawable(activity, R.drawable.bg_login_longsnake)
                authorize_role_color0 = "#AA8558".toColorInt()
                numberColor = "#FFEA2B".toColorInt()
                authorize_role_color1 = if (oneKeyType != 3) "#C5C5C5".toColorInt() else "#999999".toColorInt()
                authorize_role_color2 = if (oneKeyType != 3) "#C5C5C5".toColorInt() else "#333333".toColorInt()
                logoImgDrawable = ContextCompat.getDrawable(activity, R.drawable.icon_longsnake_logo)
                btn_text_color = "#AA8558".toColorInt()
                logBtnHeight = 60
                logoHeight = 70
                login_btn_offsetY = (getScreenHeight(activity) * 0.185).toInt()
                checkBoxTopYOffset = 50
                logo_offsetY = 80
                logBtnMarginStartAndEnd = 28
                login_btn_background = ""
                close_icon = "icon_close_x_bold_white"
                switchAccountTopMargin = 240
                privacy_alert_bg = Color.BLACK
                showOtherLoginType = true
                switchAccountUnderline = true
                checkbox_uncheck_btn = "icon_checkbox_uncheck_gray"
                checkBoxMarginTop = 19
                logoWidth = 66
                checkbox_checked_btn = "icon_checkbox_checked_yellow"
                numFieldOffsetY = 240
            }

            // shanhai registers no toolbar and no code field, and uses a 45-high button with text
            // size 15.
            currentAppType == shanhaiAppType.uppercase(Locale.ROOT) -> {
                login_btn_background_drawable =
                    ContextCompat.getDrawable(activity, R.drawable.shape_login_btn_blue)
                page_background =
                    ContextCompat.getDrawable(activity, R.drawable.bg_login_shanhai)
                authorize_role_color0 = "#A7A5AC".toColorInt()
                numberColor = "#333333".toColorInt()
                logoImgDrawable =
                    ContextCompat.getDrawable(activity, R.drawable.icon_shanhai_logo)
                btn_text_color = "#ffffff".toColorInt()
                authorize_role_color1 = "#8B8B8B".toColorInt()
                authorize_role_color2 = "#333333".toColorInt()
                checkbox_checked_btn = "icon_checkbox_checked_blue"
                logBtnHeight = 45
                logo_offsetY = 120
                logBtnTextSize = 15
                logoHeight = 80
                logoWidth = 80
                logBtnMarginStartAndEnd = 28
                login_btn_background = ""
                close_icon = "icon_close_x_bold_white"
                switchAccountTopMargin = 240
                checkbox_uncheck_btn = "icon_checkbox_uncheck_gray_empty"
                privacy_alert_bg = Color.BLACK
                checkBoxTopYOffset = 20
                switchAccountUnderline = true
                checkBoxMarginTop = 6
                showOtherLoginType = true
                login_btn_offsetY = 398
                numFieldOffsetY = 240
            }

            // timelimited registers no toolbar and shows white number text with black button text
            // on its own background drawable.
            currentAppType == timelimitedAppType.uppercase(Locale.ROOT) -> {
                login_btn_background_drawable =
                    ContextCompat.getDrawable(activity, R.drawable.shape_login_btn_yellow2)
                page_background =
                    ContextCompat.getDrawable(activity, R.drawable.bg_login_timelimited)
                authorize_role_color0 = "#999999".toColorInt()
                logoImgDrawable = ContextCompat.getDrawable(activity, R.drawable.icon_timelimited_logo)
                authorize_role_color1 = "#999999".toColorInt()
                logBtnHeight = 45
                logoHeight = 120
                logBtnTextSize = 15
                logoWidth = 120
                logo_offsetY = 120
                checkbox_checked_btn = "icon_checkbox_checked_yellowlow_black"
                checkBoxMarginTop = 6
                logBtnMarginStartAndEnd = 28
                login_btn_background = ""
                close_icon = "icon_close_x_bold_white"
                switchAccountTopMargin = 240
                checkbox_uncheck_btn = "icon_checkbox_uncheck_gray_empty"
                privacy_alert_bg = Color.BLACK
                numberColor = Color.WHITE
                checkBoxTopYOffset = 10
                authorize_role_color2 = Color.WHITE
                btn_text_color = Color.BLACK
                showOtherLoginType = true
                switchAccountUnderline = true
                login_btn_offsetY = 398
                numFieldOffsetY = 240
            }

            // superLink's own layout shows the custom argument in tv_custom; no other branch reads
            // custom. This layout applies no status bar padding.
            currentAppType == superLinkAppType.uppercase(Locale.ROOT) -> {
                val xmlBuilder = AuthRegisterXmlConfig.Builder()
                xmlBuilder.setLayout(
                    R.layout.layout_superlink_custon,
                    object : AbstractPnsViewDelegate() {
                        override fun onViewCreated(view: View) {
                            // 显示自定义文案
                            view.findViewById<TextView>(R.id.tv_custom)?.text = custom
                        }
                    }
                )
                addAuthRegisterXmlConfig(xmlBuilder.build())

                login_btn_background_drawable =
                    ContextCompat.getDrawable(activity, R.drawable.selector_login_btn_white_circle)
                page_background =
                    ContextCompat.getDrawable(activity, R.drawable.bg_login_superlink)
                authorize_role_color0 = "#99000000".toColorInt()
                numberColor = "#333333".toColorInt()
                // The button offset and the alternative-login row come from fractions of the
                // screen height in pixels: on 2400 px, 22% gives 528 and 74.5% gives 1788.
                login_btn_offsetY = (getScreenHeight(activity) * 0.22).toInt()
                dialogBtnY = (getScreenHeight(activity) * 0.745).toInt()
                logoImgDrawable = ContextCompat.getDrawable(activity, R.drawable.icon_superlink_logo)
                authorize_role_color1 = "#A6A6A6".toColorInt()
                authorize_role_color2 = "#FF950A".toColorInt()
                logoWidth = 113
                checkBoxTopYOffset = 30
                // The button height is 2.2% of the screen height in pixels, which is 52 on a 2400
                // px screen.
                logBtnHeight = (getScreenHeight(activity) * 0.022).toInt()
                numFieldOffsetY = 360
                logo_offsetY = 250
                switchAccountTopMargin = 180
                checkBoxMarginTop = 19
                logoHeight = 113
                logBtnMarginStartAndEnd = 28
                login_btn_background = ""
                close_icon = "icon_close_x_bold_white"
                privacy_alert_bg = Color.BLACK
                btn_text_color = Color.BLACK
                showOtherLoginType = true
                switchAccountUnderline = true
                checkbox_checked_btn = "icon_checkbox_checked_yellow_black"
                checkbox_uncheck_btn = "icon_checkbox_uncheck_gray_empty"
            }

            // hotburn's field is 48 dp tall and 34 dp in from each side, matching logBtnHeight 48
            // and logBtnMarginStartAndEnd 34 set below.
            currentAppType == hotburnAppType.uppercase(Locale.ROOT) -> {
                val codeView: LayoutOneLoginCodeBinding =
                    LayoutOneLoginCodeBinding.inflate(LayoutInflater.from(activity))
                val lp = RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    (dpToPx(activity, 48f))
                )
                lp.topMargin = dpToPx(activity, 430f) + statusBarHeight
                lp.marginStart = dpToPx(activity, 34f)
                lp.marginEnd = dpToPx(activity, 34f)
                codeView.root.layoutParams = lp
                codeView.etCode.showSoftInputOnFocus = true
                codeView.etCode.isFocusableInTouchMode = true
                codeView.etCode.isFocusable = true
                // SRC_IN keeps the shape of the background's pixels and recolors them #A9A9A9.
                // background is used without a null check, so the code layout must give etCode a
                // background.
                codeView.etCode.background.setColorFilter("#A9A9A9".toColorInt(), PorterDuff.Mode.SRC_IN)
                codeView.etCode.setHintTextColor("#A9A9A9".toColorInt())
                codeView.etCode.setTextColor("#FFFFFF".toColorInt())
                codeView.etCode.setTextSize(14f)
                codeViewCallback(codeView)
                addAuthRegistViewConfig(
                    "edit_code",
                    AuthRegisterViewConfig.Builder().setView(codeView.root)
                        .setRootViewId(AuthRegisterViewConfig.RootViewId.ROOT_VIEW_ID_BODY)
                        .build()
                )
                page_background =
                    ContextCompat.getDrawable(activity, R.drawable.bg_login_hotburn)
                logoImgDrawable = ContextCompat.getDrawable(activity, R.drawable.icon_hotburn_logo)
                numberColor = if (oneKeyType != 3) "#FFFFFF".toColorInt() else "#000000".toColorInt()
                authorize_role_color0 = "#A9A9A9".toColorInt()
                btn_text_color = "#ffffff".toColorInt()
                login_btn_background_drawable =
                    ContextCompat.getDrawable(activity, R.drawable.selector_login_btn_red_light)
                // The alternative-login row moves up to 67% of the screen height, which is 1608 px
                // on 2400 px.
                dialogBtnY = (getScreenHeight(activity) * 0.67).toInt()
                authorize_role_color1 = if (oneKeyType != 3) "#A9A9A9".toColorInt() else "#666666".toColorInt()
                authorize_role_color2 = if (oneKeyType == 3) "#FF3A3A".toColorInt() else "#FFFFFF".toColorInt()
                logBtnHeight = 48
                checkbox_checked_btn = "icon_checkbox_checked_red_light"
                logBtnMarginStartAndEnd = 34
                logoHeight = 80
                logoWidth = 80
                login_btn_background = ""
                close_icon = "icon_close_x_bold_white"
                switchAccountTopMargin = 240
                checkbox_uncheck_btn = "icon_checkbox_uncheck_gray_empty"
                privacy_alert_bg = Color.BLACK
                checkBoxTopYOffset = 20
                showOtherLoginType = true
                switchAccountUnderline = true
                logo_offsetY = 160
                logBtnTextSize = 15
                checkBoxMarginTop = 3
                login_btn_offsetY = 398
                numFieldOffsetY = 240
            }

            // examhelper's field is 60 dp tall, with its top at 450 dp and no status bar added.
            currentAppType == examhelperAppType.uppercase(Locale.ROOT) -> {
                val codeView: LayoutOneLoginCodeBinding =
                    LayoutOneLoginCodeBinding.inflate(LayoutInflater.from(activity))
                val lp = RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    dpToPx(activity, 60f)
                )
                lp.topMargin = dpToPx(activity, 450f)
                lp.marginStart = dpToPx(activity, 34f)
                lp.marginEnd = dpToPx(activity, 34f)
                codeView.root.layoutParams = lp
                codeView.etCode.showSoftInputOnFocus = true
                codeView.etCode.isFocusableInTouchMode = true
                codeView.etCode.isFocusable = true
                // PorterDuff SRC replaces the background's own colors with white, unlike hotburn's
                // SRC_IN tint, which keeps the original alpha shape.
                codeView.etCode.background.setColorFilter(
                    Color.WHITE,
                    PorterDuff.Mode.SRC
                )
                codeView.etCode.setHintTextColor("#A6A6A6".toColorInt())
                codeView.etCode.setTextColor("#222222".toColorInt())
                codeView.etCode.setTextSize(14f)
                codeViewCallback(codeView)
                addAuthRegistViewConfig(
                    "edit_code",
                    AuthRegisterViewConfig.Builder().setView(codeView.root)
                        .setRootViewId(AuthRegisterViewConfig.RootViewId.ROOT_VIEW_ID_BODY)
                        .build()
                )
                page_background =
                    ContextCompat.getDrawable(activity, R.drawable.bg_login_examhelper)
                logoImgDrawable = ContextCompat.getDrawable(activity, R.drawable.icon_examhelper_logo)
                numberColor = "#FFFFFF".toColorInt()
                authorize_role_color0 = "#FFFFFF".toColorInt()
                btn_text_color = "#FFFFFF".toColorInt()
                login_btn_background_drawable =
                    ContextCompat.getDrawable(activity, R.drawable.selector_login_btn_blue_round)
                authorize_role_color1 = "#2A2A37".toColorInt()
                authorize_role_color2 = "#2F7CFF".toColorInt()
                logBtnHeight = 56
                logo_offsetY = 120
                login_btn_offsetY = 550
                logBtnMarginStartAndEnd = 34
                checkbox_uncheck_btn = "shape_checkbox_uncheck_white"
                checkbox_checked_btn = "icon_checkbox_checked_blue_deep"
                logoHeight = 80
                login_btn_background = ""
                close_icon = "icon_close_x_bold_white"
                switchAccountTopMargin = 260
                numFieldOffsetY = 260
                checkBoxMarginTop = 3
                privacy_alert_bg = Color.BLACK
                checkBoxTopYOffset = 20
                showOtherLoginType = false
                switchAccountUnderline = false
                logoWidth = 80
            }

            // aiscribe has no toolbar and no code field, hides the alternative-login row, and
            // places its button at 600.
            currentAppType == aiscribeAppType.uppercase(Locale.ROOT) -> {
                page_background =
                    ContextCompat.getDrawable(activity, R.drawable.bg_login_aiscribe)
                logoImgDrawable =
                    ContextCompat.getDrawable(activity, R.drawable.icon_aiscribe_logo)
                numberColor = "#FFFFFF".toColorInt()
                authorize_role_color0 = "#FFFFFF".toColorInt()
                btn_text_color = "#FFFFFF".toColorInt()
                login_btn_background_drawable =
                    ContextCompat.getDrawable(activity, R.drawable.selector_login_btn_cyan)
                authorize_role_color1 = "#AEAEAE".toColorInt()
                authorize_role_color2 = "#24D6F9".toColorInt()
                logBtnHeight = 56
                logo_offsetY = 120
                numFieldOffsetY = 320
                switchAccountTopMargin = 280
                login_btn_offsetY = 600
                logBtnMarginStartAndEnd = 34
                checkbox_uncheck_btn = "shape_checkbox_uncheck_white"
                checkbox_checked_btn = "icon_checkbox_checked_cyan"
                logoHeight = 80
                login_btn_background = ""
                close_icon = "icon_close_x_bold_white"
                checkBoxMarginTop = 3
                privacy_alert_bg = Color.BLACK
                checkBoxTopYOffset = 20
                showOtherLoginType = false
                switchAccountUnderline = false
                logBtnTextSize = 16
                logoWidth = 80
            }

            // aiphoto registers the toolbar and uses side margins of 20 for the button, narrower
            // than the usual 28.
            currentAppType == aiphotoAppType.uppercase(Locale.ROOT) -> {
                addAuthRegisterXmlConfig(xmlBuilder.build())

                page_background =
                    ContextCompat.getDrawable(activity, R.drawable.bg_login_aiphoto)
                logoImgDrawable =
                    ContextCompat.getDrawable(activity, R.drawable.icon_aiphoto_logo)
                numberColor = "#333333".toColorInt()
                authorize_role_color0 = "#999999".toColorInt()
                btn_text_color = "#FFFFFF".toColorInt()
                login_btn_background_drawable =
                    ContextCompat.getDrawable(activity, R.drawable.selector_login_btn_aiphoto)
                authorize_role_color1 = "#999999".toColorInt()
                authorize_role_color2 = "#333333".toColorInt()
                logBtnHeight = 48
                logo_offsetY = 120
                login_btn_offsetY = 460
                checkbox_uncheck_btn = "icon_checkbox_uncheck_aiphoto"
                checkbox_checked_btn = "icon_checkbox_checked_aiphoto"
                logoHeight = 80
                login_btn_background = ""
                close_icon = "icon_close_x_bold_white"
                switchAccountTopMargin = 260
                numFieldOffsetY = 260
                checkBoxMarginTop = 3
                logBtnTextSize = 16
                privacy_alert_bg = Color.BLACK
                checkBoxTopYOffset = 20
                logBtnMarginStartAndEnd = 20
                showOtherLoginType = false
                switchAccountUnderline = true
                logoWidth = 80
            }

            // petpal computes its button and agreement offsets from the screen height converted to
            // dp, so they scale with the device.
            currentAppType == petpalAppType.uppercase(Locale.ROOT) -> {
                page_background = ContextCompat.getDrawable(activity, R.drawable.bg_login_hugbaby)
                logoImgDrawable = ContextCompat.getDrawable(activity, R.drawable.icon_logo_hugbaby)
                authorize_role_color0 = "#3C3C3C".toColorInt()

                // On a 2400 px screen at density 3.0 this is 800. That gives a button offset of
                // 520 (65%) and an agreement row offset of 320 (40%).
                val screenHeight = pxToDp(activity, getScreenHeight(activity).toFloat()).toDouble()

                login_btn_background_drawable =
                    ContextCompat.getDrawable(activity, R.drawable.selector_login_btn_hugbaby)
                authorize_role_color1 = "#292929".toColorInt()
                authorize_role_color2 = "#FF8400".toColorInt()
                privacy_alert_layout_need = true
                logoHeight = 113
                logBtnHeight = 45
                checkbox_uncheck_btn = "icon_checkbox_uncheck_gray_circle"
                checkbox_checked_btn = "icon_checkbox_checked_hugbaby"
                login_btn_offsetY = (screenHeight * (0.65)).toInt()
                checkBoxTopYOffset = (screenHeight * 0.4).toInt()
                logBtnMarginStartAndEnd = 24
                switchAccountTopMargin = 280
                login_btn_background = "selector_login_btn_hugbaby"
                close_icon = "icon_close_x_bold"
                numFieldOffsetY = 260
                checkBoxMarginTop = 2
                logBtnTextSize = 16
                privacy_alert_bg = Color.WHITE
                numberColor = Color.BLACK
                btn_text_color = Color.WHITE
                showOtherLoginType = false
                switchAccountUnderline = true
                logo_offsetY = 160
                logoWidth = 88
            }

            else -> {}
        }

        // 登录文字
        val logBtnText = when (oneKeyType) {
            // Button label by mode: 2 reads "one-tap bind" and 3 reads "one-tap verify"; 0, 1 and
            // any other value read "one-tap login".
            2 -> "一键绑定"
            3 -> "一键校验"
            else -> "一键登录"
        }

        // The alternative-login row exists only in mode 0, and only for branches that leave
        // showOtherLoginType true. hotWave, starlink, examhelper, aiscribe, aiphoto and petpal set
        // it to false.
        if (oneKeyType == 0 && showOtherLoginType) {
            val otherType = View.inflate(activity, R.layout.item_login_other_type, null)
            // iv_login_wx is hidden for every app type.
            otherType.findViewById<View>(R.id.iv_login_wx).apply {
                visibility = View.GONE
            }
            otherType.findViewById<AppCompatTextView>(R.id.tv_tourist_mode).apply {
                // Assigning flags replaces every paint flag with underline alone, including
                // anti-aliasing. Setting isAntiAlias afterwards puts anti-aliasing back, so these
                // two lines must stay in this order.
                paint.apply {
                    flags = Paint.UNDERLINE_TEXT_FLAG
                    isAntiAlias = true
                }
                // The tourist link leaves the page the same way as the back icon: callback(3),
                // then quitLoginPage.
                setOnClickListener {
                    callback(3)
                    quitLoginPage()
                }
            }
            // 卡片风格使用黑色图标
            if (currentAppType == cardmartAppType.uppercase(Locale.ROOT)) {
                otherType.findViewById<ImageView>(R.id.iv_login_cl)
                    .setImageResource(R.drawable.icon_login_cl_black)
            }
            // The icon forwards loginOther(4) only when the agreement checkbox is ticked.
            // Otherwise it shows the "please accept the terms" toast and the page stays open.
            otherType.findViewById<ImageView>(R.id.iv_login_cl).apply {
                setOnClickListener {
                    if (!queryCheckBoxIsChecked()) {
                        Toast.makeText(activity, "请同意服务条款", Toast.LENGTH_SHORT).show()
                    } else {
                        loginOther(4)
                    }
                }
            }
            // Mirrors the iv_login_cl listener but reports loginOther(5).
            otherType.findViewById<ImageView>(R.id.iv_login_wx).apply {
                setOnClickListener {
                    if (!queryCheckBoxIsChecked()) {
                        Toast.makeText(activity, "请同意服务条款", Toast.LENGTH_SHORT).show()
                    } else {
                        loginOther(5)
                    }
                }
            }
            // title_tips is white for the eight listed types and black for every other, including
            // kk, cardmart and unmatched types.
            val tvTipId = otherType.findViewById<AppCompatTextView>(R.id.title_tips)
            tvTipId.setTextColor(
                ContextCompat.getColor(
                    activity, when (currentAppType) {
                        timelimitedAppType.uppercase(Locale.ROOT) -> R.color.white
                        gsAppType.uppercase(Locale.ROOT) -> R.color.white
                        starAppType.uppercase(Locale.ROOT) -> R.color.white
                        waouAppType.uppercase(Locale.ROOT) -> R.color.white
                        longSnakeAppType.uppercase(Locale.ROOT) -> R.color.white
                        hotburnAppType.uppercase(Locale.ROOT) -> R.color.white
                        charmingAppType.uppercase(Locale.ROOT) -> R.color.white
                        deepArtAppType.uppercase(Locale.ROOT) -> R.color.white
                        else -> R.color.black
                    }
                )
            )

            // dialogBtnY is already in pixels, so it is used as the top margin without conversion.
            val lp = LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = dialogBtnY
            }
            otherType.layoutParams = lp

            // Registered under "otherType" in the page body. The mode 3 clearing further down
            // never concerns it, because the row is built only in mode 0.
            addAuthRegistViewConfig(
                "otherType",
                AuthRegisterViewConfig.Builder().setView(otherType)
                    .setRootViewId(AuthRegisterViewConfig.RootViewId.ROOT_VIEW_ID_BODY)
                    .build()
            )
        }

        // Every mode except 3 gets the switch-account row; the mode 3 dialog offers the close icon
        // instead.
        if (oneKeyType != 3) {
            // The layout is inflated without a parent, so its layout params are set by hand below.
            val view = View.inflate(activity, R.layout.layout_switch_account, null)
            val tvSwitchAccount = view.findViewById<AppCompatTextView>(R.id.tv_switch_account)
            tvSwitchAccount.apply {
                setOnClickListener {
                    // If callback(9) throws an Exception, it is caught and dropped, so
                    // quitLoginPage still runs and the page closes either way.
                    try {
                        callback(9)
                    } catch (e: Exception) {
                        e.message
                    }
                    quitLoginPage()
                }
            }
            // switchAccountTopMargin is used as a pixel margin. The side margins are 28 dp
            // converted, for example 84 px at density 3.0.
            val lp =
                LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                    topMargin = switchAccountTopMargin
                    marginStart = dpToPx(activity, 28f)
                    marginEnd = dpToPx(activity, 28f)
                }
            view.layoutParams = lp
            // cardmart gets a rounded black button with a 16 dp radius and text in
            // authorize_role_color0, which cardmart sets to white. Every other type gets plain
            // text.
            if (currentAppType == cardmartAppType.uppercase(Locale.ROOT)) {
                // The mode picks the label: mode 2 shows "切换手机号".
                styleSwitchAccountButton(
                    activity,
                    view,
                    tvSwitchAccount,
                    authorize_role_color0,
                    "#000000".toColorInt(),
                    16f,
                    switchAccountUnderline,
                    oneKeyType
                )
                // The inflated view has no parent, so rootView is the view itself: the switch row
                // gains 50 dp of top padding and 10 dp of bottom padding inside its black
                // background.
                view.rootView.setPadding(0, dpToPx(activity, 50f), 0, dpToPx(activity, 10f))
            } else {
                styleSwitchAccountText(
                    activity,
                    tvSwitchAccount,
                    authorize_role_color0,
                    switchAccountUnderline,
                    oneKeyType
                )
            }
            // Charming places the row in the page body; every other type passes the raw root id 2,
            // which the mode 3 description view also uses.
            addAuthRegistViewConfig(
                "switch_msg",
                AuthRegisterViewConfig.Builder().setView(view)
                    .setRootViewId(if (currentAppType == charmingAppType.uppercase(Locale.ROOT)) AuthRegisterViewConfig.RootViewId.ROOT_VIEW_ID_BODY else 2)
                    .build()
            )
        }

        // Mode 3 discards what the branch registered, including the toolbar and any code field,
        // and rebuilds the page as a dialog. Style variables set by the branch survive only where
        // the overrides below leave them alone.
        if (oneKeyType == 3) {
            removeAuthRegisterViewConfig()
            removeAuthRegisterXmlConfig()
            removePrivacyRegisterXmlConfig()
            removePrivacyAuthRegisterViewConfig()

            // The close icon reports callback(3) and then calls quitLoginPage, like the toolbar
            // back icon.
            val close = LayoutDialogCloseBinding.inflate(LayoutInflater.from(activity))
            close.ivClose.apply {
                setOnClickListener {
                    callback(3)
                    quitLoginPage()
                }
            }
            close.root.layoutParams =
                RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            // Added with the raw root id 1, unlike the description view, which uses 2.
            addAuthRegistViewConfig(
                "close", AuthRegisterViewConfig.Builder().setView(close.root)
                    .setRootViewId(1)
                    .build()
            )

            // A centered 12 sp description from R.string.one_click_auth_desc. Its top margin of
            // 200 is raw pixels with no dp conversion, so its position shifts with screen density.
            addAuthRegistViewConfig(
                "desc", AuthRegisterViewConfig.Builder().setView(AppCompatTextView(activity).apply {
                    text = activity.getString(R.string.one_click_auth_desc)
                    setTextColor("#666666".toColorInt())
                    textSize = 12f
                    gravity = Gravity.CENTER_HORIZONTAL
                    layoutParams =
                        RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                            .apply { this.topMargin = 200 }
                }).setRootViewId(2).build()
            )

            // The logo is 80x80 for timelimited, otherwise 68x68.
            logoWidth = if (currentAppType == timelimitedAppType.uppercase(Locale.ROOT)) 80 else 68
            logoHeight = if (currentAppType != timelimitedAppType.uppercase(Locale.ROOT)) 68 else 80
            // These overrides apply to every app type in mode 3 and replace the branch values. The
            // agreement colors become #999999 and #333333, the number turns black, and the number,
            // button, agreement and logo offsets move to fit the 420-high dialog.
            authorize_role_color1 = "#999999".toColorInt()
            authorize_role_color2 = "#333333".toColorInt()
            numFieldOffsetY = 60
            login_btn_offsetY = 200
            checkBoxTopYOffset = 25
            logo_offsetY = 0
            numberColor = Color.BLACK
        }

        // The builder reads the final value of each style variable here, so all branch and mode 3
        // assignments must happen before this point.
        val builder = AuthUIConfig.Builder().apply {
            // Mode 0 warns that an unregistered number creates an account on login; other modes
            // say that authorizing means agreeing. Both end with "and accept" before the agreement
            // names.
            setPrivacyBefore((if (oneKeyType == 0) "未注册的手机号将自动创建账号，登录即代表您同意" else "授权即代表您同意") + "并接受")
            setAppPrivacyOne("《用户协议》", policyUrl1)
            setAppPrivacyTwo("《隐私政策》", policyUrl2)
            // An empty policyUrl3 gives the third agreement an empty name, leaving only the user
            // agreement and the privacy policy.
            setAppPrivacyThree(if (policyUrl3.isNotEmpty()) "《用户服务协议》" else "", policyUrl3)
            setAppPrivacyColor(authorize_role_color1, authorize_role_color2)
            // Modes other than 0 append "and obtain the phone number" after the agreements; mode 0
            // appends nothing.
            setPrivacyEnd(if (oneKeyType == 0) "" else "并获取手机号")
            setPrivacyTextSize(14)
            setProtocolGravity(Gravity.START or Gravity.TOP)
            setPrivacyTextSizeDp(14)
            // Three connector strings, each "and", join the listed agreement names.
            setPrivacyConectTexts(arrayOf("和", "和", "和"))
            setUncheckedImgPath(checkbox_uncheck_btn)
            setCheckedImgPath(checkbox_checked_btn)
            setProtocolLayoutGravity(Gravity.CENTER)
            setPrivacyOffsetY_B(checkBoxTopYOffset)
            setCheckBoxWidth(16)
            setCheckBoxHeight(16)
            setCheckBoxMarginTop(checkBoxMarginTop)
            setVendorPrivacyPrefix("《")
            setVendorPrivacySuffix("》")
            setLogBtnToastHidden(true)
            setNumberTextSpace(0.3f)
            setSwitchAccHidden(true)
            setNavColor(Color.TRANSPARENT)
            setStatusBarColor(Color.TRANSPARENT)
            setWebViewStatusBarColor(Color.WHITE)
            setLightColor(false)
            setWebHiddeProgress(true)
            // The SDK navigation bar shows only in mode 3, and its return icon stays hidden in
            // every mode.
            setNavHidden(oneKeyType != 3)
            setNavReturnHidden(true)
            setWebNavColor(Color.WHITE)
            setWebNavTextSizeDp(17)
            // 标题字体颜色
            setWebNavTextColor(Color.BLACK)
            // 返回图标
            setWebNavReturnImgDrawable(
                ContextCompat.getDrawable(activity, R.drawable.icon_login_privacy_back)
            )

            setProtocolNameTypeface(Typeface.SANS_SERIF)
            protocolNameUseUnderLine(false)
            setBottomNavColor(Color.TRANSPARENT)
            setWebNavTextSizeDp(20)
            // Animations, shake effects and the page background are given by resource name, so the
            // compiler cannot catch a missing resource.
            setAuthPageActIn("in_activity", "out_activity")
            setAuthPageActOut("in_activity", "out_activity")
            setProtocolShakePath("protocol_shake")
            setCheckBoxShakePath("protocol_shake")
            setPageBackgroundPath("page_background_color")
            setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)

            setLogBtnBackgroundDrawable(login_btn_background_drawable)
            setLogBtnLayoutGravity(Gravity.CENTER)
            setLogBtnTextSizeDp(logBtnTextSize)
            setLogBtnTypeface(Typeface.DEFAULT_BOLD)
            setLogBtnText(logBtnText)
            setLogBtnHeight(logBtnHeight)
            setLogBtnMarginLeftAndRight(logBtnMarginStartAndEnd)
            setLogBtnTextColor(btn_text_color)
            // This holds whatever the branch or mode 3 left: for example 200 in mode 3, or 414
            // plus the status bar dp for Charming.
            setLogBtnOffsetY(login_btn_offsetY)
            setNumberColor(numberColor)
            setNumberSizeDp(20)
            setNumberTextSpace(0f)
            setNumFieldOffsetY(numFieldOffsetY)
            setNumberLayoutGravity(Gravity.CENTER)
            setNumberTypeface(Typeface.DEFAULT_BOLD)
            setLogoOffsetY(logo_offsetY)
            setLogoHidden(false)
            setLogoWidth(logoWidth)
            setLogoHeight(logoHeight)
            setLogoImgDrawable(logoImgDrawable)
            setSloganHidden(true)
            // Mode 3 shows the page as a bottom dialog 420 high; every other mode uses the full
            // screen height in pixels from getScreenHeight.
            setDialogBottom(oneKeyType == 3)
            setDialogHeight(
                if (oneKeyType == 3) 420 else getScreenHeight(
                    activity
                )
            )
            // In mode 3, the white dialog drawable with rounded top corners replaces the branch's
            // page_background, so a branch background shows only in full-page modes.
            setPageBackgroundDrawable(if (oneKeyType == 3) ContextCompat.getDrawable(activity, R.drawable.common_white_top16) else page_background)
        }

        // The privacy alert settings are chained onto the same builder before create(). The alert
        // shows only where the branch set privacy_alert_layout_need. Its closing sentence comes
        // from getAuthorizeHint, which reads the currentAppType set at the top of this call.
        setAuthUIConfig(
            builder
                .setPrivacyAlertIsNeedShow(privacy_alert_layout_need)
                .setPrivacyAlertIsNeedAutoLogin(true)
                .setPrivacyAlertAlignment(Gravity.CENTER)
                .setPrivacyAlertBackgroundColor(privacy_alert_bg)
                .setPrivacyAlertTitleBackgroundColor(privacy_alert_bg)
                .setPrivacyAlertContentBackgroundColor(privacy_alert_bg)
                .setPrivacyAlertMaskIsNeedShow(privacy_alert_bg == Color.WHITE)
                .setPrivacyAlertWidth(300)
                .setPrivacyAlertHeight(220)
                .setPrivacyAlertCornerRadiusArray(intArrayOf(10, 10, 10, 10))
                .setPrivacyAlertTitleTextSize(16)
                .setPrivacyAlertTitleColor(if (oneKeyType == 3 && privacy_alert_bg != Color.WHITE) Color.WHITE else numberColor)
                .setPrivacyAlertContentTextSize(12)
                .setPrivacyAlertContentColor(if (oneKeyType == 3 && privacy_alert_bg != Color.WHITE) Color.WHITE else authorize_role_color2)
                .setPrivacyAlertContentBaseColor(authorize_role_color1)
                .setPrivacyAlertContentHorizontalMargin(20)
                .setPrivacyAlertContentAlignment(Gravity.CENTER)
                .setPrivacyAlertContentVerticalMargin(10)
                .setPrivacyAlertBtnTextColor(btn_text_color)
                .setPrivacyAlertBtnVerticalMargin(30)
                .setPrivacyAlertBtnBackgroundImgPath(login_btn_background)
                .setPrivacyAlertBtnHeigth(40)
                .setPrivacyAlertCloseImagPath(close_icon)
                .setPrivacyAlertEntryAnimation("in_activity")
                .setPrivacyAlertExitAnimation("out_activity")
                .setPrivacyAlertBefore("为了更好地保障您的合法权益，请阅读并同意以下协议")
                .setPrivacyAlertEnd(getAuthorizeHint())
                .setPrivacyAlertTitleContent("服务协议及隐私保护")
                .create()
        )
        // jsonString is parsed only when non-empty. A parse failure leaves json null.
        setUIClickListener { code: String?, context: Context?, jsonString: String? ->
            var json: JSONObject? = null
            try {
                if (!TextUtils.isEmpty(jsonString)) {
                    json = JSONObject(jsonString)
                }
            } catch (e: JSONException) {
                e.message
            }

            // 700001, 700004 and any unlisted code do nothing. 700000, 700010 and 700011 close the
            // page with callback(3), like the other leave paths.
            when (code) {
                "700000" -> {
                    callback(3)
                    quitLoginPage()
                }

                "700001" -> {}
                "700002" -> {
                    // json is dereferenced with !!, so this branch needs jsonString to hold valid
                    // JSON.
                    // The toast appears only when the box is unchecked and the SDK privacy dialog
                    // is disabled, because that dialog takes over otherwise.
                    if (!json!!.optBoolean("isChecked") && !privacy_alert_layout_need) {
                        Toast.makeText(context, "请同意服务条款", Toast.LENGTH_SHORT).show()
                    }
                }

                "700003" -> {
                    // 获取授权页协议栏选择框选中状态
                    val isChecked = queryCheckBoxIsChecked()
                    // Reports the current checkbox state to checkCallback each time the SDK sends
                    // 700003.
                    checkCallback(isChecked)
                }

                "700004" -> {}
                "700010", "700011" -> {
                    callback(3)
                    quitLoginPage()
                }
            }
        }
        queryCheckBoxIsChecked()
    }

    /**
     * 获取授权提示文本（根据APP类型）
     */
    fun getAuthorizeHint(): String {
        // Picks the closing sentence of the privacy alert from currentAppType, so it reflects the
        // latest configAuthPage call. Before any call the field holds "Charming" in mixed case,
        // which matches none of these uppercased keys and gives the generic text. Charming and
        // every unlisted type get that generic text too.
        return when (currentAppType) {
            deepArtAppType.uppercase(Locale.ROOT) -> "并授权深度艺术获得本机号码"
            hotWaveAppType.uppercase(Locale.ROOT) -> "并授权热浪艺术获得本机号码"
            starlinkAppType.uppercase(Locale.ROOT) -> "并授权星链获得本机号码"
            hotdogLiteAppType.uppercase(Locale.ROOT) -> "并授权HOTDOG轻享版获得本机号码"
            hdProAppType.uppercase(Locale.ROOT) -> "并授权HOTDOG尊享版获得本机号码"
            gsAppType.uppercase(Locale.ROOT) -> "并授权光溯获得本机号码"
            waouAppType.uppercase(Locale.ROOT) -> "并授权哇哦获得本机号码"
            else -> "并授权获得本机号码"
        }
    }

    /**
     * Divides by the display density and adds 0.5 before truncating, which rounds positive values
     * to the nearest integer. For example, 100 px at density 2.75 is 36.36, plus 0.5 is 36.86,
     * giving 36. If reading the density throws, the pixel value is returned truncated and
     * unconverted.
     */
    fun pxToDp(context: Context, pxValue: Float): Int {
        return try {
            val scale: Float = context.resources.displayMetrics.density
            (pxValue / scale + 0.5f).toInt()
        } catch (e: Exception) {
            pxValue.toInt()
        }
    }

    /**
     * Multiplies by the display density and rounds the same way. For example, 50 dp at density
     * 2.75 is 137.5, plus 0.5 is 138.0, giving 138. If reading the density throws, the dp value is
     * returned truncated and unconverted.
     */
    fun dpToPx(context: Context, dpValue: Float): Int {
        return try {
            val scale: Float = context.resources.displayMetrics.density
            (dpValue * scale + 0.5f).toInt()
        } catch (e: Exception) {
            dpValue.toInt()
        }
    }

    /**
     * Height in pixels of the activity's default display, as reported by Display.getMetrics. Every
     * screen-fraction value in configAuthPage, such as 0.7 for dialogBtnY, is taken from it.
     */
    fun getScreenHeight(activity: Activity): Int {
        val wm = activity.windowManager
        val display = wm.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        return outMetrics.heightPixels
    }

    /**
     * Width counterpart of getScreenHeight, read from the same kind of DisplayMetrics.
     */
    fun getScreenWidth(activity: Activity): Int {
        val wm = activity.windowManager
        val display = wm.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        return outMetrics.widthPixels
    }


    /**
     * Turns the switch row into a rounded button. The dp corner radius is converted to pixels for
     * the GradientDrawable, and the fill goes on the container view. The TextView gets the mode
     * label, an optional underline, the color and a fixed 14 sp size. It returns the same TextView
     * it was given.
     */
    fun styleSwitchAccountButton(
        context: Activity,
        button: View,
        switchAccountBtn: TextView,
        textColor: Int,
        bgColor: Int,
        cornerRadiusDp: Float,
        underline: Boolean,
        oneKeyType: Int
    ): TextView {
        val drawable = GradientDrawable().apply {
            cornerRadius = dpToPx(context, cornerRadiusDp).toFloat()
            setColor(bgColor)
        }
        button.background = drawable
        // Only mode 2 reads "switch phone number"; modes 0, 1, 3 and any other value read "switch
        // account".
        switchAccountBtn.text = when (oneKeyType) {
            0 -> "切换账号"
            1 -> "切换账号"
            2 -> "切换手机号"
            else -> "切换账号"
        }
        // Assigning flags replaces all paint flags, so underlined text also loses anti-aliasing;
        // without the underline, the existing flags stay.
        if (underline) switchAccountBtn.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        switchAccountBtn.setTextColor(textColor)
        switchAccountBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f)
        return switchAccountBtn
    }

    /**
     * Applies the same label, underline and color rules as styleSwitchAccountButton, but leaves
     * background and text size to the layout.
     */
    fun styleSwitchAccountText(
        context: Activity,
        switchAccountBtn: TextView,
        textColor: Int,
        underline: Boolean,
        oneKeyType: Int
    ): TextView {

        switchAccountBtn.text = when (oneKeyType) {
            0 -> "切换账号"
            1 -> "切换账号"
            2 -> "切换手机号"
            else -> "切换账号"
        }
        if (underline)
            switchAccountBtn.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        switchAccountBtn.setTextColor(textColor)

        return switchAccountBtn
    }

    /**
     * Looks up the platform dimension named status_bar_height by name. getIdentifier returns 0
     * when it does not exist, and this function then returns 0, so paddings and offsets get no
     * status bar share.
     */
    fun getStatusBarHeight(context: Context): Int {
        val resourceId = context.applicationContext.resources.getIdentifier(
            "status_bar_height",
            "dimen",
            "android"
        )
        return if (resourceId > 0) {
            context.applicationContext.resources.getDimensionPixelSize(resourceId)
        } else 0
    }

    // 判断应用是否已安装
    fun isPackageInstalled(context: Context, packageName: String?): Boolean {
        // getPackageInfo throws NameNotFoundException for a package that is not installed, which
        // maps to false. A null packageName throws NullPointerException from !!, and that
        // exception is not caught here.
        return try {
            context.packageManager.getPackageInfo(packageName!!, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
