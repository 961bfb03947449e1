/*
 * Holds one IDoc data segment: its SEGNAM value and the concatenated text of that segment's
 * fields, as the marshaller builds them.
 */
package com.tibco.bw.palette.sap.runtime.idoclistener;

public class RawDataRecord {

	private String segmentName;
	private String dataRecord;

	/**
	 * Both fields stay null until the setters are called.
	 */
	public RawDataRecord() {

	}

	public RawDataRecord(String segmentName, String dataRecord) {

		this.segmentName = segmentName;
		this.dataRecord = dataRecord;

	}

	public String getSegmentName() {
		return this.segmentName;
	}

	public void setSegmentName(String segmentName) {
		this.segmentName = segmentName;
	}

	public String getDataRecord() {
		return this.dataRecord;
	}

	public void setDataRecord(String dataRecord) {
		this.dataRecord = dataRecord;
	}

}
