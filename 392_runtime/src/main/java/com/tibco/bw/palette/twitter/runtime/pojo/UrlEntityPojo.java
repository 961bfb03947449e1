/*
 * The constructor copies a twitter4j URL entity once: the short, expanded and display URLs pass
 * through XMLUtils.RemoveInvalidXmlChars, which keeps null as null, and the start and end offsets
 * are copied as they are. The empty constructor, which JAXB needs, leaves the strings null and the
 * offsets 0.
 */
package com.tibco.bw.palette.twitter.runtime.pojo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import twitter4j.URLEntity;

/**
 * JAXB view of a link in a status: the short URL, the one it expands to and the one displayed.
 */
@XmlRootElement(name = "URLEntity")
public class UrlEntityPojo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String url;
	private String expandedURL;
	private String displayURL;
	private int start;
	private int end;

	public UrlEntityPojo() {
	}

	public UrlEntityPojo(URLEntity entity) {
		url = XMLUtils.RemoveInvalidXmlChars(entity.getURL());
		expandedURL = XMLUtils.RemoveInvalidXmlChars(entity.getExpandedURL());
		displayURL = XMLUtils.RemoveInvalidXmlChars(entity.getDisplayURL());
		start = entity.getStart();
		end = entity.getEnd();
	}

	/**
	 * JAXB writes this element as URL, not the url it would take from getUrl, as MediaEntityPojo
	 * does.
	 */
	@XmlElement(nillable = false, name = "URL")
	public String getUrl() {
		return url;
	}

	@XmlElement(nillable = false)
	public String getExpandedURL() {
		return expandedURL;
	}

	@XmlElement(nillable = false)
	public String getDisplayURL() {
		return displayURL;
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
