package com.belnofen.login.flutter_one_key_login

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper

import androidx.annotation.NonNull

import com.mobile.auth.gatewayauth.LoginAuthActivity
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.PreLoginResultListener
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.belnofen.login.flutter_one_key_login.databinding.LayoutOneLoginCodeBinding

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class FlutterOneKeyLoginPlugin: FlutterPlugin, MethodCallHandler, ActivityAware {
  private lateinit var channel : MethodChannel
  private var activity: Activity? = null     // 宿主 Activity（由 ActivityAware）
  private var appContext: Context? = null    // applicationContext 缓存，可能与 activity 不同
  private var pendingResult: Result? = null  // 待回传给 Dart 的调用结果，供回调触发使用
  // 一键登录类型（由 Flutter 传入）
  private var oneKeyType: Int = 0
  // 保存 startLoginPage 的 Flutter params，便于重开登录页时复用
  private var params: Map<*, *>? = null

  // region - 兼容闪验与登录页生命周期
  private var sdkKey: String = ""
  private var authHelper: PhoneNumberAuthHelper? = null
  // 记录用户在登录页是否勾选了协议复选框
  private var protocolChecked: Boolean = false
  // 记录当前登录页 appType，用于登录页不在任务栈时自动重开
  private var appType: String = ""
  // 记录当前登录页的网页协议 URL 与自定义文案，便于重开登录页时复用原配置
  private var policyUrl1: String = ""
  private var policyUrl2: String = ""
  private var policyUrl3: String = ""
  private var custom: String = ""
  // 验证码输入布局引用，用于读取输入的 code
  private var loginCodeBinding: LayoutOneLoginCodeBinding? = null
  private val logTag = "OneKeyLogin"
  // endregion

  override fun onAttachedToEngine(@NonNull flutterPluginBinding: FlutterPluginBinding) {
    // 保存 applicationContext 用于 initSdk
    appContext = flutterPluginBinding.applicationContext
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "flutter_one_key_login")
    channel.setMethodCallHandler(this)
  }

  override fun onAttachedToActivity(activityPluginBinding: ActivityPluginBinding) {
    // 绑定当前 Activity（登录页与回调都在这个 Activity 上执行）
    activity = activityPluginBinding.activity
    activity?.let { act ->
      // 宿主窗口重新获得焦点时：若登录页 Activity 已不在任务栈，则重新拉起
      act.window.decorView.viewTreeObserver.addOnWindowFocusChangeListener { hasFocus ->
        if (hasFocus && appType.isNotEmpty()) {
          // Tasks report Activity class names, so the comparison uses the fully qualified class
          // name string.
          val loginPageCls = LoginAuthActivity::class.java.name
          // 若 LoginAuthActivity 不在任务栈，则重开
          if (!isActivityInTasks(act, loginPageCls)) {
            // 先退出登录页
            authHelper?.quitLoginPage()
            // The 100 ms delay lets quitLoginPage finish before the page is reopened. appType is
            // checked again because a token or page callback may clear it during the delay.
            Handler(Looper.getMainLooper()).postDelayed({
              if (appType.isNotEmpty()) {
                // 重开登录页，复用当前保存的配置
                startLoginPage(act, appType, policyUrl1, policyUrl2, policyUrl3, custom, oneKeyType, params ?: emptyMap<String, Any>()){
                  var resultStr = ""
                  when(it) {
                    4 -> {
                      // 超级链接按钮
                      resultStr = "superlink"
                      // Button taps are pushed as a separate "login" channel event. pendingResult
                      // is left untouched, so the original call stays pending.
                      channel.invokeMethod("login", mapOf("result" to resultStr, "code" to (loginCodeBinding?.etCode?.text?.toString() ?: "")))
                    };
                    5 -> {
                      // 微信按钮
                      resultStr = "wechat"
                      channel.invokeMethod("login", mapOf("result" to resultStr, "code" to (loginCodeBinding?.etCode?.text?.toString() ?: "")))
                    };
                  }
                }
              }
            }, 100)
          }
        }
      }
    }
  }

  override fun onMethodCall(@NonNull call: MethodCall, @NonNull result: Result) {
    when (call.method) {
      "getPlatformVersion" -> result.success("Android ${android.os.Build.VERSION.RELEASE}")
      "initSdk" -> {
        // 初始化闪验 SDK：优先使用 Activity，否则使用 applicationContext
        if (activity == null && appContext == null) {
          // "3" is the reply when there is no context or the arguments are not a map.
          result.success(mapOf("result" to "3"))
          return
        }
        val args = call.arguments as? Map<*, *> ?: run {
          result.success(mapOf("result" to "3"))
          return
        }

        // 缓存 key 字段
        this.sdkKey = args["key"]?.toString() ?: ""

        // 初始化闪验 SDK（使用 Map 中的 key 字段）
        val ctx: Context = (activity ?: appContext)!!
        initAuthSdk(ctx, args["key"]?.toString() ?: "")
        // Init answers at once with "1"; only getToken waits for a token or page callback.
        result.success(mapOf("result" to "1"))
      }
      "getToken" -> {
        // 仅当 activity 为空时直接返回 3（不支持）
        if (activity == null) {
          result.success(mapOf("result" to "3"))
          return
        }
        val args = call.arguments as? Map<*, *> ?: run {
          result.success(mapOf("result" to "3"))
          return
        }

        // 取出 appType
        val appType = args["appType"]?.toString() ?: ""
        // 读取一键登录类型
        val oneKeyType = (args["oneKeyType"] ?: 0) as Int
        // 读取自定义文案
        val custom = args["custom"]?.toString() ?: ""

        // 校验当前 appType 是否被支持（白名单内）
        val supported = listOf(
          "Charming","KK","KK_black","Poker","Cyber","Star","cardmart","voiceprint",
          "longSnake","waou","superLink","deepArt","shanhai","gs","hotburn","timelimited",
          "examhelper","aiscribe","aiphoto","hotdoglite","hotWave","starlink","hd_pro","petpal"
        )
        // The match ignores case, so "kk" and "KK" are both accepted. An empty appType is always
        // rejected with "3".
        if (appType.isEmpty() || appType.uppercase() !in supported.map { it.uppercase() }) {
          result.success(mapOf("result" to "3")) // 不支持该应用
          return
        }

        // 取出协议 URL
        val policyUrl1 = args["policyUrl1"]?.toString() ?: ""
        val policyUrl2 = args["policyUrl2"]?.toString() ?: ""
        val policyUrl3 = args["policyUrl3"]?.toString() ?: ""
        // 打开授权页（根据 appType + params 应用对应 UI 配置）
        startLoginPage(activity!!, appType, policyUrl1, policyUrl2, policyUrl3, custom, oneKeyType, args) {
          var resultStr = ""
          when(it) {
            4 -> {
              // 超级链接按钮
              resultStr = "superlink"
              // Same as the reopen path: taps on button 4 or 5 send an event, and the getToken
              // call still waits for the token outcome.
              channel.invokeMethod("login", mapOf("result" to resultStr, "code" to (loginCodeBinding?.etCode?.text?.toString() ?: "")))
            };
            5 -> {
              // 微信按钮
              resultStr = "wechat"
              channel.invokeMethod("login", mapOf("result" to resultStr, "code" to (loginCodeBinding?.etCode?.text?.toString() ?: "")))
            };
          }
        }
        // The call waits only once its page is open: arguments that throw get the channel's error
        // reply and leave a still waiting call in place. That call is answered "3" here, as a
        // closed page is.
        pendingResult?.success(mapOf("result" to "3"))
        // 记录结果回调：在收到 token 成功/失败、或取消时回传给 Dart
        pendingResult = result
      }
      "close" -> {
        closeLoginPage(true)
        // The token call that the closed page leaves waiting is answered "3", as the page's own
        // close is.
        pendingResult?.success(mapOf("result" to "3"))
        pendingResult = null
        result.success(null)
      }
      else -> result.notImplemented()
    }
  }

  override fun onDetachedFromEngine(@NonNull binding: FlutterPluginBinding) {
    channel.setMethodCallHandler(null)
  }

  // ===== 与 Activity 的绑定生命周期 =====

  override fun onDetachedFromActivityForConfigChanges() { activity = null }
  override fun onReattachedToActivityForConfigChanges(activityPluginBinding: ActivityPluginBinding) { onAttachedToActivity(activityPluginBinding) }
  /**
   * Losing the Activity drops it and the helper. startLoginPage or initSdk will fetch the helper
   * again.
   */
  override fun onDetachedFromActivity() { authHelper = null; activity = null }

  // ===== 闪验：初始化 =====

  private fun initAuthSdk(ctx: Context, key: String) {
    // On repeat calls the existing helper is kept and only the key is replaced. Acceleration is
    // not requested again.
    if (authHelper != null) {
      // 防重复：已初始化则只更新最新 key
      authHelper?.setAuthSDKInfo(key);
      return
    }
    // 1) 获取单例：需要 token 监听回调
    authHelper = PhoneNumberAuthHelper.getInstance(ctx, tokenListener)
    // 2) 关闭 SDK 内部日志
    authHelper?.reporter?.setLoggerEnable(false)
    // 3) 设置 SDK Info
    authHelper?.setAuthSDKInfo(key)
    // 4) 加速授权页
    authHelper?.accelerateLoginPage(5000, object : PreLoginResultListener {
      // 加速结果无需处理
      override fun onTokenFailed(vendor: String?, ret: String?) { }
      override fun onTokenSuccess(vendor: String?) { }
    })
  }

  // token 回调
  private val tokenListener = object : TokenResultListener {
    override fun onTokenSuccess(ret: String?) {
      try {
        val tokenRet = TokenRet.fromJson(ret)
        val code = tokenRet.code

        // 600001 不处理，600000 时回传 token
        if (code == "600001") {
        } else if (code == "600000") {
          val bindingCode = loginCodeBinding?.etCode?.text?.toString() ?: ""
          // Clearing appType before replying stops the focus listener from reopening a login page
          // that has already finished.
          appType = ""
          // 成功：向 Dart 回传 code=1 和 token
          pendingResult?.success(mapOf("result" to "1", "code" to bindingCode, "token" to (tokenRet.token ?: "")))
          // A Flutter Result may be answered only once, so it is dropped right after the reply.
          // Later callbacks then do nothing.
          pendingResult = null
          // 关闭登录页
          authHelper?.quitLoginPage()
        }
      } catch (e: Exception) {
        // A parse failure also clears appType, so the page is not relaunched after the failure
        // reply.
        appType = ""
        // 解析异常：按失败处理
        pendingResult?.success(mapOf("result" to "2"))
        pendingResult = null

        // 关闭登录页
        authHelper?.quitLoginPage()
      }
    }
    override fun onTokenFailed(ret: String?) {
      // Clearing appType here likewise stops any reopen after the failure reply to Dart.
      appType = ""
      // 失败：向 Dart 回传 2
      pendingResult?.success(mapOf("result" to "2"))
      pendingResult = null
      // 关闭登录页
      authHelper?.quitLoginPage()
    }
  }

  // ===== 闪验：打开授权页（根据 appType 应用配置） =====

  fun startLoginPage(act: Activity, appType: String, policyUrl1: String, policyUrl2: String, policyUrl3: String, custom: String, oneKeyType: Int, params: Map<*, *>, callback: (Int) -> Unit = {}) {
    // 记录当前登录页配置，便于重开时复用
    this.appType = appType
    this.policyUrl1 = policyUrl1
    this.policyUrl2 = policyUrl2
    this.policyUrl3 = policyUrl3
    this.custom = custom
    this.params = params
    this.oneKeyType = oneKeyType
    // 确保 authHelper 可用（通常来自 initSdk，但这里做兜底）
    if (authHelper == null) {
      authHelper = PhoneNumberAuthHelper.getInstance(act.applicationContext, tokenListener)
    }

    // 根据当前 appType 应用对应的授权页配置
  authHelper?.let {
    with(FullPortConfig) { it.configAuthPage(act,appType, policyUrl1, policyUrl2, policyUrl3, custom ,params,oneKeyType, { checked ->
      // 复选框状态回调：保存最新勾选状态
      this@FlutterOneKeyLoginPlugin.protocolChecked = checked
    }, callback, { binding ->
      // 保存验证码输入布局引用，后续读取输入的 code
      this@FlutterOneKeyLoginPlugin.loginCodeBinding = binding
    },{ signal ->
      this@FlutterOneKeyLoginPlugin.appType = "" // 清空当前登录页配置，避免重复拉起
      // 组装回传给 Flutter 的结果
      val result = when (signal) {
        4 -> "superlink"          // 超级链接按钮
        5 -> "wechat"             // 微信按钮
        9 -> "phone"
        else -> signal.toString()  // 其他码直接透传数字
      }
      // The page signal answers the pending call. Any token callback that comes after this finds
      // pendingResult null.
      pendingResult?.success(mapOf("result" to result))
      pendingResult = null
    }) }
  }

    // 延迟同步协议勾选状态
    Handler(Looper.getMainLooper()).postDelayed({
      authHelper?.setProtocolChecked(protocolChecked)
    }, 100)

    // 取消控制权放给外界
    authHelper?.userControlAuthPageCancel()
    // 所有页面保持隐藏导航栏
    authHelper?.keepAllPageHideNavigationBar()
    // 条款勾选动作扩大范围，点按钮文字也选中勾选框
    authHelper?.expandAuthPageCheckedScope(true);
    // 不使用白天模式
    authHelper?.setAuthPageUseDayLight(false)
    // 请求 token（授权页在回调里关闭）
    authHelper?.getLoginToken(act,5000)
  }

  // 判断目标 Activity 是否在本应用的任务栈中
  private fun isActivityInTasks(ctx: Context, activityName: String): Boolean {
    val manager = ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // appTasks lists only this app's tasks, so the login page counts as gone once none of them
    // shows it.
    val tasks = manager.appTasks
    tasks.forEach { task ->
      val taskInfo = task.taskInfo
      val baseName = taskInfo.baseActivity?.className
      val topName = taskInfo.topActivity?.className
      // The page counts as present whether it is the root or the top of a task.
      if (baseName == activityName || topName == activityName) {
        return true
      }
    }
    return false
  }

  // 关闭登录页及相关资源
  private fun closeLoginPage(quitPage: Boolean) {
    appType = ""
    authHelper?.hideLoginLoading()
    // With quitPage false, only the loading indicator is hidden and the helper is kept.
    if (!quitPage) { return }
    authHelper?.quitLoginPage()
    // Dropping the helper makes the next initSdk build a new one and set the key and acceleration
    // again.
    authHelper = null
  }
}
