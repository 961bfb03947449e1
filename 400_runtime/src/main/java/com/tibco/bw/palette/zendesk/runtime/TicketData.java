/*
 * Holds one ticket's input values as plain fields. ZendeskOperations copies them onto a Zendesk
 * Ticket, skipping a null description, priority or type.
 */
package com.tibco.bw.palette.zendesk.runtime;

/**
 * A ticket as the activity's input gives it: its id or external id (to update), subject, description,
 * priority and type.
 */
public class TicketData {
	/**
	 * Boxed, so null can mean there is no id; the update then looks the ticket up by externalId.
	 */
	private Long ticketId;
	private String externalId;
	private String subject;
	private String description;
	/**
	 * Upper-cased before the enum lookup, so "high" is looked up as HIGH.
	 */
	private String priority;
	private String type;

	public Long getTicketId() {
		return ticketId;
	}

	public void setTicketId(Long ticketId) {
		this.ticketId = ticketId;
	}

	public String getExternalId() {
		return externalId;
	}

	public void setExternalId(String externalId) {
		this.externalId = externalId;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
