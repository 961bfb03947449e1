/*
 * Describes the browse activity's schema signature, which always declares a fault, an input and an
 * output. Each XSD element is built by handing MqActivitySignatureHelper the activity's
 * BrowseConfig, a namespace generated for this activity and the signature itself. Because the
 * signature is passed as MqActivitySignatureHelperIntf, the helper can call back into
 * doCreateImport and doCompileSchema, which forward to the inherited import and compile methods.
 */
package com.tibco.bw.palette.mq.design.browse;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.mq.design.MqActivitySignatureHelper;
import com.tibco.bw.palette.mq.design.MqActivitySignatureHelperIntf;
import com.tibco.bw.palette.mq.mqmodel.BrowseConfig;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class BrowseActivitySignature extends BWActivitySignature implements MqActivitySignatureHelperIntf {
	
	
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
	 * The fault elements come from the helper alone; the activity instance is not consulted.
	 */
	public List<XSDElementDeclaration>  getFaultTypes(Configuration activityInstance) {
		return  MqActivitySignatureHelper.getExceptionType(xsdFactory,this);
	}
	
	
	public XSDElementDeclaration getInputType(Configuration activityInstance) {
		// The default config object is cast to BrowseConfig, so a configuration holding another
		// model type fails here with a ClassCastException.
		EObject object = getDefaultEMFConfigObject(activityInstance);
		String targetNamespace = createNamespace("http://ns.tibco.com/bw/palette/mqgetinput", activityInstance, "input");
		return MqActivitySignatureHelper.getGetInputElement(xsdFactory, (BrowseConfig) object, targetNamespace,this);
	}

	
	public XSDElementDeclaration getOutputType(Configuration activityInstance) {
			EObject object = getDefaultEMFConfigObject(activityInstance);
			String targetNamespace = createNamespace("http://ns.tibco.com/bw/palette/mqgetoutput", activityInstance, "output");
			return MqActivitySignatureHelper.getGetOutputElement(xsdFactory,activityInstance, (BrowseConfig) object, targetNamespace,this);
	}

	public void doCreateImport(Configuration activityConfig,
			XSDSchema serviceInputSchema, XSDSchema serviceOutputSchema) {
		createImport(activityConfig, serviceInputSchema, serviceOutputSchema);
	}

	public void doCompileSchema(XSDSchema schema) {
		compileSchema(schema);
	}

}
