/*
 * Builds the design-time XML Schema signatures for a Salesforce bulk activity that fetches a job's
 * operation result. getInputType and getOutputType each create a fresh schema, fill a root
 * sequence through the populate helpers, compile it, resolve the root element and store it in the
 * inherited inputType or outputType field. Each populate helper adds a local element to a parent
 * group, builds a matching global element and complex type, fills that type's sequence, and then
 * points the local element at the global one. The input shape depends on the configured model's
 * format. The output shape embeds sObject types built with projectName, which getInputType
 * assigns.
 */
package com.tibco.bw.palette.sfbulk.design.activity.bulkoperresult;

import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.sfbulk.design.activity.SalesforceBulkActivitySignature;
import com.tibco.bw.palette.sfbulk.design.schema.SalesforceBulkExceptionsSchema;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceGetOperationResult;
import com.tibco.bw.palette.sfbulk.util.SchemaUtil;
import com.tibco.bw.sharedresource.salesforce.design.util.DtResourcesHelper;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;

@SuppressWarnings({"restriction" })
public class SalesforceGetOperResultSignature extends  SalesforceBulkActivitySignature {

	// Returns the inherited faultTypes list when it has been set. Otherwise it returns the common
	// bulk fault types without storing them, so in that case every call asks
	// SalesforceBulkExceptionsSchema again.
	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) throws BWActivitySignatureUnknown {
		if(faultTypes!=null){
			return faultTypes;
		}
		return SalesforceBulkExceptionsSchema.getCommonFaultTypes();
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration config) throws BWActivitySignatureUnknown {

		// A CoreException from checking the WSDL resource is printed, and the method carries on
		// building the schema.
		try {
			checkWsdlResource(config);
		} catch (CoreException e) {
			e.printStackTrace();
		}	
		IProject project = DtResourcesHelper.getCurrentProject(config);
		// projectName is kept in an inherited field; populateOutputElement later passes it to
		// SchemaUtil.createInputType when building the sObjects element.
		projectName = project.getName();


		// The inherited createNamespace derives the namespace from the base URI, the configuration
		// and the "input" marker, whereas getOutputType uses a fixed namespace string.
		String namespace = createNamespace(new Object[] {"http://schemas.tibco.com/bw/plugins/salesforce/2.0/salesforceGetSubsetResultSchemaInput", config,"input" });		
		XSDSchema bulkOperSchema = XSDUtility.createSchema(namespace);

		XSDModelGroup rootGroup = XSDUtility.addComplexTypeElement(bulkOperSchema, "SalesforceGetSubsetResultInput", "SalesforceGetSubsetResultInput".concat("Type"), XSDCompositor.SEQUENCE_LITERAL);

		// The cast assumes the activity's configuration object is a SalesforceGetOperationResult;
		// its format decides whether fileLocation is offered.
		SalesforceGetOperationResult model = (SalesforceGetOperationResult)BWResourceUtil.getDefaultEMFConfigObject(config);

		// The call order sets the child order of the root sequence: connection details first, then
		// the required GetSubsetResult element, then the optional settings.
		populateConnectionInfoElement(rootGroup);
		populateInputElement(rootGroup, model);
		populateOptionalElement(rootGroup);



		List<XSDSchema> referencedSchemas = new ArrayList<>();
		// Only the first schema content is examined; if it is an import, the schema it resolves to
		// is collected so that compilation can see types defined there.
		XSDSchemaContent content = bulkOperSchema.getContents().get(0);
		if (content instanceof org.eclipse.xsd.XSDImport) {
			XSDImport xi = (XSDImport) content;
			XSDSchema referedSchema = xi.getResolvedSchema();
			referencedSchemas.add(referedSchema);
		}

		XSDSchema compiledCreateSchema;
		// With an imported schema, the configuration-aware ModelHelper compile is used; otherwise
		// the inherited single-schema compileSchema is called.
		if (referencedSchemas.size() > 0) {
			compiledCreateSchema = ModelHelper.INSTANCE.compileSchema(config, bulkOperSchema, referencedSchemas);
		} else {
			compiledCreateSchema = compileSchema(bulkOperSchema);
		}
		// The root element is resolved from the compiled schema, not the draft, and cached in the
		// inherited inputType field before it is returned.
		inputType = compiledCreateSchema.resolveElementDeclaration("SalesforceGetSubsetResultInput");
		System.out.println(inputType.getTargetNamespace());
		return inputType;
	}

	// Adds an optional SubsetSetting element, at most once, to the optional group, holding an
	// optional integer subsetSize; the local element is created first and is then made a reference
	// to the new global SubsetSetting element.
	public void addSubsetToOptional(XSDModelGroup optionalGroup) {
		XSDElementDeclaration localSubset = SchemaUtil.createLocalElementWitoutTypeReference(optionalGroup, 0, 1);

		XSDElementDeclaration globalSubset = SchemaUtil.createComplexGlobalElementAndType(optionalGroup.getSchema(), "SubsetSetting", "SubsetSetting".concat("Type"), XSDCompositor.SEQUENCE_LITERAL, false);
		XSDModelGroup subsetGroup = SchemaUtil.getModelGroupFromComplexType((XSDComplexTypeDefinition) globalSubset.getTypeDefinition());
		SchemaUtil.addSimpleTypeElement(optionalGroup.getSchema().getTargetNamespace(), subsetGroup, "subsetSize", "integer", 0, 1);
		localSubset.setResolvedElementDeclaration(globalSubset);

	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) throws BWActivitySignatureUnknown {

		try {
			checkWsdlResource(config);
		} catch (CoreException e) {
			e.printStackTrace();
		}
		// Unlike getInputType, this path calls the inherited init and does not assign projectName
		// itself, so the sObjects element built below uses whatever projectName holds at that
		// point.
		init(config);
		XSDSchema bulkOperSchema = XSDUtility.createSchema("http://schemas.tibco.com/bw/plugins/salesforce/2.0/salesforceGetSubsetResultSchema");
		XSDModelGroup rootGroup = XSDUtility.addComplexTypeElement(bulkOperSchema, "SalesforceGetSubsetResultOutput",	"SalesforceGetSubsetResultOutput".concat("Type"), XSDCompositor.SEQUENCE_LITERAL);
		populateOutputElement(rootGroup);
		List<XSDSchema> referencedSchemas = new ArrayList<>();
		XSDSchemaContent content = bulkOperSchema.getContents().get(0);

		if (content instanceof org.eclipse.xsd.XSDImport) {
			XSDImport xi = (XSDImport) content;
			XSDSchema referedSchema = xi.getResolvedSchema();
			referencedSchemas.add(referedSchema);
		}
		XSDSchema compiledCreateSchema;
		if (referencedSchemas.size() > 0) {
			compiledCreateSchema = ModelHelper.INSTANCE.compileSchema(config, bulkOperSchema, referencedSchemas);
		} else {
			compiledCreateSchema = compileSchema(bulkOperSchema);
		}

		outputType = compiledCreateSchema.resolveElementDeclaration("SalesforceGetSubsetResultOutput");
		return outputType;
	}

	// Builds result, at most once, with jobId, success, filepath, unprocessedBatches and a record
	// list. Each record holds success, id, created, an errors list and an sObjects list, and a
	// required isLastBatch follows result in the root sequence. Returns the result group, which
	// getOutputType does not use.
	private XSDModelGroup populateOutputElement(XSDModelGroup rootGroup) {
		XSDSchema schema = rootGroup.getSchema();
		// Placeholders are created before later siblings, so positions follow call order: result
		// precedes isLastBatch, and record comes after the four scalar result fields.
		XSDElementDeclaration localResultEl = SchemaUtil.createLocalElementWitoutTypeReference(rootGroup, 0, 1);
		XSDElementDeclaration globalResultEl = SchemaUtil.createComplexGlobalElementAndType(schema, "result", "resultType", XSDCompositor.SEQUENCE_LITERAL, false);
		XSDComplexTypeDefinition resultType = (XSDComplexTypeDefinition) globalResultEl.getTypeDefinition();
		XSDModelGroup resultGroup = SchemaUtil.getModelGroupFromComplexType(resultType);
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), resultGroup, "jobId", "string", 0, 1);
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), resultGroup, "success", "boolean", 0, 1);
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), resultGroup, "filepath", "string", 0, 1);
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), resultGroup, "unprocessedBatches", "integer", 0, 1);
		XSDSchema resultSchema = resultGroup.getSchema();
		// Upper bound -1 is passed here and for errors, fields and sObjects, where the
		// single-valued fields pass 1, marking these as the repeating entries.
		XSDElementDeclaration localRecordEl = SchemaUtil.createLocalElementWitoutTypeReference(resultGroup, 0, -1);
		XSDElementDeclaration globalRecordEl = SchemaUtil.createComplexGlobalElementAndType(resultSchema, "record", "recordType", XSDCompositor.SEQUENCE_LITERAL, false);
		XSDComplexTypeDefinition recordType = (XSDComplexTypeDefinition) globalRecordEl.getTypeDefinition();
		XSDModelGroup recordGroup = SchemaUtil.getModelGroupFromComplexType(recordType);
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), recordGroup, "success", "boolean", 0, 1);
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), recordGroup, "id", "string", 0, 1);
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), recordGroup, "created", "boolean", 0, 1);
		XSDSchema recordSchema = recordGroup.getSchema();
		XSDElementDeclaration localErrorEl = SchemaUtil.createLocalElementWitoutTypeReference(recordGroup, 0, -1);
		XSDElementDeclaration globalErrorEl = SchemaUtil.createComplexGlobalElementAndType(recordSchema, "errors", "errorsType",
				XSDCompositor.SEQUENCE_LITERAL, false);
		XSDComplexTypeDefinition errorType = (XSDComplexTypeDefinition) globalErrorEl.getTypeDefinition();
		XSDModelGroup errorGroup = SchemaUtil.getModelGroupFromComplexType(errorType);
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), errorGroup, "message", "string", 0, 1);
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), errorGroup, "fields", "string", 0, -1);
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), errorGroup, "statusCode", "string", 0, 1);
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), errorGroup, "extendedErrorDetails", "string", 0, 1);
		// Each reference is set only after its global element's type is filled, working from the
		// innermost outward: errors, then record, then result.
		localErrorEl.setResolvedElementDeclaration(globalErrorEl);
		// sObjects is built by SchemaUtil.createInputType with projectName, so it relies on that
		// field's value when getOutputType runs.
		SchemaUtil.createInputType("sObject", "sObjects", true, 0, -1, recordGroup, projectName);
		// isLastBatch is the only output element with a lower bound of 1, so every output must
		// carry it.
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), rootGroup, "isLastBatch", "boolean", 1, 1);
		localRecordEl.setResolvedElementDeclaration(globalRecordEl);
		localResultEl.setResolvedElementDeclaration(globalResultEl);
		return resultGroup;
	}

	// Builds the optional GetSubsetResultOptional element, at most once, holding timeout as a
	// long, three Sforce-prefixed string settings and, last, the SubsetSetting element added by
	// addSubsetToOptional.
	private XSDModelGroup populateOptionalElement(XSDModelGroup rootGroup) {

		XSDSchema schema = rootGroup.getSchema();
		XSDElementDeclaration localOptionalEl = SchemaUtil.createLocalElementWitoutTypeReference(rootGroup, 0, 1);
		XSDElementDeclaration globalOptionalEl = SchemaUtil.createComplexGlobalElementAndType(schema, "GetSubsetResultOptional", "GetSubsetResultOptionalType", XSDCompositor.SEQUENCE_LITERAL, false);
		XSDComplexTypeDefinition optionalType = (XSDComplexTypeDefinition) globalOptionalEl.getTypeDefinition();
		XSDModelGroup optionalGroup = SchemaUtil.getModelGroupFromComplexType(optionalType);
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), optionalGroup, "timeout", "long", 0, 1);
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), optionalGroup, "Sforce-Disable-Batch-Retry", "string", 0, 1);
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), optionalGroup, "Sforce-Line-Ending", "string", 0, 1);
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), optionalGroup, "Sforce-Enable-PK-Chunking", "string", 0, 1);
		addSubsetToOptional(optionalGroup);
		
		localOptionalEl.setResolvedElementDeclaration(globalOptionalEl);
		return optionalGroup;
	}

	// Despite the local variable names, both this element and its jobId have lower bound 1, so
	// every input must carry a job id.
	private XSDModelGroup populateInputElement(XSDModelGroup rootGroup, SalesforceGetOperationResult model) {

		XSDSchema schema = rootGroup.getSchema();
		XSDElementDeclaration localOptionalEl = SchemaUtil.createLocalElementWitoutTypeReference(rootGroup, 1, 1);
		XSDElementDeclaration globalOptionalEl = SchemaUtil.createComplexGlobalElementAndType(schema, "GetSubsetResult", "GetSubsetResultType", XSDCompositor.SEQUENCE_LITERAL, false);
		XSDComplexTypeDefinition optionalType = (XSDComplexTypeDefinition) globalOptionalEl.getTypeDefinition();
		XSDModelGroup optionalGroup = SchemaUtil.getModelGroupFromComplexType(optionalType);

		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), optionalGroup, "jobId", "string", 1, 1);
		// a file location is only offered for formats other than ROW
		if (!"ROW".equals(model.getFormat())) {
			// A null format also adds fileLocation, because the constant-first equals returns
			// false for null; only the exact value "ROW" leaves it out.
			SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), optionalGroup, "fileLocation", "string",	0, 1);
		}

		localOptionalEl.setResolvedElementDeclaration(globalOptionalEl);
		return optionalGroup;

	}

	// Builds the optional GetSubsetResultConnection element, at most once, with serverUrl,
	// sessionId and externalSessionIdUsed, each of them optional.
	private XSDModelGroup populateConnectionInfoElement(XSDModelGroup rootGroup) {

		XSDSchema schema = rootGroup.getSchema();
		XSDElementDeclaration localConnEle = SchemaUtil.createLocalElementWitoutTypeReference(rootGroup, 0, 1);
		XSDElementDeclaration globalConnEle = SchemaUtil.createComplexGlobalElementAndType(schema,
				"GetSubsetResultConnection", "GetSubsetResultConnectionType", XSDCompositor.SEQUENCE_LITERAL, false);
		XSDComplexTypeDefinition connType = (XSDComplexTypeDefinition) globalConnEle.getTypeDefinition();
		XSDModelGroup connGroup = SchemaUtil.getModelGroupFromComplexType(connType);
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), connGroup, "serverUrl", "string", 0, 1);
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), connGroup, "sessionId", "string", 0, 1);
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), connGroup, "externalSessionIdUsed", "boolean", 0,	1);
		localConnEle.setResolvedElementDeclaration(globalConnEle);

		return connGroup;
	}


	// Only delegates to the superclass, so namespaces are built exactly as the parent class builds
	// them.
	@Override
	protected String createNamespace(Object[] elements) {

		return super.createNamespace(elements);
	}

}
