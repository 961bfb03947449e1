/*
 * Holds one IDoc as the marshaller produces it: a name-to-value map of its control fields, the
 * padded control line as text, and an ordered list of its data segments.
 */
package com.tibco.bw.palette.sap.runtime.idoclistener;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class RawIDoc {
	// This class represents a single IDOC, along with its Control Records and Data
	// Records.

	private Map<String, String> rawControlRecords = new LinkedHashMap<String, String>();
	/**
	 * The defaults are empty collections and an empty string, so the getters return null only if a
	 * setter was given null.
	 */
	private List<RawDataRecord> rawDataRecords = new LinkedList<RawDataRecord>();
	private String rawControlRecordText = "";

	public RawIDoc() {
	}

	public Map<String, String> getRawControlRecords() {
		return this.rawControlRecords;
	}

	/**
	 * The setters keep the passed object itself, so later changes made by the caller show through.
	 */
	public void setRawControlRecords(Map<String, String> rawControlRecords) {
		this.rawControlRecords = rawControlRecords;
	}

	public List<RawDataRecord> getRawDataRecords() {
		return this.rawDataRecords;
	}

	public void setRawDataRecords(List<RawDataRecord> rawDataRecords) {
		this.rawDataRecords = rawDataRecords;
	}

	public String getRawControlRecordText() {
		return rawControlRecordText;
	}

	public void setRawControlRecordText(String rawControlRecordText) {
		this.rawControlRecordText = rawControlRecordText;
	}

}
