/*
 * Loads the trigger's fixed signature schema from a classpath resource and resolves its output
 * element for the signature class. getOutputType goes through one static instance, whose
 * loadSchema reads the stream that getSchemaAsInputStream opens.
 */
package com.tibco.bw.palette.dynamodb.design.eventtrigger;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class EventTriggerSchema extends BWExtensionActivitySchema {

    private static EventTriggerSchema INSTANCE = new EventTriggerSchema();
    private static final String SCHEMA_FILE_PATH = "/schema/EventTriggerSchema.xsd";
    private static final String OUTPUT_TYPE_ELEMENT_NAME = "EventTriggerOutput";

    /**
     * getOutputType
     * @return XSDElementDeclaration
     */
    public static XSDElementDeclaration getOutputType()
	{
		final XSDSchema activitySignatureSchema = INSTANCE.loadSchema();
		XSDElementDeclaration activityOutputType = null;
		// A schema that failed to load gives a null output type instead of an exception.
		if (activitySignatureSchema != null) {
			activityOutputType = activitySignatureSchema
					.resolveElementDeclaration(OUTPUT_TYPE_ELEMENT_NAME);
		}
		return activityOutputType;
	}

    @Override
    protected InputStream getSchemaAsInputStream() {
        return getClass().getResourceAsStream(SCHEMA_FILE_PATH);
    }

}
