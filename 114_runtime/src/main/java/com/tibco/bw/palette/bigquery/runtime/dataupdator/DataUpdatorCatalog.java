/*
 * Holds the settings one data updater activity runs with: the updater chosen from the shared
 * resource and its name, plus the activity's batch, timeout, dataset override, empty-string,
 * merge, target table and error-row options. DataUpdatorActivity fills it at init and again after
 * a hot update. The fields are plain mutable values with no checks.
 */
package com.tibco.bw.palette.bigquery.runtime.dataupdator;

import com.tibco.bw.sharedresource.bigquery.runtime.DBUpdator;

public class DataUpdatorCatalog {

	private String updatorName = null;
	private String connectionReference;
	private int batchSize;
	private DBUpdator dbUpdator;
	private String objectPicker= null;
	/**
	 * Defaults to 180 unless set; DataUpdatorActivity.parseDataSelectorNode always overwrites it
	 * with the configured timeout.
	 */
	private int timeout = 180;
	private String overrideDataSetName;
	private boolean isEmptyStringAsNull;
	private boolean mergeData;
	private String mergeOnColumn;
	private String targetTable;
	private boolean skipErrorRows;


	/**
	 * The constructor sets only the name and the updater. Every other field keeps its default
	 * (zero, false or null, with timeout at 180) until its setter is called.
	 */
	public DataUpdatorCatalog(String selectorName, DBUpdator dbUpdator) {
		this.updatorName = selectorName;
		this.dbUpdator = dbUpdator;
	}

	public String getUpdatorName() {
		return updatorName;
	}

	public void setUpdatorName(String updatorName) {
		this.updatorName = updatorName;
	}


	public int getBatchSize() {
		return batchSize;
	}

	public void setBatchSize(int batchSize) {
		this.batchSize = batchSize;
	}

	public DBUpdator getDbUpdator() {
		return dbUpdator;
	}

	public void setDbUpdator(DBUpdator dbUpdator) {
		this.dbUpdator = dbUpdator;
	}

	public String getConnectionReference() {
		return connectionReference;
	}

	public void setConnectionReference(String connectionReference) {
		this.connectionReference = connectionReference;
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
	public boolean isMergeData() {
		return mergeData;
	}

	public void setMergeData(boolean pMergeData) {
		mergeData = pMergeData;
	}
	
	public void setMergeOnColumn ( String pMergeOnCol) {
	    mergeOnColumn = pMergeOnCol;
	}
	
	
	public String getMergeOnColumn() {
	    return mergeOnColumn;
	}
	
    public void setTargetTable ( String tgtTab) {
        targetTable= tgtTab;
    }
    
    public String getTargetTable() {
        return targetTable;
    }
    
	
	public void  setSkipErrorRows( boolean skipBadRecs) {
	    skipErrorRows = skipBadRecs;
	}
	public boolean   isSkipErrorRows() {
        return skipErrorRows ;
    }
	
}
