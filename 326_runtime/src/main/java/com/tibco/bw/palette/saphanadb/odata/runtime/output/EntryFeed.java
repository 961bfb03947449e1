/*
 * Holds the Data entries built for one inline navigation property, plus a flag telling the XML
 * writer to wrap those entries in results and items elements.
 */
package com.tibco.bw.palette.saphanadb.odata.runtime.output;

import java.util.LinkedList;

public class EntryFeed {
	
	private LinkedList<Data> entries;
	private boolean isMultipleRecords;
	
	public EntryFeed() {
		entries = new LinkedList<Data>();
	}

	public LinkedList<Data> getEntries() {
		return entries;
	}

	public void setEntries(LinkedList<Data> entries) {
		this.entries = entries;
	}

	public boolean isMultipleRecords() {
		return isMultipleRecords;
	}

	public void setMultipleRecords(boolean isMultipleRecords) {
		this.isMultipleRecords = isMultipleRecords;
	}
	
}
