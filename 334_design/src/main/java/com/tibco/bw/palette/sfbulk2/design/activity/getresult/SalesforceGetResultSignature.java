/*
 * Builds the design-time input, output and fault schemas for the get-result activity. Both input
 * and output change with the model's outputFormat: when it equals "ROW", the file-related elements
 * are left out. getInputType first checks the WSDL resource, stores the current project's name in
 * the inherited projectName field, and then builds, compiles and resolves the input root.
 * getOutputType builds the output the same way under a fixed namespace, and populateOutputElement
 * reads projectName when it adds the error and sObject lists. Fault types come from the cached
 * field or the common exception schema.
 */
package com.tibco.bw.palette.sfbulk2.design.activity.getresult;

import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.sfbulk.util.SchemaUtil;
import com.tibco.bw.palette.sfbulk2.design.SfbulkSignature;
import com.tibco.bw.palette.sfbulk2.design.schema.SalesforceBulkExceptionsSchema;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestGetResult;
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

public class SalesforceGetResultSignature extends SfbulkSignature{

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config)throws BWActivitySignatureUnknown {
		// A non-null inherited faultTypes field takes precedence over the common fault list.
		if (this.faultTypes != null) {
			return faultTypes;
		}
		return SalesforceBulkExceptionsSchema.getCommonFaultTypes();
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration config) throws BWActivitySignatureUnknown {
		// A CoreException from the WSDL check is printed, and schema building goes on.
		try {
			checkWsdlResource(config);
		} catch (CoreException e) {
			e.printStackTrace();
		}
		IProject project = DtResourcesHelper.getCurrentProject(config);
		// This name is kept in a field because populateOutputElement passes projectName to
		// SchemaUtil.createInputType. getInputType is where it is assigned here.
		projectName=project.getName();
		String namespace = this.createNamespace(
				new Object[] { "http://schemas.tibco.com/bw/plugins/salesforce/2.0/salesforceIngestGetResultInput",
						config, "input" });
		XSDSchema bulkOperSchema = XSDUtility.createSchema(namespace);
		XSDModelGroup rootGroup = XSDUtility.addComplexTypeElement(
				bulkOperSchema, "SfbulkGetResultInput",
				"SfbulkGetResultInput".concat("Type"),
				XSDCompositor.SEQUENCE_LITERAL);
		
		// The configuration's EMF object must be an SfbulkIngestGetResult. Its outputFormat
		// decides which input elements exist.
		SfbulkIngestGetResult model = (SfbulkIngestGetResult) BWResourceUtil.getDefaultEMFConfigObject(config);
		// The call order fixes the root sequence: the connection block comes first, then
		// GetSubsetResult and QuerySubsetInfo, both added by populateInputElement.
		this.populateConnectionInfoElement(rootGroup);
		this.populateInputElement(rootGroup,model);
		List<XSDSchema> referencedSchemas = new ArrayList();
		XSDSchema compiledCreateSchema;
		// Only the first schema content is checked. If it is an import, its resolved schema is
		// passed to ModelHelper for compilation, and otherwise the schema is compiled alone.
		XSDSchemaContent content = bulkOperSchema
				.getContents().get(0);
		if (content instanceof XSDImport) {
			XSDImport xi = (XSDImport) content;
			XSDSchema referedSchema = xi.getResolvedSchema();

			referencedSchemas.add(referedSchema);
		}
		if (referencedSchemas.size() > 0)
			compiledCreateSchema = ModelHelper.INSTANCE.compileSchema(config,
					bulkOperSchema, referencedSchemas);
		else {
			compiledCreateSchema = compileSchema(bulkOperSchema);
		}

		// The resolved name must match the root element created by addComplexTypeElement above.
		this.inputType = compiledCreateSchema.resolveElementDeclaration("SfbulkGetResultInput");
		System.out.println(this.inputType.getTargetNamespace());
		return this.inputType;
	}


    /**
     * Appends two root children: a required GetSubsetResult block with the job and format
     * settings, then an optional QuerySubsetInfo block. Only the GetSubsetResult group is
     * returned.
     */
    private XSDModelGroup populateInputElement(XSDModelGroup rootGroup,SfbulkIngestGetResult model) {

		XSDSchema schema = rootGroup.getSchema();

		XSDElementDeclaration localOptionalEl = SchemaUtil
				.createLocalElementWitoutTypeReference(rootGroup, 1, 1);

		XSDElementDeclaration globalOptionalEl = SchemaUtil
				.createComplexGlobalElementAndType(schema, "GetSubsetResult",
						"GetSubsetResult"
								.concat("Type"),
						XSDCompositor.SEQUENCE_LITERAL, false);
		XSDComplexTypeDefinition optionalType = (XSDComplexTypeDefinition) globalOptionalEl
				.getTypeDefinition();
		XSDModelGroup optionalGroup = SchemaUtil
				.getModelGroupFromComplexType(optionalType);
		
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), optionalGroup, "jobId",
				"string", 1, 1);
		// Example: when outputFormat is "ROW", the sequence is jobId, operationType, resultType,
		// csvSeparator, lineEnding, timeout. Any other value, null included since
		// "ROW".equals(null) is false, inserts an optional filename and a required long
		// rolloverFileSize right after jobId.
		if(!"ROW".equals(model.getOutputFormat())){
			SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), optionalGroup, "filename",
				"string", 0, 1);
		
			SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), optionalGroup, "rolloverFileSize",
				"long", 1, 1);
		}
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), optionalGroup, "operationType",
				"string", 0, 1);
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), optionalGroup, "resultType",
				"string", 0, 1);
		// csvSeparator and lineEnding are required (1..1) in both formats, while operationType,
		// resultType and timeout may be left out.
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), optionalGroup, "csvSeparator",
				"string", 1, 1);
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), optionalGroup, "lineEnding",
				"string", 1, 1);
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), optionalGroup, "timeout",
				"long", 0, 1);


		// The local element is linked to its global declaration only after the global type's
		// sequence is complete.
		localOptionalEl.setResolvedElementDeclaration(globalOptionalEl);
		
		
		// The second root child comes after GetSubsetResult. It is optional and carries one
		// optional long, maxRecords.
		XSDElementDeclaration subsetEl = SchemaUtil
				.createLocalElementWitoutTypeReference(rootGroup, 0, 1);

		XSDElementDeclaration globalSubsetEl = SchemaUtil
				.createComplexGlobalElementAndType(schema, "QuerySubsetInfo",
						"QuerySubsetInfo"
								.concat("Type"),
						XSDCompositor.SEQUENCE_LITERAL, false);
		XSDComplexTypeDefinition subsetType = (XSDComplexTypeDefinition) globalSubsetEl
				.getTypeDefinition();
		XSDModelGroup subsetTypeGroup = SchemaUtil
				.getModelGroupFromComplexType(subsetType);
		
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), subsetTypeGroup, "maxRecords",
				"long", 0, 1);
	
		subsetEl.setResolvedElementDeclaration(globalSubsetEl);
		
		return optionalGroup;
	}

	/**
	 * Create a complexType with a sequence of 3 elements and add it  with the complexType
	 */
	private XSDModelGroup populateConnectionInfoElement(XSDModelGroup rootGroup) {

		// Same shape as the connection block in the other signatures. The wrapper and all three
		// children are 0..1, under the global name GetSubsetResultConnection.
		XSDSchema schema = rootGroup.getSchema();

		XSDElementDeclaration localConnEle = SchemaUtil
				.createLocalElementWitoutTypeReference(rootGroup, 0, 1);
		XSDElementDeclaration globalConnEle = SchemaUtil
				.createComplexGlobalElementAndType(schema,
						"GetSubsetResultConnection", "GetSubsetResultConnection"
								.concat("Type"),
						XSDCompositor.SEQUENCE_LITERAL, false);
		XSDComplexTypeDefinition connType = (XSDComplexTypeDefinition) globalConnEle
				.getTypeDefinition();
		XSDModelGroup connGroup = SchemaUtil
				.getModelGroupFromComplexType(connType);

		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), connGroup, "serverUrl",
				"string", 0, 1);

		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), connGroup, "sessionId",
				"string", 0, 1);

		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), connGroup,
				"externalSessionIdUsed", "boolean", 0, 1);
		localConnEle.setResolvedElementDeclaration(globalConnEle);

		return connGroup;
	}
	
	/**
	 * The output schema is rebuilt on every call and stored in outputType. Unlike the input, its
	 * namespace is a fixed string that is not derived through createNamespace.
	 */
	public XSDElementDeclaration getOutputType(Configuration config) throws BWActivitySignatureUnknown{
		try {
			checkWsdlResource(config);
		} catch (CoreException e) {
			e.printStackTrace();
		}
		this.init(config);
		String namespace = "http://schemas.tibco.com/bw/plugins/salesforce/2.0/salesforceIngestGetResultOutput";
		XSDSchema bulkOperSchema = XSDUtility.createSchema(namespace);
		XSDModelGroup rootGroup = XSDUtility.addComplexTypeElement(
				bulkOperSchema, "SalesforceGetResultOutput",
				"SalesforceGetResultOutput".concat("Type"),
				XSDCompositor.SEQUENCE_LITERAL);
		// The model is read again so the output follows the same ROW rule as the input.
		SfbulkIngestGetResult model = (SfbulkIngestGetResult) BWResourceUtil.getDefaultEMFConfigObject(config);
		populateOutputElement(rootGroup,model);
		List<XSDSchema> referencedSchemas = new ArrayList();
		XSDSchema compiledCreateSchema;
		XSDSchemaContent content = bulkOperSchema
				.getContents().get(0);
		if (content instanceof XSDImport) {
			XSDImport xi = (XSDImport) content;
			XSDSchema referedSchema = xi.getResolvedSchema();

			referencedSchemas.add(referedSchema);
		}
		if (referencedSchemas.size() > 0)
			compiledCreateSchema = ModelHelper.INSTANCE.compileSchema(config,
					bulkOperSchema, referencedSchemas);
		else {
			compiledCreateSchema = compileSchema(bulkOperSchema);
		}

		this.outputType = compiledCreateSchema.resolveElementDeclaration("SalesforceGetResultOutput");
		return this.outputType;
	}


	

	/**
	 * Builds an optional result element holding jobId, the file paths (non-ROW only), maxRecords,
	 * locator and a list of record elements. It also appends isLastBatch directly to the root
	 * sequence. Each record holds success, id, created and processed flags plus error and sObject
	 * lists.
	 */
	private XSDModelGroup populateOutputElement(XSDModelGroup rootGroup , SfbulkIngestGetResult model) {

		XSDSchema schema = rootGroup.getSchema();

		XSDElementDeclaration localResultEl = SchemaUtil
				.createLocalElementWitoutTypeReference(rootGroup, 0, 1);

		XSDElementDeclaration globalResultEl = SchemaUtil
				.createComplexGlobalElementAndType(schema, "result",
						"result"
								.concat("Type"),
						XSDCompositor.SEQUENCE_LITERAL, false);
		XSDComplexTypeDefinition resultType = (XSDComplexTypeDefinition) globalResultEl
				.getTypeDefinition();
		XSDModelGroup resultGroup = SchemaUtil
				.getModelGroupFromComplexType(resultType);
		
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), resultGroup, "jobId",
				"string", 0, 1);
		// In non-ROW format, outputFilepath gets -1 as its upper bound, which in the Eclipse XSD
		// model means unbounded, so several file paths can be returned.
		if(!"ROW".equals(model.getOutputFormat()))  {
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), resultGroup, "outputFilepath",
				"string", 0, -1);
		}
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), resultGroup, "maxRecords",
				"long", 0, 1);
		
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), resultGroup, "locator",
				"string", 0, 1);
		

		// resultGroup belongs to the same schema as rootGroup, so the record element and its type
		// are created in the output schema as well.
		XSDSchema resultSchema = resultGroup.getSchema();

		
		

		// The record element sits inside result, comes after locator, and may repeat without limit
		// (0..-1).
		XSDElementDeclaration localRecordEl = SchemaUtil
				.createLocalElementWitoutTypeReference(resultGroup, 0, -1);
		XSDElementDeclaration globalRecordEl = SchemaUtil
				.createComplexGlobalElementAndType(resultSchema,
						"record",
						"recordType",
						XSDCompositor.SEQUENCE_LITERAL, false);
		XSDComplexTypeDefinition recordType = (XSDComplexTypeDefinition) globalRecordEl
				.getTypeDefinition();
		XSDModelGroup recordGroup = SchemaUtil
				.getModelGroupFromComplexType(recordType);
		
		
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), recordGroup, "success",
				"boolean", 0, 1);
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), recordGroup, "id",
				"string", 0, 1);
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), recordGroup, "created",
				"boolean", 0, 1);
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), recordGroup, "processed",
				"boolean", 0, 1);
		// These two lists are built by SchemaUtil.createInputType from the projectName field, so
		// their content depends on the project name set in getInputType.
		SchemaUtil.createInputType("error", "errors", true, 0, -1, recordGroup, projectName);
		SchemaUtil.createInputType("sObject", "sObjects", true, 0, -1, recordGroup, projectName);
		// isLastBatch goes on rootGroup, not resultGroup, so it is a sibling of result at the root
		// and follows it in the sequence.
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), rootGroup, "isLastBatch",
				"boolean", 0, 1);
		// Both local elements are linked only after their global types are fully populated, the
		// inner record first and then the outer result.
		localRecordEl.setResolvedElementDeclaration(globalRecordEl);
		localResultEl.setResolvedElementDeclaration(globalResultEl);
		
		
		return resultGroup;
	}
	
}
