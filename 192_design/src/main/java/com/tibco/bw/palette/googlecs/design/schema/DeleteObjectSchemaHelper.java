/*
 * Builds in-memory XSD schemas for the delete-object activity's input and output under a namespace
 * supplied by the caller, shaping both by whether the request is a batch. The root elements
 * ActivityInput and ActivityOutput are the names the signature later resolves, so renaming them
 * breaks that lookup.
 */
package com.tibco.bw.palette.googlecs.design.schema;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDForm;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class DeleteObjectSchemaHelper {
	
	public static XSDSchema getInputSchemaForDelete(boolean isBatchRequest,Configuration config, String namespace) {
		XSDSchema inputSchema = XSDUtility.createSchema(namespace);
		// Input elements are namespace-qualified, while the output schema below leaves its
		// elements unqualified.
		inputSchema.setElementFormDefault(XSDForm.QUALIFIED_LITERAL);
		inputSchema.setAttributeFormDefault(XSDForm.UNQUALIFIED_LITERAL);
		// The root element refers to its complex type through the tns prefix; the next line
		// creates that type under the same name.
		XSDUtility.addSimpleTypeElement(inputSchema, "ActivityInput", "tns:ActivityInput_Type");
		XSDModelGroup activityInputType = XSDUtility.addComplexTypeElement(inputSchema, "ActivityInput_Type", "ActivityInput_Type",XSDCompositor.SEQUENCE_LITERAL);
		//if isBatchRequest value is true
		if(isBatchRequest){
			// Batch shape: one required bucketName and an objectName that is required and
			// repeatable (maximum -1), so every name in one request shares the bucket.
			XSDUtility.addSimpleTypeElement(activityInputType, "bucketName", "string",1,1);
			XSDUtility.addSimpleTypeElement(activityInputType, "objectName", "string",1,-1);
		} else {
			//Object Item
			XSDUtility.addSimpleTypeElement(activityInputType, "Objects", "tns:Objects_item_Type",1,1);
			// Non-batch shape nests Objects, a choice holding items, which holds one or more
			// Object entries; each entry carries its own bucket, so one request can span buckets.
			XSDModelGroup objectsItemsType  = XSDUtility.addComplexTypeElement(inputSchema, "Objects_item_Type", "Objects_item_Type",XSDCompositor.CHOICE_LITERAL);
			XSDUtility.addSimpleTypeElement(objectsItemsType, "items", "tns:Objects_Type",1,1);
			//Object
			XSDModelGroup objectsType  = XSDUtility.addComplexTypeElement(inputSchema, "Objects_Type", "Objects_Type",XSDCompositor.CHOICE_LITERAL);
			XSDUtility.addSimpleTypeElement(objectsType, "Object", "tns:Object_Type",1,-1);
			//Object attributes
			XSDModelGroup objectType  = XSDUtility.addComplexTypeElement(inputSchema, "Object_Type", "Object_Type",XSDCompositor.SEQUENCE_LITERAL);
			XSDUtility.addSimpleTypeElement(objectType, "bucketName", "string",1,1);
			XSDUtility.addSimpleTypeElement(objectType, "objectName", "string",1,1);
			// Only bucketName and objectName are required per object; the decryption key,
			// generation and metageneration conditions and userProject are optional, each at most
			// once.
			XSDUtility.addSimpleTypeElement(objectType, "decryptionKey", "string",0,1);
			XSDUtility.addSimpleTypeElement(objectType, "generationMatchFlag", "boolean",0,1);
			XSDUtility.addSimpleTypeElement(objectType, "generationMatch", "long",0,1);
			XSDUtility.addSimpleTypeElement(objectType, "generationNotMatchFlag", "boolean",0,1);
			XSDUtility.addSimpleTypeElement(objectType, "generationNotMatch", "long",0,1);
			XSDUtility.addSimpleTypeElement(objectType, "metaGenerationMatch", "long",0,1);
			XSDUtility.addSimpleTypeElement(objectType, "metaGenerationNotMatch", "long",0,1);
			XSDUtility.addSimpleTypeElement(objectType, "userProject", "string",0,1);
		}
		return inputSchema;
	}
	
	public static XSDSchema getOutputSchemaForDelete(boolean isBatchRequest,Configuration config, String namespace) {
		XSDSchema outputSchema = XSDUtility.createSchema(namespace);
		// Unlike the input schema, output elements are unqualified.
		outputSchema.setElementFormDefault(XSDForm.UNQUALIFIED_LITERAL);
		outputSchema.setAttributeFormDefault(XSDForm.UNQUALIFIED_LITERAL);
		XSDUtility.addSimpleTypeElement(outputSchema, "ActivityOutput", "tns:ActivityOutput_Type");
		XSDModelGroup activityInputType = XSDUtility.addComplexTypeElement(outputSchema, "ActivityOutput_Type", "ActivityOutput_Type",XSDCompositor.SEQUENCE_LITERAL);
		//if isBatchRequest value is true
		if(isBatchRequest){
			// Batch output names the bucket once and then repeats item, each with objectName and
			// status.
			XSDUtility.addSimpleTypeElement(activityInputType, "bucketName", "string",1,1);
			XSDUtility.addSimpleTypeElement(activityInputType, "item", "tns:ObjectOutput_Type",1,-1);
			XSDModelGroup objectsItemsType  = XSDUtility.addComplexTypeElement(outputSchema, "ObjectOutput_Type", "ObjectOutput_Type",XSDCompositor.SEQUENCE_LITERAL);
			XSDUtility.addSimpleTypeElement(objectsItemsType, "objectName", "string",1,1);
			XSDUtility.addSimpleTypeElement(objectsItemsType, "status", "boolean",1,1);
		} else {
			// Non-batch output puts bucketName inside each repeated item, since the input objects
			// may each name a different bucket.
			XSDUtility.addSimpleTypeElement(activityInputType, "item", "tns:ObjectOutput_Type",1,-1);
			XSDModelGroup objectsItemsType  = XSDUtility.addComplexTypeElement(outputSchema, "ObjectOutput_Type", "ObjectOutput_Type",XSDCompositor.SEQUENCE_LITERAL);
			XSDUtility.addSimpleTypeElement(objectsItemsType, "bucketName", "string",1,1);
			XSDUtility.addSimpleTypeElement(objectsItemsType, "objectName", "string",1,1);
			XSDUtility.addSimpleTypeElement(objectsItemsType, "status", "boolean",1,1);
		}
		
		
	return outputSchema;
	}

}
