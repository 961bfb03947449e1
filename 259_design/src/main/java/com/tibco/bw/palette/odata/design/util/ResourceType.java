/*
 * Lists kinds of OData resource, each carrying a display label. toString returns the label, so
 * ENTITY prints as "Single Entity", while name() still returns "ENTITY".
 */
package com.tibco.bw.palette.odata.design.util;

public enum ResourceType {
	ENTITY("Single Entity"), 
	ENTITYSET("EntitySet"), 
	MEDIAENTITY("MediaEntity"), 
	MEDIAENTITYSET("MediaEntitySet"), 
	SINGLETON("Singleton"),
	ACTION("Action"), 
	FUNCTION("Function"), 
	PROPERTY("Property"), 
	ALL("All"), 
	TOTALCOUNT("Total Count"), 
	REFERENCE("Reference"), 
	VALUE("Value"), 
	VALUEONLY("Value Only"),
	ACTION_IMPORT("Action Import"),
	FUNCTION_IMPORT("Function Import");
	
	private String name;

	private ResourceType(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return this.name;
	}
}
