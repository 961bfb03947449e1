/*
 * Turns an OData Schema into XSD content, either as a UTF-8 byte stream or as a string. Each call
 * builds a fresh XSDSchemaConverterImpl, applies the two primitive-type flags, runs convert into a
 * new XSDSchemaWriterImpl and then reads the writer's result. Because of this, no state is shared
 * between calls and the shared INSTANCE can be reused freely.
 */
package com.tibco.bw.odata.model.converter;

import com.tibco.bw.odata.model.Schema;
import com.tibco.bw.odata.model.converter.impl.XSDSchemaConverterImpl;
import com.tibco.bw.odata.model.converter.impl.XSDSchemaWriterImpl;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public class XSDSchemaConverterHelper {

	public static XSDSchemaConverterHelper INSTANCE = new XSDSchemaConverterHelper();
	
	public InputStream convertToXSDSchemaInputStream(Schema schema, 
			Map<String, String> odataNStoXSDNsMap, Map<Schema, String> odataSchemaToFileLocationMap, Map<String, String> xsdNsToPrefixMap, 
			boolean preferXSDSimpleTypeForODataPrimitiveType, boolean preferXSDSchemaForODataPrimitiveType) throws IOException{
		// A null schema is rejected before any converter or writer is created.
		if(schema == null){
			throw new IllegalArgumentException("schema is null.");
		}

		InputStream inputStream = null;
		
		XSDSchemaConverter xsdConverter = new XSDSchemaConverterImpl();
		xsdConverter.setPreferXSDSimpleTypeForODataPrimitiveType(preferXSDSimpleTypeForODataPrimitiveType);
		xsdConverter.setPreferXSDSchemaForODataPrimitiveType(preferXSDSchemaForODataPrimitiveType);
		
		XSDSchemaWriter xsdWriter = new XSDSchemaWriterImpl();
		// convert must finish before the stream is taken, because the stream is a snapshot of the
		// writer's text at that moment.
		xsdConverter.convert(xsdWriter, schema, odataNStoXSDNsMap, odataSchemaToFileLocationMap, xsdNsToPrefixMap);
		inputStream = xsdWriter.getInputStream();
		
		return inputStream;
	}

  public String convertToXSDSchemaContentString(Schema schema, Map<String, String> odataNStoXSDNsMap, 
		  Map<Schema, String> odataSchemaToFileLocationMap, Map<String, String> xsdNsToPrefixMap, 
		  boolean preferXSDSimpleTypeForODataPrimitiveType, boolean preferXSDSchemaForODataPrimitiveType) {
	  if(schema == null){
		  throw new IllegalArgumentException("schema is null.");
      }

      String stringContent = null;
		
      XSDSchemaConverter xsdConverter = new XSDSchemaConverterImpl();
      xsdConverter.setPreferXSDSimpleTypeForODataPrimitiveType(preferXSDSimpleTypeForODataPrimitiveType);
      xsdConverter.setPreferXSDSchemaForODataPrimitiveType(preferXSDSchemaForODataPrimitiveType);
      
      XSDSchemaWriter xsdWriter;
	// Unlike the stream variant, an IOException here is printed and swallowed, so the caller gets
	// null instead of an exception.
	try {
		xsdWriter = new XSDSchemaWriterImpl();
		xsdConverter.convert(xsdWriter, schema, odataNStoXSDNsMap, odataSchemaToFileLocationMap, xsdNsToPrefixMap);
		stringContent = xsdWriter.getStringContent();
	} catch (IOException e) {
		e.printStackTrace();
	}
      
      return stringContent;
  }

}
