/*
 * Resolves the fault element declarations shared by the composite activities from the
 * salesforceBulkExceptions.xsd classpath resource. getCommonFaultTypes passes three fixed fault
 * names to getFaultElements, which loads the schema through the single static instance and
 * collects the declarations it can resolve.
 */
package com.tibco.bw.palette.salesforce.composite.design.schema;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class SalesforceCompositeExceptionsSchema extends BWExtensionActivitySchema
{
	private static SalesforceCompositeExceptionsSchema	INSTANCE	= new SalesforceCompositeExceptionsSchema();

	protected InputStream getSchemaAsInputStream()
	{

		return getClass().getResourceAsStream("/schema/salesforceBulkExceptions.xsd");
	}

	public static List<XSDElementDeclaration> getCommonFaultTypes()
	{
		return getFaultElements(new String[]
		{ "SalesforceRESTException", "SalesforceLoginException", "SalesforceConnectionNotFoundException" });
	}

	/**
	 * The result keeps the order of faultNames and skips any name that resolves to null; with no
	 * loaded schema the list is empty, never null.
	 */
	private static List<XSDElementDeclaration> getFaultElements(String[] faultNames)
	{
		List<XSDElementDeclaration> faultTypeElements = new ArrayList<>();
		XSDSchema salesforceBulkExceptionsSchema = INSTANCE.loadSchema();
		if (salesforceBulkExceptionsSchema != null)
		{
			for (String faultElementName : faultNames)
			{
				XSDElementDeclaration faultTypesElement = salesforceBulkExceptionsSchema.resolveElementDeclaration(faultElementName);
				if (faultTypesElement != null)
				{
					faultTypeElements.add(faultTypesElement);
				}
			}
			return faultTypeElements;
		}
		else
		{
			return faultTypeElements;
		}
	}

}
