/*
 * Collects the consecutive lines that make up one error and keeps the span they cover. The start
 * line and position come from the first line added, and the end line and position from the most
 * recently added line. Line numbers are stored zero-based and reported one-based. A separate flag
 * records a line that did not match.
 */
package com.tibco.bw.palette.fileplugin.runtime.fileparser;

import java.util.ArrayList;

public class FAErrorMsg {
	private ArrayList<FALine> errorContents = new ArrayList<FALine>();
	
	private long startline=0;
	private long startpos=0;
	private long endline=0;
	private long endpos=0;
	
	private boolean lineNotmatch = false;
	
	public void setErrorContent(FALine line)
	{
		errorContents.add(line);
		if(errorContents.size() == 1) // first line
		{
			setErrorStartInfo(line.getLineNum(),line.getFileStartPos());
			setErrorEndInfo(line.getLineNum(),line.getFileEndPos());
		}
		else // not first line
		{
			setErrorEndInfo(line.getLineNum(),line.getFileEndPos());
		}
	}
	
	protected void setErrorStartInfo(long startline,long startpos)
	{
		this.startline = startline;
		this.startpos=startpos;
	}
	protected void setErrorEndInfo(long endline,long endpos)
	{
		this.endline=endline;
		this.endpos=endpos;
	}
	
	public ArrayList<FALine> getErrorContents() {
		return errorContents;
	}

	/**
	 * Adds one so callers see one-based numbers, e.g. a stored 0 is reported as 1. getEndline does
	 * the same.
	 */
	public long getStartline() {
		return startline + 1;
	}

	protected void setStartline(long startline) {
		this.startline = startline;
	}

	public long getStartpos() {
		return startpos;
	}

	protected void setStartpos(long startpos) {
		this.startpos = startpos;
	}

	public long getEndline() {
		return endline + 1;
	}

	protected void setEndline(long endline) {
		this.endline = endline;
	}

	public long getEndpos() {
		return endpos;
	}

	protected void setEndpos(long endpos) {
		this.endpos = endpos;
	}

	public boolean isLineNotmatch() {
		return lineNotmatch;
	}

	public void setLineNotmatch(boolean lineNotmatch) {
		this.lineNotmatch = lineNotmatch;
	}
}
