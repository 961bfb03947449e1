/*
 * Holds the input of a user update as JAXB binds it, reading and writing each field directly
 * rather than through the accessors. The fields map to the elements UserId, ExternalId, Name,
 * Email and Role of the UpdateUser namespace, in that order.
 */
package com.tibco.bw.palette.zendesk.runtime.pojo.updateuser;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The user that an update changes: its id or external id, and its new name, email and role.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ActivityInputType", namespace = "http://www.example.org/UpdateUser", propOrder = { "userId", "externalId", "name", "email", "role" })
public class ActivityInputType {

	// A Long rather than a long, so a missing UserId element leaves the field null instead of 0.
	@XmlElement(name = "UserId")
	protected Long userId;

	// No field has a default, so any element absent from the input stays null after unmarshalling.
	@XmlElement(name = "ExternalId")
	protected String externalId;

	@XmlElement(name = "Name")
	protected String name;

	@XmlElement(name = "Email")
	protected String email;

	@XmlElement(name = "Role")
	protected String role;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long value) {
		this.userId = value;
	}

	public String getExternalId() {
		return externalId;
	}

	public void setExternalId(String value) {
		this.externalId = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String value) {
		this.email = value;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String value) {
		this.role = value;
	}
}
