/*
 * Acts as the single game-facing entry point. initSDK loads channel config, starts the user, pay
 * and share components and checks the game version. Most later calls register a game callback in
 * listenerManager and then hand the work to a component, usually on the UI thread. Payment runs in
 * two stages: startPay creates a server order, then pay posts PayRunnable, whose lookup reply goes
 * to mHandler and may open the web pay screen, which reports back through onActivityResult.
 * tempParams holds the current order across these steps, and the lifecycle methods forward to an
 * optional activity listener.
 */
package com.dorrivan.integrate.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dorrivan.integrate.ComponentFactory;
import com.dorrivan.integrate.adapter.ActivityListenerAdapter;
import com.dorrivan.integrate.bean.InviteParams;
import com.dorrivan.integrate.bean.LoginResult;
import com.dorrivan.integrate.bean.PariseParams;
import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.bean.SDKConfigData;
import com.dorrivan.integrate.bean.ShareParams;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.callback.GameAntiAddictionCallBack;
import com.dorrivan.integrate.callback.GameExitCallBack;
import com.dorrivan.integrate.callback.GameInitCallBack;
import com.dorrivan.integrate.callback.GameInviteCallBack;
import com.dorrivan.integrate.callback.GameLoginCallBack;
import com.dorrivan.integrate.callback.GameNewPayCallBack;
import com.dorrivan.integrate.callback.GamePariseCallBack;
import com.dorrivan.integrate.callback.GamePayCallBack;
import com.dorrivan.integrate.callback.GameSetDataBack;
import com.dorrivan.integrate.callback.GameShareCallBack;
import com.dorrivan.integrate.callback.GameSubmitDataCallBack;
import com.dorrivan.integrate.callback.IActivityListener;
import com.dorrivan.integrate.callback.SDKSwitchCallBack;
import com.dorrivan.integrate.helper.UploadServer;
import com.dorrivan.integrate.manager.DYBPayComponent;
import com.dorrivan.integrate.manager.DYBShareComponent;
import com.dorrivan.integrate.manager.DYBUserComponent;
import com.dorrivan.integrate.manager.SDKListenerManager;
import com.dorrivan.integrate.network.DownloadUtil;
import com.dorrivan.integrate.network.HttpConnectionUtil;
import com.dorrivan.integrate.pay.DYBPayWebViewActivity;
import com.dorrivan.integrate.umeng.UmengSdk;
import com.dorrivan.integrate.util.ChannelUtil;
import com.dorrivan.integrate.util.CryptogramUtil;
import com.dorrivan.integrate.util.DateUtil;
import com.dorrivan.integrate.util.DeviceUtil;
import com.dorrivan.integrate.util.NetWorkUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKDYB {

    @SuppressWarnings("unused")
    private Application mApplication;
    /**
     * Activity used for UI-thread posts, toasts and the pay screen; set by initSDK or setContext
     * and null before either.
     */
    private Activity context;
    /**
     * Set from outside through setLoginResult; startPay reads its user id, so it must be set
     * before an order is created.
     */
    private LoginResult loginResult;
    /**
     * Channel config loaded once in initSDK; getCurrChannel, getSDKParams and startPay all read
     * this cached copy.
     */
    private SDKConfigData channelInfo;
    private SDKListenerManager listenerManager;
    private IActivityListener activityCallback;
    /**
     * Order of the payment in progress; each pay call replaces it, and onActivityResult reports
     * this object as paid.
     */
    private PayParams tempParams;

    public LoginResult getLoginResult() {
        return loginResult;
    }

    public void setLoginResult(LoginResult loginResult) {
        this.loginResult = loginResult;
    }

    private static SDKDYB instance;

    /**
     * Created lazily on the first call; every later call returns that same instance.
     */
    public static SDKDYB getInstance() {
        if (null == instance) {
            instance = new SDKDYB();
        }
        return instance;
    }

    public void setApplication(Application application) {
        this.mApplication = application;
    }

    /**
     * listenerManager is created here, so every method that registers or reads a callback needs
     * initSDK to run first. The version check goes through runOnUiThread, which runs it at once
     * when already on the UI thread and otherwise queues it.
     */
    public void initSDK(final Activity context, final String gameVersion, final GameInitCallBack callback) {
        this.context = context;
        listenerManager = new SDKListenerManager();
        listenerManager.setInitCallBack(callback);

        // Loaded before ComponentFactory.init runs and kept for later reads.
        channelInfo = ComponentFactory.getInstance().getSDKConfigData(context);

        ComponentFactory.getInstance().init(context);
        DYBUserComponent.getInstance().init();
        DYBPayComponent.getInstance().init();
        DYBShareComponent.getInstance().init();
        context.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                checkVersion(context, gameVersion, callback);
            }
        });
    }

    public String getCurrChannel() {
        if (null == channelInfo) {
            // Before initSDK there is no config, so the channel reads as "0".
            return "0";
        }
        return channelInfo.getValue("SDK_Channel");
    }

    // 游戏版本是否需要更新
    public void checkVersion(final Activity context, String unityVersion, final GameInitCallBack callback) {
        // With no game version, no request is sent and the user component starts at once; callback
        // is not used on this path.
        if (null == unityVersion || "".equals(unityVersion)) {
            DYBUserComponent.getInstance().init(context);
            return;
        }

        SDKConfigData config = ComponentFactory.getInstance().getSDKConfigData(context);
        // 获取配置数据
        String logUrl = config.getValue("logUrl");
        // The path is appended directly to logUrl, so unless logUrl ends with a slash it runs onto
        // the last path segment.
        String url = new StringBuffer(logUrl).append("api/versionVerify").toString();

        String advChannel = config.getValue("advChannel");
        String appKey = config.getValue("logKey");
        String sdkVersion = config.getValue("sdkVersion");

        Map<String, Object> params = new HashMap<String, Object>();
        // 0 when on Wi-Fi, 1 for any other network state.
        params.put("network", NetWorkUtil.isWifiConnect(context) ? 0 : 1);
        params.put("model", android.os.Build.MODEL);
        params.put("source", 1);
        params.put("operatorOs", "android" + android.os.Build.VERSION.RELEASE);
        String deviceId = DeviceUtil.getDeviceId(context);
        params.put("deviceNo", deviceId);
        params.put("apkVersion", DeviceUtil.getVersion(context));
        params.put("sdkVersion", sdkVersion);
        params.put("gameVersion", unityVersion);
        // MAC address and Android id joined by '#', the same form that startPay sends.
        String device = DeviceUtil.getLocalMacAddress(context) + "#" + DeviceUtil.getAndroidId(context);
        params.put("device", device);
        String clientTime = DateUtil.getTimeStringFormat(new Date(), "yyyy-MM-dd HH:mm:ss");
        params.put("clientTime", clientTime);
        params.put("appKey", appKey);
        params.put("advChannel", advChannel);

        String channelID = ChannelUtil.getChannel(context);
        params.put("advSubChannel", channelID);

        // Encrypt sign
        StringBuffer temp = new StringBuffer();
        // The sign is the MD5 of version, advChannel and appKey joined in this order with no
        // separator; for example 1.2, 7 and k are hashed as 1.27k.
        temp.append(unityVersion);
        temp.append(advChannel);
        temp.append(appKey);
        String sign = CryptogramUtil.encryptMD5(temp.toString());
        params.put("sign", sign);
        Log.e("istorm", params.toString());
        HttpConnectionUtil.asyncConnect(url, params, HttpConnectionUtil.HttpMethod.POST, null, new HttpConnectionUtil.HttpConnectionCallback() {

            @Override
            public void onFault() {
                // A failed request ends init through initFail, while an unparsable or non-200
                // reply still starts the user component.
                checkVersionNoUpdate(context, callback);
            }

            @Override
            public void onComplete(String response, Object custom) {
                Log.e("istorm", response);
                JSONObject jsonObj;
                try {
                    jsonObj = new JSONObject(response);
                    int code = jsonObj.getInt("code");
                    // Only code 200 with needUpdate true leads to the update dialog; any other
                    // code, needUpdate false, or a parse error falls through to goToInit.
                    if (code == 200) {
                        boolean needUpdate = jsonObj.getJSONObject("data").getBoolean("needUpdate");

                        if (needUpdate) {
                            final String gameVersion = jsonObj.getJSONObject("data").getString("gameVersion");

                            final String downloadUrl = jsonObj.getJSONObject("data").getString("downloadUrl");
                            // The Wi-Fi state picks only the dialog text; both dialogs offer the
                            // same two choices, download or stop.
                            if (!NetWorkUtil.isWifiConnect(context)) {
                                // The dialog is built through runOnUiThread whatever thread
                                // delivers this reply.
                                context.runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        // The dialog cannot be cancelled, so the player must pick
                                        // a button. Continuing downloads to a file named from the
                                        // server's gameVersion plus .apk, and neither initFail nor
                                        // goToInit is called after that.
                                        new AlertDialog.Builder(context)
                                                .setMessage("游戏版本有更新，你使用的不是WiFi环境，要继续下载吗？").setCancelable(false)
                                                .setPositiveButton("继续下载", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        new DownloadUtil().download(context, downloadUrl,
                                                                gameVersion + ".apk");
                                                    }
                                                })
                                                .setNegativeButton("停止更新", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        checkVersionNoUpdate(context, callback);
                                                    }
                                                }).show();
                                    }
                                });

                            } else {
                                context.runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        new AlertDialog.Builder(context).setMessage("游戏版本有更新，您需要要下载吗？")
                                                .setCancelable(false)
                                                .setPositiveButton("更新游戏", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        new DownloadUtil().download(context, downloadUrl,
                                                                gameVersion + ".apk");
                                                    }
                                                })
                                                .setNegativeButton("停止更新", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        checkVersionNoUpdate(context, callback);
                                                    }
                                                }).show();
                                    }
                                });

                            }
                        } else {
                            goToInit(context, callback);
                        }
                    } else {
                        goToInit(context, callback);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    goToInit(context, callback);
                }
            }
        });
    }

    /**
     * Reports init failure to the game on the UI thread; used when the request fails and when the
     * player stops the update.
     */
    private void checkVersionNoUpdate(final Activity context, final GameInitCallBack callback) {
        context.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                callback.initFail();
            }
        });
    }

    /**
     * Starts the user component on the UI thread; the callback argument is not used here.
     */
    private void goToInit(final Activity context, final GameInitCallBack callback) {
        context.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                DYBUserComponent.getInstance().init(context);
            }
        });
    }

    /**
     * The callback is stored before the component login starts, so it is in place when a result
     * comes back.
     */
    public void login(final Activity context, final String exinfo, final GameLoginCallBack callback) {
        context.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                SDKDYB.this.listenerManager.setLoginCallBack(callback);
                DYBUserComponent.getInstance().login(context, exinfo);
            }
        });
    }

    // 切换账号
    public void switchAccount(final Activity context, final GameLoginCallBack callback) {
        // Uses the same login callback slot as login.
        context.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                SDKDYB.this.listenerManager.setLoginCallBack(callback);
                DYBUserComponent.getInstance().switchAccount(context);
            }
        });
    }

    // 注册切换账号的回调
    public void switchListener(Activity activity, SDKSwitchCallBack callBack) {
        // Runs on the caller's thread and needs initSDK first, because listenerManager is null
        // until then.
        listenerManager.setSwitchCallBack(callBack);
    }

    // 上报进入游戏的角色信息
    public void submitExtraData(Activity context, SubmitExtraDataParams params) {
        UploadServer.enterGame(context, params);
    }

    public void setData(final Activity context, final SubmitExtraDataParams params, final GameSetDataBack callback) {
        context.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Umeng 游戏等级设定
                UmengSdk.getInstance().setPlayerLevel(Integer.parseInt(params.getRoleLevel()));
                SDKDYB.this.listenerManager.setSetDataBack(callback);
                DYBUserComponent.getInstance().setData(context, params);
            }
        });
    }

    // 退出设置回调接口--必须在init之后调用
    public void exit(final Activity context, final GameExitCallBack callback) {
        context.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                SDKDYB.this.listenerManager.setExitCallBack(callback);
                DYBUserComponent.getInstance().exit(context);
            }
        });
    }

    /* 游戏支付接口 */
    public void pay(final Activity context, final PayParams param, final GamePayCallBack callback) {
        // PayRunnable sets tempParams and the pay callback on the UI thread, then starts the
        // pay-way lookup.
        context.runOnUiThread(new PayRunnable(this, param, callback));
    }

    /**
     * Creates a server order and, on success, passes the updated params into pay. The lock covers
     * only building and sending the request, not the reply, which arrives later.
     */
    public synchronized void startPay(final Activity activity, final PayParams param, final GameNewPayCallBack callback) {
        try {
            // Reads the same cached config as getSDKParams, so initSDK must have run; loginResult
            // must also be set, or reading the user id throws.
            SDKConfigData config = SDKDYB.getInstance().getSDKParams();
            String logUrl = config.getValue("logUrl");
            // LogUrl
            String url = new StringBuffer(logUrl).append("api/order").toString();

            String appkey = config.getValue("logKey");
            String appSecret = config.getValue("logSecret");
            String advChannel = config.getValue("advChannel");

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("userId", loginResult.getUserId());
            params.put("productId", param.getProductId());
            params.put("gameZoneId", param.getServerId());
            params.put("roleId", param.getRoleId());
            params.put("roleName", param.getRoleName());
            params.put("roleLevel", param.getRoleLevel());
            params.put("appKey", appkey);
            params.put("channel", advChannel);
            // The device values, and the later pay call, use the Activity stored on this object,
            // not the activity argument.
            String device = DeviceUtil.getLocalMacAddress(context) + "#" + DeviceUtil.getAndroidId(context);
            params.put("device", device);
            params.put("deviceNo", DeviceUtil.getDeviceId(context));
            params.put("gameOrderId", param.getOrderId());
            params.put("cpPrivateInfo", param.getrExInfo());
            JSONObject jsonObject = new JSONObject();
            // exInfo is a JSON string of product name, role and server fields, sent alongside the
            // flat fields.
            String exInfo = jsonObject.put("goods_name", param.getProductName()).put("role_name", param.getRoleName())
                    .put("roleId", param.getRoleId()).put("roleLevel", param.getRoleLevel())
                    .put("serverId", param.getServerId()).toString();
            params.put("exInfo", exInfo);

            // Encrypt sign
            StringBuffer temp = new StringBuffer();
            temp.append(loginResult.getUserId());
            temp.append(param.getProductId());
            temp.append(advChannel);
            temp.append(param.getServerId());
            temp.append(param.getRoleId());
            temp.append(param.getOrderId());
            temp.append(appkey);
            temp.append(appSecret);
            String sign = CryptogramUtil.encryptMD5(temp.toString());
            params.put("sign", sign);
            Log.w("SDKDYB", param.toString());
            Log.e("SDKDYB", url);
            HttpConnectionUtil.asyncConnect(url, params, HttpConnectionUtil.HttpMethod.POST, null, new HttpConnectionUtil.HttpConnectionCallback() {

                @Override
                public void onFault() {
                    Log.e("SDKDYB---->", "order in client error");
                    // A network failure reports payFail, and no transaction id is delivered.
                    callback.payFail();
                }

                @Override
                public void onComplete(String response, Object custom) {

                    Log.i("dyb----->", response);
                    JSONObject jsonObj;
                    int code = 0;
                    String error_msg = "";
                    try {
                        jsonObj = new JSONObject(response);
                        code = jsonObj.getInt("code");
                        error_msg = jsonObj.getString("error_msg");

                        // The data fields are read before code is checked, so a reply without them
                        // takes the JSONException branch and still ends in payFail.
                        String transactionId = jsonObj.getJSONObject("data").getString("transactionId");
                        String oExInfo = jsonObj.getJSONObject("data").getString("oExInfo");
                        String channelProductId = jsonObj.getJSONObject("data").getString("channelProduct");

                        if (code == 200) {
                            // The server transaction id replaces the game's orderId in param, and
                            // this same object goes on to pay and later to paySuccess.
                            param.setOrderId(transactionId);
                            param.setoExInfo(oExInfo);
                            param.setChannelProductId(channelProductId);
                            //回调给游戏服务器，告诉服务器客户端生成了orderId
                            callback.payTransactionId(transactionId);
                            Log.e("SDKDYB", param.toString());
                            // This compiles only because GameNewPayCallBack is a GamePayCallBack,
                            // so the pay results arrive on the same callback object as the order
                            // result.
                            pay(context, param, callback);
                        } else {
                            callback.payFail();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("SDKDYB", "error order-->code:" + code + " message:" + error_msg);
                        callback.payFail();
                    }
                }
            });

        } catch (JSONException e1) {
            // Only JSONObject.put while building exInfo can land here; then no request is sent and
            // the callback is never called.
            e1.printStackTrace();
        }
    }

    // 防沉迷
    public void antiAddiction(final Activity context, final GameAntiAddictionCallBack callback) {
        context.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                SDKDYB.this.listenerManager.setAntiAddictionCallBack(callback);
                DYBUserComponent.getInstance().doAntiAddiction(context);
            }
        });
    }

    // 设置平台浮标是否显示
    public void setFloatVisible(final boolean isVisible) {
        // Uses the stored Activity, so initSDK or setContext must have run first.
        context.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                DYBUserComponent.getInstance().setFloatVisible(isVisible);
            }
        });
    }

    public void share(Activity activity, ShareParams params, GameShareCallBack callBack) {
        // Share, parise and invite register their callback and call the component on the caller's
        // thread, without runOnUiThread.
        listenerManager.setShareCallBack(callBack);
        DYBShareComponent.getInstance().share(activity, params);
    }

    public void parise(Activity activity, PariseParams params, GamePariseCallBack callBack) {
        listenerManager.setPariseCallBack(callBack);
        DYBShareComponent.getInstance().parise(activity, params);
    }

    public void invite(Activity activity, InviteParams params, GameInviteCallBack callBack) {
        listenerManager.setInviteCallBack(callBack);
        DYBShareComponent.getInstance().invite(activity, params);
    }


    public GameInitCallBack getInitCallBack() {
        // Each of these getters reads listenerManager, so all of them throw before initSDK.
        return listenerManager.getInitCallBack();
    }

    public GameLoginCallBack getLoginCallBack() {
        return listenerManager.getLoginCallBack();
    }

    public GameExitCallBack getExitCallBack() {
        return listenerManager.getExitCallBack();
    }

    public GameInviteCallBack getInviteCallBack() {
        return listenerManager.getInviteCallBack();
    }

    public GameShareCallBack getShareCallBack() {
        return listenerManager.getShareCallBack();
    }

    public GameSubmitDataCallBack getSubmitDataCallBack() {
        return listenerManager.getSubmitDataCallBack();
    }

    public GameSetDataBack getSetDataCallBack() {
        return listenerManager.getSetDataBack();
    }

    public GameAntiAddictionCallBack getAntiAddictionCallBack() {
        return listenerManager.getAntiAddictionCallBack();
    }

    public GamePariseCallBack getPariseCallBack() {
        return listenerManager.getPariseCallBack();
    }

    public GamePayCallBack getPayCallBack() {
        return listenerManager.getPayCallBack();
    }

    public SDKSwitchCallBack getSDKSwitchCallBack() {
        return listenerManager.getSwitchCallBack();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // requestCode is not checked, so any result equal to RESULT_PAID or RESULT_CANCEL is
        // reported to the pay callback, and other result codes report nothing to it.
        if (resultCode == DYBPayWebViewActivity.RESULT_PAID) {
            // Reports tempParams, the order set by the most recent pay call.
            listenerManager.getPayCallBack().paySuccess(tempParams);
        } else if (resultCode == DYBPayWebViewActivity.RESULT_CANCEL) {
            listenerManager.getPayCallBack().payCancel();
        }

        // The listener receives every result, including pay results that were already reported.
        if (activityCallback != null) {
            activityCallback.onActivityResult(requestCode, resultCode, data);
        }

    }

    public void onBackPressed() {
        if (activityCallback != null) {
            activityCallback.onBackPressed();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        if (activityCallback != null) {
            activityCallback.onCreate(savedInstanceState);
        }
    }

    public void onPause() {
        // The UmengSdk pause and resume calls use the stored Activity and run even when no
        // listener is set.
        UmengSdk.getInstance().onPause(getContext());
        if (activityCallback != null) {
            activityCallback.onPause();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (activityCallback != null) {
            activityCallback.onSaveInstanceState(outState);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (activityCallback != null) {
            activityCallback.onConfigurationChanged(newConfig);
        }
    }

    public void onResume() {
        UmengSdk.getInstance().onResume(getContext());
        if (activityCallback != null) {
            activityCallback.onResume();
        }
    }

    public void onStart() {

        if (activityCallback != null) {
            activityCallback.onStart();
        }
    }

    public void onRestart() {
        if (activityCallback != null) {
            activityCallback.onRestart();
        }
    }

    public void onNewIntent(Intent newIntent) {

        if (activityCallback != null) {
            activityCallback.onNewIntent(newIntent);
        }
    }

    public void onStop() {
        if (activityCallback != null) {
            activityCallback.onStop();
        }
    }

    public void onDestroy() {
        if (activityCallback != null) {
            activityCallback.onDestroy();
        }

    }

    public final Activity getContext() {
        return context;
    }

    public final void setContext(Activity context) {
        this.context = context;
    }

    public final SDKConfigData getSDKParams() {
        return channelInfo;
    }

    /**
     * Passing null stops lifecycle forwarding, because every forwarding method checks for null.
     */
    public final void setActivityCallback(ActivityListenerAdapter activityCallback) {
        this.activityCallback = activityCallback;
    }

    // 供同包的支付处理类访问
    PayParams getTempParams() {
        return tempParams;
    }

    void setTempParams(PayParams tempParams) {
        this.tempParams = tempParams;
    }

    SDKListenerManager getListenerManager() {
        return listenerManager;
    }

    /**
     * Created with the instance and bound to the main looper, so pay-way replies are handled on
     * the UI thread; PayRunnable hands it to PayManager.getPayWays.
     */
    final Handler mHandler = new PayMessageHandler(this, Looper.getMainLooper());

}
