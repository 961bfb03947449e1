package com.tibco.bw.sharedresource.bigqueryconnection.design.wizard;

/**
 * Mutable holder for an entity name, an optional column name and a use flag.
 */
public class EntityColumnDao {
	private String entityName;
	private String colName;
	private boolean isUsed;
	
	/**
	 * With this constructor, colName stays null and isUsed stays false.
	 */
	public EntityColumnDao(final String entityName){
		this.entityName = entityName;
	}
	
	public EntityColumnDao(final String entityName, final String colName,final boolean isUsed){
		this.entityName = entityName;
		this.colName = colName;
		this.isUsed = isUsed;
	}

	/**
	 * @return the entityName
	 */
	public String getEntityName() {
		return entityName;
	}

	/**
	 * @param entityName the entityName to set
	 */
	public void setTabName(final String entityName) {
		// This is the setter for entityName, even though the method is named setTabName.
		this.entityName = entityName;
	}

	/**
	 * @return the colName
	 */
	public String getColName() {
		return colName;
	}

	/**
	 * @param colName the colName to set
	 */
	public void setColName(final String colName) {
		this.colName = colName;
	}

	/**
	 * @return the isUsed
	 */
	public boolean isUsed() {
		return isUsed;
	}

	/**
	 * @param isUsed the isUsed to set
	 */
	public void setUsed(final boolean isUsed) {
		this.isUsed = isUsed;
	}
	
	
}
