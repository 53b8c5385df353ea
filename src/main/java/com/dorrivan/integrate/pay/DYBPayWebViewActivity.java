/*
 * Shows the server's web pay page for one order and returns an activity result when it ends.
 * onCreate reads the PayParams extra and opens wapPay with orderId and productId as query
 * parameters. It then watches each navigation: a URL starting with the wapReturn address finishes
 * with 1000, and pressing back finishes with 1001. A caller that started this activity for a
 * result receives these codes.
 */
package com.dorrivan.integrate.pay;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.bean.PayParams;

/**
 * 网页支付：服务器的支付页面跳到返回地址时支付完成（1000），玩家返回时取消（1001）
 */
public class DYBPayWebViewActivity extends Activity {

    public static final int RESULT_PAID = 1000;
    public static final int RESULT_CANCEL = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PayParams payBean = (PayParams) getIntent().getSerializableExtra("payBean");
        String logUrl = SDKDYB.getInstance().getSDKParams().getValue("logUrl");
        final String returnUrl = logUrl + "api/wapReturn";
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A prefix match, so wapReturn followed by any query string counts as paid;
                // returning true stops the WebView from loading that page.
                if (url.startsWith(returnUrl)) {
                    setResult(RESULT_PAID);
                    finish();
                    return true;
                }
                return false;
            }
        });
        setContentView(webView);
        webView.loadUrl(Uri.parse(logUrl + "api/wapPay").buildUpon()
                .appendQueryParameter("orderId", payBean.getOrderId())
                .appendQueryParameter("productId", payBean.getProductId()).build().toString());
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCEL);
        finish();
    }
}
