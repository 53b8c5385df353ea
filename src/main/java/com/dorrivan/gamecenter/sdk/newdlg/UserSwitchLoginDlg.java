/*
 * A dialog fragment with two text fields and two buttons that share one click handler. The clicked
 * button decides whether the entered name and password go to register or to login. On success it
 * saves the account through DataUtil, closes, and passes the returned DybUserInfo and the register
 * flag to DybSdkMatrix.onUserLoginSuccess. On failure it toasts the server's message.
 */
package com.dorrivan.gamecenter.sdk.newdlg;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.dorrivan.gamecenter.sdk.action.UserAction;
import com.dorrivan.gamecenter.sdk.action.UserActionListener;
import com.dorrivan.gamecenter.sdk.matrix.DybSdkMatrix;
import com.dorrivan.gamecenter.sdk.userment.DybUserInfo;
import com.dorrivan.gamecenter.sdk.utils.DataUtil;
import com.dorrivan.gamecenter.sdk.utils.ResourceUtil;
import com.dorrivan.gamecenter.sdk.utils.SdkUtil;

// The account form: login or register, then the SDK's login success.
public class UserSwitchLoginDlg extends DialogFragment implements View.OnClickListener {

    /**
     * These are assigned in onCreateView and stay null until then, so subclasses may use them only
     * after calling super.onCreateView.
     */
    protected EditText first;
    protected EditText second;
    protected Button submit;
    protected Button register;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtil.getLayoutId("dyb_dlg_form"), container, false);
        first = (EditText) view.findViewById(ResourceUtil.getId("dyb_first"));
        second = (EditText) view.findViewById(ResourceUtil.getId("dyb_second"));
        submit = (Button) view.findViewById(ResourceUtil.getId("dyb_submit"));
        register = (Button) view.findViewById(ResourceUtil.getId("dyb_register"));
        submit.setOnClickListener(this);
        register.setOnClickListener(this);
        // Arguments are optional; when given, they prefill the form, for example with a saved
        // account's name and pwd.
        if (getArguments() != null) {
            first.setText(getArguments().getString("name"));
            second.setText(getArguments().getString("pwd"));
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        final String name = first.getText().toString();
        final String pwd = second.getText().toString();
        if (name.isEmpty() || pwd.isEmpty()) {
            SdkUtil.tip(getActivity(), "账号和密码不能为空");
            return;
        }
        // Any click that is not on register, which means submit, is treated as a login.
        final boolean isRegister = v == register;
        UserActionListener listener = new UserActionListener() {
            @Override
            public void onSuccess(Object result) {
                // The account is saved before dismissing, which moves this name to the front of
                // DataUtil's saved list.
                DataUtil.saveUser(name, pwd);
                dismiss();
                // The cast holds because login and register both use the USER_INFO kind, whose
                // success result is a DybUserInfo.
                DybSdkMatrix.onUserLoginSuccess((DybUserInfo) result, isRegister);
            }

            @Override
            public void onFailed(Object result) {
                SdkUtil.tip(getActivity(), (String) result);
            }
        };
        if (isRegister) {
            UserAction.register(name, pwd, listener);
        } else {
            UserAction.login(name, pwd, listener);
        }
    }
}
