/*
 * Static relays that take a result from the channel side and pass it to the matching callback
 * fetched from SDKDYB on each call. All but the three submit-data relays call the callback
 * straight away, so it must be registered before that result arrives. The submit-data relays check
 * for null first and do nothing when no callback is set. Every relay runs on whatever thread calls
 * it.
 */
package com.dorrivan.integrate.helper;

import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.callback.GameSubmitDataCallBack;

/**
 * 渠道的结果转给游戏注册的回调
 */
public class SDKHelper {

    public static void initSuccess() {
        SDKDYB.getInstance().getInitCallBack().initSuccess();
    }

    public static void initFail() {
        SDKDYB.getInstance().getInitCallBack().initFail();
    }

    public static void initCancel() {
        SDKDYB.getInstance().getInitCallBack().initCancel();
    }

    /**
     * There is no login-success relay here; a successful login reaches the game through
     * UserManager after server verification, which also stores the result.
     */
    public static void loginFail() {
        SDKDYB.getInstance().getLoginCallBack().loginFail();
    }

    public static void loginCancel() {
        SDKDYB.getInstance().getLoginCallBack().loginCancel();
    }

    /**
     * Hands the game the PayParams object it receives, unchanged.
     */
    public static void paySuccess(PayParams params) {
        SDKDYB.getInstance().getPayCallBack().paySuccess(params);
    }

    public static void payFail() {
        SDKDYB.getInstance().getPayCallBack().payFail();
    }

    public static void payCancel() {
        SDKDYB.getInstance().getPayCallBack().payCancel();
    }

    public static void exitFail() {
        SDKDYB.getInstance().getExitCallBack().exitFail();
    }

    public static void shareSuccess() {
        SDKDYB.getInstance().getShareCallBack().shareSuccess();
    }

    public static void shareFail() {
        SDKDYB.getInstance().getShareCallBack().shareFail();
    }

    public static void shareCancel() {
        SDKDYB.getInstance().getShareCallBack().shareCancel();
    }

    public static void likeSuccess() {
        SDKDYB.getInstance().getPariseCallBack().likeSuccess();
    }

    public static void likeFail() {
        SDKDYB.getInstance().getPariseCallBack().likeFail();
    }

    public static void likeCancel() {
        SDKDYB.getInstance().getPariseCallBack().likeCancel();
    }

    public static void inviteSuccess() {
        SDKDYB.getInstance().getInviteCallBack().inviteSuccess();
    }

    public static void inviteFail() {
        SDKDYB.getInstance().getInviteCallBack().inviteFail();
    }

    public static void inviteCancel() {
        SDKDYB.getInstance().getInviteCallBack().inviteCancel();
    }

    /**
     * The same params object goes back to the game on success and on failure.
     */
    public static void setDataSuccess(SubmitExtraDataParams params) {
        SDKDYB.getInstance().getSetDataCallBack().setDataSuccess(params);
    }

    public static void setDatFail(SubmitExtraDataParams params) {
        SDKDYB.getInstance().getSetDataCallBack().setDatFail(params);
    }

    // 游戏提交数据时不注册回调，没有回调时不通知
    public static void submitDataSuccess(SubmitExtraDataParams params) {
        // Read into a local so the null check and the call use the same reference.
        GameSubmitDataCallBack callBack = SDKDYB.getInstance().getSubmitDataCallBack();
        if (callBack != null) {
            callBack.submitDataSuccess(params);
        }
    }

    public static void submitDataFail() {
        GameSubmitDataCallBack callBack = SDKDYB.getInstance().getSubmitDataCallBack();
        if (callBack != null) {
            callBack.submitDataFail();
        }
    }

    public static void submitDataCancel() {
        GameSubmitDataCallBack callBack = SDKDYB.getInstance().getSubmitDataCallBack();
        if (callBack != null) {
            callBack.submitDataCancel();
        }
    }
}
