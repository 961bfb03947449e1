/*
 * Links an inline schema node and its source URI to a named context resource with an XSD schema,
 * and reports whether that schema has been serialized.
 */
package com.tibco.bw.migration;

import com.tibco.xml.datamodel.XiNode;

import org.eclipse.xsd.XSDSchema;

public interface IBw5xContextResourceInlineSchemaRef {

	
	/**
	 * File extension used for context resource files.
	 */
	public static final String CONTEXT_RESOURCE_FILE_EXTENSION = "contextResource";
	
	
	public XiNode getBw5xInlineSchema();
	
	public String getBw5xContextResourceURI();

	public String getBw6ContextResourceName();
	
	public XSDSchema getBw6ContextResourceSchema();
	
	/**
	 * Whether the context resource schema has been serialized.
	 */
	public boolean isContextResourceSchemaSerialized();
}
