/*
 * Base class for a channel's account features, which subclasses provide by implementing the
 * abstract calls. The one-Activity constructor matches the lookup done by
 * ComponentFactory.newAdapter.
 */
package com.dorrivan.integrate.adapter;

import android.app.Activity;

import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.callback.GameAntiAddictionCallBack;

/**
 * 渠道的用户接口
 */
public abstract class DYBUserAdapter {

    protected Activity context;

    public DYBUserAdapter(Activity context) {
        this.context = context;
    }

    public abstract void login(Activity context, String exinfo);

    public abstract void switchAccount(Activity context);

    public abstract void exit(Activity context);

    public abstract void submitExtraData(Activity context, SubmitExtraDataParams params);

    public abstract void setFloatVisible(boolean isVisible);

    public abstract void setData(Activity context, SubmitExtraDataParams params);

    // 防沉迷：渠道不提供时告诉游戏没有状态
    public void doAntiAddiction(Activity context) {
        // Answers at once with NO_STATUS without any channel call; a subclass with a real
        // anti-addiction check overrides this method.
        SDKDYB.getInstance().getAntiAddictionCallBack().antiAddictionResult(GameAntiAddictionCallBack.NO_STATUS);
    }
}
