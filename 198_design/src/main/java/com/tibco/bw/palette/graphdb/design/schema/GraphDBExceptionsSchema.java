package com.tibco.bw.palette.graphdb.design.schema;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

/** The Class GraphDBExceptionsSchema.
 */
public class GraphDBExceptionsSchema extends BWExtensionActivitySchema
{
	/**
	 * Initialised before INSTANCE by textual order; the leading slash makes the lookup start at
	 * the classpath root, not this package.
	 */
	private static String SCHEMA_FILE_PATH = "/schema/GraphDBExceptions.xsd"; //$NON-NLS-1$
	private static GraphDBExceptionsSchema INSTANCE = new GraphDBExceptionsSchema();
	

	/**
	 * Element names looked up in the exceptions schema; a name the schema lacks is skipped, so
	 * order here is the order of the returned faults.
	 */
	public static final String[] GRAPHDB_PLUGIN_FAULT_TYPE_ELEMENT_NAMES = new String[]
    {
        "GraphDBConnectionNotFoundException", //$NON-NLS-1$
        "GraphDBCypherException"		//$NON-NLS-1$
    };
    
	/**
	 * Loads the exceptions schema from the plug-in resources.
	 */
	@Override
	protected InputStream getSchemaAsInputStream() {
		
		return this.getClass().getResourceAsStream(SCHEMA_FILE_PATH);
	}

    /**
     * Gets the graph plugin fault types.
     *
     * @return the graph plugin fault types
     */
    private static List<XSDElementDeclaration> getGraphDBPluginFaultTypes()
    {
    	return getFaultElements( GRAPHDB_PLUGIN_FAULT_TYPE_ELEMENT_NAMES );
    }

    /**
     * Gets the fault elements.
     *
     * @param faultNames the fault names
     * @return the fault elements
     */
    private static List<XSDElementDeclaration> getFaultElements(String[] faultNames)
    {
    	
    	List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();
    	// Parses the schema through the shared instance; when it yields null, the caller gets an
    	// empty list rather than null.
    	XSDSchema fileExceptionsSchema = GraphDBExceptionsSchema.INSTANCE.loadSchema();
    	if( fileExceptionsSchema != null )
    	{
    		for (String faultElementName : faultNames) {
    			XSDElementDeclaration faultTypesElement = fileExceptionsSchema.resolveElementDeclaration( faultElementName );
    			if( faultTypesElement != null )
    			{
    				faultTypeElements.add( faultTypesElement );
    			}
    		}
    		return faultTypeElements;
    	}
    	return faultTypeElements;
    }
    
    /**
	 * Gets the graph db update faults.
	 *
	 * @return the graph db update faults
	 */
	public static List<XSDElementDeclaration> getGraphDBUpdateFaults()
    {
    	List<XSDElementDeclaration> faults = getGraphDBPluginFaultTypes();
    	return faults;
    }
	
	/**
	 * Gets the graph db query faults.
	 *
	 * @return the graph db query faults
	 */
	public static List<XSDElementDeclaration> getGraphDBQueryFaults()
    {
    	
    	// Query activities expose exactly the same fault set as update activities.
    	List<XSDElementDeclaration> faults = getGraphDBUpdateFaults();
    	return faults;
    }

}
