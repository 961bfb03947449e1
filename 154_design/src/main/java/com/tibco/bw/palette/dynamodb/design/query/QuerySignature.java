/*
 * Describes the Query activity's data types. The input schema is built for each configuration from
 * the Query's attributes, while the output and fault types come from the fixed schema that
 * QuerySchema loads. getInputType assembles a new schema in a namespace made from TARGET_NS, the
 * configuration and INPUT, compiles it, and resolves the root element back out of it.
 */
package com.tibco.bw.palette.dynamodb.design.query;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.dynamodb.design.tableview.utils.ActivityDynamicElementsGenrate;
import com.tibco.bw.palette.dynamodb.model.dynamodb.AttributeProperties;
import com.tibco.bw.palette.dynamodb.model.dynamodb.Query;

import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class QuerySignature extends BWActivitySignature {
	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/queryActivity";

	public static final String INPUT = "Input";

	public QuerySignature() {

	}

	@Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public boolean hasOutput() {
		return true;
	}

	public XSDElementDeclaration getInputType(final Configuration config) {

		XSDElementDeclaration inputType = null;
		// The configuration's EMF object is taken to be a Query; the attribute list read from it
		// below drives the dynamic part of the schema.
		final Query queryParams = (Query) getDefaultEMFConfigObject(config);
		final String namespace = createNamespace(new Object[] { TARGET_NS,
				config, INPUT });

		XSDSchema inputSchema = XSDUtility.createSchema(namespace);
		final XSDModelGroup rootInput = XSDUtility.addComplexTypeElement(
				inputSchema, getInputTypeRootName(), getInputTypeRootName(),
				XSDCompositor.SEQUENCE_LITERAL);

		// Four fixed string elements come first in the root sequence, each added with bounds 0 and
		// 1.
		XSDUtility.addSimpleTypeElement(rootInput, "TableName", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(rootInput, "KeyConditionExpression",
				"string", 0, 1);
		XSDUtility.addSimpleTypeElement(rootInput, "ProjectionExpression",
				"string", 0, 1);
		XSDUtility.addSimpleTypeElement(rootInput, "FilterExpression",
				"string", 0, 1);
		
		EList<AttributeProperties> inputParameters = queryParams.getAttributes();
		// A null or empty attribute list adds no InputParameters element at all. Otherwise each
		// attribute becomes a child element generated by ActivityDynamicElementsGenrate.
		if(inputParameters != null &&  inputParameters.size() != 0) {

			XSDModelGroup inputParametersElement = XSDUtility.addComplexTypeElement(
					rootInput, "InputParameters", "InputParameters", 0, 1,
					XSDCompositor.SEQUENCE_LITERAL);
			
			ActivityDynamicElementsGenrate.gendrateDynamicElements(inputParameters, inputParametersElement);
			
		}

		// Resolution runs on the compiled schema returned here, using the same root name that was
		// given to the root element above.
		inputSchema = compileSchema(inputSchema);
		inputType = inputSchema
				.resolveElementDeclaration(getInputTypeRootName());
		return inputType;
	}

	public XSDElementDeclaration getOutputType(Configuration config) {
		XSDElementDeclaration outPutType = null;
		
		outPutType = QuerySchema.getOutputType(); 

		return outPutType;
	}

	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		List<XSDElementDeclaration> faultType = null;
		faultType = QuerySchema.getFaultElements();

		return faultType;

	}

}
