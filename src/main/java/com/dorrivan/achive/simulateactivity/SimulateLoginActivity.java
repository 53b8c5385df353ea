/*
 * Shows a test login form, prefilling it from the user saved through SharedPreUtil. On a button
 * click it saves the typed credentials, checks their lengths, and passes them to
 * SimulateSDK.showDialog only if every check passes. The preference store is initialized in
 * onCreate before getInstance is used, both here and in the click handler.
 */
package com.dorrivan.achive.simulateactivity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dorrivan.achive.SimulateSDK;
import com.dorrivan.integrate.util.SharedPreUtil;
import com.dorrivan.integrate.util.UserEntity;

public class SimulateLoginActivity extends Activity {
    private EditText textAccount; //账号输入
    private EditText textPassWord;//密码输入


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Layout and view ids are looked up by name at runtime with getIdentifier, so resources
        // with these names must exist in the app's package.
        setContentView(getResources().getIdentifier("activity_test_login","layout",getPackageName()));

        //这个用来初始化userinfo如果需要保存用户的登录信息的.
        SharedPreUtil.initSharedPreference(getApplicationContext());
        textAccount = findViewById(getResources().getIdentifier("account_test","id",getPackageName()));
        textPassWord = findViewById(getResources().getIdentifier("password_test","id",getPackageName()));
        Button loginBtn = findViewById(getResources().getIdentifier("login_test","id",getPackageName()));

        UserEntity user = SharedPreUtil.getInstance().getUser();


        //查询已保存的userEntity信息，如果可以获得就显示出来否则留空
        if(!TextUtils.isEmpty(user.getPassword()) && !TextUtils.isEmpty(user.getUserName())){
            // The form is prefilled only when both saved fields are non-empty; a saved name with
            // an empty password leaves both boxes blank.
            textAccount.setText(SharedPreUtil.getInstance().getUser().getUserName());
            textPassWord.setText(SharedPreUtil.getInstance().getUser().getPassword());
        }

        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String account = textAccount.getText().toString();
                String password = textPassWord.getText().toString();
                UserEntity use = new UserEntity();
                use.setPassword(password);
                use.setUserName(account);
                // The credentials are saved before validation, so even input rejected below is
                // what gets prefilled on the next launch.
                SharedPreUtil.getInstance().putUser(use);
                // Checks run in order and only the first failure is shown. For example, an account
                // of "abc" passes the empty check, then fails because 3 < 6, and the 6-50 length
                // message is shown.
                if(account.equals("")){
                    Toast.makeText(SimulateLoginActivity.this, "userName为空", Toast.LENGTH_SHORT).show();
                }else if(account.length() > 50 || account.length() < 6){
                    Toast.makeText(SimulateLoginActivity.this, "userName的长度为6-50位", Toast.LENGTH_SHORT).show();
                } else if(password.equals("")){
                    Toast.makeText(SimulateLoginActivity.this, "请您输入密码", Toast.LENGTH_SHORT).show();
                } else if(password.length() < 6 || password.length() > 20){
                    Toast.makeText(SimulateLoginActivity.this, "密码长度为6-20位", Toast.LENGTH_SHORT).show();
                }else{
                    SimulateSDK.getInstance().showDialog(SimulateLoginActivity.this,"登录中","账号："+account+"  密码："+password,2,account,password);
                }
            }
        });
    }
}
