/*
 * Builds the design-time XSD input and output schemas and the fault list for the Salesforce
 * retrieve operation. Each schema getter first runs the superclass version and returns null when
 * initServiceSuccess is false afterwards. Otherwise it builds a fresh schema in its own namespace,
 * fills it from operationParse, compiles it and resolves the root element into inputType or
 * outputType. The two protected overrides are superclass hooks: one adds an optional batchSize
 * element to the input main group they receive, and the other adds a retrieveMain group with one
 * subtree per operation input parameter.
 */
package com.tibco.bw.palette.salesforce.design.activity.retrieve;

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

public class SalesforceRetrieveSignature extends SalesforceActivitySignature {
	private static final String RETRIEVE_INPUT_TYPE_ELEMENT_NAME = "retrieve";
	private static final String RETRIEVE_OUTPUT_TYPE_ELEMENT_NAME = "retrieveAllResponse";
	private static final String SCHEMA_INPUT_ROOT_NAME = "retrieveAllInput";
	private static final String SCHEMA_OUTPUT_ROOT_NAME = "retrieveAllOutput";

	@Override
	public XSDElementDeclaration getInputType(Configuration config) {
		super.getInputType(config);
		if (!initServiceSuccess) {
			return null;
		}

		// The namespace is the service namespace with "_retrieveAllInput" appended, so "urn:svc"
		// becomes "urn:svc_retrieveAllInput" and stays apart from the output schema's
		// "urn:svc_retrieveAllOutput".
		XSDSchema retrieveInputSchema = XSDUtility
				.createSchema(serviceResource.getServiceNamespace().concat(
						"_" + SCHEMA_INPUT_ROOT_NAME));
		XSDModelGroup rootGroup = XSDUtility.addComplexTypeElement(
				retrieveInputSchema, SCHEMA_INPUT_ROOT_NAME, SCHEMA_INPUT_ROOT_NAME
						.concat("SCHEMA_INPUT_ROOT_NAME"), XSDCompositor.SEQUENCE_LITERAL);
		
        populateConnectionInfoElement(rootGroup);
		
		populateInputMainElement(retrieveInputSchema, rootGroup, 1, 1);
		//base salesforce activity
		XSDModelGroup optionalGroup = populateOptionalElement(retrieveInputSchema, rootGroup);
		addSubset2Optional(optionalGroup);
		compileSchema(retrieveInputSchema);
		// The lookup name must equal the root element name given to addComplexTypeElement above.
		inputType = retrieveInputSchema.resolveElementDeclaration(SCHEMA_INPUT_ROOT_NAME);
		return inputType;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {
		super.getOutputType(config);
		if (!initServiceSuccess) {
			return null;
		}
		
		XSDSchema retrieveOutputSchema = XSDUtility
				.createSchema(serviceResource.getServiceNamespace().concat(
						"_" + SCHEMA_OUTPUT_ROOT_NAME));
		XSDModelGroup outRootGroup = XSDUtility.addComplexTypeElement(
				retrieveOutputSchema, SCHEMA_OUTPUT_ROOT_NAME, SCHEMA_OUTPUT_ROOT_NAME
						.concat(SCHEMA_OUTPUT_ROOT_NAME), XSDCompositor.SEQUENCE_LITERAL);
		
		//elements of the retrieve response
		XSDModelGroup responseGroup = XSDUtility.addComplexTypeElement(outRootGroup,
				RETRIEVE_OUTPUT_TYPE_ELEMENT_NAME, RETRIEVE_OUTPUT_TYPE_ELEMENT_NAME.concat("Type"), 0, 1, XSDCompositor.SEQUENCE_LITERAL);
	
		Parameter output = operationParse.getOutput();
		// The operation's output Parameter tree is expanded inside retrieveAllResponse, which may
		// occur zero or one time; a lastSubset boolean with the same 0..1 range follows it in that
		// group.
		DesigntimeFactory.createParameters(output, responseGroup, projectName,
				false);
		
		//base salesforce activity
		XSDUtility.addSimpleTypeElement(responseGroup, "lastSubset", "boolean", 0, 1);

		// compile against the imported schema when the first content is an import
		List<XSDSchema> referencedSchemas = new ArrayList<>();
		// Only the first schema content is checked. When it is an import, the imported schema is
		// passed to ModelHelper so the compiled schema can resolve types declared there; otherwise
		// the local compileSchema is enough.
		XSDSchemaContent content = retrieveOutputSchema.getContents().get(0);
		if (content instanceof XSDImport) {
			XSDImport xi = (XSDImport) content;
			XSDSchema referedSchema = xi.getResolvedSchema();
			referencedSchemas.add(referedSchema);
		}
		XSDSchema compiledSchema;
		if (referencedSchemas.size() > 0) {
			compiledSchema = ModelHelper.INSTANCE.compileSchema(config, retrieveOutputSchema, referencedSchemas);
		}else{
			compiledSchema = compileSchema(retrieveOutputSchema);
		}
		outputType = compiledSchema.resolveElementDeclaration(SCHEMA_OUTPUT_ROOT_NAME);
		return outputType;
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		// A cached list is returned as is. Otherwise the superclass runs and the common Salesforce
		// fault list is returned, without this method storing it in faultTypes.
		if (faultTypes != null){
			return faultTypes;
		}
		super.getFaultTypes(config);
		return SalesforceExceptionsSchema.getCommonFaultTypes();
	}
	
	@Override
	protected void addSimpleElements2InputMain(XSDModelGroup inputMainEle) {
		// batchSize is an optional integer that occurs at most once.
		XSDUtility.addSimpleTypeElement(inputMainEle, "batchSize", "integer", 0, 1);
	}
	
	@Override
	protected void addComplexElements2InputMain(XSDSchema inputSchema, XSDModelGroup inputMainEle) {
		XSDModelGroup retrieveyMain = XSDUtility.addComplexTypeElement(inputMainEle,
				"retrieveMain", "retrieveMain", 0, 1, XSDCompositor.SEQUENCE_LITERAL);

		//retrieve()'s individual elements
		List<Parameter> inputs = operationParse.getInputs();
		// Each input Parameter becomes its own subtree of retrieveMain, in the order getInputs
		// returns them.
		Iterator<Parameter> iter = inputs.iterator();
		while (iter.hasNext()) {
			Parameter para = iter.next();
			DesigntimeFactory.createParameters(para, retrieveyMain, projectName, false);
		}
	}

	@Override
	public String getOperationName() {
		return "retrieve";
	}

	public String getInputTypeRootName() {
		return SCHEMA_INPUT_ROOT_NAME;
	}

	public String getOutputTypeRootName() {
		return SCHEMA_OUTPUT_ROOT_NAME;
	}
	
}
