/*
 * Describes the input, output and fault schemas of the Salesforce update activity. Input and
 * output building first run the superclass versions and return null when initServiceSuccess is
 * false. The input root updateAllInput holds connection info, one main element and an optional
 * element. The output root updateAllOutput wraps an optional updateAllResponse built from the
 * parsed operation's output parameter. The overridden hooks add a batchSize element and an
 * updateSObjects group built from the operation's input parameters.
 */
package com.tibco.bw.palette.salesforce.design.activity.update;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.salesforce.design.activity.SalesforceActivitySignature;
import com.tibco.bw.palette.salesforce.design.schema.SalesforceExceptionsSchema;
import com.tibco.bw.palette.salesforce.design.util.DesigntimeFactory;
import com.tibco.bw.sharedresource.salesforce.design.Parameter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;

public class SalesforceUpdateSignature extends SalesforceActivitySignature {
	private static final String UPDATE_INPUT_TYPE_ELEMENT_NAME = "update"; //$NON-NLS-1$
	private static final String UPDATE_OUTPUT_TYPE_ELEMENT_NAME = "updateAllResponse"; //$NON-NLS-1$
	private static final String SCHEMA_INPUT_ROOT_NAME = "updateAllInput";
	private static final String SCHEMA_OUTPUT_ROOT_NAME = "updateAllOutput";

		
	public XSDElementDeclaration getInputType(Configuration config) {
		// The superclass call comes first; initServiceSuccess is checked only after it, and
		// serviceResource and operationParse are used only when that flag is true.
		super.getInputType(config);
		if(!initServiceSuccess) {
			return null;
		}
		// The namespace is the service namespace plus "_updateAllInput", which separates this
		// schema from the output schema built below.
		XSDSchema updateInputSchema = XSDUtility.createSchema(serviceResource
						.getServiceNamespace().concat("_updateAllInput"));

		XSDModelGroup rootGroup = XSDUtility.addComplexTypeElement(																
				updateInputSchema, SCHEMA_INPUT_ROOT_NAME,SCHEMA_INPUT_ROOT_NAME.concat("Type"),
				XSDCompositor.SEQUENCE_LITERAL);
		populateConnectionInfoElement(rootGroup);

		// The two numeric arguments give the main input element minOccurs 1 and maxOccurs 1.
		populateInputMainElement(updateInputSchema,rootGroup,1,1);

		populateOptionalElement(updateInputSchema,rootGroup);
		List<XSDSchema> referencedSchemas = new ArrayList<>();
		// Only the first content is inspected for an import; its resolved schema is handed to
		// ModelHelper so that the referenced types compile with this schema.
		XSDSchemaContent content = updateInputSchema.getContents().get(0);
		if (content instanceof XSDImport) {
			XSDImport xi = (XSDImport) content;
			XSDSchema referedSchema = xi.getResolvedSchema();
			referencedSchemas.add(referedSchema);
		}
		XSDSchema compiledCreateSchema;
		// compile the schema.
		if (referencedSchemas.size() > 0) {
			compiledCreateSchema = ModelHelper.INSTANCE.compileSchema(config,
					updateInputSchema, referencedSchemas);
		} else {
			compiledCreateSchema = compileSchema(updateInputSchema);
		}

		this.inputType = compiledCreateSchema
				.resolveElementDeclaration(SCHEMA_INPUT_ROOT_NAME);
		return this.inputType;
	}

	public XSDElementDeclaration getOutputType(Configuration config) {
		super.getOutputType(config);
		if(!initServiceSuccess) {
			return null;
		}
		XSDSchema updateOutputSchema = XSDUtility.createSchema(serviceResource
						.getServiceNamespace().concat("_updateAllOutput"));

		XSDModelGroup outRootGroup = XSDUtility.addComplexTypeElement(																//create XSDModelGroup
				updateOutputSchema, SCHEMA_OUTPUT_ROOT_NAME,SCHEMA_OUTPUT_ROOT_NAME.concat("Type"),
				XSDCompositor.SEQUENCE_LITERAL);

		// The response element is optional (0..1), and its children come from the operation's
		// output parameter.
		XSDModelGroup responseGroup = XSDUtility.addComplexTypeElement(outRootGroup,UPDATE_OUTPUT_TYPE_ELEMENT_NAME,UPDATE_OUTPUT_TYPE_ELEMENT_NAME.concat("Type"),0,1,XSDCompositor.SEQUENCE_LITERAL);

		Parameter output = operationParse.getOutput();
		DesigntimeFactory.createParameters(output,responseGroup,projectName,false);
		compileSchema(updateOutputSchema);
		// The root element is resolved on updateOutputSchema itself; the return value of
		// compileSchema is not used.
		this.outputType = updateOutputSchema
				.resolveElementDeclaration(SCHEMA_OUTPUT_ROOT_NAME);
		return this.outputType;
	}

	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		// A faultTypes value that is already set is returned directly; otherwise the superclass
		// runs and the common Salesforce fault list is returned.
		if (faultTypes != null) {
			return faultTypes;
		}
		super.getFaultTypes(config);
		return SalesforceExceptionsSchema.getCommonFaultTypes();
	}

	@Override
	protected void addSimpleElements2InputMain(XSDModelGroup inputMainEle) {
		// Adds batchSize as an optional integer element (0..1) to the main input element.
		XSDUtility.addSimpleTypeElement(inputMainEle,"batchSize","integer",0,1);
	}

	@Override
	protected void addComplexElements2InputMain(XSDSchema inputSchema, XSDModelGroup inputMainEle) {
		// Builds one required updateSObjects group and adds a child for each input parameter of
		// the parsed operation, in list order.
		XSDModelGroup deleteSobject = XSDUtility.addComplexTypeElement(inputMainEle,"updateSObjects","updateSObjects",1,1,XSDCompositor.SEQUENCE_LITERAL);
		List<Parameter> inputs = operationParse.getInputs();
		for (Iterator<Parameter> iter = inputs.iterator(); iter.hasNext();) {
			Parameter para = iter.next();
			DesigntimeFactory.createParameters(para,deleteSobject,projectName,false);
		}
	}
	public String getOperationName() {
		return UPDATE_INPUT_TYPE_ELEMENT_NAME;
	}

	public String getInputTypeRootName() {
		return SCHEMA_INPUT_ROOT_NAME;
	}

	public String getOutputTypeRootName() {
		return SCHEMA_OUTPUT_ROOT_NAME;
	}
}
