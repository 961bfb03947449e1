/*
 * Holds one record's columns; the list starts empty, not null, until setColumns replaces it.
 */
package com.tibco.bw.palette.amazonredshift.common;

import java.util.ArrayList;
import java.util.List;

public class Record {
	private List<Column> columns = new ArrayList<Column>();

	public void setColumns(List<Column> col) {
		this.columns = col;
	}
	public List<Column> getColumns() {
		return this.columns;
	}
}
