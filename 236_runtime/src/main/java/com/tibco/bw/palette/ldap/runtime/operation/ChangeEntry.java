/*
 * Holds an event type code and the DN it affects, plus a new DN when built by the three-argument
 * constructor; the two-argument constructor leaves NewDN null.
 */
package com.tibco.bw.palette.ldap.runtime.operation;

public class ChangeEntry {
	int eventType;
	String DN;
	String NewDN;
	
	public ChangeEntry(int eventType,String DN,String NewDN){
		this.eventType=eventType;
		this.DN=DN;
		this.NewDN=NewDN;
	}
	
	public ChangeEntry(int eventType,String DN) {
		this.eventType=eventType;
		this.DN=DN;
	}

	public int getEventType() {
		return eventType;
	}
	
	public String getDN() {
		return DN;
	}
	public String getNewDN() {
		return NewDN;
	}
	
}
