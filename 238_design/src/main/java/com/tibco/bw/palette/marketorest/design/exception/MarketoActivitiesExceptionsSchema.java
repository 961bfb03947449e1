/*
 * Supplies the fault element declarations shared by the Marketo activities from an XSD bundled as
 * a classpath resource. A static INSTANCE provides that schema through getSchemaAsInputStream.
 * getMarketoActivityFaultTypes resolves each name in MARKETO_ACTIVITY_FAULT_TYPE_ELEMENT_NAMES
 * against it.
 */
package com.tibco.bw.palette.marketorest.design.exception;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

public class MarketoActivitiesExceptionsSchema extends BWExtensionActivitySchema{
	
	private static String SCHEMA_FILE_PATH = "/schema/MarketoActivitiesExceptions.xsd";
	
	private static MarketoActivitiesExceptionsSchema INSTANCE = new MarketoActivitiesExceptionsSchema();
	
    /**
     * Only this array is read in this class, by getMarketoActivityFaultTypes.
     */
    public final static String[] MARKETO_ACTIVITY_FAULT_TYPE_ELEMENT_NAMES = {"MarketoException","MarketoPluginException","MarketoConnectionException"};
   
    public final static String[] JSON_RENDER_ACTIVITY_FAULT_TYPE_ELEMENT_NAMES = {"JSONRenderException"};
    
    
    public final static String[] REST_ACTIVITY_FAULT_TYPE_ELEMENT_NAMES = {"JSONRestException"};
    public static List<XSDElementDeclaration> getMarketoActivityFaultTypes() {
    	
 	    List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();
    	
	    XSDElementDeclaration faultTypesElement;
	   
	    for(String faultElementName: MarketoActivitiesExceptionsSchema.MARKETO_ACTIVITY_FAULT_TYPE_ELEMENT_NAMES) {
		    faultTypesElement = INSTANCE.loadSchema().resolveElementDeclaration(faultElementName);
		    // Names the schema does not declare are dropped, so the list can hold fewer than three
		    // elements.
		    if(faultTypesElement != null) {
			    faultTypeElements.add(faultTypesElement);
		    }
	    }
	    	    
	    return faultTypeElements;
    }
	    
	 protected InputStream getSchemaAsInputStream() {
		 // The leading slash makes the path absolute from the classpath root rather than relative
		 // to this class's package.
		 return getClass().getResourceAsStream(SCHEMA_FILE_PATH);
	 }
}
