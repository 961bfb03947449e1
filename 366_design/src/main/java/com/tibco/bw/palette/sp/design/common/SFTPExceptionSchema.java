/*
 * Loads the shared exception schema from its bundled XSD; CommonSFTPSignature resolves its fault
 * element declarations from this singleton, and loadSchema simply delegates to the base
 * implementation.
 */
package com.tibco.bw.palette.sp.design.common;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;

import org.eclipse.xsd.XSDSchema;

public class SFTPExceptionSchema extends BWExtensionActivitySchema {
    
    protected static final String SCHEMA_FILE_PATH = "/schema/exceptions.xsd";
    
    public static final SFTPExceptionSchema INSTANCE = new SFTPExceptionSchema();
    
    @Override
    protected InputStream getSchemaAsInputStream() {
        return getClass().getResourceAsStream(SCHEMA_FILE_PATH);
    }

    @Override
    public XSDSchema loadSchema() {
        return super.loadSchema();
    }

}
