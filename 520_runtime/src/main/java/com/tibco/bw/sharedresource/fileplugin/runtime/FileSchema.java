/*
 * Holds the uid, name and schema type common to the read and write schemas; the factory collects
 * these objects in the resource's schema list.
 */
package com.tibco.bw.sharedresource.fileplugin.runtime;

public class FileSchema {
	private String uid;
	private String name;
	private String schemaType;
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getSchemaType() {
		return schemaType;
	}
	public void setSchemaType(String schemaType) {
		this.schemaType = schemaType;
	}

}
