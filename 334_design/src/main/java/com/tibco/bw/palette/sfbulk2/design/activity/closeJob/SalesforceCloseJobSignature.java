/*
 * Builds the design-time input, output and fault schemas for the close-job activity. getInputType
 * builds a fresh schema on every call: a root element whose sequence holds, in order, an optional
 * connection block, a required close-job block (jobId, state) and an optional block with a
 * timeout. It then compiles the schema and resolves the root element from it. getOutputType and
 * getFaultTypes return the inherited cached fields when they are set, and otherwise hand off to
 * shared schema classes. Any SalesforceBulkException from the output schema is rethrown as
 * BWActivitySignatureUnknown.
 */
package com.tibco.bw.palette.sfbulk2.design.activity.closeJob;

import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.sfbulk.design.exception.SalesforceBulkException;
import com.tibco.bw.palette.sfbulk.util.SchemaUtil;
import com.tibco.bw.palette.sfbulk2.design.SfbulkSignature;
import com.tibco.bw.palette.sfbulk2.design.schema.SalesforceBulkExceptionsSchema;
import com.tibco.bw.palette.sfbulk2.design.schema.SalesforceCloseJobInoutSchema;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;

public class SalesforceCloseJobSignature extends SfbulkSignature{

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) throws BWActivitySignatureUnknown {
		// A non-null inherited faultTypes field takes precedence over the common fault list.
		if (this.faultTypes != null) {
			return this.faultTypes;
		}
		return SalesforceBulkExceptionsSchema.getCommonFaultTypes();
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration config) throws BWActivitySignatureUnknown {
		String namespace = this.createNamespace(
				new Object[] { "http://schemas.tibco.com/bw/plugins/salesforce/2.0/salesforceCloseJobInput",
						config, "input" });
		XSDSchema bulkOperSchema = XSDUtility.createSchema(namespace);
		XSDModelGroup rootGroup = XSDUtility.addComplexTypeElement(
				bulkOperSchema, "SalesforceCloseJobInput",
				"SalesforceCloseJobInput".concat("Type"),
				XSDCompositor.SEQUENCE_LITERAL);

		// Each populate call appends one local element to the root sequence, so this call order
		// fixes the element order: connection, close job, optional. Swapping two calls reorders
		// the input schema.
		this.populateConnectionInfoElement(rootGroup);
		this.populateInputElement(rootGroup);
		this.populateOptionalElement(rootGroup);
		List<XSDSchema> referencedSchemas = new ArrayList();
		XSDSchema compiledCreateSchema;
		// The new schema must have at least one content entry. Only the first entry is checked,
		// and when it is an import, its resolved schema is collected so that compilation can
		// resolve references into it.
		XSDSchemaContent content = bulkOperSchema
				.getContents().get(0);
		if (content instanceof XSDImport) {
			XSDImport xi = (XSDImport) content;
			XSDSchema referedSchema = xi.getResolvedSchema();

			referencedSchemas.add(referedSchema);
		}
		// If an import was found, ModelHelper compiles the schema against the collected schemas.
		// Otherwise the inherited compileSchema compiles it alone.
		if (referencedSchemas.size() > 0)
			compiledCreateSchema = ModelHelper.INSTANCE.compileSchema(config,
					bulkOperSchema, referencedSchemas);
		else {
			compiledCreateSchema = compileSchema(bulkOperSchema);
		}

		// The root element is resolved by its local name, which must match the name given to
		// addComplexTypeElement above. The result is kept in the inherited inputType field as well
		// as returned.
		this.inputType = compiledCreateSchema.resolveElementDeclaration("SalesforceCloseJobInput");
		return this.inputType;
	}

	/**
	 * Adds an optional (0..1) root child that points to a global CloseJobOptional element, whose
	 * sequence holds one optional long, timeout. The returned group is not used by getInputType.
	 */
	private XSDModelGroup populateOptionalElement(XSDModelGroup rootGroup) {

		XSDSchema schema = rootGroup.getSchema();

		XSDElementDeclaration localOptionalEl = SchemaUtil
				.createLocalElementWitoutTypeReference(rootGroup, 0, 1);

		XSDElementDeclaration globalOptionalEl = SchemaUtil
				.createComplexGlobalElementAndType(schema, "CloseJobOptional",
						"CloseJobOptional"
								.concat("Type"),
						XSDCompositor.SEQUENCE_LITERAL, false);
		XSDComplexTypeDefinition optionalType = (XSDComplexTypeDefinition) globalOptionalEl
				.getTypeDefinition();
		XSDModelGroup optionalGroup = SchemaUtil
				.getModelGroupFromComplexType(optionalType);

		SchemaUtil.addSimpleTypeElement(
				schema.getTargetNamespace(), optionalGroup, "timeout",
				"long", 0, 1);

		// The local element is pointed at the global declaration only after the global type's
		// sequence has been filled.
		localOptionalEl.setResolvedElementDeclaration(globalOptionalEl);
		return optionalGroup;
	}

	/**
	 * Adds the only required (1..1) root child. It points to a global CloseJob element whose
	 * sequence needs exactly one string jobId and one string state.
	 */
	private XSDModelGroup populateInputElement(XSDModelGroup rootGroup) {

		XSDSchema schema = rootGroup.getSchema();

		XSDElementDeclaration localInputType = SchemaUtil.createLocalElementWitoutTypeReference(
				rootGroup, 1, 1);

		XSDElementDeclaration globalInputEl = SchemaUtil
				.createComplexGlobalElementAndType(schema, "CloseJob",
						"CloseJob".concat("Type"),
						XSDCompositor.SEQUENCE_LITERAL, false);
		XSDComplexTypeDefinition inputType = (XSDComplexTypeDefinition) globalInputEl
				.getTypeDefinition();
		XSDModelGroup inputGroup = SchemaUtil
				.getModelGroupFromComplexType(inputType);
		
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), inputGroup, "jobId",
				"string", 1, 1);

		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), inputGroup, "state",
				"string", 1, 1);
		localInputType.setResolvedElementDeclaration(globalInputEl);
		
		return inputGroup;
	}

	/**
	 * Create a complexType with a sequence of 3 elements and add it  with the complexType
	 */
	private XSDModelGroup populateConnectionInfoElement(XSDModelGroup rootGroup) {

		// Both the wrapper element and each of its three children are 0..1, so input may leave out
		// the whole connection block or any part of it.
		XSDSchema schema = rootGroup.getSchema();

		XSDElementDeclaration localConnEle = SchemaUtil
				.createLocalElementWitoutTypeReference(rootGroup, 0, 1);
		XSDElementDeclaration globalConnEle = SchemaUtil
				.createComplexGlobalElementAndType(schema,
						"CloseJobConnection", "CloseJobConnection"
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
	 * A cached outputType is returned as is. Otherwise the delegated result is returned without
	 * being stored here.
	 */
	public XSDElementDeclaration getOutputType(Configuration config) throws BWActivitySignatureUnknown {
		if (outputType != null)
			return outputType;
		try {
			return SalesforceCloseJobInoutSchema.getOutputType(config);
			
		} catch (SalesforceBulkException e) {
			// initCause keeps the original exception as the cause, and the message is copied, so
			// callers see the schema failure reason.
			BWActivitySignatureUnknown signatureUnknown = new BWActivitySignatureUnknown(e.getMessage());
			signatureUnknown.initCause(e);
			throw signatureUnknown;
		}
	}
}
