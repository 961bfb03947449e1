/*
 * Copies a library status into plain fields for JAXB to write as XML. Its geolocation becomes two
 * numbers, and its author becomes a nested user element built the same way.
 */
package com.tibco.plugin.pojo;

import java.util.Date;

import twitter4j.GeoLocation;
import twitter4j.Status;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A tweet (status) as the activities return it in XML, with its author.
 */
@XmlRootElement(name = "status")
@XmlAccessorType(XmlAccessType.FIELD)
public class StatusPojo {

	private long id;
	private String text;
	private Date createdAt;
	private long inReplyToStatusId;
	private String inReplyToScreenName;
	/**
	 * Double rather than double, so a status with no geolocation leaves both values null instead
	 * of reading as 0.0, 0.0.
	 */
	private Double latitude;
	private Double longitude;
	private int retweetCount;
	private int favoriteCount;
	private boolean retweet;
	private String lang;
	private UserPojo user;

	public StatusPojo() {
	}

	public StatusPojo(Status status) {
		id = status.getId();
		text = status.getText();
		createdAt = status.getCreatedAt();
		inReplyToStatusId = status.getInReplyToStatusId();
		inReplyToScreenName = status.getInReplyToScreenName();
		GeoLocation geo = status.getGeoLocation();
		if (geo != null) {
			latitude = geo.getLatitude();
			longitude = geo.getLongitude();
		}
		retweetCount = status.getRetweetCount();
		favoriteCount = status.getFavoriteCount();
		retweet = status.isRetweet();
		lang = status.getLang();
		// A status without an author gives a null user here, rather than failing inside the
		// UserPojo constructor.
		user = status.getUser() == null ? null : new UserPojo(status.getUser());
	}
}
