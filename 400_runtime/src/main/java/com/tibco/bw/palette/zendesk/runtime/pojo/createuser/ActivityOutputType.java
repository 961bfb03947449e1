/*
 * JAXB reads the fields directly and writes UserId, Name and ExternalId in that order; a field
 * left null is omitted from the XML.
 */
package com.tibco.bw.palette.zendesk.runtime.pojo.createuser;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The created user: its id, name and external id.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ActivityOutputType", namespace = "http://www.example.org/createUser", propOrder = { "userId", "name", "externalId" })
public class ActivityOutputType {

	// Boxed, so an unset id is omitted rather than written as 0.
	@XmlElement(name = "UserId")
	protected Long userId;

	@XmlElement(name = "Name")
	protected String name;

	@XmlElement(name = "ExternalId")
	protected String externalId;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long value) {
		this.userId = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public String getExternalId() {
		return externalId;
	}

	public void setExternalId(String value) {
		this.externalId = value;
	}
}
