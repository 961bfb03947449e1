/*
 * Describes the data shape of the update-document activity as XML Schema. The input element
 * carries the collection name, the query and update documents and three boolean flags. The output
 * element carries the result document, two counts and upserts, and faults come from the shared
 * MongoDB exception schema. Each type method builds a schema in a namespace derived from
 * TARGET_NS, the configuration and an "Input" or "Output" suffix. It then compiles that schema and
 * resolves the root element under the same name it was created with.
 */
package com.tibco.bw.palette.mongodb.design.updatedocument;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.mongodb.design.MongoDBExceptionsSchema;
import com.tibco.bw.palette.mongodb.model.utils.MongoDBConstants;

import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class UpdateDocumentSignature extends BWActivitySignature implements MongoDBConstants{

	final public static String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/updatedocument";

	public boolean hasInput() {
		return true;
	}
	
	public boolean hasOutput() {
		return true;
	}
	
	@SuppressWarnings("restriction")
	@Override
	public XSDElementDeclaration getInputType(Configuration config) {
		XSDElementDeclaration inputType = null;
		// The suffix is the only argument that differs from the output namespace built in
		// getOutputType.
		String namespace = createNamespace(TARGET_NS, config, "Input");
		XSDSchema inputSchema = XSDUtility.createSchema(namespace);
		XSDModelGroup rootInput = XSDUtility.addComplexTypeElement(inputSchema, getInputTypeRootName(), getInputTypeRootName(), XSDCompositor.SEQUENCE_LITERAL);

		XSDUtility.addSimpleTypeElement(rootInput,"CollectionName", "string", 0, 1);
		// QueryDocument and UpdateDocument are the only input elements given bounds 1 and 1. Every
		// other input element takes 0 and 1.
		XSDUtility.addSimpleTypeElement(rootInput,"QueryDocument", "string", 1, 1);
		XSDUtility.addSimpleTypeElement(rootInput,"UpdateDocument", "string", 1, 1);
		XSDUtility.addSimpleTypeElement(rootInput,"Upsert", "boolean", 0, 1);
		XSDUtility.addSimpleTypeElement(rootInput,"Multi", "boolean", 0, 1);
		XSDUtility.addSimpleTypeElement(rootInput,"ContinueOnError", "boolean", 0, 1);
		
		// The compiled schema replaces the built one. The lookup uses getInputTypeRootName, the
		// same name used when the root element was added, so renaming it changes both places.
		inputSchema = compileSchema(inputSchema);
		inputType = inputSchema.resolveElementDeclaration(getInputTypeRootName());
		return inputType;
	}

	@SuppressWarnings("restriction")
	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {
		XSDElementDeclaration outPutType = null;
		String namespace = createNamespace(TARGET_NS, config, "Output");
		XSDSchema outPutSchema = XSDUtility.createSchema(namespace);
		XSDModelGroup rootOutPut = XSDUtility.addComplexTypeElement(outPutSchema, getOutputTypeRootName(), getOutputTypeRootName(), XSDCompositor.SEQUENCE_LITERAL);
		
		// ResultDocument is the only output element with bounds 1 and 1. The two counts are typed
		// int, and Upserts is a string.
		XSDUtility.addSimpleTypeElement(rootOutPut,"ResultDocument", "string", 1, 1);
		XSDUtility.addSimpleTypeElement(rootOutPut,"SucceedNum", "int", 0, 1);
		XSDUtility.addSimpleTypeElement(rootOutPut,"FailedNum", "int", 0, 1);		
		XSDUtility.addSimpleTypeElement(rootOutPut,"Upserts", "string", 0, 1);
		
		outPutSchema = compileSchema(outPutSchema);
		outPutType = outPutSchema.resolveElementDeclaration(getOutputTypeRootName());
		return outPutType;
	}
	
	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		// Fault elements are keyed by ACTIVITY_UPDATE_EXCEPTIONS, a constant inherited from
		// MongoDBConstants.
		return MongoDBExceptionsSchema.getFaultElements(ACTIVITY_UPDATE_EXCEPTIONS);
	}

	@Override
	public String getInputTypeRootName() {
		return "UpdateActivityParameters";
	}

	@Override
	public String getOutputTypeRootName() {
		return "UpdateActivityResult";
	}
}
