/*
 * Plain holder for a purchase request that the game fills before a pay call. SDKAdapter.pay reads
 * only getOrderID, for its log line, and TsdkTest sets just orderID and price.
 */
package com.tordaro;

/**
 * 游戏传来的支付参数
 */
public class PayParams {

	private String orderID;
	/**
	 * Stored exactly as given, with no range or rounding check, so a price such as 6.9 keeps its
	 * binary approximation.
	 */
	private double price;
	private String vip;
	/**
	 * An int here, while UserExtraData keeps roleLevel as a String.
	 */
	private int roleLevel;
	private String roleName;
	private String roleId;
	private String serverName;

	public String getOrderID() {
		return orderID;
	}

	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getVip() {
		return vip;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	public int getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(int roleLevel) {
		this.roleLevel = roleLevel;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
}
