/*
 * Copies a library user into plain fields for JAXB to write as XML. The counts and the verified
 * flag are primitives, so they are never null, while the text fields may be.
 */
package com.tibco.plugin.pojo;

import twitter4j.User;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A Twitter user as the activities return it in XML.
 */
@XmlRootElement(name = "user")
@XmlAccessorType(XmlAccessType.FIELD)
public class UserPojo {

	private long id;
	private String name;
	private String screenName;
	private String location;
	private String description;
	private int followersCount;
	private int friendsCount;
	private int statusesCount;
	private boolean verified;

	/**
	 * JAXB needs a no-argument constructor to create instances when reading XML.
	 */
	public UserPojo() {
	}

	public UserPojo(User user) {
		id = user.getId();
		name = user.getName();
		screenName = user.getScreenName();
		location = user.getLocation();
		description = user.getDescription();
		followersCount = user.getFollowersCount();
		friendsCount = user.getFriendsCount();
		statusesCount = user.getStatusesCount();
		verified = user.isVerified();
	}
}
