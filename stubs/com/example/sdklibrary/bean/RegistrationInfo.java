/*
 * Stand-in for the publisher SDK (sign-in, billing, tracking and share), which no registry serves.
 * Only what AppSDKMgr calls is here.
 */
package com.example.sdklibrary.bean;

public class RegistrationInfo {
    private String callBackUrl;
    private String currency;
    private String extension;
    private String price;
    private String roleId;
    private String serverId;
    private String serverName;
    private String subject;
    private String productId;

    public void setCallBackUrl(String callBackUrl) {
        this.callBackUrl = callBackUrl;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    @Override
    public String toString() {
        return "RegistrationInfo{productId=" + productId + ", subject=" + subject + ", price=" + price
                + ", currency=" + currency + ", roleId=" + roleId + ", serverId=" + serverId
                + ", serverName=" + serverName + ", extension=" + extension
                + ", callBackUrl=" + callBackUrl + "}";
    }
}
