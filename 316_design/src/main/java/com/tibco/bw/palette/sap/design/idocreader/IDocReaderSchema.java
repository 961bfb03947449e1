/*
 * Singleton that supplies the IDoc reader's output element from the bundled SAPSchema.xsd
 * classpath resource. getOutputMessageElement loads the schema through the inherited loadSchema,
 * and getSchemaAsInputStream returns that resource stream.
 */
package com.tibco.bw.palette.sap.design.idocreader;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class IDocReaderSchema extends BWExtensionActivitySchema {


 


    private static final String SCHEMA_PATH = "/schema/SAPSchema.xsd";


    private String schemaPath = null;
    private String basicType = null;

    public final static IDocReaderSchema INSTANCE = new IDocReaderSchema();


    /**
     * The private constructor keeps INSTANCE as the only object, so its setters change state
     * shared by every caller.
     */
    private IDocReaderSchema() {}

 
    public void setBasicType(String basicType)
    {
        this.basicType = basicType;
    }

    public void setSchemaPath(String schemaPath)
    {
        this.schemaPath = schemaPath;
    }

    public XSDElementDeclaration getOutputMessageElement()
    {
        XSDSchema schema = IDocReaderSchema.INSTANCE.loadSchema();
        // Looks up the global element named idocReaderStatusList in the loaded schema.
        return schema.resolveElementDeclaration("idocReaderStatusList");
    }


    protected InputStream getSchemaAsInputStream()
    {
        
        return getClass().getResourceAsStream(SCHEMA_PATH);
    }
}
