/*
 * Holds an ordered LinkedList of S4Entry objects that starts empty; the getter returns the list
 * itself, and setEntries replaces it.
 */
package com.tibco.bw.palette.s4hana.runtime;

import java.util.LinkedList;

public class S4EntryFeed {
	
	private LinkedList<S4Entry> entries = new LinkedList<S4Entry>();

	public LinkedList<S4Entry> getEntries() {
		return entries;
	}

	public void setEntries(LinkedList<S4Entry> entries) {
		this.entries = entries;
	}
	

}
