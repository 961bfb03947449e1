/*
 * Builds the in-memory input schema for the read-object activity: a root ActivityInput holding a
 * nested list of objects plus an optional BlobListOptions block, with one object field depending
 * on whether process data is used.
 */
package com.tibco.bw.palette.googlecs.design.schema;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDForm;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class ReadObjectSchemaHelper {
	
	/**
	 * Returns Input Schema For ReadObject depending on UseProcessData
	 * @param isUseProcessData
	 * @param config
	 * @param namespace
	 * @return
	 */
	public static XSDSchema getInputSchemaForRead(boolean isUseProcessData,Configuration config, String namespace) {
		XSDSchema inputSchema = XSDUtility.createSchema(namespace);
		inputSchema.setElementFormDefault(XSDForm.QUALIFIED_LITERAL);
		inputSchema.setAttributeFormDefault(XSDForm.UNQUALIFIED_LITERAL);
		XSDUtility.addSimpleTypeElement(inputSchema, "ActivityInput", "tns:ActivityInput_Type");
		XSDModelGroup activityInputType = XSDUtility.addComplexTypeElement(inputSchema, "ActivityInput_Type", "ActivityInput_Type",XSDCompositor.SEQUENCE_LITERAL);
		// Objects wraps a choice with a single items branch, which in turn holds one or more
		// Object entries, the same nesting as the non-batch delete input.
		XSDUtility.addSimpleTypeElement(activityInputType, "Objects", "tns:Objects_item_Type",1,1);
		XSDModelGroup objectsItemsType  = XSDUtility.addComplexTypeElement(inputSchema, "Objects_item_Type", "Objects_item_Type",XSDCompositor.CHOICE_LITERAL);
		XSDUtility.addSimpleTypeElement(objectsItemsType, "items", "tns:Objects_Type",1,1);
		//Object
		XSDModelGroup objectsType  = XSDUtility.addComplexTypeElement(inputSchema, "Objects_Type", "Objects_Type",XSDCompositor.CHOICE_LITERAL);
		XSDUtility.addSimpleTypeElement(objectsType, "Object", "tns:Object_Type",1,-1);
		//Object attributes
		XSDModelGroup objectType  = XSDUtility.addComplexTypeElement(inputSchema, "Object_Type", "Object_Type",XSDCompositor.SEQUENCE_LITERAL);
		// Per object only bucketName is required; objectName is optional here, whereas the delete
		// input requires it.
		XSDUtility.addSimpleTypeElement(objectType, "bucketName", "string",1,1);
		XSDUtility.addSimpleTypeElement(objectType, "objectName", "string",0,1);
		XSDUtility.addSimpleTypeElement(objectType, "decryptionKey", "string",0,1);
		// folderPath exists only when process data is not used; with isUseProcessData true the
		// Object type has three fields.
		if (!isUseProcessData) {
		XSDUtility.addSimpleTypeElement(objectType, "folderPath", "string",0,1);
		}	
		
		//BlobListOptions
		XSDModelGroup blobListOptionsType  = XSDUtility.addComplexTypeElement(activityInputType, "BlobListOptions", "BlobListOptions",0,1,XSDCompositor.SEQUENCE_LITERAL);
		XSDUtility.addSimpleTypeElement(blobListOptionsType, "currentDirectory", "boolean",0,1);
		XSDUtility.addSimpleTypeElement(blobListOptionsType, "delimiter", "string",0,1);
		XSDUtility.addSimpleTypeElement(blobListOptionsType, "endOffset", "string",0,1);
		XSDUtility.addSimpleTypeElement(blobListOptionsType, "maxObjectsPerBucket", "long",0,1);
		XSDUtility.addSimpleTypeElement(blobListOptionsType, "prefix", "string",0,1);
		XSDUtility.addSimpleTypeElement(blobListOptionsType, "startOffset", "string",0,1);
		XSDUtility.addSimpleTypeElement(blobListOptionsType, "userProject", "string",0,1);
		XSDUtility.addSimpleTypeElement(blobListOptionsType, "versions", "boolean",0,1);

		return inputSchema;
	}
	
}
