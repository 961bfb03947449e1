/*
 * JAXB binds the Id and ExternalId elements straight to the fields, in that order. An element
 * missing from the XML leaves its field null; the boxed Long lets a missing Id stay null rather
 * than 0.
 */
package com.tibco.bw.palette.zendesk.runtime.pojo.delete.single;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The ticket or user that a delete removes: its id, or else its external id.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ActivityInputType", namespace = "http://www.example.org/DeleteObject", propOrder = { "id", "externalId" })
public class ActivityInputType {

	@XmlElement(name = "Id")
	protected Long id;

	@XmlElement(name = "ExternalId")
	protected String externalId;

	public Long getId() {
		return id;
	}

	public void setId(Long value) {
		this.id = value;
	}

	public String getExternalId() {
		return externalId;
	}

	public void setExternalId(String value) {
		this.externalId = value;
	}
}
