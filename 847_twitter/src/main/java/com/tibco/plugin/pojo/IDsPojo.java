package com.tibco.plugin.pojo;

import twitter4j.IDs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A page of user ids (friends or followers) with the cursors of the pages around it.
 */
@XmlRootElement(name = "ids")
@XmlAccessorType(XmlAccessType.FIELD)
public class IDsPojo {

	private long[] id;
	private long previousCursor;
	private long nextCursor;

	public IDsPojo() {
	}

	public IDsPojo(IDs ids) {
		id = ids.getIDs();
		previousCursor = ids.getPreviousCursor();
		nextCursor = ids.getNextCursor();
	}
}
