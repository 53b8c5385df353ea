/*
 * Base class for channel payment. The constructor keeps the creating activity, and each pay call
 * also receives an activity along with the order's PayParams.
 */
package com.dorrivan.integrate.adapter;

import android.app.Activity;

import com.dorrivan.integrate.bean.PayParams;

/**
 * 渠道的支付接口
 */
public abstract class DYBPayAdapter {

    protected Activity context;

    public DYBPayAdapter(Activity context) {
        this.context = context;
    }

    public abstract void pay(Activity context, PayParams param);
}
