package com.tibco.bw.tea.dtos;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Comparator;

/**
 * Base of the web-administration agent's list rows: the row's name, and the sort key and order a
 * listing asked for, which the row's compare reads.
 */
public class SummaryRecord implements Comparator<SummaryRecord> {

	@JsonProperty("name")
	private String name;

	protected String sortBy;

	protected String sortOrder;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSortBy(String sortBy) {
		this.sortBy = sortBy;
	}

	public void setSortOrder(String sortOrder) {
		this.sortOrder = sortOrder;
	}

	/** A row without a sort key of its own keeps the listing's order. */
	@Override
	public int compare(SummaryRecord o1, SummaryRecord o2) {
		return 0;
	}
}
