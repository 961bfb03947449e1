/*
 * Builds, at design time, the XSD element declarations for a Salesforce delete activity's input
 * and output. getInputType and getOutputType each call the superclass first and return null if
 * initServiceSuccess is false. Otherwise they read serviceResource and operationParse, build a
 * fresh schema, compile it and cache the resolved root in inputType or outputType. The two
 * protected hooks fill the main input element: an optional batchSize and a required deleteSObjects
 * group with one entry per parsed input parameter.
 */
package com.tibco.bw.palette.salesforce.design.activity.delete;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.salesforce.design.activity.SalesforceActivitySignature;
import com.tibco.bw.palette.salesforce.design.schema.SalesforceExceptionsSchema;
import com.tibco.bw.palette.salesforce.design.util.DesigntimeFactory;
import com.tibco.bw.sharedresource.salesforce.design.Parameter;

import java.util.Iterator;
import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class SalesforceDeleteSignature extends SalesforceActivitySignature {
	
	private static final String SCHEMA_INPUT_ROOT_NAME = "deleteAllInput";
	private static final String SCHEMA_OUTPUT_ROOT_NAME = "deleteAllOutput";
	private static final String DELETE_INPUT_TYPE_ELEMENT_NAME = "delete";
	private static final String DELETE_OUTPUT_TYPE_ELEMENT_NAME = "deleteAllResponse";
	
	
	@Override
	public XSDElementDeclaration getInputType(Configuration config) {
		super.getInputType(config);
		if(!initServiceSuccess){
			return null;
		}
		// The target namespace is the service namespace plus "_deleteAllInput", which keeps it
		// apart from the output schema's "_deleteAllOutput" namespace.
		XSDSchema deleteInputSchema = XSDUtility.createSchema(this.serviceResource.getServiceNamespace().concat("_"+SCHEMA_INPUT_ROOT_NAME));
		XSDModelGroup rootGroup = XSDUtility.addComplexTypeElement(deleteInputSchema, SCHEMA_INPUT_ROOT_NAME, SCHEMA_INPUT_ROOT_NAME.concat("Type"), XSDCompositor.SEQUENCE_LITERAL);

		//input: connectionInfo
		populateConnectionInfoElement(rootGroup);
		
		// The bounds 1, 1 make the main input element required and single, unlike the get-session
		// activity, which passes 0, 1.
		populateInputMainElement(deleteInputSchema, rootGroup, 1, 1);
		populateOptionalElement(deleteInputSchema,rootGroup);

		// The schema must be compiled before resolveElementDeclaration can find the root element;
		// the result is also stored in the inputType field.
		compileSchema(deleteInputSchema);
		this.inputType = deleteInputSchema.resolveElementDeclaration(SCHEMA_INPUT_ROOT_NAME);
		return inputType;
	}

	
	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {
		super.getOutputType(config);
		if(!initServiceSuccess){
			return null;
		}
		XSDSchema deleteOutputSchema = XSDUtility.createSchema(this.serviceResource.getServiceNamespace().concat("_"+SCHEMA_OUTPUT_ROOT_NAME));
		
		XSDModelGroup outRootGroup = XSDUtility.addComplexTypeElement(deleteOutputSchema, SCHEMA_OUTPUT_ROOT_NAME, SCHEMA_OUTPUT_ROOT_NAME.concat("Type"), XSDCompositor.SEQUENCE_LITERAL);
		// The deleteAllResponse wrapper is optional (0..1) under the output root and is filled
		// from the parsed operation's output parameter.
		XSDModelGroup responseGroup = XSDUtility.addComplexTypeElement(outRootGroup, DELETE_OUTPUT_TYPE_ELEMENT_NAME, DELETE_OUTPUT_TYPE_ELEMENT_NAME.concat("Type"), 0,1, XSDCompositor.SEQUENCE_LITERAL);
		Parameter output = operationParse.getOutput();
		DesigntimeFactory.createParameters(output, responseGroup, projectName, false);
		
		compileSchema(deleteOutputSchema);
		this.outputType = deleteOutputSchema.resolveElementDeclaration(SCHEMA_OUTPUT_ROOT_NAME);
		
		return outputType;
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		// A fault list already held in faultTypes is returned unchanged; otherwise the superclass
		// runs and the shared common Salesforce fault types are returned.
		if(this.faultTypes!=null){
			return this.faultTypes;
		}
		super.getFaultTypes(config);
		return SalesforceExceptionsSchema.getCommonFaultTypes();
	}


	@Override
	protected void addSimpleElements2InputMain(XSDModelGroup inputMainEle) {
		// Optional integer element, at most one occurrence.
		XSDUtility.addSimpleTypeElement(inputMainEle,"batchSize","integer", 0, 1);
	}

	@Override
	protected void addComplexElements2InputMain(XSDSchema inputSchema, XSDModelGroup inputMainEle) {
		// A required single deleteSObjects group; each input parameter of the parsed operation is
		// added to it through the delete-specific factory method.
		XSDModelGroup deleteSobject = XSDUtility.addComplexTypeElement(inputMainEle, "deleteSObjects", "deleteSObjects", 1,1, XSDCompositor.SEQUENCE_LITERAL);
		List<Parameter> inputs = operationParse.getInputs();
		Iterator<Parameter> iter = inputs.iterator();
		while(iter.hasNext()){
			Parameter para = iter.next();
			DesigntimeFactory.createParametersForDelete(para, deleteSobject, projectName, false,true);
		}
		
	}

	@Override
	public String getOperationName() {
		// The operation name is "delete", while the schema roots use the deleteAll prefix.
		return DELETE_INPUT_TYPE_ELEMENT_NAME;
	}
	
	public String getInputTypeRootName() {
		return SCHEMA_INPUT_ROOT_NAME;
	}
	
	public String getOutputTypeRootName() {
		return SCHEMA_OUTPUT_ROOT_NAME;
	}

	
}
