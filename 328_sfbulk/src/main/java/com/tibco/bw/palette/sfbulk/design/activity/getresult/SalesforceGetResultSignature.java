/*
 * Builds the design-time input schema for the get-result activity and supplies its output and
 * fault types. getInputType creates a new schema in a namespace derived from the configuration,
 * adds a root sequence of connection, job and optional header elements, compiles it, and stores
 * the resolved root element in the inherited inputType field. getOutputType and getFaultTypes
 * return the inherited outputType and faultTypes fields when those are set, and otherwise fall
 * back to elements read from bundled schema files. The format held in the activity's configuration
 * model decides whether the job element carries a fileLocation child.
 */
package com.tibco.bw.palette.sfbulk.design.activity.getresult;

import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.sfbulk.design.activity.SalesforceBulkActivitySignature;
import com.tibco.bw.palette.sfbulk.design.exception.SalesforceBulkException;
import com.tibco.bw.palette.sfbulk.design.schema.SalesforceBulkExceptionsSchema;
import com.tibco.bw.palette.sfbulk.design.schema.SalesforceGetResultInoutSchema;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceGetResult;
import com.tibco.bw.palette.sfbulk.util.SchemaUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;

public class SalesforceGetResultSignature extends SalesforceBulkActivitySignature{

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) throws BWActivitySignatureUnknown
	{
		// A fault list already set on the instance wins; otherwise the shared common fault
		// elements are returned without being stored in faultTypes.
		if (this.faultTypes != null) {
			return this.faultTypes;
		}
		return SalesforceBulkExceptionsSchema.getCommonFaultTypes();

	}
	
	@Override
	public XSDElementDeclaration getInputType(Configuration config) throws BWActivitySignatureUnknown 
	{

		// A CoreException from the WSDL resource check is only printed, so the schema is still
		// built and returned.
		try {
			checkWsdlResource(config);
		} catch (CoreException e1) {
			e1.printStackTrace();
		}
		
		// The fixed base URI, the configuration and the "input" suffix are handed to the inherited
		// createNamespace, which forms the target namespace of the new schema.
		String namespace = createNamespace(new Object[]{
				"http://schemas.tibco.com/bw/plugins/salesforce/2.0/salesforceGetResultSchemaInput", config, "input"
		} );
		XSDSchema bulkOperSchema = XSDUtility.createSchema(namespace);
		
	    // The root element SalesforceGetResultInput gets the type SalesforceGetResultInputType, a
	    // sequence that the three populate calls below fill.
	    XSDModelGroup rootGroup = XSDUtility.addComplexTypeElement(bulkOperSchema, "SalesforceGetResultInput",
	    		"SalesforceGetResultInput".concat("Type"), XSDCompositor.SEQUENCE_LITERAL);
	    
		// The cast assumes the configuration's default EMF object is a SalesforceGetResult; its
		// format is read by populateInputElement.
		SalesforceGetResult model = (SalesforceGetResult) BWResourceUtil.getDefaultEMFConfigObject(config);
	    
	    // In a sequence order matters, and this call order sets the order of the local elements in
	    // the root group: connection, then GetResult, then GetResultOptional.
	    populateConnectionInfoElement(rootGroup);
	    populateInputElement(rootGroup, model);
	    populateOptionalElement(rootGroup);
	    
        // An import as the first schema content means the schema must be compiled together with the imported one
        List<XSDSchema> referencedSchemas = new ArrayList<XSDSchema>();
        XSDSchemaContent content = bulkOperSchema.getContents().get(0);
        if (content instanceof XSDImport) {
	  		final XSDImport xi  = (XSDImport) content;
	  		XSDSchema referedSchema = xi.getResolvedSchema();
	  		referencedSchemas.add(referedSchema);
  		}	
        
        XSDSchema compiledCreateSchema;

        // With a resolved import, the ModelHelper compile receives the configuration and the
        // imported schema; otherwise the inherited single-schema compileSchema is used.
        if (referencedSchemas.size() > 0)
			compiledCreateSchema = ModelHelper.INSTANCE.compileSchema(config, bulkOperSchema, referencedSchemas);
		else
			compiledCreateSchema = compileSchema(bulkOperSchema);

        // The root element is looked up by its local name in the compiled schema and stored in
        // inputType, which this method overwrites on every call.
        this.inputType = compiledCreateSchema.resolveElementDeclaration("SalesforceGetResultInput");
		return this.inputType;
	}

	/**
	 * Adds a reference to the global GetResultOptional element, whose sequence holds timeout as a
	 * long and three string header fields, each added with bounds 0, 1.
	 */
	private XSDModelGroup populateOptionalElement(XSDModelGroup rootGroup) {
		
		XSDSchema schema = rootGroup.getSchema();
		XSDElementDeclaration localOptionalEl = SchemaUtil.createLocalElementWitoutTypeReference(
			    rootGroup, 0, 1);
		
		XSDElementDeclaration globalOptionalEl = SchemaUtil.createComplexGlobalElementAndType(schema,
				"GetResultOptional",
				"GetResultOptionalType", XSDCompositor.SEQUENCE_LITERAL, false);
		XSDComplexTypeDefinition optionalType = (XSDComplexTypeDefinition)globalOptionalEl.getTypeDefinition();
		XSDModelGroup optionalGroup = SchemaUtil.getModelGroupFromComplexType(optionalType);
		
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(),
				optionalGroup, "timeout", "long", 0, 1);
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(),
				optionalGroup, "Sforce-Disable-Batch-Retry", "string", 0, 1);
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(),
				optionalGroup, "Sforce-Line-Ending", "string", 0, 1);
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(),
				optionalGroup, "Sforce-Enable-PK-Chunking", "string", 0, 1);
		
		// Linking the local element to the global declaration makes it a reference, so the root
		// sequence points at GetResultOptional instead of declaring its content inline.
		localOptionalEl.setResolvedElementDeclaration(globalOptionalEl); 
		return optionalGroup;
	}

	/**
	 * Adds the GetResult reference with bounds 1, 1, where the connection and optional references
	 * get 0, 1; jobId is likewise given 1, 1.
	 */
	private XSDModelGroup populateInputElement(XSDModelGroup rootGroup, SalesforceGetResult model) {
		
		XSDSchema schema = rootGroup.getSchema();
		XSDElementDeclaration localOptionalEl = SchemaUtil.createLocalElementWitoutTypeReference(
			    rootGroup, 1, 1);
		
		XSDElementDeclaration globalOptionalEl = SchemaUtil.createComplexGlobalElementAndType(schema,
				"GetResult",
				"GetResultType", XSDCompositor.SEQUENCE_LITERAL, false);
		XSDComplexTypeDefinition optionalType = (XSDComplexTypeDefinition)globalOptionalEl.getTypeDefinition();
		XSDModelGroup optionalGroup = SchemaUtil.getModelGroupFromComplexType(optionalType);
		
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(),
				optionalGroup, "jobId", "string", 1, 1);
		
		// The comparison is exact and case-sensitive: a null format or "row" still gives jobId
		// plus fileLocation, while only "ROW" gives jobId alone.
		if(!"ROW".equals(model.getFormat()))
			SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(),
				optionalGroup, "fileLocation", "string", 0, 1);
		
		localOptionalEl.setResolvedElementDeclaration(globalOptionalEl); 
		return optionalGroup;
	}

	/**
	 * Adds the GetResultConnection reference carrying serverUrl, sessionId and the boolean
	 * externalSessionIdUsed.
	 */
	private XSDModelGroup populateConnectionInfoElement(XSDModelGroup rootGroup) {
		
		XSDSchema schema = rootGroup.getSchema();
		XSDElementDeclaration localConnEle = SchemaUtil.createLocalElementWitoutTypeReference(
			    rootGroup, 0, 1);
		
		XSDElementDeclaration globalConnEle = SchemaUtil.createComplexGlobalElementAndType(schema,
				"GetResultConnection",
				"GetResultConnectionType", XSDCompositor.SEQUENCE_LITERAL, false);
		XSDComplexTypeDefinition connType = (XSDComplexTypeDefinition)globalConnEle.getTypeDefinition();
		XSDModelGroup connGroup = SchemaUtil.getModelGroupFromComplexType(connType);
		
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(),
				connGroup, "serverUrl", "string", 0, 1);
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(),
				connGroup, "sessionId", "string", 0, 1);
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(),
				connGroup, "externalSessionIdUsed", "boolean", 0, 1);
		
		localConnEle.setResolvedElementDeclaration(globalConnEle); 
		return connGroup;
	}
	
	/**
	 * A set outputType is returned as is; otherwise the SalesforceGetResultOutput element from the
	 * bundled get-result schema is returned without being stored.
	 */
	public XSDElementDeclaration getOutputType(Configuration config) throws BWActivitySignatureUnknown
	{
		if (this.outputType != null) {
			return this.outputType;
		}
		// If the lookup throws, the exception is printed and the still-null outputType is
		// returned, so callers can receive null.
		try {
			return SalesforceGetResultInoutSchema.getOutputType(config);
		} catch (SalesforceBulkException e) {
			e.printStackTrace();
		}
		return this.outputType;
	}
	
	/**
	 * Delegates to the parent unchanged.
	 */
	@Override
	protected String createNamespace(Object[] elements)
	{
		return super.createNamespace(elements);
	}
}
