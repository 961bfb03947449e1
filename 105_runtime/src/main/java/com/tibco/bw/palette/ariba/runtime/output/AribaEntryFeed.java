/*
 * Holds the list of records from a response, plus a flag saying whether it holds more than one
 * record.
 */
package com.tibco.bw.palette.ariba.runtime.output;

import java.util.LinkedList;

public class AribaEntryFeed {

	/**
	 * Starts as an empty list, so getEntries returns a list until setEntries replaces it.
	 */
	private LinkedList<AribaData> entries = new LinkedList<>();

	private boolean isMultipleRecords;

	public LinkedList<AribaData> getEntries() {
		return entries;
	}

	public void setEntries(LinkedList<AribaData> entries) {
		this.entries = entries;
	}

	public boolean isMultipleRecords() {
		return isMultipleRecords;
	}

	public void setMultipleRecords(boolean isMultipleRecords) {
		this.isMultipleRecords = isMultipleRecords;
	}
}
