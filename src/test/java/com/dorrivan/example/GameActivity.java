/*
 * Example Activity that ties itself to SDKDYB.getInstance(). onCreate starts SDK initialisation,
 * each lifecycle step and activity result is forwarded, and login and buy start the SDK flows with
 * this Activity as the callback. Every callback it implements is turned into a short text event,
 * which is appended to events and printed, so tests poll one list instead of hooking each
 * interface. Some events carry the values tests match on, such as the channel after init or the
 * user id after login.
 */
package com.dorrivan.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.bean.LoginResult;
import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.callback.GameAntiAddictionCallBack;
import com.dorrivan.integrate.callback.GameExitCallBack;
import com.dorrivan.integrate.callback.GameInitCallBack;
import com.dorrivan.integrate.callback.GameInviteCallBack;
import com.dorrivan.integrate.callback.GameLoginCallBack;
import com.dorrivan.integrate.callback.GameNewPayCallBack;
import com.dorrivan.integrate.callback.GamePariseCallBack;
import com.dorrivan.integrate.callback.GameSetDataBack;
import com.dorrivan.integrate.callback.GameShareCallBack;
import com.dorrivan.integrate.callback.SDKSwitchCallBack;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The example game: initialises the SDK in onCreate, forwards its lifecycle and prints what the SDK reports.
 */
public class GameActivity extends Activity implements GameInitCallBack, GameLoginCallBack, GameNewPayCallBack,
        GameExitCallBack, GameSetDataBack, GameShareCallBack, GamePariseCallBack, GameInviteCallBack,
        GameAntiAddictionCallBack, SDKSwitchCallBack {

    /**
     * A CopyOnWriteArrayList, so a reader looping over it, such as Player.reported during await,
     * never meets a concurrent modification when a callback appends. Arrival order is kept, and
     * tests read the last entries by position.
     */
    public final List<String> events = new CopyOnWriteArrayList<>();

    private void report(String event) {
        events.add(event);
        System.out.println("[game] " + event);
    }

    public void login() {
        // The outcome comes back to this Activity through loginSuccess, loginFail or loginCancel,
        // or through switchSuccess on a switch.
        SDKDYB.getInstance().login(this, "", this);
    }

    /**
     * Builds a fixed order for server s1, role r1 at level 10. Only the product id varies, and the
     * outcome arrives through payTransactionId and then paySuccess, payFail or payCancel.
     */
    public void buy(String productId) {
        PayParams params = new PayParams();
        params.setProductId(productId);
        params.setProductName("60 gems");
        params.setServerId("s1");
        params.setRoleId("r1");
        params.setRoleName("hero");
        params.setRoleLevel("10");
        // The game order id is derived from the product alone, so buying "gems60" twice sends
        // "game-gems60" both times, and SDKDYBTest expects the repeat to end in payFail.
        params.setOrderId("game-" + productId);
        SDKDYB.getInstance().startPay(this, params, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result arrives later through initSuccess, initFail or initCancel. "1.0.0" equals
        // StandInServer's default latestGameVersion, so no update is offered unless a test raises
        // that value.
        SDKDYB.getInstance().initSDK(this, "1.0.0", this);
        SDKDYB.getInstance().onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        SDKDYB.getInstance().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKDYB.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        // On the way down the SDK is told before the Activity's own teardown, the reverse of
        // onCreate, onStart and onResume, where super runs first.
        SDKDYB.getInstance().onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        SDKDYB.getInstance().onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        SDKDYB.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on, whatever its request code, so the SDK can pick up its own pay
        // page's result.
        SDKDYB.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back does not finish this Activity; only the SDK
        // reacts to it.
        SDKDYB.getInstance().onBackPressed();
    }

    /**
     * Includes the channel the SDK chose; tests count the game as ready only on "initSuccess
     * channel=simulate".
     */
    @Override public void initSuccess() { report("initSuccess channel=" + SDKDYB.getInstance().getCurrChannel()); }
    @Override public void initFail() { report("initFail"); }
    @Override public void initCancel() { report("initCancel"); }
    /**
     * Events start with the callback name, so Player.reported's prefix match on "login" is met by
     * loginSuccess, loginFail and loginCancel alike.
     */
    @Override public void loginSuccess(LoginResult result) { report("loginSuccess userId=" + result.getUserId()); }
    @Override public void loginFail() { report("loginFail"); }
    @Override public void loginCancel() { report("loginCancel"); }
    @Override public void switchSuccess(LoginResult result) { report("switchSuccess userId=" + result.getUserId()); }
    /**
     * SDKDYBTest takes the transaction id from the event just before paySuccess by cutting off
     * this "payTransactionId " prefix.
     */
    @Override public void payTransactionId(String transactionId) { report("payTransactionId " + transactionId); }
    @Override public void paySuccess(PayParams params) { report("paySuccess orderId=" + params.getOrderId()); }
    @Override public void payFail() { report("payFail"); }
    @Override public void payCancel() { report("payCancel"); }
    @Override public void didExit() { report("didExit"); }
    @Override public void exitFail() { report("exitFail"); }
    @Override public void setDataSuccess(SubmitExtraDataParams params) { report("setDataSuccess"); }
    @Override public void setDatFail(SubmitExtraDataParams params) { report("setDatFail"); }
    @Override public void shareSuccess() { report("shareSuccess"); }
    @Override public void shareFail() { report("shareFail"); }
    @Override public void shareCancel() { report("shareCancel"); }
    @Override public void likeSuccess() { report("likeSuccess"); }
    @Override public void likeFail() { report("likeFail"); }
    @Override public void likeCancel() { report("likeCancel"); }
    @Override public void inviteSuccess() { report("inviteSuccess"); }
    @Override public void inviteFail() { report("inviteFail"); }
    @Override public void inviteCancel() { report("inviteCancel"); }
    /**
     * The status is appended as received; one test expects "antiAddiction -1".
     */
    @Override public void antiAddictionResult(int status) { report("antiAddiction " + status); }
}
