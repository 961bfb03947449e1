/*
 * Groups a configuration name and a column-order string with the EntityColumn objects that belong
 * to the configuration.
 */
package com.tibco.bw.sharedresource.bigquery.runtime;

import java.util.ArrayList;
import java.util.List;

public class EntityConfiguration {

	private String name;
	private String columnOrder;
	private List<EntityColumn> columnList;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getColumnOrder() {
		return columnOrder;
	}

	public void setColumnOrder(String columnOrder) {
		this.columnOrder = columnOrder;
	}

	/**
	 * Creates an empty list on first read, so callers can add to the returned list directly. A
	 * list given to setColumnList, even null, replaces it by reference.
	 */
	public List<EntityColumn> getColumnList() {
		if(columnList == null){
			columnList = new ArrayList<EntityColumn>();
		}
		return columnList;
	}

	public void setColumnList(List<EntityColumn> columnList) {
		this.columnList = columnList;
	}

}
