package com.dorrivan.gamecenter.sdk.utils;

import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

// Shows a dialog in place of one already shown under its tag.
public class FragmentManagerDlgUtils {

    public static void showDialog(FragmentManager manager, DialogFragment dialog, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment old = manager.findFragmentByTag(tag);
        if (old != null) {
            transaction.remove(old);
        }
        dialog.show(transaction, tag);
    }
}
