/*
 * Loads the Update activity's XSD from a classpath resource and looks up its input, output and
 * fault element declarations by name. Each static getter calls loadSchema on the one shared
 * instance, which reads the stream that getSchemaAsInputStream supplies.
 */
package com.tibco.bw.palette.dynamodb.design.update;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class UpdateSchema extends BWExtensionActivitySchema {
    
	private static UpdateSchema INSTANCE = new UpdateSchema();

    /** The Constant SCHEMA_FILE_PATH. */
    private final static String SCHEMA_FILE_PATH = "/schema/UpdateSchema.xsd";
    private final static String INPUT_TYPE_ELEMENT_NAME = "UpdateItemInput";
    private final static String OUTPUT_TYPE_ELEMENT_NAME = "UpdateItemOutput";
    private final static String[] DYNAMODB_PLUGIN_FAULT_TYPE_ELEMENT_NAMES = new String[]{"UpdateItemFault"};

    public static XSDElementDeclaration getInputType() {
        XSDElementDeclaration activityInputType = null;
        XSDSchema activitySignatureSchema = INSTANCE.loadSchema();
        // If loadSchema gives null, the method returns null instead of resolving the element.
        if (activitySignatureSchema != null) {
            activityInputType = activitySignatureSchema.resolveElementDeclaration(INPUT_TYPE_ELEMENT_NAME);
        }
        return activityInputType;
    }
    
    public static XSDElementDeclaration getOutputType() {
        XSDElementDeclaration activityOutputType = null;
        XSDSchema activitySignatureSchema = INSTANCE.loadSchema();
        if (activitySignatureSchema != null) {
            activityOutputType = activitySignatureSchema.resolveElementDeclaration(OUTPUT_TYPE_ELEMENT_NAME);
        }
        return activityOutputType;
    }
    
    /**
     * Returns an empty list, never null, when the schema is missing or none of the fault names
     * resolves; names that don't resolve are skipped.
     */
    public static List<XSDElementDeclaration> getFaultElements() {
    	List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();
    	XSDSchema faultSchema = INSTANCE.loadSchema();
        if (faultSchema != null) {
            for (String faultElementName:DYNAMODB_PLUGIN_FAULT_TYPE_ELEMENT_NAMES) {
	            XSDElementDeclaration faultTypesElement = faultSchema.resolveElementDeclaration(faultElementName);
				if (faultTypesElement != null) {
				    faultTypeElements.add(faultTypesElement);
	            }
            }
        }
        return faultTypeElements;
    }
    
	@Override
    protected InputStream getSchemaAsInputStream() {
       // The leading slash makes the path resolve from the classpath root; getResourceAsStream
       // returns null if the file is absent.
       return getClass().getResourceAsStream(SCHEMA_FILE_PATH);
    }
}
