/*
 * Converts an OData Schema into XSD text written through an XSDSchemaWriter; two boolean flags,
 * set before convert, choose how OData primitive types are rendered.
 */
package com.tibco.bw.odata.model.converter;

import com.tibco.bw.odata.model.Schema;

import java.io.IOException;
import java.util.Map;

public interface XSDSchemaConverter {

    public boolean isPreferXSDSimpleTypeForODataPrimitiveType();
	
	public void setPreferXSDSimpleTypeForODataPrimitiveType(boolean preferXSDSimpleTypeForODataPrimitiveType);
	
	public boolean isPreferXSDSchemaForODataPrimitiveType();
	
	public void setPreferXSDSchemaForODataPrimitiveType(boolean preferXSDSchemaForODataPrimitiveType);
	
	/**
	 * The three maps carry the OData-to-XSD namespace mapping, schema file locations and XSD
	 * namespace prefixes for the implementation to use.
	 */
	public void convert(XSDSchemaWriter xsdSchemaWriter, Schema schema,
			Map<String, String> odataNStoXSDNsMap,
			Map<Schema, String> odataSchemaToFileLocationMap,
			Map<String, String> xsdNsToPrefixMap) throws IOException;
	
}
