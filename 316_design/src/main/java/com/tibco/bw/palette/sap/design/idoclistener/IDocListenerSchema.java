/*
 * Loads the bundled SAPSchema.xsd from the classpath through a shared instance and resolves the
 * listener's output element from it.
 */
package com.tibco.bw.palette.sap.design.idoclistener;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;

public class IDocListenerSchema extends BWExtensionActivitySchema{
	
	
	 private static final String SCHEMA_RESOURCE_PATH = "/schema/SAPSchema.xsd";

	 
	 public static final IDocListenerSchema INSTANCE = new IDocListenerSchema();
	      
	 public XSDElementDeclaration getOutputMessageElement(){
		 
		 // Resolves the global element idocListenerStatusList, always through INSTANCE whichever
		 // object it is called on.
		 return INSTANCE.loadSchema().resolveElementDeclaration("idocListenerStatusList");	 
		    }
		
		protected InputStream getSchemaAsInputStream() {
			return getClass().getResourceAsStream(SCHEMA_RESOURCE_PATH);
		}

}
