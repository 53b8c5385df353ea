/*
 * Exercises SDKDYB through GameActivity against StandInServer. Each test starts the game under
 * Robolectric, waits for the events GameActivity records, and then drives the SDK's dialogs, login
 * screen, pay pages and downloads with Player's helpers. Tests change StandInServer's static
 * settings (game version, app secret, pay switches) to choose the server's answer, and resetServer
 * puts the defaults back after each test. Several tests end by stopping the server to reach the
 * network-failure path, and startServer creates it again before the next test.
 */
package com.dorrivan.integrate.api;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.dorrivan.example.Player.await;
import static com.dorrivan.example.Player.awaitDialog;
import static com.dorrivan.example.Player.press;
import static com.dorrivan.example.Player.reported;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dorrivan.achive.simulateactivity.SimulateLoginActivity;
import com.dorrivan.example.GameActivity;
import com.dorrivan.example.Player;
import com.dorrivan.integrate.bean.InviteParams;
import com.dorrivan.integrate.bean.LoginResult;
import com.dorrivan.integrate.bean.PariseParams;
import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.bean.ShareParams;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.pay.DYBPayWebViewActivity;
import com.dorrivan.stub.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SDKDYBTest {

    private final SDKDYB sdk = SDKDYB.getInstance();
    private GameActivity game;

    @Before
    public void startServer() throws Exception {
        StandInServer.start(Player.PORT);
    }

    @After
    public void resetServer() {
        // These values must equal StandInServer's initial settings; without the reset a changed
        // setting, even from a failed test, would carry into the next one.
        StandInServer.latestGameVersion = "1.0.0";
        StandInServer.appSecret = "secret_sample";
        StandInServer.confineChannelPay = false;
        StandInServer.wapPay = false;
    }

    private GameActivity readyGame() throws Exception {
        game = Player.startGame();
        // Only this event counts as ready. initFail or another channel means await gives up after
        // its time limit.
        await(() -> reported(game, "initSuccess channel=simulate"));
        return game;
    }

    /** The game created only: its init dialog stays for the test to press. */
    private static GameActivity createGame() {
        // create() alone, where Player.startGame uses setup(), which also starts and resumes the
        // Activity.
        return Robolectric.buildActivity(GameActivity.class).create().get();
    }

    @Test
    public void initReportsTheChannelsDialogResult() throws Exception {
        // The first game must reach initSuccess with the phone-state permission withheld.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setReadPhoneStatePermission(false);
        readyGame();
        assertEquals("simulate", sdk.getCurrChannel());
        // Later games in this test get the channel's init dialog: positive reports initFail and
        // negative reports initCancel.
        game = createGame();
        awaitDialog();
        press(BUTTON_POSITIVE);
        assertTrue(reported(game, "initFail"));
        game = createGame();
        awaitDialog();
        press(BUTTON_NEGATIVE);
        assertTrue(reported(game, "initCancel"));
    }

    @Test
    public void checkVersionOffersTheUpdateOrFailsInit() throws Exception {
        // 1.2.0 against the game's 1.0.0: compareVersions finds 2 greater than 0 in the second
        // part and returns a negative number, so needUpdate is true and init offers the update in
        // a dialog.
        StandInServer.latestGameVersion = "1.2.0";
        game = Player.startGame();
        awaitDialog();
        // Accepting queues exactly one DownloadManager request, for the server's downloadUrl that
        // ends in /download/1.2.0.apk.
        press(BUTTON_POSITIVE);
        DownloadManager downloads = (DownloadManager) game.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertTrue(shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString().endsWith("/download/1.2.0.apk"));
        game = Player.startGame();
        awaitDialog();
        // Declining the update fails init.
        press(BUTTON_NEGATIVE);
        assertTrue(reported(game, "initFail"));

        // With the server stopped the version check gets no answer, and init fails without any
        // dialog.
        StandInServer.stop();
        game = Player.startGame();
        await(() -> reported(game, "initFail"));
    }

    @Test
    public void loginIsVerifiedByTheServer() throws Exception {
        readyGame().login();
        // The server turns the uid in the channel token into a numeric user id, so the id in the
        // event and the SDK's stored result must agree and be all digits.
        Player.typeLogin(game, "player01", "secret01");
        await(() -> reported(game, "loginSuccess"));
        String userId = sdk.getLoginResult().getUserId();
        assertTrue(reported(game, "loginSuccess userId=" + userId));
        assertTrue(userId.matches("\\d+"));

        game.login();
        // The next login screen comes back filled with the account used last.
        assertEquals("player01", Player.field(Player.openLogin(game), "account_test").getText().toString());
        game.login();
        // "p1" has 2 characters, under the 6 to 50 allowed, so the screen refuses it with a toast
        // and no dialog stays showing.
        Player.typeLogin(game, "p1", "secret01");
        assertEquals("userName的长度为6-50位", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // With the server stopped, the typed login cannot be verified and ends in loginFail.
        StandInServer.stop();
        game.login();
        Player.typeLogin(game, "player01", "secret01");
        await(() -> reported(game, "loginFail"));
    }

    @Test
    public void switchAccountClosesTheScreenAndTellsTheSwitch() throws Exception {
        readyGame();
        // A login result must exist before switching. "1" is then replaced by the id the server
        // verifies for player02.
        sdk.setLoginResult(new LoginResult("1"));
        sdk.switchListener(game, game);
        sdk.switchAccount(game, game);
        SimulateLoginActivity screen = Player.typeLogin(game, "player02", "secret02");
        await(() -> reported(game, "switchSuccess"));
        assertTrue(screen.isFinishing());
        // The last event is switchSuccess, and the text after "=" must equal the SDK's new login
        // result.
        assertEquals(sdk.getLoginResult().getUserId(), game.events.get(game.events.size() - 1).split("=")[1]);
    }

    @Test
    public void submitExtraDataReachesTheServerAndTheChannel() throws Exception {
        readyGame();
        // The server must receive user 42 with role r7 through /api/enterGame.
        sdk.setLoginResult(new LoginResult("42"));
        sdk.submitExtraData(game, role());
        // The channel answers with a dialog, which awaitDialog reaches by running main-looper
        // tasks; it is left unanswered while the server report is awaited.
        awaitDialog();
        await(() -> StandInServer.roles.stream().anyMatch(r -> "42".equals(r.get("userId")) && "r7".equals(r.get("roleId"))));
    }

    @Test
    public void setDataReportsTheChannelsAnswer() throws Exception {
        readyGame();
        sdk.setData(game, role(), game);
        await(() -> reported(game, "setDataSuccess"));
        // The role level "12" from role() must reach the Umeng log.
        assertTrue(ShadowLog.getLogsForTag("UmengSdk").stream().anyMatch(l -> l.msg.equals("setPlayerLevel 12")));
        // The second setData gets a channel dialog, and declining it reports setDatFail; exit
        // below follows the same pattern.
        sdk.setData(game, role(), game);
        awaitDialog();
        press(BUTTON_NEGATIVE);
        assertTrue(reported(game, "setDatFail"));
    }

    @Test
    public void exitReportsTheChannelsAnswer() throws Exception {
        readyGame();
        sdk.exit(game, game);
        await(() -> reported(game, "didExit"));
        sdk.exit(game, game);
        awaitDialog();
        press(BUTTON_NEGATIVE);
        assertTrue(reported(game, "exitFail"));
    }

    @Test
    public void payFollowsTheServersPaySwitches() throws Exception {
        readyGame();
        // With confineChannelPay set, pay stops at a toast and starts no page.
        StandInServer.confineChannelPay = true;
        sdk.pay(game, order(), game);
        await(() -> "支付暂未开放，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));

        StandInServer.confineChannelPay = false;
        // With wapPay set, pay starts DYBPayWebViewActivity for a result and passes the order as
        // "payBean".
        StandInServer.wapPay = true;
        sdk.pay(game, order(), game);
        await(() -> shadowOf(game).peekNextStartedActivityForResult() != null);
        Intent wap = shadowOf(game).getNextStartedActivityForResult().intent;
        assertEquals("o1", ((PayParams) wap.getSerializableExtra("payBean")).getOrderId());
        DYBPayWebViewActivity page = Robolectric.buildActivity(DYBPayWebViewActivity.class, wap).setup().get();
        // Back on the pay page sets a result code that, fed to the game through receiveResult,
        // reports payCancel.
        page.onBackPressed();
        shadowOf(game).receiveResult(wap, shadowOf(page).getResultCode(), null);
        assertTrue(reported(game, "payCancel"));
        // The second page is built from the first intent, and its WebView must have loaded
        // /api/wapPay for o1.
        sdk.pay(game, order(), game);
        await(() -> shadowOf(game).peekNextStartedActivityForResult() != null);
        page = Robolectric.buildActivity(DYBPayWebViewActivity.class, wap).setup().get();
        WebView view = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(shadowOf(view).getLastLoadedUrl().contains("api/wapPay?orderId=o1"));
        // Hands the page the URL the server redirects to once an order is paid; the page's result
        // code then gives paySuccess for o1.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://127.0.0.1:18080/api/wapReturn?orderId=o1");
        shadowOf(game).receiveResult(shadowOf(game).getNextStartedActivityForResult().intent, shadowOf(page).getResultCode(), null);
        assertTrue(reported(game, "paySuccess orderId=o1"));

        // With the server stopped, pay ends in the network toast.
        StandInServer.stop();
        sdk.pay(game, order(), game);
        await(() -> "请检查您的网络连接状态后重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void startPayOrdersThenPaysThroughTheChannel() throws Exception {
        readyGame();
        // User 7 orders game-gems60. The server answers with a transaction id, "T" plus 16 hex
        // digits, reported just before paySuccess, and paySuccess must carry that same id as its
        // order id.
        sdk.setLoginResult(new LoginResult("7"));
        game.buy("gems60");
        await(() -> reported(game, "paySuccess"));
        // Two from the end is the payTransactionId event, since paySuccess is the last.
        String transactionId = game.events.get(game.events.size() - 2).substring("payTransactionId ".length());
        assertTrue(reported(game, "paySuccess orderId=" + transactionId));

        // Buying again repeats user 7's game order id game-gems60; the server refuses it with code
        // 409, so pay fails.
        game.buy("gems60");
        await(() -> reported(game, "payFail"));
        game.events.clear();
        // events is cleared so that only the new failure counts. With another appSecret the sign
        // the SDK sent no longer matches the server's, which answers code 1001.
        StandInServer.appSecret = "another";
        game.buy("gems60");
        await(() -> reported(game, "payFail"));
    }

    @Test
    public void channelAnswersShareLikeInviteAntiAddictionAndFloat() throws Exception {
        readyGame();
        // Share succeeds without a dialog, while parise and invite each wait on a channel dialog:
        // positive gives likeFail and negative gives inviteCancel.
        sdk.share(game, new ShareParams(), game);
        await(() -> reported(game, "shareSuccess"));
        sdk.parise(game, new PariseParams(), game);
        awaitDialog();
        press(BUTTON_POSITIVE);
        sdk.invite(game, new InviteParams(), game);
        awaitDialog();
        press(BUTTON_NEGATIVE);
        assertTrue(reported(game, "likeFail") && reported(game, "inviteCancel"));

        sdk.antiAddiction(game, game);
        // Checked without await, so the anti-addiction answer must already be reported when the
        // call returns.
        assertTrue(reported(game, "antiAddiction -1"));
        sdk.setFloatVisible(false);
        assertEquals("setFloatVisible == > false", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lifecycleReachesTheChannelAndUmeng() throws Exception {
        // GameActivity passes Back only to the SDK, and the channel answers with a toast.
        readyGame().onBackPressed();
        assertEquals("渠道端检测到了onBackPressed执行！", ShadowToast.getTextOfLatestToast());
        sdk.onActivityResult(0, 0, null);
        assertEquals("渠道端检测到了onActivityResult执行！", ShadowToast.getTextOfLatestToast());
        // Called on the SDK directly, without the Activity's own onPause, and it must still reach
        // the Umeng log.
        sdk.onPause();
        assertTrue(ShadowLog.getLogsForTag("UmengSdk").stream().anyMatch(l -> l.msg.startsWith("onPause")));
    }

    private static SubmitExtraDataParams role() {
        SubmitExtraDataParams role = new SubmitExtraDataParams();
        role.setRoleId("r7");
        role.setRoleName("hero");
        role.setRoleLevel("12");
        role.setServerId("s1");
        role.setServerName("one");
        return role;
    }

    private static PayParams order() {
        PayParams order = new PayParams();
        order.setProductId("gems60");
        // "o1" is the order id the wap pay assertions look for in payBean and in the page's URL.
        order.setOrderId("o1");
        return order;
    }
}
