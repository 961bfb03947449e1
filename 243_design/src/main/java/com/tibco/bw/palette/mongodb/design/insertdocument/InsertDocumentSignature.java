/*
 * Declares the input, output and faults of the insert document activity; the input and output
 * schemas depend on the GridFS flag in the activity's configuration. getInputType and
 * getOutputType each read that flag from the default EMF configuration object into isGridFs before
 * building a schema. Each then builds a schema in a namespace derived from TARGET_NS, adds a root
 * complex element, compiles the schema and resolves the root by name.
 */
package com.tibco.bw.palette.mongodb.design.insertdocument;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.mongodb.design.MongoDBExceptionsSchema;
import com.tibco.bw.palette.mongodb.model.mongodb.InsertDocument;
import com.tibco.bw.palette.mongodb.model.utils.MongoDBConstants;

import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class InsertDocumentSignature extends BWActivitySignature implements MongoDBConstants {
	/**
	 * Overwritten at the start of each schema call, so neither method relies on a value left by
	 * the other.
	 */
	private boolean isGridFs;
	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/insertdocument";

	@Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public boolean hasOutput() {
		return true;
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration config) {
		
		InsertDocument modelClass = (InsertDocument)this.getDefaultEMFConfigObject(config);
		isGridFs =modelClass.isIsGridFS();
		XSDElementDeclaration inputType = null;

		String namespace = createNamespace(TARGET_NS, config, "Input");
		XSDSchema inputSchema = XSDUtility.createSchema(namespace);
		XSDModelGroup rootInput = XSDUtility.addComplexTypeElement(inputSchema, this.getInputTypeRootName(),
				this.getInputTypeRootName(), XSDCompositor.SEQUENCE_LITERAL);
		// GridFS input: an optional BucketName, plus a GridFSFile group with minimum 0 and maximum
		// -1. Each GridFSFile needs one FullFileName and allows one NewFileName.
		if(isGridFs){
			XSDUtility.addSimpleTypeElement(rootInput, "BucketName", "string", 0, 1);
			
			
			XSDModelGroup GridFSFile = XSDUtility.addComplexTypeElement(rootInput, "GridFSFile", "GridFSFile", 0, -1,
			XSDCompositor.SEQUENCE_LITERAL);
			
			XSDUtility.addSimpleTypeElement(GridFSFile, "FullFileName", "string", 1, 1);
			XSDUtility.addSimpleTypeElement(GridFSFile, "NewFileName", "string", 0, 1);
		}else{
			// Collection input: optional CollectionName, at least one Document (maximum -1),
			// optional ContinueOnError, and an Index group (minimum 0, maximum -1) with optional
			// index and index-options documents.
			XSDUtility.addSimpleTypeElement(rootInput, "CollectionName", "string", 0, 1);
			XSDUtility.addSimpleTypeElement(rootInput, "Document", "string", 1, -1);
			XSDUtility.addSimpleTypeElement(rootInput, "ContinueOnError", "boolean", 0, 1);
			
			XSDModelGroup index = XSDUtility.addComplexTypeElement(rootInput, "Index", "Index", 0, -1,
			XSDCompositor.SEQUENCE_LITERAL);
			XSDUtility.addSimpleTypeElement(index, "IndexDocument", "string", 0, 1);
			XSDUtility.addSimpleTypeElement(index, "IndexOptionsDocument", "string", 0, 1);
		}
		
		inputSchema = this.compileSchema(inputSchema);
		inputType = inputSchema.resolveElementDeclaration(this.getInputTypeRootName());
		return inputType;
	}
	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {
		InsertDocument modelClass = (InsertDocument)this.getDefaultEMFConfigObject(config);
		isGridFs =modelClass.isIsGridFS();
		
		XSDElementDeclaration outPutType = null;

		String namespace = createNamespace(TARGET_NS, config, "Output");
		XSDSchema outPutSchema = XSDUtility.createSchema(namespace);
		XSDModelGroup rootOutPut = XSDUtility.addComplexTypeElement(outPutSchema, this.getOutputTypeRootName(),
				this.getOutputTypeRootName(), XSDCompositor.SEQUENCE_LITERAL);
		
		// Both branches require exactly one ResultDocument. Only the collection insert adds the
		// optional TotalCount, SucceedNum and FailedNum integers.
		if(isGridFs){
			XSDUtility.addSimpleTypeElement(rootOutPut, "ResultDocument", "string", 1,1);
		}else{
			XSDUtility.addSimpleTypeElement(rootOutPut, "ResultDocument", "string", 1,1);
			XSDUtility.addSimpleTypeElement(rootOutPut, "TotalCount", "int", 0,1);
			XSDUtility.addSimpleTypeElement(rootOutPut, "SucceedNum", "int", 0,1);
			XSDUtility.addSimpleTypeElement(rootOutPut, "FailedNum", "int", 0,1);
		}
		outPutSchema = this.compileSchema(outPutSchema);
		outPutType = outPutSchema.resolveElementDeclaration(this.getOutputTypeRootName());
		return outPutType;
	}


	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		List<XSDElementDeclaration> faultType = null;
		// Fault elements come from MongoDBExceptionsSchema for the ACTIVITY_INSERT_EXCEPTIONS
		// constant inherited from MongoDBConstants.
		faultType = MongoDBExceptionsSchema.getFaultElements(ACTIVITY_INSERT_EXCEPTIONS);
		return faultType;
	}

	public String getInputTypeRootName() {
		return "InsertActivityParameters";
	}

	public String getOutputTypeRootName() {
		return "InsertActivityResult";
	}

}
