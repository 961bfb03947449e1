/*
 * Holds adapter configuration values and the lists of poller, merger and requester property beans
 * gathered during migration, as plain fields with getters and setters. DBMergerMigrator fills the
 * merger list through setDbMergerProps and later reads it back in setDBMergerProperties, along
 * with the adapter configuration name and the database name. Setters store the references they are
 * given, so a list set here is the caller's own list and not a copy. Every field stays null until
 * it is set.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.beans;

import java.util.List;

public class ADBConfigurationProps {
	
	private String adapterConfigName;
	private String adapterConfigDescription;
	
	private String defaultSchema;
	private String clientInfo;
	/**
	 * Kept as a string like the other scalar settings; nothing in this class parses it into a
	 * number.
	 */
	private String threads;
	private String db2Type;
	
	private String vendor;
	/**
	 * Read by DBMergerMigrator.setDBMergerProperties. When it is null, no database name is set on
	 * any merger node that method creates, even if a DATABASENAME override is supplied.
	 */
	private String datbaseName;
	
	private List<DBPollerProps> dbPollerList;
	private List<DBMergerProps> dbMergerList;
	private List<DBRequesterProps> dbReqList;

	
	public String getAdapterConfigName() {
		return adapterConfigName;
	}

	public void setAdapterConfigName(String adapterConfigName) {
		this.adapterConfigName = adapterConfigName;
	}

	public String getAdapterConfigDescription() {
		return adapterConfigDescription;
	}

	public void setAdapterConfigDescription(String adapterConfigDescription) {
		this.adapterConfigDescription = adapterConfigDescription;
	}

	public String getDefaultSchema() {
		return defaultSchema;
	}

	public void setDefaultSchema(String defaultSchema) {
		this.defaultSchema = defaultSchema;
	}

	public String getClientInfo() {
		return clientInfo;
	}

	public void setClientInfo(String clientInfo) {
		this.clientInfo = clientInfo;
	}

	public String getThreads() {
		return threads;
	}

	public void setThreads(String threads) {
		this.threads = threads;
	}

	public String getDb2Type() {
		return db2Type;
	}

	public void setDb2Type(String db2Type) {
		this.db2Type = db2Type;
	}

	public List<DBPollerProps> getDbPollerList() {
		return dbPollerList;
	}

	public void setDbPollerList(List<DBPollerProps> dbPollerList) {
		this.dbPollerList = dbPollerList;
	}

	public List<DBMergerProps> getDbMergerList() {
		return dbMergerList;
	}

	public void setDbMergerList(List<DBMergerProps> dbMergerList) {
		this.dbMergerList = dbMergerList;
	}

	public List<DBRequesterProps> getDbReqList() {
		return dbReqList;
	}

	public void setDbReqList(List<DBRequesterProps> dbReqList) {
		this.dbReqList = dbReqList;
	}

	public String getVendor() {
		return vendor;
	}

	public void setVendor(String vendor) {
		this.vendor = vendor;
	}

	public String getDatbaseName() {
		return datbaseName;
	}

	public void setDatbaseName(String datbaseName) {
		this.datbaseName = datbaseName;
	}

}
