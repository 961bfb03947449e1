/*
 * Builds the design-time XML Schema signature of the Salesforce bulk check-status activity: its
 * input element, output element and fault elements. getInputType makes a new schema on every call,
 * under a namespace built from the configuration. It fills the root sequence with a connection
 * child and a check-status child through the two populate helpers, then compiles the schema and
 * stores the resolved root in the inherited inputType field. getOutputType and getFaultTypes
 * return the inherited cached fields when they are set, and otherwise fall back to the static
 * schema classes.
 */
package com.tibco.bw.palette.sfbulk2.design.activity.checkstat;

import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.sfbulk.design.exception.SalesforceBulkException;
import com.tibco.bw.palette.sfbulk.util.SchemaUtil;
import com.tibco.bw.palette.sfbulk2.design.SfbulkSignature;
import com.tibco.bw.palette.sfbulk2.design.schema.SalesforceBulkExceptionsSchema;
import com.tibco.bw.palette.sfbulk2.design.schema.SalesforceCheckStatusInoutSchema;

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

public class SalesforceCheckStatusSignature extends SfbulkSignature  {

	
	/**
	 * Returns the inherited faultTypes list when it is set, and otherwise the common Salesforce
	 * bulk fault elements; the configuration is never read here.
	 */
	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) throws BWActivitySignatureUnknown {
		
		if (faultTypes != null) {
			return faultTypes;
		}
		return SalesforceBulkExceptionsSchema.getCommonFaultTypes();
	}
	
	@Override
	public XSDElementDeclaration getInputType(Configuration config) throws BWActivitySignatureUnknown {
		try {
			// A CoreException from the WSDL resource check is only printed, and building the
			// schema goes on regardless.
			checkWsdlResource(config);
		} catch (CoreException e) {
			e.printStackTrace();
		}
		// The base URI, the configuration and the "input" suffix are combined into the namespace
		// by the superclass's createNamespace.
		String namespace = createNamespace(new Object[] {"http://schemas.tibco.com/bw/plugins/salesforce/2.0/salesforceIngestCheckStatus",
				config, "input"});
		XSDSchema bulkOperSchema = XSDUtility.createSchema(namespace);
		
		// Creates the global root element SfbulkCheckStatusInput with the complex type
		// SfbulkCheckStatusInputType, whose content is a sequence; the helpers below add their
		// children to this group.
		final XSDModelGroup rootGroup = XSDUtility.addComplexTypeElement(bulkOperSchema,
				"SfbulkCheckStatusInput", "SfbulkCheckStatusInput" + "Type",
				XSDCompositor.SEQUENCE_LITERAL);
		
		// The connection child is created before the check-status child because of the order of
		// these two calls.
		populateConnectionInfoElement(rootGroup);
		populateInputElement(rootGroup);
		
		List<XSDSchema> referedSchemas = new ArrayList<XSDSchema>();
		// Only the first content item of the schema is checked. If it is an import, its resolved
		// schema is passed along as a referenced schema for compilation; otherwise the schema is
		// compiled on its own.
		XSDSchemaContent schemaContent = bulkOperSchema.getContents().get(0);
		if (schemaContent instanceof XSDImport) {
			final XSDImport xi = (XSDImport) schemaContent;
			final XSDSchema referedSchema = xi.getResolvedSchema();
			referedSchemas.add(referedSchema);
		}
		XSDSchema compiledCreateSchema;
		if(referedSchemas.size()>0){
			compiledCreateSchema = ModelHelper.INSTANCE.compileSchema(config, bulkOperSchema, referedSchemas);
		}else{
			compiledCreateSchema = compileSchema(bulkOperSchema);
		}
		// The input type is rebuilt on every call, unlike the output type, so this field is always
		// overwritten with the newly resolved root element.
		inputType = compiledCreateSchema.resolveElementDeclaration("SfbulkCheckStatusInput");
		
		return inputType;
	}
	
	/**
	 * Adds a required (1..1) child to the root sequence and backs it with a global CheckStatus
	 * element. That element holds jobId and operationType as required strings, and timeout (long),
	 * waitForCompletion (boolean) and interval (long) as optional, 0..1 elements.
	 */
	private XSDModelGroup populateInputElement(XSDModelGroup rootGroup){
		
		final XSDSchema schema = rootGroup.getSchema();
		
		final XSDElementDeclaration localOptionalEl=SchemaUtil.createLocalElementWitoutTypeReference(rootGroup,1,1);

		final XSDElementDeclaration globalOptionalEl = SchemaUtil.createComplexGlobalElementAndType(schema,
				"CheckStatus","CheckStatusType", XSDCompositor.SEQUENCE_LITERAL, false);

		final XSDComplexTypeDefinition optionalType = (XSDComplexTypeDefinition) globalOptionalEl.getTypeDefinition();

		final XSDModelGroup optionalGroup = SchemaUtil.getModelGroupFromComplexType(optionalType);

		//Setting the elements after getting the model group
		
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(),optionalGroup,"jobId","string",1,1);
		
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(),optionalGroup,"timeout","long",0,1);
		
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(),optionalGroup,"waitForCompletion","boolean",0,1);
		
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(),optionalGroup,"interval","long",0,1);
		
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(),optionalGroup,"operationType","string",1,1);
		
		// Links the local child to the global CheckStatus declaration, so the root sequence refers
		// to that element instead of holding an inline type.
		localOptionalEl.setResolvedElementDeclaration(globalOptionalEl);
		
		return optionalGroup;
		
	}
	
	/**
	 * Adds an optional (0..1) child to the root sequence, backed by a global CheckStatusConnection
	 * element. Its serverUrl, sessionId and externalSessionIdUsed children are all optional, so
	 * the whole connection block may be left out.
	 */
	private XSDModelGroup populateConnectionInfoElement(XSDModelGroup rootGroup){
		
		final XSDSchema schema = rootGroup.getSchema();
		
		final XSDElementDeclaration localConnEle = SchemaUtil.createLocalElementWitoutTypeReference(rootGroup,0,1);

		final XSDElementDeclaration globalConnEle = SchemaUtil.createComplexGlobalElementAndType(schema,
				"CheckStatusConnection","CheckStatusConnectionType", XSDCompositor.SEQUENCE_LITERAL, false);

		final XSDComplexTypeDefinition connType = (XSDComplexTypeDefinition) globalConnEle.getTypeDefinition();

		final XSDModelGroup connGroup = SchemaUtil.getModelGroupFromComplexType(connType);

		//Setting the elements after getting the model group
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(),connGroup,"serverUrl","string",0,1);
		
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(),connGroup,"sessionId","string",0,1);
		
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(),connGroup,"externalSessionIdUsed","boolean",0,1);
		
			
		// Without this link the local connection child would have no resolved declaration behind
		// it.
		localConnEle.setResolvedElementDeclaration(globalConnEle);
		
		return connGroup;
		
	}

	/**
	 * Returns the cached outputType when it is set. Otherwise it asks the static input/output
	 * schema for it; if that throws SalesforceBulkException, the exception is printed and the
	 * current field value is returned.
	 */
	@Override
	public XSDElementDeclaration getOutputType(Configuration config) throws BWActivitySignatureUnknown {
		if (outputType != null) {
			return outputType;
		}
		try {
			return SalesforceCheckStatusInoutSchema.getOutputType(config);
		} catch (SalesforceBulkException e) {
			e.printStackTrace();
		}
		return outputType;
	}
	
	/**
	 * Passes the components straight to the superclass and changes nothing.
	 */
	@Override
	protected String createNamespace(Object[] components) {
		return super.createNamespace(components);
	}
}
