/*
 * Holds one account and role from the account discovery's answer as four mutable strings, each
 * null until its setter is called. The class checks no values and has only the default
 * constructor.
 */
package com.tibco.bw.sharedresource.netsuite.design.bean;

/**
 * One account and role that the account discovery answers, with the account's web services domain.
 */
public class ResponseOfAccountItem {
	private String internalId;
	private String roleId;
	private String roleName;
	/**
	 * Kept exactly as it is set, with no check that it is a URL.
	 */
	private String webservicesDomain;

	public String getInternalId() {
		return internalId;
	}

	public void setInternalId(String internalId) {
		this.internalId = internalId;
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

	public String getWebservicesDomain() {
		return webservicesDomain;
	}

	public void setWebservicesDomain(String webservicesDomain) {
		this.webservicesDomain = webservicesDomain;
	}
}
