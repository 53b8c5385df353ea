package com.dorrivan.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dorrivan.achive.simulateactivity.SimulateLoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;
import java.util.regex.Pattern;

/**
 * What a player does in the example game and the tests: waits, types and presses.
 */
public final class Player {

    public static final int PORT = 18080;

    public static GameActivity startGame() {
        return Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the SDK's dialogs take about a second). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 8000; !condition.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle();
        }
    }

    /** Whether the game heard an event that starts with this pattern. */
    public static boolean reported(GameActivity game, String pattern) {
        for (String event : game.events) {
            if (Pattern.compile(pattern).matcher(event).lookingAt()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the main looper a task at a time until the SDK shows a dialog, so that it can be pressed
     * before its task ends (Robolectric's SystemClock.sleep does not wait).
     */
    public static void awaitDialog() throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (long end = System.currentTimeMillis() + 8000; !showing(ShadowDialog.getLatestDialog()); ) {
            if (!main.isIdle()) {
                main.runOneTask();
            } else if (System.currentTimeMillis() > end) {
                throw new AssertionError("no dialog");
            } else {
                Thread.sleep(10);
            }
        }
    }

    private static boolean showing(Dialog dialog) {
        return dialog != null && dialog.isShowing();
    }

    /** Presses the latest dialog's button (BUTTON_POSITIVE, BUTTON_NEGATIVE). */
    public static void press(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.app.AlertDialog) dialog).getButton(which).performClick();
        idle();
    }

    /** Opens the login screen that the SDK started. */
    public static SimulateLoginActivity openLogin(Activity game) {
        idle();
        Intent intent = shadowOf(game).getNextStartedActivity();
        return Robolectric.buildActivity(SimulateLoginActivity.class, intent).setup().get();
    }

    /** Opens the login screen that the SDK started and logs in with the account typed. */
    public static SimulateLoginActivity typeLogin(Activity game, String account, String password) {
        SimulateLoginActivity screen = openLogin(game);
        field(screen, "account_test").setText(account);
        field(screen, "password_test").setText(password);
        screen.findViewById(id(screen, "login_test")).performClick();
        return screen;
    }

    public static EditText field(Activity activity, String name) {
        return activity.findViewById(id(activity, name));
    }

    private static int id(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }
}
