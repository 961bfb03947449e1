package com.tibco.bw.palette.zendesk.runtime;

/**
 * A user as the activity's input gives it: its id or external id (to update), name, email and role
 * (admin, agent or end-user).
 */
public class UserData {
	private Long userId;
	private String externalId;
	private String name;
	private String email;
	private String role;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getExternalId() {
		return externalId;
	}

	public void setExternalId(String externalId) {
		this.externalId = externalId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}
}
