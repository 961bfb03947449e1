/*
 * Builds the input schema of the composite tree activity in code, while the output and fault types
 * come from prebuilt schemas. getInputType creates a schema whose namespace is made from a fixed
 * urn, the configuration and "input", and adds a root SalesforceCompositeTreeInput sequence. That
 * sequence holds an optional session element, then zero or more SalesforceCompositeTree entries,
 * each with an sObjects group of rootObject inputs, then an optional element carrying a timeout
 * and HTTP headers. The schema is then compiled, with the first content's imported schema passed
 * along when there is one, and the root element is resolved from the result.
 */
package com.tibco.bw.palette.salesforce.composite.design.compositetree;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.salesforce.composite.design.CompositeSignature;
import com.tibco.bw.palette.salesforce.composite.design.schema.SalesforceCompositeExceptionsSchema;
import com.tibco.bw.palette.salesforce.composite.design.schema.SalesforceCompositeTreeSchema;
import com.tibco.bw.palette.salesforce.composite.design.util.SchemaUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;

public class CompositeTreeSignature extends CompositeSignature {
	public boolean hasInput() {
		return true;
	}

	public boolean hasOutput() {
		return true;
	}

	public XSDElementDeclaration getInputType(Configuration config) {
		String namespace = createNamespace(new Object[] { "urn:sforce.composite.tree.api", config, "input" });
		XSDSchema treeApiSchema = XSDUtility.createSchema(namespace);
		XSDModelGroup rootGroup = XSDUtility.addComplexTypeElement(treeApiSchema,
				"SalesforceCompositeTreeInput", "SalesforceCompositeTreeInput".concat("Type"),
				XSDCompositor.SEQUENCE_LITERAL);
		// Each call appends to the root sequence, so this order fixes the child order: connection
		// info, then tree entries, then optional settings.
		populateConnectionInfoElement(rootGroup);
		// minOccurs 0 and maxOccurs -1 make SalesforceCompositeTree optional and repeatable, since
		// -1 means unbounded in the EMF XSD model.
		populateInputMainElement(rootGroup, 0, -1);
		populateOptionalElement(rootGroup);
		XSDSchema compiledCreateSchema; 
		List<XSDSchema> referencedSchemas = new ArrayList<XSDSchema>();
		// get(0) needs the schema to hold at least one content item after the builder calls above;
		// only that first item is checked for an import.
		XSDSchemaContent content = treeApiSchema.getContents().get(0);
		if(content instanceof XSDImport){
			XSDImport xi = (XSDImport) content;
			XSDSchema referedSchema = xi.getResolvedSchema();
			referencedSchemas.add(referedSchema);
		}
		// With a resolved import, ModelHelper compiles against it and the configuration; otherwise
		// the inherited compileSchema compiles the schema on its own.
		if(referencedSchemas.size() > 0){
			compiledCreateSchema = ModelHelper.INSTANCE.compileSchema(config, treeApiSchema, referencedSchemas );
		}else {
			compiledCreateSchema = compileSchema( treeApiSchema);
		}
		
		return compiledCreateSchema.resolveElementDeclaration("SalesforceCompositeTreeInput");
	}

	private XSDModelGroup populateInputMainElement(XSDModelGroup rootGroup, int minOccur, int maxOccur) {

		XSDModelGroup inputMainEle = XSDUtility.addComplexTypeElement(rootGroup, "SalesforceCompositeTree", "SalesforceCompositeTree".concat("Type"), minOccur,maxOccur , XSDCompositor.SEQUENCE_LITERAL);
		addBulkInputs(inputMainEle);
		
		return inputMainEle;

	}

	private void addBulkInputs(XSDModelGroup inputMainEle) {


		// sObjects occurs at most once per tree entry (0..1), while rootObject inside it is
		// created with 0 and -1, so it may repeat without bound.
		XSDModelGroup createSobject = XSDUtility.addComplexTypeElement(inputMainEle, "sObjects", "sObjectsType", 0, 1, XSDCompositor.SEQUENCE_LITERAL);
		SchemaUtil.createInputType("rootObject","sObjects",false, 0, -1, createSobject);
	}

	private XSDModelGroup populateConnectionInfoElement(XSDModelGroup rootGroup) {
		XSDSchema schema = rootGroup.getSchema();
		// The local element is created untyped and is linked to the global SalesforceSessionInput
		// declaration only at the end, after the global type's fields are added.
		XSDElementDeclaration localConnEle = SchemaUtil.createLocalElementWitoutTypeReference(rootGroup, 0, 1);
		XSDElementDeclaration globalConnEle = SchemaUtil.createComplexGlobalElementAndType(schema, "SalesforceSessionInput", "SalesforceSessionInputType", XSDCompositor.SEQUENCE_LITERAL, false);
		XSDComplexTypeDefinition connType = (XSDComplexTypeDefinition) globalConnEle.getTypeDefinition();
		XSDModelGroup connGroup = SchemaUtil.getModelGroupFromComplexType(connType);
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), connGroup, "externalSessionUrl", "string", 0, 1);
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), connGroup, "externalSessionId", "string", 0, 1);
		// All three session fields are 0..1, so a caller may omit any of them.
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), connGroup, "externalSessionIdUsed", "boolean", 0, 1);
		localConnEle.setResolvedElementDeclaration(globalConnEle);

		return connGroup;
	}
	
	private XSDModelGroup populateOptionalElement(XSDModelGroup rootGroup) {
	
		XSDSchema schema = rootGroup.getSchema();
		XSDElementDeclaration localOptionalEl = SchemaUtil.createLocalElementWitoutTypeReference(
				rootGroup, 0, 1);
		XSDElementDeclaration globalOptionalEl = SchemaUtil
				.createComplexGlobalElementAndType(schema, "SalesforceOptionalInput", "SalesforceOptionalInputType",
						XSDCompositor.SEQUENCE_LITERAL, false);
		XSDComplexTypeDefinition optionalType = (XSDComplexTypeDefinition) globalOptionalEl.getTypeDefinition();
		XSDModelGroup optionalGroup = SchemaUtil.getModelGroupFromComplexType(optionalType);
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), optionalGroup, "timeout", "long", 0, 1);
		// Headers may repeat without bound (maxOccurs -1), and each holds an optional key and
		// value string.
		XSDElementDeclaration localHeaderEl = SchemaUtil.createLocalElementWitoutTypeReference(
				optionalGroup,0, -1);
		XSDElementDeclaration headerEl = SchemaUtil.createComplexGlobalElementAndType(
				optionalGroup.getSchema(), "HttpHeader", "HttpHeaderType", XSDCompositor.SEQUENCE_LITERAL,
				false);
		XSDComplexTypeDefinition headerOpType = (XSDComplexTypeDefinition) headerEl.getTypeDefinition();
		XSDModelGroup headerOpGroup = SchemaUtil.getModelGroupFromComplexType(headerOpType);
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), headerOpGroup, "key", "string", 0, 1);
		SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), headerOpGroup, "value", "string", 0, 1);
		localHeaderEl.setResolvedElementDeclaration(headerEl);
		// The optional element is linked only after its type is complete, the same order used for
		// the connection element.
		localOptionalEl.setResolvedElementDeclaration(globalOptionalEl);
		return optionalGroup;
}

	public XSDElementDeclaration getOutputType(Configuration config) {
		return SalesforceCompositeTreeSchema.getOutputType(config);
	}

	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		// The configuration is not read; every configuration gets the common fault list.
		return SalesforceCompositeExceptionsSchema.getCommonFaultTypes();
	}
}
