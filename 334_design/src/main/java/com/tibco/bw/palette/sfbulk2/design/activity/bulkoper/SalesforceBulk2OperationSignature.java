/*
 * Builds the design-time XML Schema for a bulk ingest activity's input and supplies its fault and
 * output types. getInputType assembles a root BulkOperationInput sequence from three helpers
 * called in a fixed order, so its children are ConnectionInfo, Bulk and BulkOptional. The Bulk
 * part gains an sObjects element only for a ROW or unset format, and that element is filled from
 * the parsed operation inputs. The assembled schema is compiled, using the resolved schema of a
 * leading import when there is one, and the root element is resolved from the result. Faults come
 * from the shared exception schema and the output type from a separate schema class.
 */
package com.tibco.bw.palette.sfbulk2.design.activity.bulkoper;

import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.sfbulk.design.exception.SalesforceBulkException;
import com.tibco.bw.palette.sfbulk.util.DesigntimeFactory;
import com.tibco.bw.palette.sfbulk.util.SchemaUtil;
import com.tibco.bw.palette.sfbulk2.design.SfbulkSignature;
import com.tibco.bw.palette.sfbulk2.design.schema.SalesforceBulkExceptionsSchema;
import com.tibco.bw.palette.sfbulk2.design.schema.SalesforceBulkOperationInoutSchema;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestBulkOperation;
import com.tibco.bw.sharedresource.salesforce.design.Parameter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;

public class SalesforceBulk2OperationSignature extends SfbulkSignature {

	public List<XSDElementDeclaration> getFaultTypes(Configuration config) throws BWActivitySignatureUnknown {
		return SalesforceBulkExceptionsSchema.getCommonFaultTypes();  
	}
	
