/*
 * The constructor copies a twitter4j media entity once: the three URL strings pass through
 * XMLUtils.RemoveInvalidXmlChars, while the id and the type are copied as they are. The empty
 * constructor, which JAXB needs, leaves the id at 0 and the strings null.
 */
package com.tibco.bw.palette.twitter.runtime.pojo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import twitter4j.MediaEntity;

/**
 * JAXB view of a photo or video attached to a status.
 */
@XmlRootElement(name = "MediaEntity")
public class MediaEntityPojo implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	private String type;
	private String mediaURL;
	private String mediaURLHttps;
	private String url;

	public MediaEntityPojo() {
	}

	public MediaEntityPojo(MediaEntity entity) {
		id = entity.getId();
		type = entity.getType();
		mediaURL = XMLUtils.RemoveInvalidXmlChars(entity.getMediaURL());
		mediaURLHttps = XMLUtils.RemoveInvalidXmlChars(entity.getMediaURLHttps());
		url = XMLUtils.RemoveInvalidXmlChars(entity.getURL());
	}

	@XmlElement(nillable = false)
	public long getId() {
		return id;
	}

	@XmlElement(nillable = false)
	public String getType() {
		return type;
	}

	@XmlElement(nillable = false)
	public String getMediaURL() {
		return mediaURL;
	}

	@XmlElement(nillable = false)
	public String getMediaURLHttps() {
		return mediaURLHttps;
	}

	/**
	 * The name makes JAXB write this element as URL instead of url, the name it would take from
	 * getUrl.
	 */
	@XmlElement(nillable = false, name = "URL")
	public String getUrl() {
		return url;
	}
}
