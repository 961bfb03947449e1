/*
 * Holds SOQL query builder state as plain fields behind SOQLQueryModel, and neither parses nor
 * generates query text. Constructors make every list and most strings empty and non-null, while
 * orderNulls, project and metadataFile stay null unless they are given. Setters store the passed
 * list itself, so later changes made by the caller show through the model, and the reverse holds
 * too. Only setObjectFields and getSelectedFields do more than read or write a field.
 */
package com.tibco.bw.palette.salesforce.design.querycontrol;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;

public class SOQLQueryModelImpl implements SOQLQueryModel {

	String 					query;
	String					object;
	List<String> 			objectFields;
	List<String>			selectedFields;
	String 					filterString;
	List<OrderBy>			orderBy;
	List<AggrData>			aggregateData;
	List<String>			groupByFields;
	boolean 				isHavingClause;
	String 					havingString;
	List<String>			preparedStatements;
	String					limit;
	String					offset;
	String					orderNulls;
	
	IProject 				project;
	String 					metadataFile;
	
	/**
	 * Returned by getAggregateFunctions as the array itself, so a caller writing into it changes
	 * what every later call sees.
	 */
	final String[] aggregateFunctions = {"AVG", "MIN", "MAX", "COUNT", "COUNT_DISTINCT", "SUM", "CALENDAR_MONTH", "CALENDAR_QUARTER","CALENDAR_YEAR",
										"DAY_IN_MONTH","DAY_IN_WEEK","DAY_IN_YEAR",	"DAY_ONLY", "FISCAL_MONTH", "FISCAL_QUARTER", "FISCAL_YEAR",
										"HOUR_IN_DAY","WEEK_IN_MONTH", "WEEK_IN_YEAR"};
	
	final String[] orderByTypes = {"ASC","DESC"}; 
	
	// Field name that is removed from the object field list
	final String	fieldsToNull =  "fieldsToNull";
	
	
	public SOQLQueryModelImpl() {
		query = new String();
		object = new String();
		filterString = new String();
		objectFields = new ArrayList<String>();
		selectedFields = new ArrayList<String>();
		orderBy = new ArrayList<OrderBy>();
		groupByFields = new ArrayList<String>();
		aggregateData = new ArrayList<AggrData>();
		havingString = new String();
		preparedStatements = new ArrayList<String>();
		isHavingClause = false;
		limit = new String();
		offset = new String();
	}
	
	/**
	 * Lists and strings start empty and non-null, as with the no-argument constructor.
	 */
	public SOQLQueryModelImpl(IProject project, String metadataFile) {
		this();
		this.project = project;
		this.metadataFile = metadataFile;
	}
	
	/**
	 * Stores query before calling loadDataFromQuery, and project and metadataFile are set only
	 * afterwards, so that call sees them as null.
	 */
	public SOQLQueryModelImpl(String query, IProject project, String metadataFile) {
		this();
		this.query = query;
		loadDataFromQuery();
		this.project = project;
		this.metadataFile = metadataFile;
	}

	private void loadDataFromQuery() {
	}

	@Override
	public String getQuery() {
		return query;
	}

	@Override
	public void setQuery(String q) {
		this.query = q;
	}

	@Override
	public String getObjectName() {
		return object;
	}

	@Override
	public void setObjectName(String objectStr) {
		this.object = objectStr;
	}

	@Override
	public List<String> getObjectFields() {
		return objectFields;
	}

	@Override
	public void setObjectFields(List<String> fields) {
		this.objectFields = fields;
		// Null is accepted and stored as is. Otherwise the passed list itself is edited, and both
		// the camel-case and the all-lowercase spellings are dropped, e.g. [Id, Name,
		// fieldsToNull] becomes [Id, Name]. List.remove drops only the first match of each
		// spelling.
		if(objectFields != null && (objectFields.contains(fieldsToNull) || objectFields.contains(fieldsToNull.toLowerCase()))) {
			objectFields.remove(fieldsToNull);
			objectFields.remove(fieldsToNull.toLowerCase());
		}
	}
	
	@Override
	public List<String> getSelectedFields() {
		// A null list yields a fresh empty list that is not stored, so adding to that result
		// leaves the model unchanged.
		if(selectedFields == null) {
			return new ArrayList<String>();
		}
		return this.selectedFields;
	}
	
	@Override
	public void setSelectedFields(List<String> fields) {
		this.selectedFields = fields;
	}

	@Override
	public String getFilterString() {
		return this.filterString;
	}

	@Override
	public void setFilterString(String filterStr) {
		this.filterString = filterStr;
	}

	@Override
	public List<OrderBy> getOrderByFields() {
		return this.orderBy;
	}

	@Override
	public void setOrderByFields(List<OrderBy> orderByFields) {
		this.orderBy = orderByFields;
	}

	@Override
	public String getMetadataFile() {
		return this.metadataFile;
	}

	@Override
	public void setMetadataFile(String metadataFile) {
		this.metadataFile = metadataFile;
	}

	@Override
	public IProject getProject() {
		return this.project;
	}

	@Override
	public void setProject(IProject project) {
		this.project = project;
	}

	@Override
	public void selectedFieldsClear() {
		// Empties the current list in place rather than replacing it, so a list that was passed to
		// setSelectedFields is cleared too.
		if(this.selectedFields != null) {
			this.selectedFields.clear();
		}
	}
	
	@Override
	public boolean addToSelectedFields(String fieldName) {
		// Requires a non-null selection list. Duplicates are accepted, and the result is true in
		// every case.
		selectedFields.add(fieldName);		
		return true;
	}

	@Override
	public void removeSelectedFields(String fieldName) {
		// Removes only the first matching entry, and a name that is not in the list is ignored.
		selectedFields.remove(fieldName);
	}

	@Override
	public List<String> getGroupByFields() {
		return this.groupByFields;
	}

	@Override
	public void setGroupByFields(List<String> groupByFields) {
		this.groupByFields = groupByFields;
	}

	@Override
	public String getHavingString() {
		return this.havingString;
	}

	@Override
	public void setHavingString(String havingStr) {
		this.havingString = havingStr;
	}

	@Override
	public List<AggrData> getAggrData() {
		return this.aggregateData;
	}

	@Override
	public void setAggrData(List<AggrData> aggrData) {
		this.aggregateData = aggrData;		
	}

	@Override
	public String[] getAggregateFunctions() {
		return this.aggregateFunctions;
	}

	@Override
	public String[] getOrderByTypes() {
		return this.orderByTypes;
	}

	@Override
	public void addToPreparedStatement(String field) {
		// Entries are only appended, in arrival order, and no method removes or replaces them.
		preparedStatements.add(field);
	}

	@Override
	public List<String> getPreparedStatement() {
		return preparedStatements;
	}

	@Override
	public void setHavingClause(boolean isHaving) {
		isHavingClause = isHaving;
	}
	
	@Override
	public boolean isHavingClause() {
		return isHavingClause;
	}

	@Override
	public void setLimit(String limit) {
		// Stored as given with no numeric check, so any text, including an empty string, is kept.
		this.limit = limit;
	}

	@Override
	public String getLimit() {
		return limit;
	}

	@Override
	public void setOffset(String offset) {
		this.offset = offset;
	}

	@Override
	public String getOffset() {
		return offset;
	}

	@Override
	public void setOrderNulls(String orderNull) {
		// Unlike limit and offset, this value starts null rather than empty until it is set.
		this.orderNulls = orderNull;
	}

	@Override
	public String getOrderNulls() {
		return orderNulls;
	}
	
}
