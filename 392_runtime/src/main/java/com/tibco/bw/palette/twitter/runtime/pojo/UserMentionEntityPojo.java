/*
 * The constructor copies a twitter4j user mention once: name and screen name pass through
 * XMLUtils.RemoveInvalidXmlChars, while the numeric id and the start and end offsets are copied as
 * they are. Each getter's XmlElement annotation makes JAXB write the value as a child element
 * named after the property.
 */
package com.tibco.bw.palette.twitter.runtime.pojo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import twitter4j.UserMentionEntity;

/**
 * JAXB view of a user mentioned in a status.
 */
@XmlRootElement(name = "UserMentionEntity")
public class UserMentionEntityPojo implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	private String name;
	private String screenName;
	private int start;
	private int end;

	public UserMentionEntityPojo() {
	}

	/**
	 * entity must not be null, since its getters are called without a check.
	 */
	public UserMentionEntityPojo(UserMentionEntity entity) {
		id = entity.getId();
		name = XMLUtils.RemoveInvalidXmlChars(entity.getName());
		screenName = XMLUtils.RemoveInvalidXmlChars(entity.getScreenName());
		start = entity.getStart();
		end = entity.getEnd();
	}

	@XmlElement(nillable = false)
	public long getId() {
		return id;
	}

	@XmlElement(nillable = false)
	public String getName() {
		return name;
	}

	@XmlElement(nillable = false)
	public String getScreenName() {
		return screenName;
	}

	@XmlElement(nillable = false)
	public int getStart() {
		return start;
	}

	@XmlElement(nillable = false)
	public int getEnd() {
		return end;
	}
}
