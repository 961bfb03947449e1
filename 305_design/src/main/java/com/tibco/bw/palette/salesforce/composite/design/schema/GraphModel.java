package com.tibco.bw.palette.salesforce.composite.design.schema;

/** The graph that the request builder adds a composite graph activity's sub-request to: its id. */
public class GraphModel {

	private String graphId;

	public String getGraphId() {
		return graphId;
	}

	public void setGraphId(String graphId) {
		this.graphId = graphId;
	}
}
