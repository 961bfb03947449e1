/*
 * JAXB reads and writes these fields directly, as elements that capitalize the field names
 * (ticketId as TicketId), in the propOrder sequence. Every field is a boxed Long or a String, so
 * any field left null is omitted from the XML. The accessors only get and set, with no checks.
 */
package com.tibco.bw.palette.zendesk.runtime.pojo.createticket;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The created ticket: its id, subject, description and external id.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ActivityOutput", namespace = "http://www.example.org/createTicket", propOrder = { "ticketId", "subject", "description", "externalId" })
public class ActivityOutput {

	@XmlElement(name = "TicketId")
	protected Long ticketId;

	@XmlElement(name = "Subject")
	protected String subject;

	@XmlElement(name = "Description")
	protected String description;

	@XmlElement(name = "ExternalId")
	protected String externalId;

	public Long getTicketId() {
		return ticketId;
	}

	public void setTicketId(Long value) {
		this.ticketId = value;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String value) {
		this.subject = value;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String value) {
		this.description = value;
	}

	public String getExternalId() {
		return externalId;
	}

	public void setExternalId(String value) {
		this.externalId = value;
	}
}
