/*
 * Describes the input, output and fault messages of an update activity as XSD element declarations
 * for the designer. The input element is rebuilt from each configuration: a sequence of a table
 * name, an update expression and a condition expression, plus an optional InputParameters group
 * generated from the configured attributes. The output and fault elements come from UpdateSchema
 * unchanged.
 */
package com.tibco.bw.palette.dynamodb.design.update;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.dynamodb.design.tableview.utils.ActivityDynamicElementsGenrate;
import com.tibco.bw.palette.dynamodb.model.dynamodb.AttributeProperties;
import com.tibco.bw.palette.dynamodb.model.dynamodb.Update;

import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class UpdateSignature extends BWActivitySignature {

	/**
	 * Passed to createNamespace together with the configuration and the "Input" suffix to name the
	 * input schema.
	 */
	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/updateActivity"; //$NON-NLS-1$

	public UpdateSignature() {
	}

	@Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public boolean hasOutput() {
		return true;
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration config) {
		XSDElementDeclaration inputType = null;
		Update putParams = (Update) getDefaultEMFConfigObject(config);
		String namespace = createNamespace(new Object[] {TARGET_NS,config, "Input"}); //$NON-NLS-1$
		XSDSchema inputSchema = XSDUtility.createSchema(namespace);
		XSDModelGroup rootInput = XSDUtility.addComplexTypeElement(inputSchema, getInputTypeRootName(), getInputTypeRootName(), XSDCompositor.SEQUENCE_LITERAL);
		// TableName is optional (0 to 1), while UpdateExpression on the next line must appear
		// exactly once (1 to 1).
		XSDUtility.addSimpleTypeElement(rootInput, "TableName", "string", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
		XSDUtility.addSimpleTypeElement(rootInput, "UpdateExpression", "string", 1, 1); //$NON-NLS-1$ //$NON-NLS-2$
		XSDUtility.addSimpleTypeElement(rootInput, "ConditionExpression", "string", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
		
		EList<AttributeProperties> inputParameters = putParams.getAttributes();
		// The InputParameters group is added only when at least one attribute is configured, so a
		// null or empty list leaves just the three string elements.
		if ((inputParameters != null) && (inputParameters.size() != 0)) {
			XSDModelGroup inputParametersElement = XSDUtility.addComplexTypeElement(rootInput, "InputParameters", "InputParameters", 0, 1, XSDCompositor.SEQUENCE_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$
		    ActivityDynamicElementsGenrate.gendrateDynamicElements(inputParameters, inputParametersElement);
		    
		}
		// The root declaration is resolved by name from the compiled schema.
		inputSchema = compileSchema(inputSchema);
		inputType = inputSchema.resolveElementDeclaration(getInputTypeRootName());
		return inputType;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {
		XSDElementDeclaration outPutType = null;
		outPutType = UpdateSchema.getOutputType();
		return outPutType;
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		List<XSDElementDeclaration> faultType = null;
		faultType =  UpdateSchema.getFaultElements();
		return faultType;
	}

}
