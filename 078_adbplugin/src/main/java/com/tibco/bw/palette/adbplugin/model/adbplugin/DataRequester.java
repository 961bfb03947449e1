/*
 * Declares the get/set pairs for a requester activity's settings, added to the resource property
 * inherited from ADBPlugin.
 */
package com.tibco.bw.palette.adbplugin.model.adbplugin;

public interface DataRequester extends ADBPlugin {
	String getUuid();
	
	void setUuid(String value);
	
	String getOperation();
	
	void setOperation(String value);
	
	int getMaximumRows();
	
	void setMaximumRows(int value);

	/**
	 * DataRequesterValidator reports an error when this is null or empty and not bound to an
	 * attribute.
	 */
	String getObjectPicker();
	
	void setObjectPicker(String value);
	
	String getDatePattern();
	
	void setDatePattern(String value);
	
	String getTimePattern();
	
	void setTimePattern(String value);
	
	String getTimestampPattern();
	
	void setTimestampPattern(String value);
	
	boolean isStmtCache();
	
	void setStmtCache(boolean value);
	
	int getTimeout();
	
	void setTimeout(int value);
	
}
