/*
 * Stand-in for the publisher SDK (sign-in, billing, tracking and share), which no registry serves.
 * Only what AppSDKMgr calls is here.
 */
package com.example.sdklibrary.bean;

public class LeLanPayParams {
    private String productId;
    private String productName;
    private String productDesc;
    private String price;
    private int ratio;
    private int buyNum;
    private int coinNum;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private int roleLevel;
    private String vip;
    private String payNotifyUrl;
    private String orderID;
    private String extension;
    private String channelPaySign;
    private String currency;

    public String getPrice() {
        return price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setPayNotifyUrl(String payNotifyUrl) {
        this.payNotifyUrl = payNotifyUrl;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setChannelPaySign(String channelPaySign) {
        this.channelPaySign = channelPaySign;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    @Override
    public String toString() {
        return "LeLanPayParams{" + "productId=" + productId + ", "
                + "productName=" + productName + ", "
                + "productDesc=" + productDesc + ", "
                + "price=" + price + ", "
                + "ratio=" + ratio + ", "
                + "buyNum=" + buyNum + ", "
                + "coinNum=" + coinNum + ", "
                + "serverId=" + serverId + ", "
                + "serverName=" + serverName + ", "
                + "roleId=" + roleId + ", "
                + "roleName=" + roleName + ", "
                + "roleLevel=" + roleLevel + ", "
                + "vip=" + vip + ", "
                + "payNotifyUrl=" + payNotifyUrl + ", "
                + "orderID=" + orderID + ", "
                + "extension=" + extension + ", "
                + "channelPaySign=" + channelPaySign + ", "
                + "currency=" + currency + "}";
    }
}
