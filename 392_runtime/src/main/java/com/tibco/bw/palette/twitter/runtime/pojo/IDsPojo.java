/*
 * Wraps a twitter4j IDs page as an IDs element, exposing the id array, its size and the cursors
 * for the previous and next pages.
 */
package com.tibco.bw.palette.twitter.runtime.pojo;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import twitter4j.IDs;

@XmlRootElement(name = "IDs")
public class IDsPojo {
	
	@XmlElement(nillable=false)
	public int getIdsCount() {
		return ids.length;
	}
	
	private long[] ids;
	/**
	 * Both cursors stay -1 unless the IDs constructor copies them from the source page.
	 */
	private long previousCursor=-1;	
	private long nextCursor=-1;
	private int idsCount=-1;
	public IDsPojo(){		
	}
	
	public IDsPojo(IDs id) {
		this.ids = id.getIDs();
		this.previousCursor = id.getPreviousCursor();		
		this.nextCursor = id.getNextCursor();					
	}

	@XmlElement(nillable=false)
	public long[] getIds() {
		return ids;
	}
	@XmlElement(nillable=false)
	public long getPreviousCursor() {
		return previousCursor;
	}
	@XmlElement(nillable=false)	
	public long getNextCursor() {
		return nextCursor;
	}

}
