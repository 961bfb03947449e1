/*
 * Describes the IDoc parser event source's signature to the designer: it declares output, faults
 * and confirmation, and finds the output element in the schema file whose workspace path the
 * activity stores. getOutputType gets the IDocParser from the configuration and turns its schema
 * path into a platform-resource URI. It makes that URI relative to the configuration's own
 * resource, loads the schema through ModelHelper and resolves "ProcessOutput". Fault types come
 * from the shared IDocParserFaultSchema instance.
 */
package com.tibco.bw.palette.sap.design.idocparser;

import com.tibco.bw.design.api.BWEventSourceSignature;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.sap.design.xsd.XSDWrapperInfo;
import com.tibco.bw.palette.sap.model.sap.IDocParser;
import com.tibco.bw.palette.sap.model.sap.SAPActivity;

import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class IDocParserSignature extends BWEventSourceSignature
{
	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/idocparser";

	@Override
	public boolean hasOutput()
	{
		return true;
	}

	@Override
	public boolean hasFault()
	{
		return true;
	}

	@Override
	public boolean isConfirmable()
	{
		return true;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration configuration)
	{
		IDocParser parser = null;
		// If the configuration's default object is not an IDocParser, parser stays null and the
		// method falls through to return null.
		EObject activity = getDefaultEMFConfigObject(configuration);
		if (activity instanceof IDocParser)
			parser = (IDocParser) activity;
		if (parser != null)
		{
			Resource bwdApiFile = configuration.eResource();
			String schemaPath = parser.getSchemaPath();
			if (bwdApiFile != null && schemaPath != null)
			{
				URI uri1 = bwdApiFile.getURI();
				// The stored schema path is a workspace path, so it is wrapped as a
				// platform-resource URI with encoding enabled.
				URI uri2 = URI.createPlatformResourceURI(schemaPath, true);
				String relativePath = null;
				if (uri1 != null && uri2 != null)
				{
					// Allows ".." steps, so a configuration at
					// platform:/resource/P/Processes/a.bwp and a schema at
					// platform:/resource/P/Schemas/x.xsd give "../Schemas/x.xsd".
					URI relativeURI = uri2.deresolve(uri1, true, true,
							false);
					if (relativeURI != null)
						relativePath = relativeURI.toString();
				}
				if (relativePath != null)
				{
					// The schema is looked up from the configuration's resource and the relative
					// path; if no schema is found, there is no output type.
					XSDSchema schema = ModelHelper.INSTANCE.getSchema(
							bwdApiFile, relativePath);
					if (schema != null)
						return schema
								.resolveElementDeclaration("ProcessOutput");
					else
						return null;
				}
			}
		}
		return null;
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration configuration)
	{
		return IDocParserFaultSchema.INSTANCE.getFaultTypes();
	}

	/**
	 * Always false, whatever the configuration holds.
	 */
	public boolean canInitiateConverations(Configuration configuration)
	{
		return false;
	}

	protected XSDWrapperInfo getOutputWrapperInfo(Configuration configuration,
			SAPActivity historianActivity)
	{
		// The wrapper is keyed on the "ProcessStarterOutput" element name, not on the
		// "ProcessOutput" element that getOutputType resolves.
		return new XSDWrapperInfo(configuration, historianActivity,
				"ProcessStarterOutput");
	}

	@Override
	public XSDSchema compileSchema(XSDSchema schema)
	{
		return super.compileSchema(schema);
	}

}
