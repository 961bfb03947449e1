/*
 * Supplies the XSD schema bundled on the classpath for the request/response activity and exposes
 * its Tuxedo fault elements. The shared INSTANCE loads the schema, and getFaultTypes resolves two
 * named exception elements from it.
 */
package com.tibco.bw.palette.tux.design.requestresponse;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

public class RequestResponseFaultSchema extends BWExtensionActivitySchema {
    private static final String SCHEMA_PATH="/schema/RequestResponse.xsd";

    public static final RequestResponseFaultSchema INSTANCE = new RequestResponseFaultSchema();
    
	@Override
	protected InputStream getSchemaAsInputStream() {
        // The leading slash resolves the path from the classpath root rather than this class's
        // package; getResourceAsStream returns null if the file is absent.
        return getClass().getResourceAsStream(SCHEMA_PATH);
	}

    public List<XSDElementDeclaration> getFaultTypes() {
        List<XSDElementDeclaration> exceptions = new ArrayList<XSDElementDeclaration>();        
        XSDElementDeclaration pluginException = RequestResponseFaultSchema.INSTANCE.loadSchema().resolveElementDeclaration("TuxedoPluginException");
        // Only non-null results are added, and the plugin exception is always placed before the
        // timeout exception in the returned list.
        if (pluginException != null) {
        	exceptions.add(pluginException);
        }
        XSDElementDeclaration timeoutException = RequestResponseFaultSchema.INSTANCE.loadSchema().resolveElementDeclaration("TuxedoTimeoutException");
        if (timeoutException != null) {
        	exceptions.add(timeoutException);
        }
        return exceptions;
    }
}
