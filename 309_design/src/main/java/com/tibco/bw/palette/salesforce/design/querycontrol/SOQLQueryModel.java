/*
 * Defines the editable state of a SOQL query builder: the target object and its available fields,
 * the selected fields, filter, ORDER BY, GROUP BY, HAVING, aggregates, LIMIT, OFFSET and null
 * ordering, plus an Eclipse project and a metadata file path. Most of this state is exposed as
 * get/set pairs, and a few members edit the field selection one entry at a time.
 */
package com.tibco.bw.palette.salesforce.design.querycontrol;

import java.util.List;

import org.eclipse.core.resources.IProject;

public interface SOQLQueryModel {
	
	public String getQuery();
	
	public void setQuery(String query);
	
	public String getObjectName();
	
	public void setObjectName(String objectName);
	
	public List<String> getObjectFields();
	
	public void setObjectFields(List<String> fields);
	
	public List<String> getSelectedFields();
	
	/**
	 * Adds one name to the current selection instead of replacing the whole list as
	 * setSelectedFields does; the boolean result reports the outcome.
	 */
	public boolean addToSelectedFields(String fieldName);
	
	public void removeSelectedFields(String fieldName);
	
	public void setSelectedFields(List<String> fields);
	
	public void selectedFieldsClear();
	
	public String getFilterString();
	
	public void setFilterString(String filterString);
	
	public List<OrderBy> getOrderByFields();
	
	public void setOrderByFields(List<OrderBy> orderByFields);
	
	public String getMetadataFile();
	
	public void setMetadataFile(String metadataFile);
	
	public IProject getProject();
	
	public void setProject(IProject project);
	
	public List<String> getGroupByFields();
	
	public void setGroupByFields(List<String> groupByFields);
	
	public String getHavingString();
	
	public void setHavingString(String havingString);
	
	public List<AggrData> getAggrData();
	
	public void setAggrData(List<AggrData> aggrData);
	
	/**
	 * Read-only here: the interface has no setters for the aggregate function names or the sort
	 * directions.
	 */
	public String[] getAggregateFunctions();
	
	public String[] getOrderByTypes();

	/**
	 * Prepared-statement entries can only be appended and read, because the interface offers no
	 * setter or remove.
	 */
	public void addToPreparedStatement(String field);
	
	public List<String> getPreparedStatement();
	
	/**
	 * The HAVING flag is kept apart from the HAVING text, so a model can hold HAVING text while
	 * the flag is off.
	 */
	public void setHavingClause(boolean isHaving);
	
	public boolean isHavingClause();
	
	/**
	 * LIMIT and OFFSET are held as strings rather than numbers, so this interface enforces no
	 * range on them.
	 */
	public void setLimit(String limit);
	
	public String getLimit();
	
	public void setOffset(String offset);
	
	public String getOffset();
	
	public void setOrderNulls(String orderNull);
	
	public String getOrderNulls();
	
}