	public XSDElementDeclaration getInputType(Configuration config) throws BWActivitySignatureUnknown {
		
		// Runs first because the steps below read the inherited fields serviceResource,
		// operationParse and projectName.
		init(config);
		
		// The namespace is built from the service namespace with "_bulkIngestOperation" appended,
		// together with the config and the "input" marker.
		String namespace =  createNamespace(new Object[] {serviceResource.getServiceNamespace().concat("_bulkIngestOperation"), config, "input" });
		
		XSDSchema bulkOperSchema = XSDUtility.createSchema(namespace);
		XSDModelGroup rootGroup = 	XSDUtility.addComplexTypeElement(bulkOperSchema, "BulkOperationInput", "BulkOperationInput".concat("Type"), XSDCompositor.SEQUENCE_LITERAL);
		// The format stored on the configured activity decides below whether the row-level
		// sObjects element is generated.
		SfbulkIngestBulkOperation object = (SfbulkIngestBulkOperation)BWResourceUtil.getDefaultEMFConfigObject(config);
		populateConnectionInfoElement(rootGroup);
		populateInputMainElement(rootGroup, 0, 1, object.getFormat());
		populateOptionalElement(rootGroup);
		List<XSDSchema> referencedSchemas = new ArrayList<XSDSchema>();
		// Only the first content item is checked. If it is an import, its resolved schema goes to
		// ModelHelper so that references into it compile; otherwise the inherited compileSchema
		// handles the schema alone.
		XSDSchemaContent content = bulkOperSchema.getContents().get(0);
		if (content instanceof XSDImport) {
			XSDImport xsdImport = (XSDImport)content;
			XSDSchema referedSchema = xsdImport.getResolvedSchema();
			referencedSchemas.add(referedSchema);
		}
		XSDSchema compiledCreateSchema;
		if(referencedSchemas.size() > 0){
			compiledCreateSchema = ModelHelper.INSTANCE.compileSchema(config, bulkOperSchema, referencedSchemas);
		}else{
			compiledCreateSchema = compileSchema(bulkOperSchema);
		}
		
		// The root element is looked up by name in the compiled schema and also kept in the
		// inherited inputType field.
		inputType = compiledCreateSchema.resolveElementDeclaration("BulkOperationInput");
		return inputType;
	
	}

	
	public XSDElementDeclaration getOutputType(Configuration config) throws BWActivitySignatureUnknown {

		// On a SalesforceBulkException the stack trace is printed and whatever the inherited
		// outputType field holds is returned instead.
		try {
			return SalesforceBulkOperationInoutSchema.getOutputType(config);
		} catch (SalesforceBulkException e) {
			e.printStackTrace();
		}
		return outputType;
	}
	 
	
	 /**
	  * Creates a 0..1 local element in the root sequence and a global BulkOptional element of type
	  * BulkOptionalType holding an optional long timeout. It then points the local element at the
	  * global one so that the root refers to it.
	  */
	 private XSDModelGroup populateOptionalElement(XSDModelGroup rootGroup) {
			XSDSchema schema = rootGroup.getSchema();
			XSDElementDeclaration localOptionalEl = SchemaUtil.createLocalElementWitoutTypeReference(rootGroup, 0, 1);
			XSDElementDeclaration globalOptionalEl = SchemaUtil.createComplexGlobalElementAndType(schema, "BulkOptional", "BulkOptionalType",
					XSDCompositor.SEQUENCE_LITERAL, false);
			XSDComplexTypeDefinition optionalType = (XSDComplexTypeDefinition)globalOptionalEl.getTypeDefinition();
			XSDModelGroup optionalGroup = SchemaUtil.getModelGroupFromComplexType(optionalType);
			SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), optionalGroup, "timeout", "long" ,0, 1);
			localOptionalEl.setResolvedElementDeclaration(globalOptionalEl);
			return optionalGroup;

		}
	
	/**
	 * Uses the same local-to-global reference pattern as the optional block, here for
	 * ConnectionInfo with optional serverUrl and sessionId strings and a boolean
	 * externalSessionIdUsed.
	 */
	private XSDModelGroup populateConnectionInfoElement(XSDModelGroup rootGroup) {
		XSDSchema schema = rootGroup.getSchema();
		XSDElementDeclaration localConnEle = SchemaUtil.createLocalElementWitoutTypeReference(rootGroup, 0, 1);
		XSDElementDeclaration globalConnEle = SchemaUtil.createComplexGlobalElementAndType(schema, "ConnectionInfo", "ConnectionInfoType",
				XSDCompositor.SEQUENCE_LITERAL,false);
		XSDComplexTypeDefinition connType = (XSDComplexTypeDefinition)globalConnEle.getTypeDefinition();
		XSDModelGroup connGroup = SchemaUtil.getModelGroupFromComplexType(connType);
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), connGroup, "serverUrl", "string", 0, 1);
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), connGroup, "sessionId", "string", 0, 1);
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), connGroup, "externalSessionIdUsed", "boolean", 0, 1);
		localConnEle.setResolvedElementDeclaration(globalConnEle);
		return connGroup;
	}
	
	private XSDModelGroup populateInputMainElement(XSDModelGroup rootGroup, int minOccur, int maxOccur, String format) {
		XSDModelGroup inputMainEle = XSDUtility.addComplexTypeElement(rootGroup, "Bulk", "Bulk".concat("Type"), minOccur, maxOccur, XSDCompositor.SEQUENCE_LITERAL);
		XSDUtility.addSimpleTypeElement(inputMainEle, "operation", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(inputMainEle, "object", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(inputMainEle, "format", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(inputMainEle, "filename", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(inputMainEle, "lineEnding", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(inputMainEle, "csvSeparator", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(inputMainEle, "externalIdFieldName", "string", 0, 1);
		// Only a null format or exactly "ROW" reaches addBulkInputs. For example, "CSV" returns
		// the seven string fields with no sObjects element, and because the comparison is
		// case-sensitive, "row" also stops here.
		if(format != null && !"ROW".equals(format))
			return inputMainEle;
		return addBulkInputs(inputMainEle);
	}

	private XSDModelGroup addBulkInputs(XSDModelGroup inputMainEle) {
		addSObjectElement(inputMainEle);
		return inputMainEle;
	}

	private void addSObjectElement(XSDModelGroup inputMainEle) {

		XSDModelGroup createSobject = XSDUtility.addComplexTypeElement(inputMainEle, "sObjects",
				"sObjectsType", 0, 1, XSDCompositor.SEQUENCE_LITERAL);

		// DesigntimeFactory turns each parsed input Parameter into schema content under sObjects;
		// with no inputs the sObjects sequence stays empty.
		List<Parameter> inputs = operationParse.getInputs();
		Iterator<Parameter> iter = inputs.iterator();
		while(iter.hasNext()){
			Parameter para = iter.next();
			DesigntimeFactory.createParameters(para, createSobject, projectName, false);
		}
	}
}
