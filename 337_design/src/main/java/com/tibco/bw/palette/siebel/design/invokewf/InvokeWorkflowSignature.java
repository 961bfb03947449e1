/*
 * Resolves the design-time input and output schema elements of a workflow-invoke activity from
 * schema files stored in the project. Both generate methods read the activity's EMF configuration
 * and split its display reference on "#". They build a platform path under the project's
 * Schemas/.Siebel/<uniqueId>/IO folder and make it relative to the configuration's own resource.
 * They then load that schema through ModelHelper and return its ActivityInput or ActivityOutput
 * element. Any missing or malformed piece yields null instead of an exception.
 */
package com.tibco.bw.palette.siebel.design.invokewf;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.siebel.design.crud.CrudSignature;
import com.tibco.bw.palette.siebel.model.siebel.InvokeWorkflow;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class InvokeWorkflowSignature extends CrudSignature{
	/**
	 * Namespace handed to the CrudSignature base through getTargetNamespacePrefix.
	 */
	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/invokeworkflow";
	
	/**
	 * Fault element names returned to the base class; it holds one entry.
	 */
	private static final String[] FAULT_TYPE_ELEMENT_NAMES = new String[] { "SiebelJDBException"};

	@Override
	protected String getTargetNamespacePrefix() {
		return TARGET_NS;
	}

	@Override
	protected String[] getFautTypeNames() {
		return FAULT_TYPE_ELEMENT_NAMES;
	}

	@Override
	protected XSDElementDeclaration generateOutputType(Configuration config) throws Exception {
		InvokeWorkflow configuration = (InvokeWorkflow) getDefaultEMFConfigObject(config);
		if (configuration == null || configuration.getObjectRef()==null) {
			return null;
		}
		// A display value that is only whitespace counts as unset.
		if (configuration.getObjectRefDisplay() == null || configuration.getObjectRefDisplay().trim().equalsIgnoreCase("")){
			return null;
		}
		if (configuration.getUniqueId()==null || configuration.getUniqueId().isEmpty()) {
			return null;
		}
		
		// Exactly one "#" is needed: "A#B" gives two parts, while "A#B#C" gives three and "A#"
		// gives one because trailing empty strings are dropped, so both of those end in null.
		String[] objectRef = configuration.getObjectRefDisplay().split("#");
		
		String inputObject = null;
		String inputSchema = null;
		if (objectRef.length ==2 ) {
			inputObject = objectRef[0];
			inputSchema = objectRef[1];
		}
		
		if (inputSchema == null || inputObject == null) {
			return null;
		}
		
		inputObject.split("/");
	
		String outputSchemaFileName = inputSchema + "OutputWorkflow";
		
		URI uri = EcoreUtil.getURI(config);
		// For a platform:/resource/<project>/... URI, segment 0 is "resource" and segment 1 is the
		// project name.
		String curProjectName = uri.segment(1);
		
		Resource baseResource = config.eResource();
		String schemaPath = "/" + curProjectName + "/Schemas/.Siebel/" + configuration.getUniqueId()+ "/IO/" + outputSchemaFileName + ".xsd";
		
		if (baseResource == null || schemaPath == null) {
			return null;
		}
		
		URI baseURI = baseResource.getURI();
		URI schemaURI = URI.createPlatformResourceURI(schemaPath, true);
		String relativeLocation = null;
		if (baseURI != null && schemaURI != null) {
			// The schema path is made relative to the configuration's resource so that getSchema
			// can resolve it against baseResource.
			URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);
			if (relativeURI != null)
				relativeLocation = relativeURI.toString();
		}
		if (relativeLocation == null) {
			return null;
		}
		
		
		XSDSchema xsdSchema = ModelHelper.INSTANCE.getSchema(baseResource, relativeLocation);
		if (xsdSchema != null) {
			XSDElementDeclaration outputXsdElement = xsdSchema.resolveElementDeclaration("ActivityOutput");
			return outputXsdElement;
		}
		return null;
	}

	@Override
	public XSDElementDeclaration generateInputType(Configuration config) throws Exception  {
		InvokeWorkflow configuration = (InvokeWorkflow) getDefaultEMFConfigObject(config);
		if (configuration == null || configuration.getObjectRef()==null) {
			return null;
		}
		if (configuration.getObjectRefDisplay() == null || configuration.getObjectRefDisplay().trim().equalsIgnoreCase(""))
			return null;
		if (configuration.getUniqueId()==null || configuration.getUniqueId().isEmpty()) {
			return null;
		}

		
		String[] objectRef = configuration.getObjectRefDisplay().split("#");
		
		String inputObject = null;
		String inputSchema = null;
		if (objectRef.length ==2 ) {
			inputObject = objectRef[0];
			inputSchema = objectRef[1];
		}
		
		if (inputSchema == null || inputObject == null) {
			return null;
		}
		
		inputObject.split("/");
		
		URI uri = EcoreUtil.getURI(config);
		String curProjectName = uri.segment(1);
		
		Resource baseResource = config.eResource();
		String schemaPath = "/" + curProjectName + "/Schemas/.Siebel/" + configuration.getUniqueId()+ "/IO/" + inputSchema + ".xsd";
		
		if (baseResource == null || schemaPath == null) {
			return null;
		}
		
		URI baseURI = baseResource.getURI();
		URI schemaURI = URI.createPlatformResourceURI(schemaPath, true);
		String relativeLocation = null;
		if (baseURI != null && schemaURI != null) {
			URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);
			if (relativeURI != null)
				relativeLocation = relativeURI.toString();
		}
		if (relativeLocation == null) {
			return null;
		}
		
		
		XSDSchema xsdSchema = ModelHelper.INSTANCE.getSchema(baseResource, relativeLocation);
		if (xsdSchema != null) {
			XSDElementDeclaration inputType = xsdSchema.resolveElementDeclaration("ActivityInput");
			return inputType;
		}
		return null;	
	}

}
