/*
 * A single shared instance holds the partner's configuration as plain fields with getters and
 * setters. Values start as null or 0 and change only through the setters. UserAction, AdAction and
 * DybPayInstance read from it when they build requests, so setup must call the setters before any
 * request.
 */
package com.dorrivan.gamecenter.sdk.userment;

// The partner settings read from the manifest, shared by the SDK's calls.
public class DybCommonInfo {

    /**
     * Created eagerly when the class loads, so getCommonInfo always returns this same object.
     */
    private static final DybCommonInfo instance = new DybCommonInfo();

    /**
     * appId and channel are sent with every user call and every payment.
     */
    private String appId;
    private String appKey;
    private String channel;
    private String subChannel;
    /**
     * The fallback pay way, sent as its number when none of the three flags below is 1.
     */
    private int pay_way;
    /**
     * Each of these three flags enables its pay way when it equals 1; DybPayInstance checks ali,
     * then wx, then iap.
     */
    private int pay_way_ali_pay;
    private int pay_way_wx_pay;
    private int pay_way_iap_pay;
    private int platform;
    private String wx_pay_app_id;
    /**
     * Sent as adId with every ad feedback event.
     */
    private String adId;
    private String adGameId;
    private String adAppKey;
    /**
     * Sent with every user call and ad feedback; it stays null until setDeviceId runs.
     */
    private String deviceId;

    public static DybCommonInfo getCommonInfo() {
        return instance;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setSubChannel(String subChannel) {
        this.subChannel = subChannel;
    }

    public int getPay_way() {
        return pay_way;
    }

    public void setPay_way(int pay_way) {
        this.pay_way = pay_way;
    }

    public int getPay_way_ali_pay() {
        return pay_way_ali_pay;
    }

    public void setPay_way_ali_pay(int pay_way_ali_pay) {
        this.pay_way_ali_pay = pay_way_ali_pay;
    }

    public int getPay_way_wx_pay() {
        return pay_way_wx_pay;
    }

    public void setPay_way_wx_pay(int pay_way_wx_pay) {
        this.pay_way_wx_pay = pay_way_wx_pay;
    }

    public int getPay_way_iap_pay() {
        return pay_way_iap_pay;
    }

    public void setPay_way_iap_pay(int pay_way_iap_pay) {
        this.pay_way_iap_pay = pay_way_iap_pay;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setWx_pay_app_id(String wx_pay_app_id) {
        this.wx_pay_app_id = wx_pay_app_id;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdGameId() {
        return adGameId;
    }

    public void setAdGameId(String adGameId) {
        this.adGameId = adGameId;
    }

    public String getAdAppKey() {
        return adAppKey;
    }

    public void setAdAppKey(String adAppKey) {
        this.adAppKey = adAppKey;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
