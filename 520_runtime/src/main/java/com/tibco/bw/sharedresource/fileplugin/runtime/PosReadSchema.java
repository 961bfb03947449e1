/*
 * Adds the record length to a read schema for READ_POSITIONAL entries.
 */
package com.tibco.bw.sharedresource.fileplugin.runtime;

public class PosReadSchema extends ReadSchema{
	private int recordLength;

	public int getRecordLength() {
		return recordLength;
	}

	public void setRecordLength(int recordLength) {
		this.recordLength = recordLength;
	}
}
