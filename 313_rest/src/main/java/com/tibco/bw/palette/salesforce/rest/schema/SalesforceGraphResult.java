package com.tibco.bw.palette.salesforce.rest.schema;

import java.util.List;

/**
 * The composite graph answer: one entry a graph.
 */
public class SalesforceGraphResult {
	private List<Graphs> graphs;

	public List<Graphs> getGraphs() {
		return graphs;
	}

	public void setGraphs(List<Graphs> graphs) {
		this.graphs = graphs;
	}
}
