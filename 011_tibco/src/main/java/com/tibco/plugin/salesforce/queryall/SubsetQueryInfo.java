package com.tibco.plugin.salesforce.queryall;

import com.tibco.pe.plugin.ProcessResource;

/*
 * Designed For "Query All" to record relevant info, because of sub set feature,
 * this resource is used to keep the state that operation for which batch is done
 */
public class SubsetQueryInfo implements ProcessResource {

	private boolean done = false;
	private String queryLocator = null;
	private String parentNodeName = null;

	public SubsetQueryInfo(boolean done, String queryLocator, String parentNodeName) {
		setDone(done);
		setQueryLocator(queryLocator);
		setParentNodeName(parentNodeName);
	}

	/**
	 * Overwrites all three fields with the state left after a subset run.
	 */
	public void updateSubsetQueryInfo(boolean isDone, String queryLocator, String parentNodeName) {
		setDone(isDone);
		setQueryLocator(queryLocator);
		setParentNodeName(parentNodeName);
	}

	@Override
	public void release() throws Exception {
		this.setDone(true);
		this.setQueryLocator(null);
		this.setParentNodeName(null);
	}

	public void setDone(boolean done) {
		this.done = done;
	}

	public boolean isDone() {
		return done;
	}

	public void setQueryLocator(String queryLocator) {
		this.queryLocator = queryLocator;
	}

	public String getQueryLocator() {
		return queryLocator;
	}

	public void setParentNodeName(String parentNodeName) {
		this.parentNodeName = parentNodeName;
	}

	public String getParentNodeName() {
		return parentNodeName;
	}
}
