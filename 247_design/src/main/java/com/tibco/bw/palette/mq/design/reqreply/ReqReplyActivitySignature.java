/*
 * Describes the schema signature of the request-reply activity: it always has a fault, an input
 * and an output. The input element is built by the put-input helper and the output element by the
 * get-output helper, so the request side uses the put message shape and the reply side uses the
 * get message shape. Each namespace is derived from a fixed base URI, the configuration and a role
 * word.
 */
package com.tibco.bw.palette.mq.design.reqreply;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.mq.design.MqActivitySignatureHelper;
import com.tibco.bw.palette.mq.design.MqActivitySignatureHelperIntf;
import com.tibco.bw.palette.mq.mqmodel.ReqReplyConfig;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class ReqReplyActivitySignature extends BWActivitySignature implements MqActivitySignatureHelperIntf{

	public boolean hasFault() {
		return true;
	}

	public boolean hasInput() {
		return true;
	}

	public boolean hasOutput() {
		return true;
	}
	
	/**
	 * The configuration is ignored; the exception types come only from the helper.
	 */
	public List<XSDElementDeclaration> getFaultTypes(com.tibco.bw.model.activityconfig.Configuration config){
		return MqActivitySignatureHelper.getExceptionType(xsdFactory,this);
	}

	public XSDElementDeclaration getInputType(com.tibco.bw.model.activityconfig.Configuration configuration) {
		EObject defaultConfig = getDefaultEMFConfigObject(configuration);
		String namespace = createNamespace(new Object[]{"http://ns.tibco.com/bw/palette/mqputinput", configuration, "input"});
		// The cast requires the default configuration object to be a ReqReplyConfig.
		XSDElementDeclaration element = MqActivitySignatureHelper.getPutInputElement(xsdFactory, configuration, (ReqReplyConfig)defaultConfig, namespace,this);
		return element;
	}

	public XSDElementDeclaration getOutputType(com.tibco.bw.model.activityconfig.Configuration configuration) {
		EObject defaultConfig = getDefaultEMFConfigObject(configuration);
		String namespace = createNamespace(new Object[]{"http://ns.tibco.com/bw/palette/mqgetoutput", configuration, "output"});
		XSDElementDeclaration element = MqActivitySignatureHelper.getGetOutputElement(xsdFactory, configuration, (ReqReplyConfig)defaultConfig, namespace,this);
		return element;
	}

	/**
	 * This method and doCompileSchema expose the inherited createImport and compileSchema through
	 * MqActivitySignatureHelperIntf. The signature passes itself to the helper methods as that
	 * interface.
	 */
	@Override
	public void doCreateImport(Configuration configuration, XSDSchema importSchema, XSDSchema schemaRoot) {
		createImport(configuration, importSchema, schemaRoot);
	}
	
	@Override
	public void doCompileSchema(XSDSchema schema) {
		compileSchema(schema);
	}
	
}
