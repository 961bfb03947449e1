/*
 * Builds the design-time input schema for the Salesforce bulk operation activity and supplies its
 * fault and output types. getInputType first calls init(config), then fails if no service resource
 * is set. Otherwise it builds a BulkOperationInput sequence whose children are ConnectionInfo,
 * Bulk and BulkOptional, in the order the populate methods are called. The Bulk element gets an
 * sObjects child built from the parsed operation inputs only when the configured format is null or
 * ROW. The schema is then compiled, together with the first import's resolved schema when there is
 * one, and the BulkOperationInput declaration is resolved from the result.
 */
package com.tibco.bw.palette.sfbulk.design.activity.bulkoper;

import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.sfbulk.design.activity.SalesforceBulkActivitySignature;
import com.tibco.bw.palette.sfbulk.design.exception.SalesforceBulkException;
import com.tibco.bw.palette.sfbulk.design.schema.SalesforceBulkExceptionsSchema;
import com.tibco.bw.palette.sfbulk.design.schema.SalesforceBulkOperationInoutSchema;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceBulkOperation;
import com.tibco.bw.palette.sfbulk.util.DesigntimeFactory;
import com.tibco.bw.palette.sfbulk.util.SchemaUtil;
import com.tibco.bw.sharedresource.salesforce.design.Parameter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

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

public class SalesforceBulkOperationSignature extends SalesforceBulkActivitySignature {

    /**
     * Ignores the configuration and returns the palette's common fault element list for every bulk
     * operation.
     */
    public List<XSDElementDeclaration> getFaultTypes(Configuration config)
            throws BWActivitySignatureUnknown {
        return SalesforceBulkExceptionsSchema.getCommonFaultTypes();
    }

	public XSDElementDeclaration getInputType(Configuration config)
			throws BWActivitySignatureUnknown {
		// Must run before the null check, because serviceResource and the operationParse and
		// projectName fields used later are read only after this call.
		init(config);

		// Without a configured wsdl show an error and fail.
		if (serviceResource == null) {
			// A throwaway shell hosts the error dialog and is disposed before the exception is
			// thrown, so no window outlives the failure.
			Shell shell = new Shell(SWT.DIALOG_TRIM);
			MessageDialog.openError(shell, "Wsdl not configured",
					"The salesforce wsdl is not configured. Use Select Wsdl tool to import wsdl");
			shell.dispose();
			throw new RuntimeException("Service Resource null. Salesforce wsdl not configured");
		}
		
		// The namespace is derived from the service namespace with a "_bulkOperation" suffix, plus
		// the configuration and the "input" marker, so input schemas of different activities do
		// not share one namespace.
		String namespace = createNamespace(new Object[] {serviceResource.getServiceNamespace().concat("_bulkOperation"),config, "input" });

		XSDSchema bulkOperSchema = XSDUtility.createSchema(namespace);
		XSDModelGroup rootGroup = XSDUtility.addComplexTypeElement(bulkOperSchema, "BulkOperationInput",
				"BulkOperationInput" + "Type", XSDCompositor.SEQUENCE_LITERAL);

		// The format stored on the activity's model object decides below whether Bulk carries the
		// sObjects row structure.
		SalesforceBulkOperation bulkOperation = (SalesforceBulkOperation)BWResourceUtil.getDefaultEMFConfigObject(config);
		
		/* Add the connection information parameters */
		populateConnectionInfoElement(rootGroup);
		
		/* Add the 'bulk' element */
		populateInputMainElement(rootGroup,0,1,bulkOperation.getFormat());
		
		/* Add Optional ELement */
		populateOptionalElement(rootGroup);
		
		XSDSchema compiledCreateSchema;
		
		// Add the XSDSchema that referenced by the bulk element to the referencedSchemas
		List<XSDSchema> referencedSchemas = new ArrayList<XSDSchema>();
		// Only the first top-level content of the new schema is checked; if it is an import, its
		// resolved schema is handed to the compiler so types referenced from the Bulk element can
		// be resolved.
		List<XSDSchemaContent> contents = bulkOperSchema.getContents();
		XSDSchemaContent content = contents.get(0);
		if( content instanceof XSDImport ){
			XSDImport xsdImport = (XSDImport)content;
			XSDSchema referedSchema = xsdImport.getResolvedSchema();
			referencedSchemas.add(referedSchema);
		}		
		// With a referenced schema the config-aware ModelHelper compile is used; otherwise the
		// inherited single-schema compile is enough.
		if (referencedSchemas.size() > 0) {
			compiledCreateSchema = ModelHelper.INSTANCE.compileSchema(config, bulkOperSchema, referencedSchemas);
		} else {
			compiledCreateSchema = compileSchema(bulkOperSchema);
		}

		// The name passed here matches the root element created above; renaming one without the
		// other makes resolution fail to find the declaration.
		inputType = compiledCreateSchema.resolveElementDeclaration("BulkOperationInput");

		return inputType;

	}

