/*
 * Supplies XSD schemas for Salesforce activities from a WSDL bundled on the classpath. Both
 * loaders parse the whole file into an EMF XSD resource and pick a schema by its position in the
 * contents: loadServiceSchema takes index 1 and also stores it in the static serviceSchema, while
 * loadSchema takes index 2. initService registers the bundled WSDL with ServiceHolder under a
 * caller-supplied key, unless one is already registered. Load errors are printed, and the loader
 * then returns null.
 */
package com.tibco.bw.palette.salesforce.design.activity;

import com.tibco.bw.design.api.BWExtensionActivitySchema;
import com.tibco.bw.sharedresource.salesforce.design.axis.ServiceHolder;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceImpl;

public class SalesforceActivitySchema extends BWExtensionActivitySchema {
	
    private static final String SCHEMA_FILE_PATH = "/schema/workflowOutbound_SharedAccount.wsdl";
    /**
     * Static, so it is shared by all instances and overwritten by every loadServiceSchema call,
     * including with null after a failure.
     */
    protected static XSDSchema serviceSchema;
    /**
     * Opened lazily, at most once per instance, and handed to ServiceHolder as is.
     */
    private InputStream wsdlStream;
    protected XSDSchema loadServiceSchema() {
    	XSDSchema schema = null;
    	XSDResourceImpl xsdMainResource;
    	InputStream schemaStream = null;
		try {
			// Opened per call and closed after loading, so every call reads the whole file.
			schemaStream = getSchemaAsInputStream();
			ResourceSet resourceSet = new ResourceSetImpl();
			// The ".xsd" extension in the URI only makes the set create an XSD resource; the
			// content comes from the stream.
			xsdMainResource = (XSDResourceImpl) resourceSet.createResource(URI.createURI("*.xsd"));
			Map<Object, Object> options = new HashMap<Object, Object>();
			xsdMainResource.load(schemaStream, options);
			// A resource with fewer than two contents throws IndexOutOfBoundsException, which is
			// caught, leaving schema null.
			schema = (XSDSchema) xsdMainResource.getContents().get(1);
		} catch (Throwable e) {
			 e.printStackTrace();
		} finally {
			IOUtils.closeQuietly(schemaStream);
		}
		serviceSchema = schema;
		return serviceSchema;
    	
    }
    protected void initService(String key) throws Exception {

		if (null == wsdlStream) {
			wsdlStream = getSchemaAsInputStream();
		}
        // An existing registration for the key wins, even though the stream was already opened
        // above.
        if( !ServiceHolder.hasTheService(key) ) {

    		ServiceHolder.putService(key, wsdlStream, null);
        }
    }
    
    
	protected InputStream getSchemaAsInputStream() {
		// The leading slash resolves the path from the classpath root, and the result is null if
		// the resource is absent.
		return this.getClass().getResourceAsStream(SCHEMA_FILE_PATH);
    }

	@Override
	protected XSDSchema loadSchema() {
    	XSDSchema schema = null;
    	XSDResourceImpl xsdMainResource;
		InputStream schemaStream = null;
		try {
			schemaStream = getSchemaAsInputStream();
			ResourceSet resourceSet = new ResourceSetImpl();
			xsdMainResource = (XSDResourceImpl) resourceSet.createResource(URI.createURI("*.xsd"));
			Map<Object, Object> options = new HashMap<Object, Object>();
			xsdMainResource.load(schemaStream, options);
			// Uses index 2, the third item in the contents, unlike loadServiceSchema's index 1.
			schema = (XSDSchema) xsdMainResource.getContents().get(2);
		} catch (Throwable e) {
			 e.printStackTrace();
		} finally {
			IOUtils.closeQuietly(schemaStream);
		}
		return schema;
	}
}
