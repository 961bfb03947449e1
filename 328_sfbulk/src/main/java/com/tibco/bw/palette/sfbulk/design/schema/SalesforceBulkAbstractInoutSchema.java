/*
 * Base for schemas loaded from bundled XSD files, exposing named elements as activity input and
 * output types.
 */
package com.tibco.bw.palette.sfbulk.design.schema;

import com.tibco.bw.design.api.BWExtensionActivitySchema;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.sfbulk.design.exception.SalesforceBulkException;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public abstract class SalesforceBulkAbstractInoutSchema extends BWExtensionActivitySchema
{
	   /**
	    * Loads the given instance's schema and resolves elementName in it; the result is null when
	    * loadSchema returns null or the schema has no such element, and nothing here raises
	    * SalesforceBulkException.
	    */
	   protected static XSDElementDeclaration getElementSchemaByName(SalesforceBulkAbstractInoutSchema instance, String elementName, Configuration config, boolean requiresImport) throws SalesforceBulkException
	    {
	        XSDElementDeclaration elementSchema = null;

	        XSDSchema salesforceBulkOperationInoutSchema = instance.loadSchema();
	        if (salesforceBulkOperationInoutSchema != null) {
	            elementSchema = salesforceBulkOperationInoutSchema.resolveElementDeclaration(elementName);
	        }

	        return elementSchema;
	    }
}
