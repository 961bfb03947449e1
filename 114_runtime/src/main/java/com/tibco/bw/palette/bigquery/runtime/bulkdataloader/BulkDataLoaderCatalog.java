/*
 * Holds one bulk loader activity's settings. The activity fills it once at init, and each run's
 * helper reads it. None of the setters checks its value, so null strings and any integer are
 * stored as given.
 */
package com.tibco.bw.palette.bigquery.runtime.bulkdataloader;

import com.tibco.bw.sharedresource.bigquery.runtime.DBBulkDataLoader;

public class BulkDataLoaderCatalog {

	private String connectionReference;

	/**
	 * Package-private, so classes in this package can read or replace it directly as well as
	 * through getDbLoader and setDbLoader.
	 */
	DBBulkDataLoader dbDataLoader;

	private String fileType;

	private String source;
	
	private String sourceUri;
	
	private String dataTableName;
	
	private String stagingTable;
	
	/**
	 * Starts at 0 until the activity copies the configured count.
	 */
	private int maxErrorCount = 0;
	
	private boolean merge;
	
	private boolean autoCreate;
	
	/**
	 * Set through setPermanentLink and read through isPermanentLink, names that differ from the
	 * field's own.
	 */
	private boolean createPermanentLink = false;
	
	/**
	 * Default used until setTimeout is called. The activity replaces it with the configured value
	 * at init.
	 */
	private int timeout = 180;
	
	public BulkDataLoaderCatalog(DBBulkDataLoader dbLoader) {
		dbDataLoader = dbLoader;
	}

	public void setConnectionReference(String connRef) {
		connectionReference = connRef;
	}

	public String getConnectionReference() {
		return connectionReference;
	}
	
	public void setFileType(String fType) {
		fileType = fType;
	}

	public String getFileType() {
		return fileType;
	}
	
	public void setSource(String src) {
		source = src;
	}

	public String getSource() {
		return source;
	}
	
	public void setSourceUri(String srcUri) {
		sourceUri = srcUri;
	}

	public String getSourceUri() {
		return sourceUri;
	}
	
	public void setDataTableName(String dtName) {
		dataTableName=dtName;
	}

	public String getDataTableName() {
		return dataTableName;
	}
	
	public void setStagingTable(String stgTable) {
		stagingTable=stgTable;
	}

	public String getStagingTable() {
		return stagingTable;
	}
	
	public void setMerge(boolean pMerge) {
		merge=pMerge;
	}

	public boolean isMerge() {
		return merge;
	}
	
	public void setAutoCreate(boolean autoDt) {
		autoCreate=autoDt;
	}

	public boolean isAutoCreate() {
		return autoCreate;
	}
	
	public void setDbLoader(DBBulkDataLoader loader) {
		dbDataLoader = loader;
	}
	
	public DBBulkDataLoader getDbLoader() {
		return dbDataLoader;
	}
	
	public int getTimeout() {
		return timeout;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public void setMaxErrorCount(int errCnt) {
		maxErrorCount=errCnt;
	}

	public int getMaxErrorCount() {
		return maxErrorCount;
	}
	
	public void setPermanentLink(boolean pLink) {
		createPermanentLink=pLink;
	}

	public boolean isPermanentLink() {
		return createPermanentLink;
	}


}
