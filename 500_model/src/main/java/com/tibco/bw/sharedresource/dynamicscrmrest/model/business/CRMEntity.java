/*
 * Holds one CRM entity's metadata as plain mutable fields: its logical, display and schema names,
 * its primary-id attribute, a metadata id and an activity flag. Each getter returns exactly what
 * its setter stored, with no validation or conversion, so every String field stays null until it
 * is set.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.model.business;

public class CRMEntity {
	
	private String LogicalName;
	private String DisplayName;
	private String PrimaryIdAttribute;
	private String SchemaName;
	private String MetadataId;
	/**
	 * This is a primitive, so an entity whose setIsActivity was never called reports false rather
	 * than null.
	 */
	private boolean IsActivity;

	
	
	public String getLogicalName() {
		return LogicalName;
	}

	public void setLogicalName(String logicalName) {
		LogicalName = logicalName;
	}

	public String getDisplayName() {
		return DisplayName;
	}

	public void setDisplayName(String displayName) {
		DisplayName = displayName;
	}

	public String getPrimaryIdAttribute() {
		return PrimaryIdAttribute;
	}

	public void setPrimaryIdAttribute(String primaryIdAttribute) {
		PrimaryIdAttribute = primaryIdAttribute;
	}

	public String getSchemaName() {
		return SchemaName;
	}

	public void setSchemaName(String schemaName) {
		SchemaName = schemaName;
	}

	public String getMetadataId() {
		return MetadataId;
	}

	public void setMetadataId(String metadataId) {
		MetadataId = metadataId;
	}

	public boolean getIsActivity() {
		return IsActivity;
	}

	public void setIsActivity(boolean isActivity) {
		IsActivity = isActivity;
	}

}
