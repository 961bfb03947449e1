/*
 * Loads a fixed XSD bundled on the classpath and resolves the Update activity's input, output and
 * fault element declarations from it by name. One shared instance does the loading through the
 * base class, which obtains the file from getSchemaAsInputStream. Each static getter calls
 * loadSchema on that instance and then looks up its element.
 */
package com.tibco.bw.palette.cassandra.design.update;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

/**
 * This class is loading  the schema to input ,output and faults.
 *
 */
public class UpdateSchema extends BWExtensionActivitySchema {

   
	/**
	 * The static accessors go through this single instance because loadSchema and
	 * getSchemaAsInputStream are instance methods.
	 */
	private static UpdateSchema INSTANCE = new UpdateSchema();
    private final static String SCHEMA_FILE_PATH = "/schema/UpdateSchema.xsd"; //$NON-NLS-1$
    
    private final static String INPUT_TYPE_ELEMENT_NAME = "UpdateActivityInput"; //$NON-NLS-1$
    private final static String OUTPUT_TYPE_ELEMENT_NAME = "UpdateActivityOutput"; //$NON-NLS-1$
    private final static String CASSANDRA_PLUGIN_FAULT_TYPE_ELEMENT_NAMES[] =
    { "UpdateActivityFault"};
  
    
    public static XSDElementDeclaration getInputType()
    {
        XSDSchema activitySignatureSchema =  INSTANCE.loadSchema();
        
        // Stays null when the schema could not be loaded, so callers must handle a null input
        // type.
        XSDElementDeclaration activityInputType = null;
        
        if (activitySignatureSchema != null)
        {
            /* Resolve the root element */
            activityInputType = activitySignatureSchema.resolveElementDeclaration(INPUT_TYPE_ELEMENT_NAME);
        }
        
        
        return activityInputType;
    }
    
    
    public static XSDElementDeclaration getOutputType()
    {
        XSDSchema activitySignatureSchema =  INSTANCE.loadSchema();
        
        XSDElementDeclaration activityOutputType = null;
        
        if (activitySignatureSchema != null)
        { 
            /* Resolve the root element */
            activityOutputType = activitySignatureSchema.resolveElementDeclaration(OUTPUT_TYPE_ELEMENT_NAME);
        }
        
        
        return activityOutputType;
    }
    
    
    public static List<XSDElementDeclaration> getFaultElements()
    {
        // Created first so that the method returns an empty list, not null, when the schema is
        // missing.
        List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();
        XSDSchema faultSchema =  INSTANCE.loadSchema();
        if (faultSchema != null)
        {
    
            for (String faultElementName : CASSANDRA_PLUGIN_FAULT_TYPE_ELEMENT_NAMES)
            {
                XSDElementDeclaration faultTypesElement = faultSchema
                        .resolveElementDeclaration(faultElementName);
                // Names that resolve to null are skipped, so the list can be shorter than the name
                // array, which here holds a single name.
                if (faultTypesElement != null)
                {
                    faultTypeElements.add(faultTypesElement);
                }
            }
    
            return faultTypeElements;
        }
        else
        {
            return faultTypeElements;
        }
    }

	@Override
	protected InputStream getSchemaAsInputStream() {
		// The leading slash makes the path absolute from the classpath root; getResourceAsStream
		// returns null if the file is absent.
		return this.getClass().getResourceAsStream(SCHEMA_FILE_PATH);
	}
	 
}
