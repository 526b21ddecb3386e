/*
 * Plain holder for the role data the game submits. Every field except dataType is a string, and
 * each setter stores its argument unchanged, with no null or format check.
 */
package com.tordaro;

/**
 * 游戏传来的角色数据，dataType为数据类型
 */
public class UserExtraData {

	/**
	 * Decides whether Tsdk.submitExtraData passes the data on. TsdkTest expects only types 2, 3
	 * and 4 to reach MiCommplatform, while types 1 and 5 leave the platform's previous role data
	 * in place.
	 */
	private int dataType;
	private String roleLevel;
	private String roleID;
	private String roleName;
	private String serverID;
	private String serverName;
	/**
	 * TsdkTest expects this value, not serverID, to arrive as the RoleData zone id.
	 */
	private String guildId;
	private String guildName;

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public String getRoleID() {
		return roleID;
	}

	public void setRoleID(String roleID) {
		this.roleID = roleID;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getServerID() {
		return serverID;
	}

	public void setServerID(String serverID) {
		this.serverID = serverID;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getGuildId() {
		return guildId;
	}

	public void setGuildId(String guildId) {
		this.guildId = guildId;
	}

	public String getGuildName() {
		return guildName;
	}

	public void setGuildName(String guildName) {
		this.guildName = guildName;
	}
}
