/*
 * Holds an ordered list of SFData records, which starts empty, together with a flag for whether
 * they stand for multiple records.
 */
package com.tibco.bw.palette.successfactors.runtime.output;

import java.util.LinkedList;

public class SFEntryFeed {

	private LinkedList<SFData> entries = new LinkedList<>();

	/**
	 * Stays false until setMultipleRecords is called.
	 */
	private boolean isMultipleRecords;

	public LinkedList<SFData> getEntries() {
		return entries;
	}

	public void setEntries(LinkedList<SFData> entries) {
		this.entries = entries;
	}

	public boolean isMultipleRecords() {
		return isMultipleRecords;
	}

	public void setMultipleRecords(boolean isMultipleRecords) {
		this.isMultipleRecords = isMultipleRecords;
	}
}
