/*
 * Reuses the account form of UserSwitchLoginDlg for a real-name check. After the parent builds the
 * view, it relabels the two fields and the submit button and hides register. Its onClick replaces
 * the parent's, so submit posts the name and id number through UserAction.auth. On success it
 * shows the server's message and closes the dialog; on failure it shows the message and stays
 * open.
 */
package com.dorrivan.gamecenter.sdk.newdlg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrivan.gamecenter.sdk.action.UserAction;
import com.dorrivan.gamecenter.sdk.action.UserActionListener;
import com.dorrivan.gamecenter.sdk.utils.SdkUtil;

// The form for the real name check: name and id number.
public class AuthenticationDlg extends UserSwitchLoginDlg {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super must run first, because it inflates the layout and assigns first, second, submit
        // and register.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        first.setHint("真实姓名");
        second.setHint("身份证号");
        submit.setText("提交");
        // With register hidden, submit is the only button that can reach onClick.
        register.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onClick(View v) {
        String realName = first.getText().toString();
        String idNumber = second.getText().toString();
        // Both fields are required; an empty one shows a toast and sends nothing.
        if (realName.isEmpty() || idNumber.isEmpty()) {
            SdkUtil.tip(getActivity(), "请输入姓名和身份证号");
            return;
        }
        UserAction.auth(realName, idNumber, new UserActionListener() {
            @Override
            public void onSuccess(Object result) {
                // The cast holds because a MESSAGE request always yields a string.
                SdkUtil.tip(getActivity(), (String) result);
                dismiss();
            }

            @Override
            public void onFailed(Object result) {
                SdkUtil.tip(getActivity(), (String) result);
            }
        });
    }
}
