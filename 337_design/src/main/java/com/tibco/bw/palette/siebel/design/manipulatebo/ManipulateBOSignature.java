/*
 * Resolves the design-time input and output schema elements of a business-object manipulation
 * activity. Each method validates the EMF configuration and splits its display reference "A#B"
 * into an object part and a schema part. It builds a path under the project's
 * Schemas/.Siebel/<uniqueId>/BO folder, makes it relative to the configuration's resource and
 * loads it through ModelHelper. The output file name also depends on the chosen operation. Any
 * missing piece yields null.
 */
package com.tibco.bw.palette.siebel.design.manipulatebo;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.siebel.design.crud.CrudSignature;
import com.tibco.bw.palette.siebel.model.siebel.ManipulateBO;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class ManipulateBOSignature extends CrudSignature {
	/**
	 * Namespace returned to the CrudSignature base as the target namespace prefix.
	 */
	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/manipulatebo";
	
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
	public XSDElementDeclaration generateInputType(Configuration config) throws Exception {
		ManipulateBO configuration = (ManipulateBO) getDefaultEMFConfigObject(config);
		if (configuration == null || configuration.getObjectRef()==null) {
			return null;
		}
		if (configuration.getObjectRefDisplay() == null || configuration.getObjectRefDisplay().trim().equalsIgnoreCase("")) {
			return null;
		}
		if (configuration.getUniqueId()==null || configuration.getUniqueId().isEmpty()) {
			return null;
		}
		
		// Exactly two "#"-separated parts are accepted; any other count leaves inputSchema null
		// and the method returns null.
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
		// Segment 1 of a platform:/resource/<project>/... URI is the project name.
		String curProjectName = uri.segment(1);
		
		Resource baseResource = config.eResource();
		String schemaPath = "/" + curProjectName + "/Schemas/.Siebel/" + configuration.getUniqueId()+ "/BO/" + inputSchema + ".xsd";
		
		if (baseResource == null || schemaPath == null) {
			return null;
		}
		
		URI baseURI = baseResource.getURI();
		URI schemaURI = URI.createPlatformResourceURI(schemaPath, true);
		String relativeLocation = null;
		if (baseURI != null && schemaURI != null) {
			// Relative to baseResource's URI, so that getSchema resolves the file from the
			// configuration's location.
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

	@Override
	public XSDElementDeclaration generateOutputType(Configuration config) { 
		ManipulateBO configuration = (ManipulateBO) getDefaultEMFConfigObject(config);
		if (configuration == null || configuration.getObjectRef()==null) {
			return null;
		}
		if (configuration.getObjectRefDisplay() == null || configuration.getObjectRefDisplay().trim().equalsIgnoreCase("")) {
			return null;
		}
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
		String outputSchemaFileName;
		// The operation name is compared case-insensitively: for schema "B", Query reads
		// BOutputQuery.xsd and every other operation reads BOutput.xsd.
		if (configuration.getOperation().getName().equalsIgnoreCase("Query")) {
			outputSchemaFileName = inputSchema + "OutputQuery";
		} else {
			 outputSchemaFileName = inputSchema + "Output";
		}
		
		URI uri = EcoreUtil.getURI(config);
		String curProjectName = uri.segment(1);
		
		Resource baseResource = config.eResource();
		String schemaPath = "/" + curProjectName + "/Schemas/.Siebel/" + configuration.getUniqueId()+ "/BO/" + outputSchemaFileName + ".xsd";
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
			// The output element is always named ActivityOutput, whichever output file was chosen.
			XSDElementDeclaration outputXsdElement = xsdSchema.resolveElementDeclaration("ActivityOutput");
			return outputXsdElement;
		}
		return null;
	}
}
