/*
 * Builds the XSD signature of the Inquire activity. Fault types come from the shared MQ exception
 * type. Input and output elements are built by MqActivitySignatureHelper from the activity's
 * InquireConfig, each in its own namespace. doCreateImport and doCompileSchema are public wrappers
 * around the inherited createImport and compileSchema, required by MqActivitySignatureHelperIntf.
 * This object is passed into every helper call.
 */
package com.tibco.bw.palette.mq.design.inquire;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.mq.design.MqActivitySignatureHelper;
import com.tibco.bw.palette.mq.design.MqActivitySignatureHelperIntf;
import com.tibco.bw.palette.mq.mqmodel.InquireConfig;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class InquireActivitySignature extends BWActivitySignature implements MqActivitySignatureHelperIntf
{
	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration configuration)
	{
		return MqActivitySignatureHelper.getExceptionType(xsdFactory, this);
	}
	
	@Override
	public XSDElementDeclaration getInputType(Configuration configuration)
	{
		// The cast below assumes the default EMF configuration object is an InquireConfig; any
		// other type throws ClassCastException.
		EObject config = getDefaultEMFConfigObject(configuration);
		// createNamespace receives a base URI, the configuration and a direction suffix;
		// getOutputType passes a different base URI and the suffix "output".
		Object namespaceArgs[] = new Object[] {"http://ns.tibco.com/bw/palette/mqinquireinput", configuration, "input"};
		String namespace = createNamespace(namespaceArgs);
		return MqActivitySignatureHelper.getInquireInputElement(xsdFactory, configuration,(InquireConfig)config, namespace, this);
	}
	
	@Override
	public XSDElementDeclaration getOutputType(Configuration configuration)
	{
		EObject config = getDefaultEMFConfigObject(configuration);
		Object namespaceArgs[] = new Object[] {"http://ns.tibco.com/bw/palette/mqinquireoutput", configuration, "output"};
		String namespace = createNamespace(namespaceArgs);
		return MqActivitySignatureHelper.getInquireOutputElement(xsdFactory, configuration,(InquireConfig)config, namespace, this);
	}

	public void doCreateImport(Configuration configuration, XSDSchema xsdSchema, XSDSchema compiledActivityConfigSchema)
	{
		createImport(configuration, xsdSchema, compiledActivityConfigSchema);
	}

	public void doCompileSchema(XSDSchema xsdSchema)
	{
		compileSchema(xsdSchema);
	}
}
