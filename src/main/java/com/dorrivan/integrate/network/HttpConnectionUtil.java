/*
 * Sends form-encoded HTTP requests off the calling thread and reports each outcome through a
 * two-method callback. asyncConnect starts a new thread for each request and runs connect on it.
 * It then calls onFault for any exception, or onComplete with the body and the caller's custom
 * object, both on that same thread. connect encodes the parameters, adds them to the URL for GET
 * or writes them as the body for POST, and returns the UTF-8 body of a 200 reply.
 */
package com.dorrivan.integrate.network;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 网络请求：参数以表单编码发送，在后台线程请求并在该线程回调
 */
public class HttpConnectionUtil {

    public enum HttpMethod {
        GET, POST
    }

    public interface HttpConnectionCallback {
        void onFault();

        void onComplete(String response, Object custom);
    }

    public static void asyncConnect(final String url, final Map<String, Object> params, final HttpMethod method,
                                    final Object custom, final HttpConnectionCallback callback) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                String response;
                try {
                    // connect also throws for non-200 statuses, so onFault covers server error
                    // codes as well as network errors.
                    response = connect(url, params, method);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFault();
                    return;
                }
                // Called outside the try, so an exception thrown by onComplete does not become
                // onFault; it ends the thread instead.
                callback.onComplete(response, custom);
            }
        }).start();
    }

    private static String connect(String url, Map<String, Object> params, HttpMethod method) throws Exception {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            // Each key and value is URL-encoded as UTF-8, and values pass through String.valueOf,
            // so a null value is sent as the text null; key a with value "x y" becomes a=x+y.
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        if (method == HttpMethod.GET && form.length() > 0) {
            // Keeps any existing query: url /p?x=1 with form a=2 becomes /p?x=1&a=2.
            url = url + (url.contains("?") ? "&" : "?") + form;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        conn.setRequestMethod(method.name());
        if (method == HttpMethod.POST) {
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = conn.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
        }
        // Only 200 counts as success; any other status, including other 2xx codes such as 204,
        // goes to onFault.
        if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IllegalStateException("HTTP " + conn.getResponseCode() + " " + url);
        }
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            body.write(buffer, 0, n);
        }
        in.close();
        return body.toString("UTF-8");
    }
}
