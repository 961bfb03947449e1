/*
 * Builds the XML Schema input, output and fault types for the MongoDB remove activity, choosing
 * fields by whether the configuration targets a GridFS bucket or a collection. getInputType and
 * getOutputType each read the GridFS flag from the model, build a schema with a sequence root,
 * compile it and resolve the root by name. Faults come from a fixed exception list.
 */
package com.tibco.bw.palette.mongodb.design.removedocument;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.mongodb.design.MongoDBExceptionsSchema;
import com.tibco.bw.palette.mongodb.model.mongodb.RemoveDocument;
import com.tibco.bw.palette.mongodb.model.utils.MongoDBConstants;

import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class RemoveDocumentSignature extends BWActivitySignature implements MongoDBConstants {

	/**
	 * Overwritten at the start of each type call and read only within that call.
	 */
	private boolean isGridFs;

	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/removedocument";

	@Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public boolean hasOutput() {
		return true;
	}

	@Override
	public XSDElementDeclaration getInputType(final Configuration config) {
		RemoveDocument modelClass = (RemoveDocument) getDefaultEMFConfigObject(config);
		isGridFs = modelClass.isIsGridFS();
		XSDSchema inputSchema = null;
		XSDElementDeclaration inputType = null;
		String namespace = createNamespace(
				RemoveDocumentSignature.TARGET_NS, config,
				"Input");
		inputSchema = XSDUtility.createSchema(namespace);
		XSDModelGroup rootInput = XSDUtility.addComplexTypeElement(
				inputSchema, getInputTypeRootName(),
				getInputTypeRootName(), XSDCompositor.SEQUENCE_LITERAL);
		// GridFS removal takes a bucket name and a query document; collection removal takes a
		// collection name and query document and adds ContinueOnError and Multi as booleans.
		if (isGridFs) {
			XSDUtility.addSimpleTypeElement(rootInput, "BucketName", "string",
					0, 1);
			// QueryDocument is added with bounds (1, 1) in both branches, while the other inputs
			// use (0, 1).
			XSDUtility.addSimpleTypeElement(rootInput, "QueryDocument",
					"string", 1, 1);
		} else {
			XSDUtility.addSimpleTypeElement(rootInput, "CollectionName",
					"string", 0, 1);
			XSDUtility.addSimpleTypeElement(rootInput, "QueryDocument",
					"string", 1, 1);
			XSDUtility.addSimpleTypeElement(rootInput, "ContinueOnError",
					"boolean", 0, 1);
			XSDUtility.addSimpleTypeElement(rootInput, "Multi", "boolean",
					0, 1);
		}
		// The root is resolved from the compiled schema returned here, not from the one built
		// above.
		inputSchema = compileSchema(inputSchema);
		inputType = inputSchema.resolveElementDeclaration(getInputTypeRootName());
		return inputType;
	}

	@Override
	public XSDElementDeclaration getOutputType(final Configuration config) {
		RemoveDocument modelClass = (RemoveDocument) getDefaultEMFConfigObject(config);
		isGridFs = modelClass.isIsGridFS();
		XSDSchema outPutSchema = null;
		XSDElementDeclaration outPutType = null;
		String namespace = createNamespace(
				RemoveDocumentSignature.TARGET_NS, config,
				"Output");
		outPutSchema = XSDUtility.createSchema(namespace);
		XSDModelGroup rootOutPut = XSDUtility.addComplexTypeElement(
				outPutSchema, getOutputTypeRootName(),
				getOutputTypeRootName(), XSDCompositor.SEQUENCE_LITERAL);
		// Both branches add ResultDocument; only collection removal also adds the SucceedNum and
		// FailedNum integers.
		if (isGridFs) {
			XSDUtility.addSimpleTypeElement(rootOutPut, "ResultDocument",
					"string", 0, 1);
		} else {
			XSDUtility.addSimpleTypeElement(rootOutPut, "ResultDocument",
					"string", 0, 1);
			XSDUtility
					.addSimpleTypeElement(rootOutPut, "SucceedNum", "int", 0, 1);
			XSDUtility
					.addSimpleTypeElement(rootOutPut, "FailedNum", "int", 0, 1);
		}
		outPutSchema = compileSchema(outPutSchema);
		outPutType = outPutSchema.resolveElementDeclaration(getOutputTypeRootName());
		return outPutType;
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(final Configuration config) {
		List<XSDElementDeclaration> faultType = null;
		// Independent of the configuration: the ACTIVITY_REMOVE_EXCEPTIONS set is looked up on
		// each call.
		faultType = MongoDBExceptionsSchema
				.getFaultElements(ACTIVITY_REMOVE_EXCEPTIONS);
		return faultType;
	}

	@Override
	public String getInputTypeRootName() {
		return "RemoveActivityParameters";
	}

	@Override
	public String getOutputTypeRootName() {
		return "RemoveActivityResult";
	}
}
