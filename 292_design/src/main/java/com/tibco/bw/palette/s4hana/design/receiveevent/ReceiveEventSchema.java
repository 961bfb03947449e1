/*
 * Loads the receive-event activity's XSD from the classpath and resolves from it the
 * BusinessEvents output element and the listed fault elements. A single static INSTANCE serves
 * both lookups, and ReceiveEventSignature reads its types through it.
 */
package com.tibco.bw.palette.s4hana.design.receiveevent;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class ReceiveEventSchema extends BWExtensionActivitySchema{

    protected static ReceiveEventSchema INSTANCE = new ReceiveEventSchema();
    
    protected static final String SCHEMA_FILE_PATH = "/com/tibco/bw/palette/s4hana/design/S4hanaSchema.xsd";
   
    
    protected static final String OUTPUT_TYPE_ELEMENT_NAME = "BusinessEvents";
    
	/**
	 * Fault element names to resolve; a name not found in the schema is skipped, not added as
	 * null.
	 */
	private String[]  FAULT_SCHEMA = new String[] {
			"BusinessEventsFault"
	};

    @Override
    protected InputStream getSchemaAsInputStream() {
        return this.getClass().getResourceAsStream(SCHEMA_FILE_PATH);
    }
    
    
    /**
     * Returns null when the schema does not load or has no BusinessEvents element.
     */
    public static XSDElementDeclaration getOutputType(){
                XSDSchema activitySignatureSchema = INSTANCE.loadSchema();
                XSDElementDeclaration activityInputType = null;
        if( activitySignatureSchema != null )
                    activityInputType = activitySignatureSchema.resolveElementDeclaration(OUTPUT_TYPE_ELEMENT_NAME);
        return activityInputType;
            }
    public List<XSDElementDeclaration> getFaultTypes() {
    	   List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();
	   for (int i = 0; i < FAULT_SCHEMA.length; i++) {
		   String name = FAULT_SCHEMA[i];
		   XSDElementDeclaration faultTypesElement = INSTANCE.loadSchema().resolveElementDeclaration(name);
	        
		   if (faultTypesElement != null) {
	            faultTypeElements.add(faultTypesElement);
	        }
	   }
    	return faultTypeElements;
    }
}
