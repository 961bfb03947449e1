package com.tibco.bw.palette.jde.runtime.xmlquery.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The input of a list create request: the table or view, its type, the selection clauses and the sort.
 */
public class ListCreateModel {
	private String tableName;
	private String tableType;
	private DataSequencing dataSequencing;

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getTableType() {
		return tableType;
	}

	public void setTableType(String tableType) {
		this.tableType = tableType;
	}

	public DataSequencing getDataSequencing() {
		return dataSequencing;
	}

	public void setDataSequencing(DataSequencing dataSequencing) {
		this.dataSequencing = dataSequencing;
	}

	/** The DataSelection clauses, in input order; several DataSelection elements add to it. */
	private List<ClauseType> clauseTypeList = new ArrayList<ClauseType>();

	public List<ClauseType> getClauseTypeList() {
		return clauseTypeList;
	}
}
