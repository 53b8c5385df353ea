/*
 * Single, lazily created share component that forwards share, like and invite requests unchanged
 * to a channel share adapter. init gets that adapter from ComponentFactory under the key
 * shareAdapter. It must run before any of the three forwarding methods, which use the adapter
 * field with no check.
 */
package com.dorrivan.integrate.manager;

import android.app.Activity;

import com.dorrivan.integrate.ComponentFactory;
import com.dorrivan.integrate.adapter.DYBShareAdapter;
import com.dorrivan.integrate.bean.InviteParams;
import com.dorrivan.integrate.bean.PariseParams;
import com.dorrivan.integrate.bean.ShareParams;

/**
 * 分享组件：转给渠道的分享适配器
 */
public class DYBShareComponent {

    private static DYBShareComponent instance;
    private DYBShareAdapter adapter;

    public static DYBShareComponent getInstance() {
        if (null == instance) {
            instance = new DYBShareComponent();
        }
        return instance;
    }

    public void init() {
        adapter = ComponentFactory.getInstance().newAdapter("shareAdapter");
    }

    public void share(Activity context, ShareParams params) {
        adapter.share(context, params);
    }

    public void parise(Activity context, PariseParams params) {
        adapter.parise(context, params);
    }

    public void invite(Activity context, InviteParams params) {
        adapter.invite(context, params);
    }
}
