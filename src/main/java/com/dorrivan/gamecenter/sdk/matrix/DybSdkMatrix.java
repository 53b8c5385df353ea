/*
 * Static entry point that a game calls to set up the SDK, log in, pay, exit and verify identity,
 * with all state kept in static fields. Init reads partner settings from manifest meta-data into
 * DybCommonInfo, prepares helper utilities, reports activation after an IP lookup and may start
 * TeaAgent. Login shows a dialog, and the login flow reports back through onUserLoginSuccess,
 * which notifies the stored listener and keeps the user info that executePay requires. The calls
 * must therefore come in order: init, then executeLogin, then a successful login, before payment.
 */
package com.dorrivan.gamecenter.sdk.matrix;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.dorrivan.gamecenter.sdk.action.UserAction;
import com.dorrivan.gamecenter.sdk.action.UserActionListener;
import com.dorrivan.gamecenter.sdk.bean.ToutiaoInfo;
import com.dorrivan.gamecenter.sdk.listener.DybSdkExitListener;
import com.dorrivan.gamecenter.sdk.listener.DybSdkUserListener;
import com.dorrivan.gamecenter.sdk.newdlg.AuthenticationDlg;
import com.dorrivan.gamecenter.sdk.newdlg.NewUserLoginDlg;
import com.dorrivan.gamecenter.sdk.newdlg.SignInDlg;
import com.dorrivan.gamecenter.sdk.newdlg.UserSwitchLoginDlg;
import com.dorrivan.gamecenter.sdk.pay.AdAction;
import com.dorrivan.gamecenter.sdk.pay.DybAdUtils;
import com.dorrivan.gamecenter.sdk.pay.DybSdkPayListener;
import com.dorrivan.gamecenter.sdk.payment.DybPayInstance;
import com.dorrivan.gamecenter.sdk.userdlg.UserExitGameDlg;
import com.dorrivan.gamecenter.sdk.userment.DybCommonInfo;
import com.dorrivan.gamecenter.sdk.userment.DybUserInfo;
import com.dorrivan.gamecenter.sdk.utils.DataUtil;
import com.dorrivan.gamecenter.sdk.utils.FragmentManagerDlgUtils;
import com.dorrivan.gamecenter.sdk.utils.ParseUtil;
import com.dorrivan.gamecenter.sdk.utils.ResourceUtil;
import com.dorrivan.gamecenter.sdk.utils.SdkHttpTask;
import com.dorrivan.gamecenter.sdk.utils.SdkUtil;
import com.dorrivan.gamecenter.sdk.utils.USerUtil;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.applog.TeaConfigBuilder;
import com.ss.android.common.lib.EventUtils;

public class DybSdkMatrix {

    /**
     * Shared by executeLogin, executePay and executeExit through time_last. Any of them called
     * less than 2000 ms after the last accepted call returns silently: a login at 10000 ms
     * followed by a pay at 11500 ms drops the pay, since 1500 < 2000.
     */
    private static final long REQUEST_INTERVAL = 2000L;//请求接口间隔最小2s

    private static final String TAG = "DybSdkMatrix";
    /**
     * Set by initSetInfo on a successful init and replaced by the activity passed to login and
     * exit; the login and exit methods treat null as "not initialized".
     */
    private static Activity _activity = null;
    /**
     * Set by executeLogin and called from onUserLoginSuccess, so a login success reported before
     * any executeLogin call has no listener to call.
     */
    private static DybSdkUserListener _userListener = null;
    private static DybUserInfo _userInfo = null;
    /**
     * Updated as soon as the interval check passes, before the argument checks, so even a call
     * rejected for null arguments starts a new 2000 ms window.
     */
    private static long time_last = 0;


    public static final int DIALOG_LOGIN = 1;


    //初始化sdk
    public static void init(Activity activity, int debugMode){

        dybInit(activity, debugMode,null);

    }
    
    public static void init(Activity activity, int debugMode, ToutiaoInfo toutiaoInfo){
    	
    	dybInit(activity, debugMode, toutiaoInfo);
		
	}

