/*
 * Copies a library direct message into plain fields that JAXB writes as XML, one element per
 * field. Field access is chosen, so no getters are needed.
 */
package com.tibco.plugin.pojo;

import java.util.Date;

import twitter4j.DirectMessage;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A direct message as the activities return it in XML.
 */
@XmlRootElement(name = "directMessage")
@XmlAccessorType(XmlAccessType.FIELD)
public class DirectMessagePojo {

	private long id;
	private String text;
	private long senderId;
	private long recipientId;
	private Date createdAt;

	/**
	 * JAXB needs a no-argument constructor to create instances when reading XML.
	 */
	public DirectMessagePojo() {
	}

	public DirectMessagePojo(DirectMessage message) {
		id = message.getId();
		text = message.getText();
		senderId = message.getSenderId();
		recipientId = message.getRecipientId();
		createdAt = message.getCreatedAt();
	}
}
