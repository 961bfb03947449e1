/*
 * Builds the XSD schemas that describe the BulkQuery activity's input, output and faults at design
 * time. getInputType reads the activity configuration, requires a configured Salesforce WSDL, and
 * assembles a BulkOperationInput element from a ConnectionInfo block, a Bulk block (with a nested
 * fields group for prepared parameters) and a BulkOptional block, then compiles the schema and
 * resolves the root element. Output and fault types come from shared schema classes, and any value
 * already held in the inherited faultTypes or outputType field is returned first.
 */
package com.tibco.bw.palette.sfbulk.design.activity.bulkquery;

import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.sfbulk.design.activity.SalesforceBulkActivitySignature;
import com.tibco.bw.palette.sfbulk.design.exception.SalesforceBulkException;
import com.tibco.bw.palette.sfbulk.design.schema.SalesforceBulkExceptionsSchema;
import com.tibco.bw.palette.sfbulk.design.schema.SalesforceBulkQueryInoutSchema;
import com.tibco.bw.palette.sfbulk.model.sfbulk.PreparedParameterType;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceBulkQuery;
import com.tibco.bw.palette.salesforce.design.util.SOQLCommon;
import com.tibco.bw.palette.sfbulk.util.SchemaUtil;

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

/**
 * The activity signature for the BulkQuery activities.
 */
public class SalesforceBulkQuerySignature extends SalesforceBulkActivitySignature {
	