    private static void dybInit(Activity activity, int debugMode, ToutiaoInfo toutiaoInfo){


        if(activity == null){
            return;
        }
        if(_activity != null){
            _activity = activity;
        }
        //获取合作方信息
        if(initSetInfo(activity) == false){
            // Reached when initSetInfo failed; on success initSetInfo has already stored this
            // activity in _activity, which the login and exit methods check to see whether init
            // ran.
            SdkUtil.tip(activity,"SDK初始化：AndroidManifest 配置错误");
            return;
        }

        //测试模式，需发布切换
        if(debugMode == 2){
            // Mode 2 shows a toast, mode 1 only logs, and any other value is silent; the same
            // value is also passed to SdkHttpTask and SdkUtil.
            Toast.makeText(activity, "当前是测试模式，发布请切换为正式模式",Toast.LENGTH_LONG).show();
        }else if(debugMode == 1){
            Log.d("Matrix", "当前debugMode模式为1，发布请切换为0");
        }
        ResourceUtil.init(activity);
        DataUtil.init();
        ParseUtil.init();
        SdkHttpTask.initWebHttps(debugMode);
        SdkUtil.init(debugMode);
        UserExitGameDlg.initConfInfo();



        // 查询“本机iP”
        UserAction.onQueryIpAddr(new UserActionListener() {
            // Activation is reported in both callbacks, so it happens whether or not the IP lookup
            // succeeds; only a successful lookup saves the IP first.
            @Override
            public void onSuccess(Object result) {

                USerUtil.saveIp(activity, (String)result);

                AdAction.onFeedbackActive(activity, DybCommonInfo.getCommonInfo().getAdGameId(), DybCommonInfo.getCommonInfo().getAdAppKey());
            }

            @Override
            public void onFailed(Object result) {
                AdAction.onFeedbackActive(activity, DybCommonInfo.getCommonInfo().getAdGameId(), DybCommonInfo
                        .getCommonInfo().getAdAppKey());
            }
        });



        //初始化头条
        if(toutiaoInfo != null){
        	String toutiaoAppName = toutiaoInfo.getAppName();//应用的中文名/英文名
            String toutiaoChannel= toutiaoInfo.getChannnel();//渠道
            int toutiaoAid = toutiaoInfo.getAid();//头条的APP ID
            Log.d(TAG,"toutiaoAppName="+toutiaoAppName+",toutiaoChannel="+toutiaoChannel+",toutiaoAid="+toutiaoAid);
            
            // TeaAgent is set up only when the name and channel are non-empty and the id is
            // non-zero; otherwise the values are only logged.
            if(!TextUtils.isEmpty(toutiaoAppName) && !TextUtils.isEmpty(toutiaoChannel) && toutiaoAid != 0){
            	Log.d(TAG, "init toutiao sdk");
            	TeaAgent.init(TeaConfigBuilder.create(activity)
    					.setAppName(toutiaoAppName) //必须；应用的中文名/英文名
    					.setChannel(toutiaoChannel) //必须；渠道
    					.setAid(toutiaoAid)
    					.createTeaConfig());
            }
        } 
    }
    
    //支付上报头条
    public static void submitToutiaoPay(){
    	// Reports a fixed purchase amount of 1 with the other descriptive fields null, whatever
    	// amount executePay was given.
    	Log.d(TAG, "touTiao pay 1 yuan");
    	EventUtils.setPurchase(null, null, null, 1, null, null, true, 1); 
    }


    public static void onResume(Activity activity){
    	Log.d(TAG, "onResume");
    	TeaAgent.onResume(activity);
    }
    public static void onPause(Activity activity){
    	Log.d(TAG, "onPause");
    	TeaAgent.onPause(activity);
    }

    public static Activity getActivty() {
        return _activity;
    }

    /**
     * Clearing _activity makes later login calls show the not-initialized tip and exit calls
     * return, until init runs again.
     */
    public static void destroy() {
        _activity = null;
    }


