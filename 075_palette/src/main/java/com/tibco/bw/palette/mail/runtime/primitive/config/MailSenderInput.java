/*
 * Carries one outgoing mail's sender, recipients, date, subject, body, headers and attachments as
 * plain get and set pairs. No setter checks or copies its argument. Lists and the header map are
 * kept by reference, so a change made through a getter's result shows here. Unset fields stay
 * null, or false for the body flag.
 */
package com.tibco.bw.palette.mail.runtime.primitive.config;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * One mail to send, as read from the activity's input. The body is a text, or a file's name when
 * bodyIsFileName is set; attachments is the input's attachment node.
 */
public class MailSenderInput<N> {

	private String fromAddress;
	/**
	 * A null list is kept as null, not turned into an empty one.
	 */
	private List<String> replyToAddresses;
	private List<String> toAddresses;
	private List<String> ccAddresses;
	private List<String> bccAddresses;
	private Date sentDate;
	private String subject;
	private String body;
	/**
	 * False by default, so the body is read as text unless the setter is called with true.
	 */
	private boolean bodyIsFileName;
	/**
	 * A Map holds one value per header name, so a second value under the same name replaces the
	 * first before it reaches here.
	 */
	private Map<String, String> headers;
	private N attachments;

	public String getFromAddress() {
		return fromAddress;
	}

	public void setFromAddress(String fromAddress) {
		this.fromAddress = fromAddress;
	}

	public List<String> getReplyToAddresses() {
		return replyToAddresses;
	}

	public void setReplyToAddresses(List<String> replyToAddresses) {
		this.replyToAddresses = replyToAddresses;
	}

	public List<String> getToAddresses() {
		return toAddresses;
	}

	public void setToAddresses(List<String> toAddresses) {
		this.toAddresses = toAddresses;
	}

	public List<String> getCcAddresses() {
		return ccAddresses;
	}

	public void setCcAddresses(List<String> ccAddresses) {
		this.ccAddresses = ccAddresses;
	}

	public List<String> getBccAddresses() {
		return bccAddresses;
	}

	public void setBccAddresses(List<String> bccAddresses) {
		this.bccAddresses = bccAddresses;
	}

	public Date getSentDate() {
		return sentDate;
	}

	public void setSentDate(Date sentDate) {
		this.sentDate = sentDate;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public boolean isBodyIsFileName() {
		return bodyIsFileName;
	}

	public void setBodyIsFileName(boolean bodyIsFileName) {
		this.bodyIsFileName = bodyIsFileName;
	}

	public Map<String, String> getHeaders() {
		return headers;
	}

	public void setHeaders(Map<String, String> headers) {
		this.headers = headers;
	}

	public N getAttachments() {
		return attachments;
	}

	public void setAttachments(N attachments) {
		this.attachments = attachments;
	}
}