	/* Add optional element here */
	private XSDModelGroup populateOptionalElement(XSDModelGroup rootGroup){
		// Uses the same pattern as the connection element: an anonymous local slot in the root
		// sequence (minOccurs 0, maxOccurs 1) that is later pointed at a global element with its
		// own complex type.
		XSDSchema schema = rootGroup.getSchema();
		XSDElementDeclaration localOptionalEl = SchemaUtil.createLocalElementWitoutTypeReference(rootGroup, 0, 1);
		XSDElementDeclaration globalOptionalEl = SchemaUtil.createComplexGlobalElementAndType(schema, "BulkOptional",
				"BulkOptionalType", XSDCompositor.SEQUENCE_LITERAL, false);
		XSDComplexTypeDefinition optionalType = (XSDComplexTypeDefinition) globalOptionalEl.getTypeDefinition();
		
		// Every child added below is optional and single-valued (0..1), so a mapping may leave any
		// of these settings unset.
		XSDModelGroup optionalGroup = SchemaUtil.getModelGroupFromComplexType(optionalType);
		/* Optional bulk settings under BulkOptional */
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), optionalGroup,
				"timeout", "long", 0, 1);
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), optionalGroup,
				"Content-Type", "string", 0, 1);
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), optionalGroup,
				"Sforce-Disable-Batch-Retry", "string", 0, 1);
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), optionalGroup,
				"Sforce-Line-Ending", "string", 0, 1);
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), optionalGroup,
				"Sforce-Enable-PK-Chunking", "string", 0, 1);
		
		// Turns the local slot into a reference to the global BulkOptional element; without this
		// the root sequence would hold an element with no name or type.
		localOptionalEl.setResolvedElementDeclaration(globalOptionalEl);
		
		return optionalGroup;
	}
	
	/**
	 * Adds an optional ConnectionInfo reference to the root sequence, with serverUrl, sessionId
	 * and externalSessionIdUsed children, all 0..1.
	 */
	private XSDModelGroup populateConnectionInfoElement(XSDModelGroup rootGroup) {
		XSDSchema schema = rootGroup.getSchema();
		XSDElementDeclaration localConnEle = SchemaUtil.createLocalElementWitoutTypeReference(rootGroup, 0, 1);
		XSDElementDeclaration globalConnEle = SchemaUtil.createComplexGlobalElementAndType(schema, "ConnectionInfo",
				"ConnectionInfoType", XSDCompositor.SEQUENCE_LITERAL, false);
		XSDComplexTypeDefinition connType = (XSDComplexTypeDefinition) globalConnEle.getTypeDefinition();

		XSDModelGroup connGroup = SchemaUtil.getModelGroupFromComplexType(connType);
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), connGroup, "serverUrl", "string", 0, 1);
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), connGroup, "sessionId", "string", 0, 1);
		// add externalSessionIdUsed element
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), connGroup, "externalSessionIdUsed", "boolean", 0, 1);

		localConnEle.setResolvedElementDeclaration(globalConnEle);

		return connGroup;
	}
	
	/**
	 * Adds the Bulk complex element with the given occurrence bounds; getInputType passes 0 and 1.
	 * When format is null or "ROW" it also adds sObjects; for any other format, such as "CSV", no
	 * row structure is added and the caller supplies a filename instead.
	 */
	private XSDModelGroup populateInputMainElement(XSDModelGroup rootGroup,int minOccur,int maxOccur,String format) {
		// add <bulk> element
		
		/* operation, object */
		XSDModelGroup inputMainEle = XSDUtility.addComplexTypeElement(rootGroup, "Bulk", "Bulk"
				+ "Type", minOccur, maxOccur, XSDCompositor.SEQUENCE_LITERAL);
		XSDUtility.addSimpleTypeElement(inputMainEle, "operation", "string", 0,1);
		XSDUtility.addSimpleTypeElement(inputMainEle, "object", "string", 0,1);
		XSDUtility.addSimpleTypeElement(inputMainEle, "format", "string", 0,1);
		/* File Name */
		XSDUtility.addSimpleTypeElement(inputMainEle, "filename", "string",0,1);
		
		/* Other bulk elements */
		XSDUtility.addSimpleTypeElement(inputMainEle, "batchSize", "integer", 0, 1);
		XSDUtility.addSimpleTypeElement(inputMainEle, "serialProcessing", "boolean",0,1);
		XSDUtility.addSimpleTypeElement(inputMainEle, "externalIdFieldName", "string", 0, 1);
		
		/* Add Complex Type for the input */
		if(format == null || "ROW".equals(format)){
			XSDModelGroup inputGroup = addBulkInputs(inputMainEle);
			return inputGroup;
		}
		
		return inputMainEle;
	}
	/* Add inputs in case of Row*/
	private XSDModelGroup addBulkInputs(XSDModelGroup inputMainEle) {
		addSObjectElement(inputMainEle);
		return inputMainEle; 
	}

	/**
	 * Adds an optional sObjectsType element and fills it with one entry per input parameter of the
	 * parsed operation, in list order. An empty input list leaves sObjects with no children.
	 */
	private void addSObjectElement(XSDModelGroup inputMainEle) {
		XSDModelGroup createSobject = XSDUtility.addComplexTypeElement(
				inputMainEle, "sObjects", "sObjectsType", 0, 1,
				XSDCompositor.SEQUENCE_LITERAL);
		List<Parameter> inputs = operationParse.getInputs();
		Iterator<Parameter> iter = inputs.iterator();
		while (iter.hasNext()) {
			Parameter para = iter.next();
			DesigntimeFactory.createParameters(para, createSobject,
					projectName, false);
		}
	}

	public XSDElementDeclaration getOutputType(Configuration config)
			throws BWActivitySignatureUnknown {
		// On a SalesforceBulkException the trace is printed and the inherited outputType field is
		// returned instead, so the caller gets whatever that field already holds.
		try {
			return SalesforceBulkOperationInoutSchema.getOutputType(config);
		} catch (SalesforceBulkException e) {
			e.printStackTrace();
		}

		return outputType;
	}

}
