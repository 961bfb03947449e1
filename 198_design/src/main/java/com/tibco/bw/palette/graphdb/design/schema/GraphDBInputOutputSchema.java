/*
 * Gives design-time access to the GraphDB activity input/output XSD, read from the plug-in's
 * classpath through one shared instance.
 */
package com.tibco.bw.palette.graphdb.design.schema;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;

public class GraphDBInputOutputSchema extends BWExtensionActivitySchema{

    /** 
     * GraphDB Input/Outputs Schema location.
     */
    private static final String SCHEMA_FILE_PATH = "/schema/GraphDBPlugins.xsd"; //$NON-NLS-1$
    
    public static GraphDBInputOutputSchema INSTANCE = new GraphDBInputOutputSchema();
    
    @Override
    protected InputStream getSchemaAsInputStream() {
        return this.getClass().getResourceAsStream(SCHEMA_FILE_PATH);
    }
    
    public static XSDElementDeclaration getUpdateActivityOutput(){
        // Each call asks that instance for its schema and resolves the update activity's output
        // element by its name.
        return INSTANCE.loadSchema().resolveElementDeclaration("GraphDBUpdateActivityOutput" ); //$NON-NLS-1$
    }

}
