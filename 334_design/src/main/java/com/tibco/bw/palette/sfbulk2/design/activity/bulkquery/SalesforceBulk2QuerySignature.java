/*
 * Builds the design-time input schema for a bulk query activity and supplies its fault and output
 * types. getInputType refuses to continue without a configured service resource. It then assembles
 * a BulkQueryInput sequence of ConnectionInfo, a Bulk block with queryType, format and query, an
 * optional fields group made from the prepared parameters stored on the activity, and
 * BulkOptional. The schema is compiled, using the resolved schema of a leading import when
 * present, and the root element is resolved by name. Fault and output types return the values
 * cached in inherited fields whenever those are non-null.
 */
package com.tibco.bw.palette.sfbulk2.design.activity.bulkquery;

import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.sfbulk.design.exception.SalesforceBulkException;
import com.tibco.bw.palette.salesforce.design.util.SOQLCommon;
import com.tibco.bw.palette.sfbulk.util.SchemaUtil;
import com.tibco.bw.palette.sfbulk2.design.SfbulkSignature;
import com.tibco.bw.palette.sfbulk2.design.schema.SalesforceBulkExceptionsSchema;
import com.tibco.bw.palette.sfbulk2.design.schema.SalesforceBulkQueryInoutSchema;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.PreparedParameters;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestBulkQuery;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;

public class SalesforceBulk2QuerySignature extends SfbulkSignature {
	private static final String BULK_QUERY_INPUT_TYPE_ELEMENT_NAME = "Bulk";

