/*
 * Describes the Put activity's signature: the input is built for each configuration, while the
 * output and faults come from the static Put schema. getInputType reads the Put from the
 * configuration and builds a fresh schema in a namespace derived from that configuration. It adds
 * the fixed and per-attribute elements, compiles the schema and resolves the root element.
 */
package com.tibco.bw.palette.dynamodb.design.put;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.dynamodb.design.tableview.utils.ActivityDynamicElementsGenrate;
import com.tibco.bw.palette.dynamodb.model.dynamodb.AttributeProperties;
import com.tibco.bw.palette.dynamodb.model.dynamodb.Put;

import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class PutSignature extends BWActivitySignature {
	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/putActivity";
	public static final String INPUT = "Input";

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

		// Get activity configuration parameters.
		Put putParams = (Put) getDefaultEMFConfigObject(config);

		// Create Input type schema.
		String namespace = createNamespace(new Object[] { TARGET_NS,
				config, INPUT });

		XSDSchema inputSchema = XSDUtility.createSchema(namespace);

		XSDModelGroup rootInput = XSDUtility.addComplexTypeElement(
				inputSchema, getInputTypeRootName(),
				getInputTypeRootName(), XSDCompositor.SEQUENCE_LITERAL);

		// Both fixed children are optional strings that occur zero or one time.
		XSDUtility.addSimpleTypeElement(rootInput, "TableName", "string", 0,1);
		XSDUtility.addSimpleTypeElement(rootInput, "JsonDataString", "string", 0, 1);

		EList<AttributeProperties> inputParameters = putParams.getAttributes();
		// InputParameters is added only when the Put has attributes. With none, the root holds
		// just TableName and JsonDataString; with two attributes it also holds InputParameters,
		// whose children are generated from those two.
		if(inputParameters!=null && inputParameters.size() !=0){
			XSDModelGroup inputParametersElement = XSDUtility.addComplexTypeElement(rootInput, "InputParameters",
	                "InputParameters", 0, 1, XSDCompositor.SEQUENCE_LITERAL);
			ActivityDynamicElementsGenrate.gendrateDynamicElements(inputParameters, inputParametersElement);
		}

		// The root is resolved from the compiled schema, not the one built above, since
		// compileSchema returns the schema to use.
		inputSchema = compileSchema(inputSchema);
		inputType = inputSchema.resolveElementDeclaration(getInputTypeRootName());

		return inputType;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {
		XSDElementDeclaration outPutType = null;
		// Same element for every configuration; config is not read.
		outPutType = PutSchema.getOutputType();
		return outPutType;
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		List<XSDElementDeclaration> faultType = null;
		faultType = PutSchema.getFaultElements();
		return faultType;
	}

}
