/*
 * Single, lazily created pay component that gets the channel's pay adapter from ComponentFactory
 * under the key payAdapter and forwards each pay request to it. init must run before pay, because
 * pay uses the adapter field with no check.
 */
package com.dorrivan.integrate.manager;

import android.app.Activity;

import com.dorrivan.integrate.ComponentFactory;
import com.dorrivan.integrate.adapter.DYBPayAdapter;
import com.dorrivan.integrate.bean.PayParams;

/**
 * 支付组件：转给渠道的支付适配器
 */
public class DYBPayComponent {

    private static DYBPayComponent instance;
    private DYBPayAdapter adapter;

    public static DYBPayComponent getInstance() {
        if (null == instance) {
            instance = new DYBPayComponent();
        }
        return instance;
    }

    public void init() {
        adapter = ComponentFactory.getInstance().newAdapter("payAdapter");
    }

    public void pay(Activity context, PayParams params) {
        adapter.pay(context, params);
    }
}
