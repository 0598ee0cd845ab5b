package net.ymfx.android.base.model;

/** Stand-in for the channel SDK's role data (the SDK is not rebuilt here). */
public class YMGameRoleInfo {
    public final String roleId, roleName, roleLevel, serverId, serverName, partyName, friendId;
    public final int socialLevel;

    public YMGameRoleInfo(String roleId, String roleName, String roleLevel, int socialLevel,
                          String serverId, String serverName, String partyName, String friendId) {
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.socialLevel = socialLevel;
        this.serverId = serverId;
        this.serverName = serverName;
        this.partyName = partyName;
        this.friendId = friendId;
    }
}
