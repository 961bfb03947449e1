/*
 * Supplies the output element declaration of the composite tree activity from
 * CompositeTreeSchema.xsd, read from the classpath through one static instance and the base class
 * lookup.
 */
package com.tibco.bw.palette.salesforce.composite.design.schema;

import com.tibco.bw.model.activityconfig.Configuration;

import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;

public class SalesforceCompositeTreeSchema extends SalesforceCompositeAbstractSchema
{
	private static SalesforceCompositeTreeSchema	INSTANCE	= new SalesforceCompositeTreeSchema();

	protected InputStream getSchemaAsInputStream()
	{
		return getClass().getResourceAsStream("/schema/CompositeTreeSchema.xsd");
	}

	/**
	 * Resolves SalesforceCompositeTreeOutput; this class offers no input-type getter.
	 */
	public static XSDElementDeclaration getOutputType(Configuration config)
	{
		return getElementSchemaByName(INSTANCE, "SalesforceCompositeTreeOutput", config, false);
	}

}
