/*
 * Supplies the input and output element declarations of the composite graph activity from the
 * CompositeGraphSchema.xsd classpath resource. One eagerly built instance serves both static
 * getters through the base class lookup.
 */
package com.tibco.bw.palette.salesforce.composite.design.schema;

import com.tibco.bw.model.activityconfig.Configuration;

import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class SalesforceCompositeGraphSchema extends SalesforceCompositeAbstractSchema
{
	private static SalesforceCompositeGraphSchema INSTANCE = new SalesforceCompositeGraphSchema();

	protected InputStream getSchemaAsInputStream()
	{
		// The leading slash resolves from the classpath root; the stream is null if the file is
		// absent.
		return getClass().getResourceAsStream("/schema/CompositeGraphSchema.xsd");
	}

	public static XSDElementDeclaration getOutputType(Configuration config)
	{
		return getElementSchemaByName(INSTANCE, "SalesforceCompositeGraphOutput", config, false);
	}

	public static XSDElementDeclaration getInputType(Configuration config)
	{
		return getElementSchemaByName(INSTANCE, "SalesforceCompositeGraphInput", config, false);
	}

	@Override
	public XSDSchema loadSchema()
	{
		return super.loadSchema();
	}

}
