/*
 * Base class for channel share, like and invite. It keeps the creating activity, and each call
 * gets an activity plus params; the like and invite params carry the same fields as share.
 */
package com.dorrivan.integrate.adapter;

import android.app.Activity;

import com.dorrivan.integrate.bean.InviteParams;
import com.dorrivan.integrate.bean.PariseParams;
import com.dorrivan.integrate.bean.ShareParams;

/**
 * 渠道的分享、点赞、邀请接口
 */
public abstract class DYBShareAdapter {

    protected Activity context;

    public DYBShareAdapter(Activity context) {
        this.context = context;
    }

    public abstract void share(Activity context, ShareParams params);

    public abstract void parise(Activity context, PariseParams params);

    public abstract void invite(Activity context, InviteParams params);
}
