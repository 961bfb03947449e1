/*
 * Holds the paging state between subset query calls as a serializable activity resource: a done
 * flag, a locator string and a parent node name, all set together by the constructor or
 * updateSubsetQueryInfo and reset by release.
 */
package com.tibco.bw.palette.salesforce.runtime;

import com.tibco.bw.runtime.ActivityResourceFault;
import com.tibco.bw.runtime.SerializableActivityResource;

public class SubsetQueryInfo extends SerializableActivityResource {
	private static final long serialVersionUID = 1L;
	private boolean done = false;
	private String queryLocator = null;
	private String parentNodeName = null;
	
	public SubsetQueryInfo(boolean done, String queryLocator, String parentNodeName) {
		setDone(done);
		setQueryLocator(queryLocator);
		setParentNodeName(parentNodeName);
	}
	
	/**
	 * Overwrites all three fields together, so a stale locator is never left beside a new done
	 * flag.
	 */
	public void updateSubsetQueryInfo(boolean isDone, String queryLocator, String parentNodeName) {
		setDone(isDone);
		setQueryLocator(queryLocator);
		setParentNodeName(parentNodeName);
	}
	
	/**
	 * The force argument is ignored; either way the resource ends done, with null locator and
	 * parent node name.
	 */
	public void release(boolean force) throws ActivityResourceFault {
		setDone(true);
		setQueryLocator(null);
		setParentNodeName(null);
	}

	public void setDone(boolean done) {
		this.done = done;
	}

	public boolean isDone() {
		return this.done;
	}

	public void setQueryLocator(String queryLocator) {
		this.queryLocator = queryLocator;
	}

	public String getQueryLocator() {
		return this.queryLocator;
	}

	public void setParentNodeName(String parentNodeName) {
		this.parentNodeName = parentNodeName;
	}

	public String getParentNodeName() {
		return this.parentNodeName;
	}
	
}
