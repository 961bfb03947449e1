/*
 * Supplies the spool file operations XSD from the classpath to the inherited schema loading,
 * through one public shared instance.
 */
package com.tibco.bw.palette.as400.design.schema;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;

import org.eclipse.xsd.XSDSchema;

public class AS400SpoolFileSchema extends BWExtensionActivitySchema
{
    protected final static String SCHEMA_FILE_PATH = "/schema/SpoolFileOperations.xsd";

    public final static AS400SpoolFileSchema INSTANCE = new AS400SpoolFileSchema();

    @Override
    protected InputStream getSchemaAsInputStream()
    {
        return getClass().getResourceAsStream( SCHEMA_FILE_PATH );
    }

    @Override
    public XSDSchema loadSchema()
    {
        // Adds no behaviour and delegates unchanged to the inherited loading.
        return super.loadSchema();
    }

}
