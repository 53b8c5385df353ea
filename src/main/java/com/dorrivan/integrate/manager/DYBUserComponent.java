/*
 * Single user component that forwards login, account switch, exit, role data, float visibility and
 * anti-addiction requests to a channel user adapter. Setup takes two steps in order. init() looks
 * up the adapter class under userAdapter, then init(Activity) builds the adapter from that class
 * with the activity. Every forwarding method uses the adapter field directly, so both steps must
 * come first.
 */
package com.dorrivan.integrate.manager;

import android.app.Activity;

import com.dorrivan.integrate.ComponentFactory;
import com.dorrivan.integrate.adapter.DYBUserAdapter;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;

/**
 * 用户组件：转给渠道的用户适配器
 */
public class DYBUserComponent {

    private static DYBUserComponent instance;
    /**
     * Set by init() and read by init(Activity); it is null until the first step has run.
     */
    private Class<?> adapterClass;
    private DYBUserAdapter adapter;

    public static DYBUserComponent getInstance() {
        if (null == instance) {
            instance = new DYBUserComponent();
        }
        return instance;
    }

    public void init() {
        adapterClass = ComponentFactory.getInstance().getAdapterClass("userAdapter");
    }

    // 创建渠道的用户适配器，即渠道的初始化
    public void init(Activity context) {
        adapter = ComponentFactory.getInstance().newAdapter(adapterClass, context);
    }

    public void login(Activity context, String exinfo) {
        adapter.login(context, exinfo);
    }

    public void switchAccount(Activity context) {
        adapter.switchAccount(context);
    }

    public void exit(Activity context) {
        adapter.exit(context);
    }

    public void submitExtraData(Activity context, SubmitExtraDataParams params) {
        adapter.submitExtraData(context, params);
    }

    public void setData(Activity context, SubmitExtraDataParams params) {
        adapter.setData(context, params);
    }

    public void setFloatVisible(boolean isVisible) {
        adapter.setFloatVisible(isVisible);
    }

    public void doAntiAddiction(Activity context) {
        adapter.doAntiAddiction(context);
    }
}