    //登录
    public static void executeLogin(Activity activity,DybSdkUserListener listener){


        long time_now = DataUtil.getTimeNow();
        if(time_now - time_last < REQUEST_INTERVAL){
            return;
        }
        time_last = time_now;

        if(activity == null || listener == null){
            return;
        }

        // _activity stays null until init succeeds, so this catches a login attempted before init.
        if(_activity == null){
            SdkUtil.tip(activity, "SDK登录错误：尚未初始化SDK");
            return;
        }

        //初始化用户监听器
        _userListener = listener;
        _activity = activity;

        // DataUtil is reinitialized before the saved user is read, because onUserLoginSuccess
        // destroys it after each login.
        DataUtil.init();

        // With no saved user at index 0 the account-selection dialog is shown; otherwise a sign-in
        // dialog is shown, prefilled from the saved name and password passed as the "name" and
        // "pwd" arguments.
        String userName = DataUtil.getUserName(0);
        String userPwd = DataUtil.getUserPwd(0);
        if(TextUtils.isEmpty(userName)){
            //弹框，选择登陆
            FragmentManager manager = getActivty().getFragmentManager();
            FragmentManagerDlgUtils.showDialog(manager,new UserSwitchLoginDlg(),"userSwitchLoginDlg");
        }else{

            //用户手动登录
            final SignInDlg signInDlg =  new SignInDlg();
            Bundle bundle = new Bundle();
            bundle.putString("name", userName);
            bundle.putString("pwd", userPwd);
            signInDlg.setArguments(bundle);
            FragmentManager manager = getActivty().getFragmentManager();
            FragmentManagerDlgUtils.showDialog(manager,signInDlg,"signInDlg");

        }


    }


    //登录(新版)
    public static void executeLogin(Activity activity,DybSdkUserListener listener,int state){

        long time_now = DataUtil.getTimeNow();
        if(time_now - time_last < REQUEST_INTERVAL){
            return;
        }
        time_last = time_now;

        if(activity == null || listener == null){
            return;
        }

        if(_activity == null){
            SdkUtil.tip(activity, "SDK登录错误：尚未初始化SDK");
            return;
        }

        //初始化用户监听器
        _userListener = listener;
        _activity = activity;


        // The listener and activity are already stored at this point, but the login dialog appears
        // only for DIALOG_LOGIN; any other state ends with no dialog.
        if(state == DIALOG_LOGIN){
            FragmentManager manager = getActivty().getFragmentManager();
            FragmentManagerDlgUtils.showDialog(manager,new NewUserLoginDlg(),"userLoginDlg");
        }



    }





    //支付
    public static void executePay(Activity activity,
                                  int waresid,
                                  int rmb,
                                  String cporderid,
                                  int game_create_time,
                                  String gameCallBackInfo,
                                  String gameNotiUrl,
                                  String server_id,
                                  String role,
                                  DybSdkPayListener listener){

        long time_now = DataUtil.getTimeNow();
        if(time_now - time_last < REQUEST_INTERVAL){
            return;
        }
        time_last = time_now;

        if(activity == null || listener == null){
            return;
        }

        // _userInfo is set only by onUserLoginSuccess, so payment needs a completed login.
        if(_userInfo == null){
            SdkUtil.tip(activity, "SDK支付错误：尚未登录SDK");
            return;
        }

        Log.d("executePay","rmb:"+rmb);
        
        //支付上报头条
        submitToutiaoPay();
        
        DybPayInstance.execute(waresid,
                rmb,
                cporderid,
                _userInfo.getName(),
                game_create_time,
                gameCallBackInfo,
                gameNotiUrl,
                server_id,
                role,
                listener);
    }



    //退出
    public static void executeExit(Activity activity, DybSdkExitListener listener){

        long time_now = DataUtil.getTimeNow();
        if(time_now - time_last < REQUEST_INTERVAL){
            return;
        }
        time_last = time_now;

        // Exit needs init to have run (_activity non-null) but not a login; the listener is passed
        // on without a null check.
        if(_activity == null || activity == null){
            return;
        }

        _activity = activity;

        UserExitGameDlg.showExitGameDlg(listener);

    }



    //实名
    public static void excuteAuth(Activity activity){

        // This has no throttle or null check, so it needs a non-null activity and can be called
        // before init.
        FragmentManager manager = activity.getFragmentManager();
        FragmentManagerDlgUtils.showDialog(manager,new AuthenticationDlg(),"authenticationDlg");
    }




