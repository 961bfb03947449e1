/*
 * Loads a fixed XSD bundled with the plugin and hands out its DeleteInput, DeleteOutput and fault
 * element declarations. All three getters go through one shared instance, whose
 * getSchemaAsInputStream names the classpath resource. When the schema cannot be loaded, the input
 * and output getters return null and the fault getter an empty list.
 */
package com.tibco.bw.palette.dynamodb.design.delete;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class DeleteSchema extends BWExtensionActivitySchema {
	 private static DeleteSchema INSTANCE = new DeleteSchema();
     private static final String SCHEMA_FILE_PATH = "/schema/DeleteSchema.xsd";
     private static final String INPUT_TYPE_ELEMENT_NAME = "DeleteInput";
     private static final String OUTPUT_TYPE_ELEMENT_NAME = "DeleteOutput";
	 /**
	  * Each name is resolved on its own in getFaultElements; a name with no matching declaration
	  * is left out of the list rather than added as null.
	  */
	 private static final String[] DYNAMODB_PLUGIN_FAULT_TYPE_ELEMENT_NAMES = { "DeleteFault" };

	
     public static XSDElementDeclaration getInputType() {
	  final XSDSchema activitySignatureSchema = INSTANCE.loadSchema();
	  XSDElementDeclaration activityInputType = null;
	  if (activitySignatureSchema != null) {
	   activityInputType = activitySignatureSchema.resolveElementDeclaration(INPUT_TYPE_ELEMENT_NAME);
	  }
	  return activityInputType;
     }

     public static XSDElementDeclaration getOutputType() {
	  final XSDSchema activitySignatureSchema = INSTANCE.loadSchema();
	  XSDElementDeclaration activityOutputType = null;
	  if (activitySignatureSchema != null) {
	   activityOutputType = activitySignatureSchema.resolveElementDeclaration(OUTPUT_TYPE_ELEMENT_NAME);
	  }
	  return activityOutputType;
     }

     public static List<XSDElementDeclaration> getFaultElements() {
	  final List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();
	  XSDSchema faultSchema = INSTANCE.loadSchema();
	  if (faultSchema != null) {
	   for (String faultElementName : DYNAMODB_PLUGIN_FAULT_TYPE_ELEMENT_NAMES) {

	    final XSDElementDeclaration faultTypesElement = faultSchema.resolveElementDeclaration(faultElementName);
	    if (faultTypesElement != null) {
	     faultTypeElements.add(faultTypesElement);
	    }
	   }
	  } else {
	   return faultTypeElements;
	  }
	  return faultTypeElements;
     }

      @Override
     protected InputStream getSchemaAsInputStream() {
	  // The leading slash resolves the path from the classpath root rather than from this package;
	  // a missing resource gives null.
	  return getClass().getResourceAsStream(SCHEMA_FILE_PATH);
     }
}
