/*
 * Holds metadata about one entity type as plain fields with getters and setters: its logical,
 * display and schema names, the name of its primary id attribute, its metadata Guid and whether it
 * is an activity. No setter checks its input, so any object field may be null, and IsActivity
 * starts as false.
 */
package com.tibco.bw.sharedresource.dynamicscrm.model.business;

import com.microsoft.schemas._2003._10.serialization.Guid;

public class CRMEntity {

	private String LogicalName;
	private String DisplayName;
	private String PrimaryIdAttribute;
	private String SchemaName;
	private Guid MetadataId;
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
	public Guid getMetadataId() {
		return MetadataId;
	}
	public void setMetadataId(Guid metadataId) {
		MetadataId = metadataId;
	}
	public boolean getIsActivity() {
		return IsActivity;
	}
	public void setIsActivity(boolean isActivity) {
		IsActivity = isActivity;
	}
	
}
