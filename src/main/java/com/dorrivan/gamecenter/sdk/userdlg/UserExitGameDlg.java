/*
 * Shows a non-cancelable confirm dialog on the SDK activity's UI thread and forwards the button
 * choice to a DybSdkExitListener. The title and message are read by initConfInfo into static
 * fields, so initConfInfo must run before the first showExitGameDlg for the dialog to carry its
 * text.
 */
package com.dorrivan.gamecenter.sdk.userdlg;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dorrivan.gamecenter.sdk.listener.DybSdkExitListener;
import com.dorrivan.gamecenter.sdk.matrix.DybSdkMatrix;
import com.dorrivan.gamecenter.sdk.utils.ResourceUtil;

// The exit confirmation dialog.
public class UserExitGameDlg {

    private static String title;
    private static String message;

    public static void initConfInfo() {
        // A missing string resource name makes ResourceUtil throw here.
        title = ResourceUtil.getString("dyb_exit_title");
        message = ResourceUtil.getString("dyb_exit_message");
    }

    public static void showExitGameDlg(final DybSdkExitListener listener) {
        final Activity activity = DybSdkMatrix.getActivty();
        // Posting to the UI thread lets callers on any thread show the dialog; the activity is
        // captured before posting.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                        .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                listener.onExit();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                listener.onCancel();
                            }
                        })
                        .setCancelable(false).show();
            }
        });
    }
}
