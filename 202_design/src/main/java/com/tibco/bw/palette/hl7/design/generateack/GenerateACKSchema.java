/*
 * Resolves the input, output and fault element declarations of the Generate ACK activity from an
 * XSD bundled on the classpath. Each of the three static lookups calls loadSchema on one shared
 * instance, and loadSchema reads the file through getSchemaAsInputStream. When no schema is
 * loaded, getInputType and getOutputType return null and getFaultElements returns an empty list.
 */
package com.tibco.bw.palette.hl7.design.generateack;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class GenerateACKSchema extends BWExtensionActivitySchema{

		/**
		 * SCHEMA_FILE_PATH is a compile-time constant, so it already has its value even though
		 * INSTANCE is created textually before it.
		 */
		private static GenerateACKSchema INSTANCE = new GenerateACKSchema();
		private static final String SCHEMA_FILE_PATH = "/schema/GenerateACKSchema.xsd";
		private static final String  INPUT_TYPE_ELEMENT_NAME = "GenerateACKInputClass";
		
		private static final String  OUTPUT_TYPE_ELEMENT_NAME = "GenerateACKOutputClass";
		private static final String[] HL7_PLUGIN_FAULT_TYPE_ELEMENT_NAMES= { "GenerateACKException"  };
		
		
		
		/**
		 * Get activity's input type, an XSDElementDeclaration
		 * 
		 */
		public static XSDElementDeclaration getInputType() { 
			XSDSchema activitySignatureSchema = INSTANCE.loadSchema();
			XSDElementDeclaration activityInputType = null;
			if(activitySignatureSchema != null){
				// The names must match top-level element names declared in the XSD, such as
				// GenerateACKInputClass.
				activityInputType = activitySignatureSchema.resolveElementDeclaration(INPUT_TYPE_ELEMENT_NAME);
			}
			return activityInputType;
		}

		/**
		 * Get activity's output type, an XSDElementDeclaration
		 * 
		 */
		public static XSDElementDeclaration getOutputType() {
			XSDSchema activitySignatureSchema = INSTANCE.loadSchema();
			XSDElementDeclaration activityOutputType = null;
			if(activitySignatureSchema != null){
				activityOutputType = activitySignatureSchema.resolveElementDeclaration(OUTPUT_TYPE_ELEMENT_NAME);
			}
			return activityOutputType;
		}

		/**
		 * Get activity's fault type, an XSDElementDeclaration
		 * 
		 */
		public static List<XSDElementDeclaration> getFaultElements(){
			// A new list is built on every call, so a caller that changes the returned list does
			// not affect later calls.
			List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();
			XSDSchema faultSchema = INSTANCE.loadSchema();
			if(faultSchema != null){
				for( String faultElementName : HL7_PLUGIN_FAULT_TYPE_ELEMENT_NAMES){
					XSDElementDeclaration faultTypesElement = faultSchema.resolveElementDeclaration(faultElementName);
					if (faultTypesElement != null) {
						faultTypeElements.add(faultTypesElement);
					}
				}
				return faultTypeElements;
			}else{
				return faultTypeElements;
			}
		}

		/**
		 * obtain the schema file as input stream
		 */
		protected InputStream getSchemaAsInputStream() {
			// The leading slash resolves the path from the classpath root.
			return this.getClass().getResourceAsStream(SCHEMA_FILE_PATH);
		}

}
