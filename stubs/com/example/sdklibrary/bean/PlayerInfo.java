/*
 * Stand-in for the publisher SDK (sign-in, billing, tracking and share), which no registry serves.
 * Only what AppSDKMgr calls is here.
 */
package com.example.sdklibrary.bean;

public class PlayerInfo {
    private String playerName;
    private String playerUid;
    private String serverId;
    private boolean staffService;
    private String vipRank;
    private String totalRecharge;

    @Override
    public String toString() {
        return "PlayerInfo{playerName=" + playerName + ", playerUid=" + playerUid + ", serverId=" + serverId
                + ", staffService=" + staffService + ", vipRank=" + vipRank
                + ", totalRecharge=" + totalRecharge + "}";
    }

    public static class Builder {
        private final PlayerInfo info = new PlayerInfo();

        public Builder setPlayerName(String playerName) {
            info.playerName = playerName;
            return this;
        }

        public Builder setPlayerUid(String playerUid) {
            info.playerUid = playerUid;
            return this;
        }

        public Builder setServerId(String serverId) {
            info.serverId = serverId;
            return this;
        }

        public Builder setStaffService(boolean staffService) {
            info.staffService = staffService;
            return this;
        }

        public Builder setVipRank(String vipRank) {
            info.vipRank = vipRank;
            return this;
        }

        public Builder setTotalRecharge(String totalRecharge) {
            info.totalRecharge = totalRecharge;
            return this;
        }

        public PlayerInfo build() {
            return info;
        }
    }
}
