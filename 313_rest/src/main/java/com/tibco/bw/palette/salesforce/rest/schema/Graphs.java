/*
 * Holds one graph's outcome as a plain mutable bean: its id, whether it succeeded and the response
 * it returned, each stored and read through its own accessor with no checks.
 */
package com.tibco.bw.palette.salesforce.rest.schema;

public class Graphs {

	private String graphId;

	/**
	 * Defaults to false until set, so a graph reads as unsuccessful unless setisSuccessful is
	 * called with true.
	 */
	private boolean isSuccessful;

	private GraphResponse graphResponse;

	public String getGraphId() {
		return graphId;
	}

	public void setGraphId(String graphId) {
		this.graphId = graphId;
	}

	public boolean isSuccessful() {
		return isSuccessful;
	}

	public void setisSuccessful(boolean isSuccessful) {
		this.isSuccessful = isSuccessful;
	}

	public GraphResponse getGraphResponse() {
		return graphResponse;
	}

	public void setGraphResponse(GraphResponse graphResponse) {
		this.graphResponse = graphResponse;
	}

}
