/*
 * Declares the publisher activity's XSD signature, reporting that it has fault, input and output
 * schemas. The input and output elements are built by MqActivitySignatureHelper from the
 * activity's configuration object. Each element goes under its own namespace, made from a fixed
 * base URI, the configuration and a suffix. The class passes itself to the helper as
 * MqActivitySignatureHelperIntf. doCreateImport and doCompileSchema expose the inherited
 * createImport and compileSchema through that interface.
 */
package com.tibco.bw.palette.mq.design.pub;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.mq.design.MqActivitySignatureHelper;
import com.tibco.bw.palette.mq.design.MqActivitySignatureHelperIntf;
import com.tibco.bw.palette.mq.mqmodel.InteractionConfig;
import com.tibco.bw.palette.mq.mqmodel.PublisherConfig;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class PubActivitySignature extends BWActivitySignature implements MqActivitySignatureHelperIntf
{

	@Override
	public boolean hasFault()
	{
		return true;
	}

	@Override
	public boolean hasInput()
	{
		return true;
	}

	@Override
	public boolean hasOutput()
	{
		return true;
	}
	
	@Override
	public List<XSDElementDeclaration> getFaultTypes( Configuration config )
	{
		// The fault types come from the shared helper and do not depend on the configuration
		// passed in.
		return MqActivitySignatureHelper.getExceptionType( xsdFactory, this );
	}

	@Override
	public XSDElementDeclaration getInputType( Configuration config )
	{
		
		// The object is cast to PublisherConfig below, so a configuration holding any other model
		// type throws a ClassCastException.
		EObject modelObject = getDefaultEMFConfigObject( config );
		String tns = createNamespace( new Object[] {
				"http://ns.tibco.com/bw/palette/mqpubinput", config, "input" } );
		
		return MqActivitySignatureHelper.getPutInputElement( xsdFactory, config,
				(PublisherConfig) modelObject, tns, this );
		
	}
	
	@Override
	public XSDElementDeclaration getOutputType( Configuration config )
	{
		EObject modelObject = getDefaultEMFConfigObject( config );
		String tns = createNamespace( new Object[] {
				"http://ns.tibco.com/bw/palette/mqpuboutput", config, "output" } );
		
		// Only InteractionConfig is needed here, and the batch-mode flag read from that same
		// object is passed alongside it.
		return MqActivitySignatureHelper.getPutOutputElement( xsdFactory, config,
			(InteractionConfig) modelObject, ((InteractionConfig) modelObject).isBatchMode(), tns, this );
	}

	@Override
	public void doCreateImport( Configuration config, XSDSchema fromSchema, XSDSchema newSchema )
	{		
		createImport( config, fromSchema, newSchema );		
	}

	@Override
	public void doCompileSchema( XSDSchema newSchema )
	{
		compileSchema( newSchema );		
	}
	

}