	/**
	 * Serves as both the name of the main input element and the operation name, so the
	 * prepared-parameter type is named "BulkField".
	 */
	private static final String BULK_QUERY_INPUT_TYPE_ELEMENT_NAME = "Bulk";
	
	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config)
			throws BWActivitySignatureUnknown {
		// A cached fault list wins; otherwise the common fault types are returned on each call
		// without being stored here.
		if (faultTypes != null) {
			return faultTypes;
		}

	    return SalesforceBulkExceptionsSchema.getCommonFaultTypes();
	}
   
	/**
     * Returns the emf element that represents the content of the input pins of the BulkQuery activities.
     * 
     * @return The emf element that represents the content of the input pins of the BulkQuery activities.
     */
    @Override
    public XSDElementDeclaration getInputType(Configuration config) throws BWActivitySignatureUnknown {
    	// Runs before any other step; the serviceResource check and the namespace built below both
    	// come after it.
    	init(config);
		if (serviceResource == null) {
			// A temporary dialog shell hosts the modal error and is disposed once the user closes
			// it; the exception then stops the method, so no input type is produced without a
			// WSDL.
			Shell shell = new Shell(SWT.DIALOG_TRIM); 
			MessageDialog.openError(shell, "Wsdl not configured", "The salesforce wsdl is not configured. Use Select Wsdl tool to import wsdl");
			shell.dispose();
			throw new RuntimeException("Service Resource null. Salesforce wsdl not configured");
		}
		// The namespace is derived from the service namespace with "_bulkOperation" appended, plus
		// the config and the "input" marker, through the inherited createNamespace.
		String namespace = createNamespace(new Object[] {serviceResource.getServiceNamespace().concat("_bulkOperation"),config,"input"});
		XSDSchema bulkOperSchema = XSDUtility.createSchema(namespace);
		// The order of the populate calls below fixes the element order in this sequence:
		// ConnectionInfo, Bulk, then BulkOptional.
		XSDModelGroup rootGroup = XSDUtility.addComplexTypeElement(bulkOperSchema, "BulkOperationInput", "BulkOperationInput".concat("Type"),
    			XSDCompositor.SEQUENCE_LITERAL);
		//Populate connection info element
		SalesforceBulkQuery object = (SalesforceBulkQuery) BWResourceUtil.getDefaultEMFConfigObject(config);
		populateConnectionInfoElement(rootGroup);
		XSDModelGroup inputMain = populateInputMainElement(rootGroup, 0, 1, object.getFormat());
		
		// Prepared-parameter fields are nested inside the Bulk group, after its query element, not
		// under the root.
		populatePreparedStmtElements(object, bulkOperSchema, inputMain, 0, 1);

		populateOptionalElement(rootGroup);
		
		List<XSDSchema> referencedSchemas = new ArrayList<XSDSchema>();
		// Only the first schema content is examined; when it is an XSDImport its resolved schema
		// is passed to compilation so imported types can be resolved, otherwise the schema is
		// compiled on its own.
		XSDSchemaContent content = bulkOperSchema.getContents().get(0);
		if (content instanceof XSDImport){
			XSDImport xsdImport = (XSDImport)content;
			XSDSchema referedSchema = xsdImport.getResolvedSchema();
			referencedSchemas.add(referedSchema);
		}
		XSDSchema compiledCreateSchema;
		
		if (referencedSchemas.size() > 0) {
			compiledCreateSchema = ModelHelper.INSTANCE.compileSchema(config, bulkOperSchema, referencedSchemas);

		} else {
	    	compiledCreateSchema = compileSchema(bulkOperSchema);
		}

		// Looked up by local name in the compiled schema and also stored in the inherited
		// inputType field.
		inputType = compiledCreateSchema.resolveElementDeclaration("BulkOperationInput");
		System.out.println(inputType.getTargetNamespace());
        return inputType;
    }

    /**
     * Adds an optional (0..1) local element that refers to a global BulkOptional element whose
     * sequence holds optional timeout (long) and three string header values.
     */
    private XSDModelGroup populateOptionalElement(XSDModelGroup rootGroup) {
    	XSDSchema schema = rootGroup.getSchema();
    	XSDElementDeclaration  localOptionalEl = SchemaUtil.createLocalElementWitoutTypeReference(rootGroup, 0, 1);
    	XSDElementDeclaration  globalOptionalEl = SchemaUtil.createComplexGlobalElementAndType(schema, "BulkOptional", "BulkOptionalType", XSDCompositor.SEQUENCE_LITERAL, false);
    	XSDComplexTypeDefinition optionalType  = (XSDComplexTypeDefinition) globalOptionalEl.getTypeDefinition();
    	XSDModelGroup optionalGroup = SchemaUtil.getModelGroupFromComplexType(optionalType);
    	SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), optionalGroup, "timeout", "long", 0, 1);
    	SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), optionalGroup, "Sforce-Disable-Batch-Retry", "string", 0, 1);
      	SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), optionalGroup, "Sforce-Line-Ending", "string", 0, 1);
      	SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), optionalGroup, "Sforce-Enable-PK-Chunking", "string", 0, 1);
    	// Binding the local element to the global declaration makes it a reference; without this
    	// the local element in the root sequence has no type.
    	localOptionalEl.setResolvedElementDeclaration(globalOptionalEl);
    	return optionalGroup;
	}

	/**
     * Returns the emf element that represents the connection info information of BulkQuery activities.
     * 
     * @return The emf element that represents the connection info information of BulkQuery activities.
     */
    private XSDModelGroup populateConnectionInfoElement(XSDModelGroup rootGroup) {
    	// Same pattern as the optional block: a 0..1 local reference to a global ConnectionInfo
    	// element holding optional serverUrl, sessionId and the boolean externalSessionIdUsed.
    	XSDSchema schema = rootGroup.getSchema();
    	//Setup the Connection Info element
    	XSDElementDeclaration  localConnEle = SchemaUtil.createLocalElementWitoutTypeReference(rootGroup, 0, 1);
    	XSDElementDeclaration  globalConnEle = SchemaUtil.createComplexGlobalElementAndType(schema, "ConnectionInfo", "ConnectionInfoType", XSDCompositor.SEQUENCE_LITERAL, false);
    	XSDComplexTypeDefinition connType  = (XSDComplexTypeDefinition) globalConnEle.getTypeDefinition();
    	XSDModelGroup connGroup = SchemaUtil.getModelGroupFromComplexType(connType);
    	SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), connGroup, "serverUrl", "string", 0, 1);
    	SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), connGroup, "sessionId", "string", 0, 1);
    	SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), connGroup, "externalSessionIdUsed", "boolean", 0, 1);
    	localConnEle.setResolvedElementDeclaration(globalConnEle);
        return connGroup;
    }
    
    /**
     * Returns the emf element that represents information of BulkQuery activities.
     * 
     * @return The emf element that represents information of BulkQuery activities.
     */
	private XSDModelGroup populateInputMainElement(XSDModelGroup rootGroup, int minOccur, int maxOccur, String format) {
		// The Bulk element takes the given occurrence bounds (0..1 from getInputType) and four
		// optional children: queryType, format, serialProcessing and query.
		XSDModelGroup inputMainEle = XSDUtility.addComplexTypeElement(rootGroup, BULK_QUERY_INPUT_TYPE_ELEMENT_NAME, BULK_QUERY_INPUT_TYPE_ELEMENT_NAME.concat("Type"),
				minOccur, maxOccur, XSDCompositor.SEQUENCE_LITERAL);
			XSDUtility.addSimpleTypeElement(inputMainEle, "queryType", "string", 0, 1);
			XSDUtility.addSimpleTypeElement(inputMainEle, "format", "string", 0, 1);
			XSDUtility.addSimpleTypeElement(inputMainEle, "serialProcessing", "boolean", 0, 1);
			XSDUtility.addSimpleTypeElement(inputMainEle, "query", "string", 0, 1);
			return inputMainEle;
	}

	/**
	 * Emits one required (1..1), nillable element per prepared parameter under a "fields" element
	 * whose type is named from getOperationName; each XSD type is chosen from the parameter's data
	 * type by SOQLCommon against inputSchema. With parameters "a" and "b", Bulk gains fields/a and
	 * fields/b. With no parameters nothing is added and null is returned.
	 */
	protected XSDModelGroup populatePreparedStmtElements(SalesforceBulkQuery queryModel, XSDSchema inputSchema, XSDModelGroup rootElement,
				int minOccur, int maxOccur) {
		EList<PreparedParameterType> preparedParams = queryModel.getPreparedParameters();
		Iterator<PreparedParameterType> definedParams = preparedParams.iterator();
		if (definedParams != null && definedParams.hasNext()) {
			XSDModelGroup inputMainEle = XSDUtility.addComplexTypeElement(rootElement, "fields", getOperationName().concat("Field"),
					minOccur, maxOccur, XSDCompositor.SEQUENCE_LITERAL);
			while (definedParams.hasNext()) {
				PreparedParameterType param = definedParams.next();
				int sqlType = param.getDataType();
				XSDElementDeclaration preparedParam = XSDUtility.addSimpleTypeElement(inputMainEle, param.getParameterName(),
						SOQLCommon.getXSDTypeDefinitionASString(sqlType, inputSchema),
						1, 1);
				// Nillable lets a mapping send an explicit nil for a parameter even though the
				// element itself must be present.
				preparedParam.setNillable(true);	
			}

			return inputMainEle;
		}
		return null;
	}
	
	public String getOperationName() {
		return  BULK_QUERY_INPUT_TYPE_ELEMENT_NAME;
	}

    /**
     * Returns the emf element that represents the content of the output pins of the BulkQuery activities.
     * 
     * @return The emf element that represents the content of the output pins of the BulkQuery activities.
     */
    @Override
    public XSDElementDeclaration getOutputType(Configuration config) throws BWActivitySignatureUnknown {
        // A cached output type wins; otherwise the shared schema class builds it on each call. If
        // that throws SalesforceBulkException, the stack trace is printed and the current
        // outputType field is returned instead.
        if (outputType != null)
            return outputType;
        try {
            return SalesforceBulkQueryInoutSchema.getOutputType(config);
        } catch (SalesforceBulkException e) {
            e.printStackTrace();
        }
        return outputType;
    }

    @Override
    public boolean hasOutput() {
        // Always reports an output, so the output pins built from getOutputType are exposed.
        return true;
    }
    
    @Override
    protected String createNamespace(Object[] elements) {
        // Delegates unchanged to the parent's namespace construction.
        return super.createNamespace(elements);
    }
}
