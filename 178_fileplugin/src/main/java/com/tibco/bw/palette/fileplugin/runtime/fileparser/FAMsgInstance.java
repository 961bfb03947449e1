/*
 * Span of one message, given by its first and last line numbers, plus the line that identifies it
 * (sourceID) and an error flag.
 */
package com.tibco.bw.palette.fileplugin.runtime.fileparser;

public class FAMsgInstance {
	private FALine sourceID = null;
	private long endOfMsgLineNum = 0;
	private long startOfMsgLineNum = 0;
	private boolean errorline = false;

	
	public FALine getSourceID() {
		return sourceID;
	}

	public void setSourceID(FALine sourceID) {
		this.sourceID = sourceID;
	}

	public long getEndOfMsgLineNum() {
		return endOfMsgLineNum;
	}

	public void setEndOfMsgLineNum(long num) {
		this.endOfMsgLineNum = num;
	}

	public boolean isErrorline() {
		return errorline;
	}

	/**
	 * The flag is copied onto the source line, but only if sourceID is already set; setting
	 * sourceID later doesn't copy it.
	 */
	public void setErrorline(boolean errorline) {
		this.errorline = errorline;
		
		if (this.getSourceID() != null) {
			this.getSourceID().setErrorLine(errorline);
		}
	}
	
	public long getStartOfMsgLineNum() {
		return startOfMsgLineNum;
	}

	public void setStartOfMsgLineNum(long startOfMsgLineNum) {
		this.startOfMsgLineNum = startOfMsgLineNum;
	}
	
}
