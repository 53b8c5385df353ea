/*
 * Holds a bound server's id and name. They are set through setters and read back only through
 * toString, which prints both as null when unset.
 */
package com.dorrivan.integrate.bean;

/**
 * 绑定的区服
 */
public class BindZoneParams {

    private String serverId;
    private String serverName;

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    @Override
    public String toString() {
        return "BindZoneParams{serverId=" + serverId + ", serverName=" + serverName + "}";
    }
}
