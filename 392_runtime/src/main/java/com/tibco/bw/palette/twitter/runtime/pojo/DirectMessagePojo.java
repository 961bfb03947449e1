/*
 * Converts a twitter4j DirectMessage into a JAXB DirectMessage element. It copies the ids, text
 * and timestamp, and looks up the sender and recipient through the Twitter client to fill in
 * UserPojo objects and screen names. Text and screen names pass through
 * XMLUtils.RemoveInvalidXmlChars before they are stored. The no-argument constructor leaves every
 * field at its default.
 */
package com.tibco.bw.palette.twitter.runtime.pojo;

import com.tibco.plugin.pojo.UserPojo;

import java.util.Date;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import twitter4j.DirectMessage;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.User;

@XmlRootElement(name = "DirectMessage")
public class DirectMessagePojo {
	
	private long id;
	private String text;
	private long senderId;
	private long recipientId;
	private Date createdAt;
	private String senderScreenName;
	private String recipientScreenName;
		
	public DirectMessagePojo(){		
	}
	
	/**
	 * Any TwitterException from a user lookup propagates out of the constructor, so the caller
	 * gets no object.
	 */
	public DirectMessagePojo(DirectMessage directMessage, Twitter twitter) throws TwitterException{
	
		id=directMessage.getId();
		text= XMLUtils.RemoveInvalidXmlChars(directMessage.getText());
		senderId=directMessage.getSenderId();
		recipientId=directMessage.getRecipientId();
		createdAt=directMessage.getCreatedAt();
	 	User uReceipent = null;
		User uSender = null;
		// twitter.showUser is called twice for each id, here and again when the UserPojo values
		// are built, so four lookups are made per message.
		uReceipent = twitter.showUser(recipientId);
		uSender = twitter.showUser(senderId);
		
		sender = new UserPojo(twitter.showUser(senderId));
		recipient = new UserPojo(twitter.showUser(recipientId)); 
		senderScreenName= XMLUtils.RemoveInvalidXmlChars(uSender.getScreenName());
		recipientScreenName=XMLUtils.RemoveInvalidXmlChars(uReceipent.getScreenName());
		
	}

	@XmlElement(nillable=false)
	public long getId() {
		return id;
	}
	
	@XmlElement(nillable=false)
	public String getText() {
		return text;
	}
	
	@XmlElement(nillable=false)
	public long getSenderId() {
		return senderId;
	}
	
	@XmlElement(nillable=false)
	public long getRecipientId() {
		return recipientId;
	}
	
	@XmlElement(nillable=false)
	public Date getCreatedAt() {
		return createdAt;
	}
	
	@XmlElement(nillable=false)
	public String getSenderScreenName() {
		return senderScreenName;
	}
	
	@XmlElement(nillable=false)
	public String getRecipientScreenName() {
		return recipientScreenName;
	}
	
	@XmlElement(nillable=false)
	public UserPojo getSender() {
		return sender;
	}
	
	@XmlElement(nillable=false)
	public UserPojo getRecipient() {
		return recipient;
	}
		
	/**
	 * These are ordinary instance fields even though they are declared after the getters. Both
	 * stay null after the no-argument constructor.
	 */
	private UserPojo sender;
	private UserPojo recipient;	

}
