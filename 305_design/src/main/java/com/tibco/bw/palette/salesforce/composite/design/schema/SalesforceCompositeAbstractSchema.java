/*
 * Base for the composite activity schema classes; gives them one lookup that loads a subclass's
 * schema and resolves a named element declaration in it.
 */
package com.tibco.bw.palette.salesforce.composite.design.schema;

import com.tibco.bw.design.api.BWExtensionActivitySchema;
import com.tibco.bw.model.activityconfig.Configuration;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public abstract class SalesforceCompositeAbstractSchema extends BWExtensionActivitySchema
{

	/**
	 * Returns null when loadSchema yields no schema; otherwise returns what
	 * resolveElementDeclaration gives for the name.
	 */
	protected static XSDElementDeclaration getElementSchemaByName(SalesforceCompositeAbstractSchema instance, String elementName, Configuration config,
	        boolean requiresImport)
	{
		XSDElementDeclaration elementSchema = null;
		XSDSchema salesforceCompositeSchema = instance.loadSchema();
		if (salesforceCompositeSchema != null)
		{
			elementSchema = salesforceCompositeSchema.resolveElementDeclaration(elementName);
		}
		return elementSchema;
	}
}
