/*
 * Supplies the input and output element declarations of the composite batch activity from the
 * CompositeBatchSchema.xsd classpath resource. One eagerly built instance serves both static
 * getters through the base class lookup.
 */
package com.tibco.bw.palette.salesforce.composite.design.schema;

import com.tibco.bw.model.activityconfig.Configuration;

import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class SalesforceCompositeBatchSchema extends SalesforceCompositeAbstractSchema
{
	private static SalesforceCompositeBatchSchema	INSTANCE	= new SalesforceCompositeBatchSchema();

	protected InputStream getSchemaAsInputStream()
	{
		// The leading slash makes the path absolute from the classpath root; the stream is null if
		// the resource is absent.
		return getClass().getResourceAsStream("/schema/CompositeBatchSchema.xsd");
	}

	public static XSDElementDeclaration getOutputType(Configuration config)
	{
		return getElementSchemaByName(INSTANCE, "SalesforceCompositeBatchOutput", config, false);
	}

	public static XSDElementDeclaration getInputType(Configuration config)
	{
		return getElementSchemaByName(INSTANCE, "SalesforceCompositeBatchInput", config, false);
	}

	@Override
	public XSDSchema loadSchema()
	{
		return super.loadSchema();
	}

}
