/*
 * Builds the XML Schema for the input of an object-upload activity: an ActivityInput element
 * wrapping a list of Object entries. getInputSchemaForUpsert starts a schema in the given
 * namespace and chains global element and type pairs from ActivityInput down to Object_Type. It
 * then fills Object_Type with fields chosen by two flags: inline process data, a single file, or
 * any other upload type. No state is kept between calls.
 */
package com.tibco.bw.palette.googlecs.design.schema;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDForm;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

/**
 * Holds no state; its single builder is static, so callers use it without creating an instance.
 */
public class UpsertObjectSchemaHelper {

	/**
	 * When isUseProcessData is true, uploadType is never read. When it is false, uploadType must
	 * be non-null because toLowerCase is called on it, and only the value file in any letter case
	 * selects the file branch.
	 */
	public static XSDSchema getInputSchemaForUpsert(boolean isUseProcessData,String uploadType,Configuration config,
			String namespace){
		XSDSchema inputSchema = XSDUtility.createSchema(namespace);
	    // Qualified element form means local elements such as bucketName must carry the schema
	    // namespace in instance documents, while attributes stay unqualified.
	    inputSchema.setElementFormDefault(XSDForm.QUALIFIED_LITERAL);
	    inputSchema.setAttributeFormDefault(XSDForm.UNQUALIFIED_LITERAL);
	
		// Each global element names its type by a tns: reference to a complex type added right
		// after it, so element and type form a pair; renaming one without the other leaves a
		// dangling reference.
		XSDUtility.addSimpleTypeElement(inputSchema,"ActivityInput","tns:ActivityInput_Type");
		XSDModelGroup activityInputType = XSDUtility.addComplexTypeElement(inputSchema, "ActivityInput_Type",
				"ActivityInput_Type", XSDCompositor.SEQUENCE_LITERAL);	
		// The wrapper levels chain ActivityInput to Objects to items to Object, and each wrapper
		// element here is added with 1,1.
		XSDUtility.addSimpleTypeElement(activityInputType, "Objects", "tns:Objects_item_Type", 1, 1);
		XSDModelGroup objectsItemsType = XSDUtility.addComplexTypeElement(inputSchema, "Objects_item_Type",
				"Objects_item_Type", XSDCompositor.CHOICE_LITERAL);
		XSDUtility.addSimpleTypeElement(objectsItemsType, "items", "tns:Objects_Type", 1, 1);
		XSDModelGroup objectsType = XSDUtility.addComplexTypeElement(inputSchema, "Objects_Type",
				"Objects_Type", XSDCompositor.CHOICE_LITERAL);
		// Object is the only wrapper element given -1 as its upper count instead of 1, which makes
		// it the repeating level; every field below belongs to each Object.
		XSDUtility.addSimpleTypeElement(objectsType, "Object", "tns:Object_Type", 1, -1);
		XSDModelGroup objectType = XSDUtility.addComplexTypeElement(inputSchema, "Object_Type",
				"Object_Type", XSDCompositor.SEQUENCE_LITERAL);
		// bucketName is added before the branch, so it comes first in the sequence in all three
		// input shapes; a sequence fixes the order instances must follow.
		XSDUtility.addSimpleTypeElement(objectType,"bucketName", "string", 1,1);
	
		if(isUseProcessData){
			// In the inline-data shape objectName is 1,1, unlike the file branch where it is 0,1,
			// and the content comes from the data element further down.
			XSDUtility.addSimpleTypeElement(objectType,"objectName","string",1,1);
			// acl nests item and entity, both 0,-1, so an acl may list several items and each item
			// several entities, with role after the entity list.
			XSDModelGroup aclType = XSDUtility.addComplexTypeElement(
				    objectType,  "acl","acl", 0,1,XSDCompositor.SEQUENCE_LITERAL);
			XSDModelGroup aclItemType = XSDUtility.addComplexTypeElement(
				    aclType,  "item","item",0,-1, XSDCompositor.SEQUENCE_LITERAL);
			XSDModelGroup entityType = XSDUtility.addComplexTypeElement(
				    aclItemType, "entity","entity", 0,-1, XSDCompositor.SEQUENCE_LITERAL);
			XSDUtility.addSimpleTypeElement(entityType,"type", "string",0,1);
			XSDUtility.addSimpleTypeElement(entityType,"domain", "string",0,1);
			XSDUtility.addSimpleTypeElement(entityType,"email", "string",0,1);
			XSDUtility.addSimpleTypeElement(entityType,"projectRole", "string",0,1); 
			XSDUtility.addSimpleTypeElement(entityType,"projectId", "string",0,1);

			XSDUtility.addSimpleTypeElement(aclItemType, "role", "string",0,1);
			// BlobTargetOptions has the same six optional children in all three branches, so a
			// change to it must be repeated in each.
			XSDModelGroup BlobTargetOptions = XSDUtility.addComplexTypeElement(
				    objectType, "BlobTargetOptions","BlobTargetOptions",0,1, XSDCompositor.SEQUENCE_LITERAL);
			XSDUtility.addSimpleTypeElement(BlobTargetOptions,"detectContentType", "boolean",0,1);
			XSDUtility.addSimpleTypeElement(BlobTargetOptions,"disableGzipContent", "boolean",0,1);
			XSDUtility.addSimpleTypeElement(BlobTargetOptions,"doesNotExist", "boolean",0,1);
			XSDUtility.addSimpleTypeElement(BlobTargetOptions, "encryptionKey","string",0,1);
			XSDUtility.addSimpleTypeElement(BlobTargetOptions,"predefinedAcl", "string",0,1);
			XSDUtility.addSimpleTypeElement(BlobTargetOptions, "userProject","string",0,1); 
		
			XSDUtility.addSimpleTypeElement(objectType,"cacheControl","string",0,1);
			XSDUtility.addSimpleTypeElement(objectType,"contentDisposition","string",0,1);
			XSDUtility.addSimpleTypeElement(objectType,"contentEncoding","string",0,1);
			XSDUtility.addSimpleTypeElement(objectType,"contentLanguage","string",0,1);
			XSDUtility.addSimpleTypeElement(objectType,"contentType","string",0,1); 
			XSDUtility.addSimpleTypeElement(objectType,"crc32c","string",0,1); 
			XSDUtility.addSimpleTypeElement(objectType,"crc32cFromHexString","string",0,1);
			XSDUtility.addSimpleTypeElement(objectType,"customTime","string",0,1);
		
			// data takes the place that filePath holds in the file branch and is the only field
			// after objectName added with 1,1 here.
			XSDUtility.addSimpleTypeElement(objectType, "data", "string",1,1);
			XSDUtility.addSimpleTypeElement(objectType,"eventBasedHold", "boolean",0,1);
			XSDUtility.addSimpleTypeElement(objectType,"md5", "string",0,1);
			XSDUtility.addSimpleTypeElement(objectType,"md5FromHexString","string",0,1);  

			// metaData holds repeating item entries whose key and value are both optional, so an
			// empty item still validates.
			XSDModelGroup metaDataType = XSDUtility.addComplexTypeElement(
				    objectType,  "metaData","metaData",0,1, XSDCompositor.SEQUENCE_LITERAL);
			XSDModelGroup metaDataItemType = XSDUtility.addComplexTypeElement(
				    metaDataType, "item","item", 0,-1, XSDCompositor.SEQUENCE_LITERAL);
			XSDUtility.addSimpleTypeElement(metaDataItemType,"key", "string",0,1);
			XSDUtility.addSimpleTypeElement(metaDataItemType,"value", "string",0,1);

			XSDUtility.addSimpleTypeElement(objectType,"storageClass","string",0,1);
			XSDUtility.addSimpleTypeElement(objectType,"temporaryHold", "boolean",0,1);
			XSDUtility.addSimpleTypeElement(objectType,"timeStorageClassUpdated","string",0,1);
		}
		else if(!isUseProcessData && uploadType.toLowerCase().equals("file")){
		
			// Reached when isUseProcessData is false and uploadType lower-cases to file, e.g. FILE
			// or File.
			XSDUtility.addSimpleTypeElement(objectType,"objectName","string",0,1);
	
			XSDModelGroup aclType = XSDUtility.addComplexTypeElement(
				    objectType,  "acl","acl", 0,1,XSDCompositor.SEQUENCE_LITERAL);
			XSDModelGroup aclItemType = XSDUtility.addComplexTypeElement(
				    aclType,  "item","item",0,-1, XSDCompositor.SEQUENCE_LITERAL);
			XSDModelGroup entityType = XSDUtility.addComplexTypeElement(
				    aclItemType, "entity","entity", 0,-1, XSDCompositor.SEQUENCE_LITERAL);
			XSDUtility.addSimpleTypeElement(entityType,"type", "string",0,1);
			XSDUtility.addSimpleTypeElement(entityType,"domain", "string",0,1);
			XSDUtility.addSimpleTypeElement(entityType,"email", "string",0,1);
			XSDUtility.addSimpleTypeElement(entityType,"projectRole", "string",0,1); 
			XSDUtility.addSimpleTypeElement(entityType,"projectId", "string",0,1);

			XSDUtility.addSimpleTypeElement(aclItemType, "role", "string",0,1);
			XSDModelGroup BlobTargetOptions = XSDUtility.addComplexTypeElement(
				    objectType, "BlobTargetOptions","BlobTargetOptions",0,1, XSDCompositor.SEQUENCE_LITERAL);
			XSDUtility.addSimpleTypeElement(BlobTargetOptions,"detectContentType", "boolean",0,1);
			XSDUtility.addSimpleTypeElement(BlobTargetOptions,"disableGzipContent", "boolean",0,1);
			XSDUtility.addSimpleTypeElement(BlobTargetOptions,"doesNotExist", "boolean",0,1);
			XSDUtility.addSimpleTypeElement(BlobTargetOptions, "encryptionKey","string",0,1);
			XSDUtility.addSimpleTypeElement(BlobTargetOptions,"predefinedAcl", "string",0,1);
			XSDUtility.addSimpleTypeElement(BlobTargetOptions, "userProject","string",0,1); 
		
			XSDUtility.addSimpleTypeElement(objectType,"cacheControl","string",0,1);
			XSDUtility.addSimpleTypeElement(objectType,"contentDisposition","string",0,1);
			XSDUtility.addSimpleTypeElement(objectType,"contentEncoding","string",0,1);
			XSDUtility.addSimpleTypeElement(objectType,"contentLanguage","string",0,1);
			XSDUtility.addSimpleTypeElement(objectType,"contentType","string",0,1); 
			XSDUtility.addSimpleTypeElement(objectType,"crc32c","string",0,1); 
			XSDUtility.addSimpleTypeElement(objectType,"crc32cFromHexString","string",0,1);
			XSDUtility.addSimpleTypeElement(objectType,"customTime","string",0,1);
		
			// filePath sits where data sits in the inline branch, so the two shapes have the same
			// field order apart from this element.
			XSDUtility.addSimpleTypeElement(objectType, "filePath", "string",1,1);
			XSDUtility.addSimpleTypeElement(objectType,"eventBasedHold", "boolean",0,1);
			XSDUtility.addSimpleTypeElement(objectType,"md5", "string",0,1);
			XSDUtility.addSimpleTypeElement(objectType,"md5FromHexString","string",0,1);  

			XSDModelGroup metaDataType = XSDUtility.addComplexTypeElement(
				    objectType,  "metaData","metaData",0,1, XSDCompositor.SEQUENCE_LITERAL);
			XSDModelGroup metaDataItemType = XSDUtility.addComplexTypeElement(
				    metaDataType, "item","item", 0,-1, XSDCompositor.SEQUENCE_LITERAL);
			XSDUtility.addSimpleTypeElement(metaDataItemType,"key", "string",0,1);
			XSDUtility.addSimpleTypeElement(metaDataItemType,"value", "string",0,1);

			XSDUtility.addSimpleTypeElement(objectType,"storageClass","string",0,1);
			XSDUtility.addSimpleTypeElement(objectType,"temporaryHold", "boolean",0,1);
			XSDUtility.addSimpleTypeElement(objectType,"timeStorageClassUpdated","string",0,1);
		}
		else {
			// any other upload type: only the source folder and the target options
			XSDUtility.addSimpleTypeElement(objectType, "folderPath", "string",1,1);
			XSDModelGroup BlobTargetOptions = XSDUtility.addComplexTypeElement(
				    objectType, "BlobTargetOptions","BlobTargetOptions",0,1, XSDCompositor.SEQUENCE_LITERAL);
			XSDUtility.addSimpleTypeElement(BlobTargetOptions,"detectContentType", "boolean",0,1);
			XSDUtility.addSimpleTypeElement(BlobTargetOptions,"disableGzipContent", "boolean",0,1);
			XSDUtility.addSimpleTypeElement(BlobTargetOptions,"doesNotExist", "boolean",0,1);
			XSDUtility.addSimpleTypeElement(BlobTargetOptions, "encryptionKey","string",0,1);
			XSDUtility.addSimpleTypeElement(BlobTargetOptions,"predefinedAcl", "string",0,1);
			XSDUtility.addSimpleTypeElement(BlobTargetOptions, "userProject","string",0,1); 
		}

		// The caller gets the schema with ActivityInput as its top-level element.
		return inputSchema;
	}

}
