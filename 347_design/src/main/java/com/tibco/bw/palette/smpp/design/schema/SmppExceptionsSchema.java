package com.tibco.bw.palette.smpp.design.schema;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

/**
 * Loads the plugin's shared fault elements for activity signatures.
 */
public class SmppExceptionsSchema extends BWExtensionActivitySchema 
{
	//SmppExceptionsSchema instance
	private static final SmppExceptionsSchema instance = new SmppExceptionsSchema();

	/**
	 * {@inheritDoc}
	 */
	protected InputStream getSchemaAsInputStream()
	{
		return getClass().getResourceAsStream("/schema/SmppExceptions.xsd");
	}

	
	/**
	 * Gets the list of plugin common fault types.
	 * This can be used by other activities signature to return common faults used by the plugin.
	 * 
	 * @return the list of fault types
	 */
	public static List<XSDElementDeclaration> getPluginFaultTypes()
	{
		// Every name added here becomes a fault of every activity that uses this list.
		String [] pluginCommonFaultTypes = new String [] { "GenericSMPPException" };
		return resolveFaultTypes(pluginCommonFaultTypes);
	}
	

	private static List<XSDElementDeclaration> resolveFaultTypes(String [] faultElements) 
	{
		List<XSDElementDeclaration> faultTypes = new ArrayList<XSDElementDeclaration>();
		
		// Loaded on every call; nothing is cached here. A null schema yields an empty list, not an
		// error.
		XSDSchema schema = instance.loadSchema();
		if (schema == null) return faultTypes;
		
		for (String faultElement : faultElements)
		{
			XSDElementDeclaration fault = schema.resolveElementDeclaration(faultElement);

			// Names that do not resolve are dropped, so the list can be shorter than the array
			// passed in.
			if (fault != null)
			{				
				faultTypes.add(fault);
			}
		}
		
		return faultTypes;
	}
}
