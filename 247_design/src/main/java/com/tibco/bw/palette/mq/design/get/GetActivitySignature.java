package com.tibco.bw.palette.mq.design.get;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.mq.design.MqActivitySignatureHelper;
import com.tibco.bw.palette.mq.design.MqActivitySignatureHelperIntf;
import com.tibco.bw.palette.mq.mqmodel.GetConfig;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

/**
 * @generated NOT
 */
public class GetActivitySignature extends BWActivitySignature implements MqActivitySignatureHelperIntf{

	/**
	 * @generated NOT
	 */
	public boolean hasFault() {
		return true;
	}

	/**
	 * @generated NOT
	 */
	public boolean hasInput() {
		return true;
	}

	/**
	 * @generated NOT
	 */
	public boolean hasOutput() {
		return true;
	}

	/**
	 * @generated NOT
	 */
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		return MqActivitySignatureHelper.getExceptionType(xsdFactory, this);
	}

	/**
	 * @generated NOT
	 */
	public XSDElementDeclaration getInputType(Configuration config) {
		// Step 1 : Get EMF object using getDefaultEMFConfigObject() helper method.
		EObject emfObject = getDefaultEMFConfigObject(config);
		String targetNamespace = createNamespace("http://ns.tibco.com/bw/palette/mqgetinput", config, "input");
		return MqActivitySignatureHelper.getGetInputElement(this.xsdFactory, 
		(GetConfig)emfObject, targetNamespace, this);
	}

	/**
	 * @generated NOT
	 */
	public XSDElementDeclaration getOutputType(Configuration config) {
		// Step 1 : Get EMF object using getDefaultEMFConfigObject() helper method.
		EObject emfObject = getDefaultEMFConfigObject(config);
		String targetNamespace = createNamespace("http://ns.tibco.com/bw/palette/mqgetoutput", config, "output");
		return MqActivitySignatureHelper.getGetOutputElement(this.xsdFactory, config,
				(GetConfig)emfObject, targetNamespace,this);
	}

	@Override
	public void doCreateImport(Configuration config, XSDSchema schema, XSDSchema importedSchema) {
		createImport(config, schema, importedSchema);
	}

	@Override
	public void doCompileSchema(XSDSchema schema) {
		compileSchema(schema);
	}

}
