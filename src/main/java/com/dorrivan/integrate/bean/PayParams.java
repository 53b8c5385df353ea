/*
 * A serializable set of the order and role fields handed to a channel's pay call. Each of its ten
 * string fields has its own getter and setter, and toString prints all of them.
 */
package com.dorrivan.integrate.bean;

import java.io.Serializable;

/**
 * 支付参数
 */
public class PayParams implements Serializable {

    /**
     * A fixed version number keeps serialized copies readable while the field set stays
     * compatible; change it when the fields change incompatibly.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Every field is a string and starts as null; nothing here checks that any field is set before
     * pay.
     */
    private String productId;
    private String productName;
    private String serverId;
    private String roleId;
    private String roleName;
    /**
     * The level is text, so a level of 10 is passed as "10".
     */
    private String roleLevel;
    private String orderId;
    private String rExInfo;
    private String oExInfo;
    private String channelProductId;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * The lower-case letter after get or set follows the field names rExInfo and oExInfo as they
     * stand.
     */
    public String getrExInfo() {
        return rExInfo;
    }

    public void setrExInfo(String rExInfo) {
        this.rExInfo = rExInfo;
    }

    public String getoExInfo() {
        return oExInfo;
    }

    public void setoExInfo(String oExInfo) {
        this.oExInfo = oExInfo;
    }

    public String getChannelProductId() {
        return channelProductId;
    }

    public void setChannelProductId(String channelProductId) {
        this.channelProductId = channelProductId;
    }

    @Override
    public String toString() {
        // Unset fields print as the word null, for example productId=null.
        return "PayParams{productId=" + productId + ", productName=" + productName + ", serverId=" + serverId
                + ", roleId=" + roleId + ", roleName=" + roleName + ", roleLevel=" + roleLevel + ", orderId=" + orderId
                + ", rExInfo=" + rExInfo + ", oExInfo=" + oExInfo + ", channelProductId=" + channelProductId + "}";
    }
}
