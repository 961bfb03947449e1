/*
 * JAXB writes TicketId, Success and ExternalId from the fields in that order. Unlike the delete
 * output, Success is a boxed Boolean, so it is omitted from the XML while null and getSuccess can
 * return null; unboxing an unset value throws NullPointerException.
 */
package com.tibco.bw.palette.zendesk.runtime.pojo.updateticket;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The updated ticket: its id, whether the update succeeded, and its external id.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ActivityOutputType", namespace = "http://www.example.org/UpdateTicket", propOrder = { "ticketId", "success", "externalId" })
public class ActivityOutputType {

	@XmlElement(name = "TicketId")
	protected Long ticketId;

	@XmlElement(name = "Success")
	protected Boolean success;

	@XmlElement(name = "ExternalId")
	protected String externalId;

	public Long getTicketId() {
		return ticketId;
	}

	public void setTicketId(Long value) {
		this.ticketId = value;
	}

	public Boolean getSuccess() {
		return success;
	}

	public void setSuccess(Boolean value) {
		this.success = value;
	}

	public String getExternalId() {
		return externalId;
	}

	public void setExternalId(String value) {
		this.externalId = value;
	}
}
