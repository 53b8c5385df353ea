/*
 * Drives the game center's DybSdkMatrix entry points on a bare Activity against StandInServer,
 * recording listener calls in heard and checking toasts, logs and what the server stored. Tests
 * run in name order, and the first one calls destroy so that it starts before any init. Accounts
 * registered in one test remain for later ones within this run, since the server keeps them in
 * static maps and start does nothing once it is up. Between SDK calls nextCall waits out the two
 * seconds in which a repeat call is ignored.
 */
package com.dorrivan.gamecenter.sdk.matrix;

import static com.dorrivan.example.Player.await;
import static com.dorrivan.example.Player.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.dorrivan.example.Player;
import com.dorrivan.gamecenter.sdk.bean.ToutiaoInfo;
import com.dorrivan.gamecenter.sdk.listener.DybSdkExitListener;
import com.dorrivan.gamecenter.sdk.listener.DybSdkUserListener;
import com.dorrivan.gamecenter.sdk.pay.DybSdkPayListener;
import com.dorrivan.gamecenter.sdk.userment.DybCommonInfo;
import com.dorrivan.gamecenter.sdk.utils.USerUtil;
import com.dorrivan.stub.StandInServer;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The game center as a game calls it; a_ runs first, before any login. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DybSdkMatrixTest {

    /**
     * A CopyOnWriteArrayList, so await can poll its size while listener callbacks append; the
     * assertions check both count and order.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();
    private Activity activity;

    /**
     * Records the user id and first-login flag, such as "login 10001 true" after registering.
     * Tests split on spaces to take the id.
     */
    private final DybSdkUserListener user = (id, tokens, isFirstLogin) -> heard.add("login " + id + " " + isFirstLogin);

    private final DybSdkPayListener pay = new DybSdkPayListener() {
        @Override
        public void onSuccess(String orderId) {
            heard.add("paid " + orderId);
        }

        @Override
        public void onFail(String reason) {
            heard.add("unpaid " + reason);
        }
    };

    @Before
    public void startGame() throws Exception {
        // start returns at once when the server is already running, so calling it before every
        // test costs little and keeps earlier accounts.
        StandInServer.start(Player.PORT);
        // A plain Activity is enough, since form finds the SDK's dialogs as fragments on its
        // FragmentManager.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Calls closer than 2 s are ignored. */
    private static void nextCall() throws InterruptedException {
        // Sleeps real time, 50 ms beyond the two seconds.
        Thread.sleep(2050);
    }

    private Dialog form(String tag) {
        // Commits pending fragment transactions and idles the main looper so the dialog fragment
        // the SDK added exists and has built its Dialog; without this step findFragmentByTag can
        // return null.
        activity.getFragmentManager().executePendingTransactions();
        idle();
        // Throws NullPointerException when no fragment carries the tag, which fails the test at
        // the step that expected that form.
        return ((DialogFragment) activity.getFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    private TextView field(Dialog form, String name) {
        // Resolves the id by name in this package's resources. getIdentifier gives 0 for an
        // unknown name, and findViewById then returns null.
        return form.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
    }

    /**
     * Every form here has the two fields dyb_first and dyb_second. The button named last decides
     * the action: dyb_register creates an account and dyb_submit signs in or sends.
     */
    private void submit(Dialog form, String first, String second, String button) {
        field(form, "dyb_first").setText(first);
        field(form, "dyb_second").setText(second);
        field(form, button).performClick();
    }

    private void pay(String orderId) {
        // Only the order id varies between calls; the listener records "paid" with the order id or
        // "unpaid" with the reason.
        DybSdkMatrix.executePay(activity, 1, 600, orderId, 0, "", "", "s1", "hero", pay);
    }

    @Test
    public void a_initFillsInfoSavesIpAndReportsActivation() throws Exception {
        // After destroy the SDK is uninitialised, whatever earlier tests did, so the next login
        // must be refused with the not-initialised toast.
        DybSdkMatrix.destroy();
        DybSdkMatrix.executeLogin(activity, user);
        assertEquals("SDK登录错误：尚未初始化SDK", ShadowToast.getTextOfLatestToast());

        ToutiaoInfo toutiao = new ToutiaoInfo();
        toutiao.setAppName("game");
        toutiao.setChannnel("dyb");
        toutiao.setAid(1234);
        // Init runs with the phone-state permission withheld and must still complete.
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        DybSdkMatrix.init(activity, 2, toutiao);
        assertEquals("当前是测试模式，发布请切换为正式模式", ShadowToast.getTextOfLatestToast());
        assertEquals("game_sample", DybCommonInfo.getCommonInfo().getAdGameId());
        assertEquals("3", DybCommonInfo.getCommonInfo().getAdId());
        await(() -> StandInServer.adFeedbacks.stream().anyMatch(f -> "active".equals(f.get("type"))
                && "127.0.0.1".equals(f.get("ip")) && "game_sample".equals(f.get("adGameId"))));
        assertEquals("127.0.0.1", USerUtil.getIp(activity));
        DybSdkMatrix.onResume(activity);
        DybSdkMatrix.onPause(activity);
        // Three TeaAgent entries are expected at this point, and the first must carry aid=1234
        // from the ToutiaoInfo.
        assertEquals(3, ShadowLog.getLogsForTag("TeaAgent").size());
        assertTrue(ShadowLog.getLogsForTag("TeaAgent").get(0).msg.contains("aid=1234"));

        nextCall();
        // Paying before any login toasts an error.
        pay("cp0");
        assertEquals("SDK支付错误：尚未登录SDK", ShadowToast.getTextOfLatestToast());
        // The toast record is cleared so the null check below shows that the second pay, inside
        // two seconds, was ignored without any toast.
        ShadowToast.reset();
        pay("cp0");
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void loginRegistersThenSignsInWithTheSavedAccountAndPays() throws Exception {
        DybSdkMatrix.init(activity, 0);
        nextCall();
        DybSdkMatrix.executeLogin(activity, user);
        // With no account saved in this tag's flow, the switch-login form opens, and registering
        // gc_user1 must produce a first-time login.
        submit(form("userSwitchLoginDlg"), "gc_user1", "pw1", "dyb_register");
        await(() -> heard.size() == 1);
        assertTrue(heard.get(0).matches("login \\d+ true"));
        // The id that the server gave at registration is kept, to compare with the register
        // feedback and the next login.
        String id = heard.get(0).split(" ")[1];
        assertTrue(StandInServer.adFeedbacks.stream().anyMatch(f -> "register".equals(f.get("type")) && id.equals(f.get("userId"))));

        nextCall();
        DybSdkMatrix.executeLogin(activity, user);
        // The second login opens signInDlg filled with the saved account. Submitting it unchanged
        // signs in with that account and reports isFirstLogin false.
        Dialog signIn = form("signInDlg");
        assertEquals("gc_user1", field(signIn, "dyb_first").getText().toString());
        field(signIn, "dyb_submit").performClick();
        await(() -> heard.size() == 2);
        assertEquals("login " + id + " false", heard.get(1));

        nextCall();
        DybSdkMatrix.executeLogin(activity, user);
        // A wrong password is refused by /gc/login, whose message shows as a toast.
        submit(form("signInDlg"), "gc_user1", "wrong", "dyb_submit");
        await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The refused login must not reach the listener, so heard still holds two entries.
        assertEquals(2, heard.size());

        nextCall();
        // Nothing calls markPaid for cp1, so /gc/pay answers code 2 and its message "订单未支付"
        // reaches onFail. The purchase event is still logged.
        pay("cp1");
        await(() -> heard.size() == 3);
        assertEquals("unpaid 订单未支付", heard.get(2));
        assertTrue(ShadowLog.getLogsForTag("EventUtils").stream().anyMatch(l -> l.msg.startsWith("purchase")));
    }

    @Test
    public void dialogLoginFlowLogsIn() throws Exception {
        DybSdkMatrix.init(activity, 0);
        nextCall();
        // DIALOG_LOGIN opens the userLoginDlg form instead of the switch-login form.
        DybSdkMatrix.executeLogin(activity, user, DybSdkMatrix.DIALOG_LOGIN);
        submit(form("userLoginDlg"), "gc_user2", "pw2", "dyb_register");
        await(() -> heard.size() == 1);
        assertTrue(heard.get(0).matches("login \\d+ true"));
    }

    @Test
    public void exitTellsTheListener() throws Exception {
        DybSdkMatrix.init(activity, 0);
        nextCall();
        DybSdkMatrix.executeExit(activity, new DybSdkExitListener() {
            @Override
            public void onExit() {
                heard.add("exit");
            }

            @Override
            public void onCancel() {
                heard.add("cancel");
            }
        });
        // The positive button confirms the exit; heard must then hold exit and no cancel.
        Player.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("[exit]", heard.toString());
    }

    @Test
    public void realNameNeedsBothFieldsAndShowsTheAnswer() throws Exception {
        DybSdkMatrix.init(activity, 0);
        DybSdkMatrix.excuteAuth(activity);
        Dialog auth = form("authenticationDlg");
        // An empty id number is refused on the form itself with a toast, and the form stays open
        // for the next try.
        submit(auth, "张三", "", "dyb_submit");
        assertEquals("请输入姓名和身份证号", ShadowToast.getTextOfLatestToast());
        submit(auth, "张三", "110101199001011234", "dyb_submit");
        await(() -> "实名认证成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server stored the name under the id number it was sent with.
        assertEquals("张三", StandInServer.realNames.get("110101199001011234"));
        // The form closes once the server confirms.
        assertFalse(auth.isShowing());
    }
}