	/**
	 * Returns the inherited faultTypes field when it is non-null; otherwise returns the common
	 * fault list from the shared exception schema.
	 */
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) throws BWActivitySignatureUnknown {
		if (faultTypes != null)
			return faultTypes;
		return SalesforceBulkExceptionsSchema.getCommonFaultTypes();
	}

	public XSDElementDeclaration getInputType(Configuration config) throws BWActivitySignatureUnknown {
		init(config);

		// Without a service resource no namespace can be built. The user therefore sees an error
		// dialog on a temporary shell, which is disposed before the RuntimeException aborts schema
		// creation.
		if (serviceResource == null) {
			Shell shell = new Shell(SWT.DIALOG_TRIM);
			MessageDialog.openError(shell, "Wsdl not configured",
					"The salesforce wsdl is not configured. Use Select Wsdl tool to import wsdl");
			shell.dispose();
			throw new RuntimeException("Service Resource null. Salesforce wsdl not configured");
		}

		// The namespace is the service namespace plus "_bulkIngestQuery", passed with the config
		// and the "input" marker.
		String namespace = createNamespace(
				new Object[] { serviceResource.getServiceNamespace().concat("_bulkIngestQuery"), config, "input" });
		XSDSchema bulkOperSchema = XSDUtility.createSchema(namespace);

		XSDModelGroup rootGroup = XSDUtility.addComplexTypeElement(bulkOperSchema, "BulkQueryInput",
				"BulkQueryInput".concat("Type"), XSDCompositor.SEQUENCE_LITERAL);

		SfbulkIngestBulkQuery object = (SfbulkIngestBulkQuery) BWResourceUtil.getDefaultEMFConfigObject(config);
		populateConnectionInfoElement(rootGroup);
		XSDModelGroup inputMain = populateInputMainElement(rootGroup, 0, 1, object.getFormat());
		// Runs after populateInputMainElement because the fields group is nested inside the Bulk
		// group that call returns, and before populateOptionalElement so that BulkOptional follows
		// Bulk in the root sequence.
		populatePreparedStmtElements(object, bulkOperSchema, inputMain, 0, 1);
		populateOptionalElement(rootGroup);
		List<XSDSchema> referencedSchemas = new ArrayList<XSDSchema>();

		// Only the first schema content is examined. A leading import contributes its resolved
		// schema to the ModelHelper compile; otherwise the inherited compileSchema is used.
		XSDSchemaContent content = bulkOperSchema.getContents().get(0);
		if (content instanceof XSDImport) {
			XSDImport xsdImport = (XSDImport) content;

			XSDSchema referedSchema = xsdImport.getResolvedSchema();
			referencedSchemas.add(referedSchema);

		}
		XSDSchema compiledCreateSchema;
		if (referencedSchemas.size() > 0) {
			compiledCreateSchema = ModelHelper.INSTANCE.compileSchema(config, bulkOperSchema, referencedSchemas);
		} else {
			compiledCreateSchema = compileSchema(bulkOperSchema);
		}

		inputType = compiledCreateSchema.resolveElementDeclaration("BulkQueryInput");
		System.out.println(inputType.getTargetNamespace());
		return inputType;
	}

	private XSDModelGroup populateOptionalElement(XSDModelGroup rootGroup) {
		XSDSchema schema = rootGroup.getSchema();
		XSDElementDeclaration localOptionalEl = SchemaUtil.createLocalElementWitoutTypeReference(rootGroup, 0, 1);
		XSDElementDeclaration globalOptionalEl = SchemaUtil.createComplexGlobalElementAndType(schema, "BulkOptional",
				"BulkOptionalType", XSDCompositor.SEQUENCE_LITERAL, false);
		XSDComplexTypeDefinition optionalType = (XSDComplexTypeDefinition) globalOptionalEl.getTypeDefinition();
		XSDModelGroup optionalGroup = SchemaUtil.getModelGroupFromComplexType(optionalType);
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), optionalGroup, "timeout", "long", 0, 1);
		localOptionalEl.setResolvedElementDeclaration(globalOptionalEl);
		return optionalGroup;

	}

	private XSDModelGroup populateConnectionInfoElement(XSDModelGroup rootGroup) {
		XSDSchema schema = rootGroup.getSchema();
		XSDElementDeclaration localConnEle = SchemaUtil.createLocalElementWitoutTypeReference(rootGroup, 0, 1);
		XSDElementDeclaration globalConnEle = SchemaUtil.createComplexGlobalElementAndType(schema, "ConnectionInfo",
				"ConnectionInfoType", XSDCompositor.SEQUENCE_LITERAL, false);
		XSDComplexTypeDefinition connType = (XSDComplexTypeDefinition) globalConnEle.getTypeDefinition();
		XSDModelGroup connGroup = SchemaUtil.getModelGroupFromComplexType(connType);
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), connGroup, "serverUrl", "string", 0, 1);
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), connGroup, "sessionId", "string", 0, 1);
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), connGroup, "externalSessionIdUsed", "boolean", 0,
				1);

		localConnEle.setResolvedElementDeclaration(globalConnEle);
		return connGroup;
	}

	/**
	 * Adds a Bulk element with the given occurrence bounds, holding the optional string elements
	 * queryType, format and query.
	 */
	private XSDModelGroup populateInputMainElement(XSDModelGroup rootGroup, int minOccur, int maxOccur,
			String format) {
		XSDModelGroup inputMainEle = XSDUtility.addComplexTypeElement(rootGroup, "Bulk", "Bulk".concat("Type"),
				minOccur, maxOccur, XSDCompositor.SEQUENCE_LITERAL);
		XSDUtility.addSimpleTypeElement(inputMainEle, "queryType", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(inputMainEle, "format", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(inputMainEle, "query", "string", 0, 1);

		return inputMainEle;
	}

	/**
	 * Adds a fields element under the given group with one child per prepared parameter, or
	 * returns null and adds nothing when the activity has none. For example, parameters id and
	 * name produce a fields element of type BulkField containing id and name. Each is required
	 * exactly once but nillable, so a nil value can be passed.
	 */
	protected XSDModelGroup populatePreparedStmtElements(SfbulkIngestBulkQuery queryModel, XSDSchema inputSchema,
			XSDModelGroup rootElement, int minOccur, int maxOccur) {
		EList<PreparedParameters> preparedParams = queryModel.getPreparedParameters();
		Iterator<PreparedParameters> definedParams = preparedParams.iterator();
		if (definedParams == null || !definedParams.hasNext()) {
			return null;
		}
		XSDModelGroup inputMainEle = XSDUtility.addComplexTypeElement(rootElement, "fields",
				getOperationName().concat("Field"), minOccur, maxOccur, 
				  XSDCompositor.SEQUENCE_LITERAL);
        while (definedParams.hasNext()) {
			PreparedParameters param = definedParams.next();
			int sqlType = param.getDataType();
			// SOQLCommon maps the parameter's stored data type number to an XSD type name,
			// resolved against the input schema.
			XSDElementDeclaration preparedParam = XSDUtility.addSimpleTypeElement(inputMainEle, param.getParameterName(),
					SOQLCommon.getXSDTypeDefinitionASString(sqlType, inputSchema), 1, 1);
			preparedParam.setNillable(true);
		}
		return inputMainEle;
	}
	
	public String getOperationName() {
		return "Bulk";
	}

	/**
	 * A cached outputType is returned as is. Otherwise the query output schema is built; on
	 * SalesforceBulkException the stack trace is printed and the field, which was null at the
	 * check above, is returned.
	 */
	public XSDElementDeclaration getOutputType(Configuration config) throws BWActivitySignatureUnknown {
		if (outputType != null) {
			return outputType;
		}
		try {
			return SalesforceBulkQueryInoutSchema.getOutputType(config);
		} catch (SalesforceBulkException e) {
			e.printStackTrace();
		}
		return outputType;

	}

	/**
	 * Reports that this activity has an output for every configuration.
	 */
	public boolean hasOutput() {
		return true;
	}
	/**
	 * Delegates unchanged to the inherited namespace builder.
	 */
	@Override
	protected String createNamespace(Object[] elements){
		return super.createNamespace(elements);
	}
	
}
