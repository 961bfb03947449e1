/*
 * Holds the data-selector settings for one activity: the resolved selector entry plus values
 * copied from the activity configuration. The activity fills it at init and again after each hot
 * update, and a helper reads it on every run. It only stores values and does no validation.
 */
package com.tibco.bw.palette.bigquery.runtime.dataselector;

import com.tibco.bw.sharedresource.bigquery.runtime.DBSelector;

public class DataSelectorCatalog {

	/**
	 * Comes from the constructor; the activity passes the same object picker value here and to
	 * setObjectPicker.
	 */
	private String selectorName = null;
	private String connectionReference;
	/**
	 * Stored exactly as configured, with no range check.
	 */
	private int maxRows;
	private DBSelector dbSelector;
	private String objectPicker = null;
	/**
	 * Defaults to 3 * 60 = 180; the activity never calls setTimeout, so this default stays.
	 */
	private int timeout = 3 * 60;
	private boolean legacySQL;
	private String overrideDataSetName;
	private boolean isEmptyStringAsNull;
	/**
	 * Kept apart from timeout; stays 0 unless the activity copies a positive configured query
	 * timeout.
	 */
	private int queryTimeout=0;

	public DataSelectorCatalog(String selName, DBSelector dbSelector) {
		selectorName = selName;
		this.dbSelector = dbSelector;
	}

	public String getConnectionReference() {
		return connectionReference;
	}

	public void setConnectionReference(String connectionReference) {
		this.connectionReference = connectionReference;
	}

	public int getMaxRows() {
		return maxRows;
	}

	public void setMaxRows(int maxRows) {
		this.maxRows = maxRows;
	}

	public String getSelectorName() {
		return selectorName;
	}

	public void setSelectorName(String selectorName) {
		this.selectorName = selectorName;
	}

	public DBSelector getDbSelector() {
		return dbSelector;
	}

	public void setDbSelector(DBSelector dbSelector) {
		this.dbSelector = dbSelector;
	}

	public String getObjectPicker() {
		return objectPicker;
	}

	public void setObjectPicker(String objectPicker) {
		this.objectPicker = objectPicker;
	}

	public int getTimeout() {
		return timeout;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public boolean isLegacySQL() {
		return legacySQL;
	}

	public void setLegacySQL(boolean legacySQL) {
		this.legacySQL = legacySQL;
	}

	public String getOverrideDataSetName() {
		return overrideDataSetName;
	}

	public void setOverrideDataSetName(String overrideDataSetName) {
		this.overrideDataSetName = overrideDataSetName;
	}

	public boolean isEmptyStringAsNull() {
		return isEmptyStringAsNull;
	}

	public void setEmptyStringAsNull(boolean isEmptyStringAsNull) {
		this.isEmptyStringAsNull = isEmptyStringAsNull;
	}

	public void setQueryTimeout(int qt) {
		queryTimeout=qt;
	}
	
	public int getQueryTimeout() {
		return queryTimeout;
	}
}
