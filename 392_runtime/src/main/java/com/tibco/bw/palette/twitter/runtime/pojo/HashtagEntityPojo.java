/*
 * The constructor copies a twitter4j hashtag once, passing its text through
 * XMLUtils.RemoveInvalidXmlChars so characters XML 1.0 forbids are dropped before marshalling, and
 * copying the start and end offsets as they are; entity must not be null, since its getters are
 * called unchecked.
 */
package com.tibco.bw.palette.twitter.runtime.pojo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import twitter4j.HashtagEntity;

/**
 * JAXB view of a hashtag of a status and where it stands in the text.
 */
@XmlRootElement(name = "HashtagEntity")
public class HashtagEntityPojo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String text;
	private int start;
	private int end;

	public HashtagEntityPojo() {
	}

	public HashtagEntityPojo(HashtagEntity entity) {
		text = XMLUtils.RemoveInvalidXmlChars(entity.getText());
		start = entity.getStart();
		end = entity.getEnd();
	}

	@XmlElement(nillable = false)
	public String getText() {
		return text;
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
