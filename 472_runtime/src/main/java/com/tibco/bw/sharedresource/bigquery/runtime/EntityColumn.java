/*
 * Mutable bean describing one column: its name, type, mode, xsdType, owning entity name and three
 * independent boolean key flags. Each field changes only through its own setter, so strings start
 * null and flags start false until set.
 */
package com.tibco.bw.sharedresource.bigquery.runtime;

public class EntityColumn {

	private String name;
	private String type;
	private boolean userKey;
	private String entityName;
	/**
	 * Kept separate from userKey; neither setter touches the other flag, so callers must set each
	 * one explicitly.
	 */
	private boolean useKey;
	private boolean primaryKey;
	private String xsdType;
	private String mode;
    
	
	public String getMode() {
		return mode;
	}


	public void setMode(String mode) {
		this.mode = mode;
	}


	public String getXsdType() {
		return xsdType;
	}


	public void setXsdType(String xsdType) {
		this.xsdType = xsdType;
	}


	public String getName() {
		return name;
	}


	public void setName(String name) {
		this.name = name;
	}


	public String getType() {
		return type;
	}


	public void setType(String type) {
		this.type = type;
	}


	public boolean isUserKey() {
		return userKey;
	}


	public void setUserKey(boolean userKey) {
		this.userKey = userKey;
	}


	public String getEntityName() {
		return entityName;
	}


	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}


	public boolean isUseKey() {
		return useKey;
	}


	public void setUseKey(boolean useKey) {
		this.useKey = useKey;
	}


	public boolean isPrimaryKey() {
		return primaryKey;
	}


	public void setPrimaryKey(boolean primaryKey) {
		this.primaryKey = primaryKey;
	}

}
