/*
 * Builds the design-time input and output schemas for a Salesforce get-session activity, which
 * runs the "login" operation. Both type methods call the superclass, return null if
 * initServiceSuccess is false, then build, compile and cache a schema named from the service
 * namespace. The input root holds an optional reference to a global login element carrying
 * optional salesforceConnection and refreshSession fields. The output root holds a required
 * salesforceConnection string and a reference to a global loginResponse element filled from the
 * operation's output parameter. The overridden populateInputMainElement does all the input work,
 * so both element hooks are left empty.
 */
package com.tibco.bw.palette.salesforce.design.activity.getsession;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.salesforce.design.activity.SalesforceActivitySignature;
import com.tibco.bw.palette.salesforce.design.schema.SalesforceExceptionsSchema;
import com.tibco.bw.palette.salesforce.design.util.DesigntimeFactory;
import com.tibco.bw.palette.salesforce.design.util.SchemaUtil;
import com.tibco.bw.sharedresource.salesforce.design.Parameter;

import java.util.List;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class SalesforceGetSessionSignature extends SalesforceActivitySignature {

	private static final String GETSESSION_SCHEMA_INPUT_ROOT_NAME = "getSessionInput";

	private static final String GETSESSION_SCHEMA_OUTPUT_ROOT_NAME = "getSessionOutput";

	private static final String GETSESSION_OPERATION_NAME="login";

	@Override
	public XSDElementDeclaration getInputType(final Configuration config) {
		super.getInputType(config);
		if(!initServiceSuccess){
			return null;
		}
		final XSDSchema sessionInputSchema = XSDUtility.createSchema(this.serviceResource.getServiceNamespace().concat("_"+getInputTypeRootName()));

		final XSDModelGroup sessionInputGroup = XSDUtility.addComplexTypeElement(sessionInputSchema, getInputTypeRootName(), getInputTypeRootName().concat("Type"), XSDCompositor.SEQUENCE_LITERAL);

		// The bounds 0, 1 make the whole login element optional in the input.
		populateInputMainElement(sessionInputSchema, sessionInputGroup, 0, 1);

		compileSchema(sessionInputSchema);

		this.inputType = sessionInputSchema.resolveElementDeclaration(getInputTypeRootName());
		return this.inputType;
	}

	@Override
	public XSDElementDeclaration getOutputType(final Configuration config) {
		super.getOutputType(config);
		if(!initServiceSuccess){
			return null;
		}
		final XSDSchema sessionOutputSchema = XSDUtility.createSchema(this.serviceResource.getServiceNamespace().concat("_"+getOutputTypeRootName()));

		final XSDModelGroup outRootGroup = XSDUtility.addComplexTypeElement(sessionOutputSchema, getOutputTypeRootName(),getOutputTypeRootName().concat("Type"), XSDCompositor.SEQUENCE_LITERAL);
		// The connection string is required exactly once in the output, ahead of the login
		// response.
		XSDUtility.addSimpleTypeElement(outRootGroup, "salesforceConnection", "string", 1, 1);

		// A local element with no type is created first and then pointed at the global
		// loginResponse element. This makes it a reference rather than an inline declaration, and
		// the global element is created in the same schema so the reference resolves at compile
		// time.
		final XSDElementDeclaration responseLocalEle = SchemaUtil.createLocalElementWitoutTypeReference(outRootGroup,1, 1);
		final XSDElementDeclaration responseGlobalEle = SchemaUtil.createComplexGlobalElementAndType(outRootGroup.getSchema(), "loginResponse", "loginResponseType", XSDCompositor.SEQUENCE_LITERAL, false);
		final XSDModelGroup loginResponseGroup = SchemaUtil.getModelGroupFromComplexType((XSDComplexTypeDefinition) responseGlobalEle.getTypeDefinition());
		responseLocalEle.setResolvedElementDeclaration(responseGlobalEle);
		final Parameter output = operationParse.getOutput();
		// Fields of the login response come from the parsed operation's output parameter.
		DesigntimeFactory.createParameters(output, loginResponseGroup, projectName, false);

		compileSchema(sessionOutputSchema);
		this.outputType = sessionOutputSchema.resolveElementDeclaration(getOutputTypeRootName());

		return this.outputType;
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(final Configuration config) {
		if(this.faultTypes!=null){
			return this.faultTypes;
		}
		super.getFaultTypes(config);
		// A cached faultTypes list wins; otherwise the session-specific fault types are returned
		// rather than the common set used by other activities.
		return SalesforceExceptionsSchema.getGetSessionFaultTypes();
	}
	
	
	@Override
	protected XSDModelGroup populateInputMainElement(XSDSchema inputSchema,
			XSDModelGroup sessionInputGroup, int minOccur, int maxOccur) {
		final XSDElementDeclaration loginLocalEle = SchemaUtil.createLocalElementWitoutTypeReference(sessionInputGroup, minOccur, maxOccur);
		final XSDElementDeclaration refedEle = SchemaUtil.createComplexGlobalElementAndType(inputSchema, getOperationName(), getOperationName().concat("Type"),
				XSDCompositor.SEQUENCE_LITERAL, false);
		final XSDModelGroup loginGroup = SchemaUtil.getModelGroupFromComplexType((XSDComplexTypeDefinition) refedEle.getTypeDefinition());

		// Both login fields are optional strings/booleans qualified with the schema's target
		// namespace.
		SchemaUtil.addSimpleTypeElement(inputSchema.getTargetNamespace(), loginGroup, "salesforceConnection",
				"string", 0, 1);
		SchemaUtil.addSimpleTypeElement(inputSchema.getTargetNamespace(), loginGroup, "refreshSession",
	            "boolean", 0, 1);
		loginLocalEle.setResolvedElementDeclaration(refedEle);
		// The group passed in is returned unchanged; the new content hangs off the referenced
		// global element.
		return sessionInputGroup;
	}

	@Override
	protected void addSimpleElements2InputMain(XSDModelGroup inputMainEle) {
		
	}

	@Override
	protected void addComplexElements2InputMain(XSDSchema inputSchema,XSDModelGroup inputMainEle) {
		
	}


	@Override
	public String getOperationName() {
		return GETSESSION_OPERATION_NAME;
	}

	public String getInputTypeRootName() {
		return GETSESSION_SCHEMA_INPUT_ROOT_NAME;
	}

	public String getOutputTypeRootName() {
		return GETSESSION_SCHEMA_OUTPUT_ROOT_NAME;
	}

}