    /**
     * Treats the login as a first login.
     */
    public static void onUserLoginSuccess(DybUserInfo userInfo){
        onUserLoginSuccess(userInfo, true);
    }
    //用户登录
    public static void onUserLoginSuccess(DybUserInfo userInfo, boolean isFirstLogin){
        // A first login reports registration to AdAction and the TeaAgent event log; any other
        // login reports a login. The listener set by executeLogin then receives the id, tokens and
        // flag, the user info is kept for executePay, and DataUtil is released.
        if(isFirstLogin){
        	AdAction.onFeedbackRegister(getActivty(), String.valueOf(userInfo.getId()));
        	//头条注册事件上报
        	Log.d(TAG,"touTiao register");
        	EventUtils.setRegister("mobile", isFirstLogin);
        }else{
        	AdAction.onFeedbackLogin(getActivty(), String.valueOf(userInfo.getId()));
        }
        _userListener.onSuccess(userInfo.getId(),userInfo.getTokens(),isFirstLogin);
        _userInfo = userInfo;

        DataUtil.destroy();
    }

    /**
     * Copies partner settings from the manifest meta-data into DybCommonInfo and works out a
     * device id. Any exception, such as the app having no meta-data at all, is logged and turns
     * the result to false. A single missing key only yields null for a string or 0 for an int, so
     * a missing ad id is stored as "0".
     */
    private static boolean initSetInfo(Activity activity){

        boolean isOk = true;

        try {
            PackageManager pm = activity.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(activity.getPackageName(),
                    PackageManager.GET_META_DATA);
            DybCommonInfo.getCommonInfo().setAppId(appInfo.metaData.getString("DYB_SDK_APPID"));
            DybCommonInfo.getCommonInfo().setAppKey(appInfo.metaData.getString("DYB_SDK_APPKEY"));
            DybCommonInfo.getCommonInfo().setChannel(appInfo.metaData.getString("DYB_SDK_CHANNEL"));
            DybCommonInfo.getCommonInfo().setSubChannel(appInfo.metaData.getString("DYB_SDK_SUBCHANNEL"));
            DybCommonInfo.getCommonInfo().setPay_way(appInfo.metaData.getInt("DYB_SDK_PAYWAY", 0));
            DybCommonInfo.getCommonInfo().setPay_way_ali_pay(appInfo.metaData.getInt("DYB_SDK_PAYWAY_ALIPAY", 0));
            DybCommonInfo.getCommonInfo().setPay_way_wx_pay(appInfo.metaData.getInt("DYB_SDK_PAYWAY_WXPAY",0));
            DybCommonInfo.getCommonInfo().setPay_way_iap_pay(appInfo.metaData.getInt("DYB_SDK_PAYWAY_IAP", 0));
            int DYB_SDK_PLATFORM = appInfo.metaData.getInt("DYB_SDK_PLATFORM");
            // A missing or zero platform value becomes 1, so the stored platform is never 0.
            if(DYB_SDK_PLATFORM == 0){
                DYB_SDK_PLATFORM = 1;
            }
            DybCommonInfo.getCommonInfo().setPlatform(DYB_SDK_PLATFORM);
            DybCommonInfo.getCommonInfo().setWx_pay_app_id(appInfo.metaData.getString("WX_PAY_APP_ID"));
            // AdId-广告的值在manifest中是个数字
            DybCommonInfo.getCommonInfo().setAdId(String.valueOf(appInfo.metaData.getInt("DYB_SDK_AD_ID")));
            DybCommonInfo.getCommonInfo().setAdGameId(appInfo.metaData.getString("DYB_SDK_AD_GAME_ID"));
            DybCommonInfo.getCommonInfo().setAdAppKey(appInfo.metaData.getString("DYB_SDK_AD_APP_KEY"));

            // 设备唯一Id
            TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId = null;
            try {
                deviceId = tm.getDeviceId();
            } catch (SecurityException e) {
                // Android 10 起无特权读取设备号会抛出异常，改用下面的 ANDROID_ID
            }

            // Fallback order: the telephony device id, then ANDROID_ID when that is null or blank,
            // then the Wi-Fi MAC from DybAdUtils when ANDROID_ID is empty.
            if (deviceId == null || deviceId.trim().length() == 0) {
                deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = DybAdUtils.getWifiMac();
            }
            DybCommonInfo.getCommonInfo().setDeviceId(deviceId);

            // _activity is stored only after every setting above has been read without an
            // exception.
            _activity = activity;

        } catch (Exception e) {
            isOk = false;
            Log.e("matrix", e.toString());
        }

        return isOk;
    }
}
