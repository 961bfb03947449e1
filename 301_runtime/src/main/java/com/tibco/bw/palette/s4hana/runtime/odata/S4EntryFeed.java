/*
 * Holds an ordered list of S4Entry objects that starts empty until it is filled or replaced.
 */
package com.tibco.bw.palette.s4hana.runtime.odata;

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
