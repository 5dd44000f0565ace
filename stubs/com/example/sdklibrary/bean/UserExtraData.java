/*
 * Stand-in for the publisher SDK (sign-in, billing, tracking and share), which no registry serves.
 * Only what AppSDKMgr calls is here.
 */
package com.example.sdklibrary.bean;

public class UserExtraData {
    private int dataType;
    private String roleID;
    private String roleName;
    private int roleLevel;
    private int roleVipLevel;
    private String serverID;
    private String serverName;

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleVipLevel(int roleVipLevel) {
        this.roleVipLevel = roleVipLevel;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    @Override
    public String toString() {
        return "UserExtraData{dataType=" + dataType + ", roleID=" + roleID + ", roleName=" + roleName
                + ", roleLevel=" + roleLevel + ", roleVipLevel=" + roleVipLevel
                + ", serverID=" + serverID + ", serverName=" + serverName + "}";
    }
}
