/*
 * Holds the string constants for an S3 palette: a namespace, service and operation labels, schema
 * paths with the element names they pair with, HTTP method names, and option lists. Fields
 * declared in an interface are implicitly public, static and final, so any class can read them
 * without an instance. Several arrays are built from the single-value constants, so each array
 * entry is the same string as the constant it names.
 */
package com.tibco.bw.palette.amazons3.model.amazons3;

public interface S3Constants {

	//Namespaces
	String TARGET_NS =  "http://www.tibco.com/namespaces/tnt/plugins/awss3";
	
	/**
	 * Both are capitalised words, matching the capitalised Input and Output suffixes of the
	 * element names below.
	 */
	String INPUT = "Input";
	String OUTPUT = "Output";
	
	//Types of Service Names
	String SERVICE_NAME_BUCKET = "Bucket";
	String SERVICE_NAME_OBJECT = "Object";
	
	//Types of Bucket Operations
	String OPERATION_TYPE_VERSIONING = "Versioning";
	String OPERATION_TYPE_ACL = "ACL";
	String OPERATION_TYPE_POLICY = "Policy";
	String OPERATION_TYPE_WEBSITE = "Website";
	String OPERATION_TYPE_CORS = "CORS";
	/**
	 * Values keep their spaces and hyphens, so any string comparison against "Server-side
	 * Encryption" must match those characters and that case exactly.
	 */
	String OPERATION_TYPE_SERVER_SIDE_ENCRYPTION = "Server-side Encryption";

	//Types of Put Operations
	String PUT_TYPE_UPLOAD = "Upload";
	String PUT_TYPE_COPY = "Copy";

	//Types of Possible Inputs
	String INPUT_TYPE_FILE = "File";
	String INPUT_TYPE_TEXT = "Text";
	String INPUT_TYPE_BINARY = "Binary";

	//S3_GET_Schema Elements
	String AWS_S3_UPDATE_SCHEMA = "/schema/Update_schema.xsd";
	String AWS_S3_GET_SCHEMA = "/schema/Get_schema.xsd";
	/**
	 * There are three input and three output names, one pair for each content kind: file, text and
	 * binary.
	 */
	String AWS_S3_GET_SINGLE_FILE_INTPUT = "GetSingleObjectInputFileClass";
	String AWS_S3_GET_SINGLE_TEXT_INTPUT = "GetSingleObjectInputTextContentClass";
	String AWS_S3_GET_SINGLE_BINARY_INTPUT = "GetSingleObjectInputBinaryContentClass";
	String AWS_S3_GET_SINGLE_FILE_OUTPUT = "GetSingleObjectOutputFileClass";
	String AWS_S3_GET_SINGLE_TEXT_OUTPUT = "GetSingleObjectOutputTextContentClass";
	String AWS_S3_GET_SINGLE_BINARY_OUTPUT = "GetSingleObjectOutputBinaryContentClass";
	String AWS_S3_GET_ALL_INPUT = "GetAllObjectsInput";
	String AWS_S3_GET_ALL_OUTPUT = "GetAllObjectsOutput";
	String AWS_S3_BUCKETS_OUTPUT = "GetS3BucketsOutput";
	String AWS_S3_BUCKETS_INPUT = "GetS3BucketsInput";
	String AWS_S3_METADATA_OUTPUT = "GetS3ObjectMetadataOutput";
	String AWS_S3_METADATA_INPUT = "GetS3ObjectMetadataInput";
	String AWS_S3_GET_ALL = "All";
	String AWS_S3_GET_SINGLE = "Single";
	String AWS_S3_GET_METADATA = "Metadata";
	String AWS_S3_GET_LISTBUCKETS = "List Buckets";
	/**
	 * The order is All, Single, Metadata, List Buckets, so index 0 is "All" and index 3 is "List
	 * Buckets".
	 */
	String[] AWS_S3_GET_TYPE = new String[]{AWS_S3_GET_ALL,AWS_S3_GET_SINGLE,AWS_S3_GET_METADATA,AWS_S3_GET_LISTBUCKETS};	
	String OUTPUT_TYPE_FILE = "File";
	String OUTPUT_TYPE_TEXT = "Text";
	String OUTPUT_TYPE_BINARY = "Binary";
	
	//S3_Put_Schema Elements
	String AWS_S3_PUT_SCHEMA = "/schema/Put_schema.xsd";
	String AWS_S3_BUCKET_INPUT = "PutBucketInput";
	String AWS_S3_BUCKET_OUTPUT = "PutBucketOutput";
	String AWS_S3_OBJECT_INPUT_FILE_CLASS = "PutObjectInputFileClass";
	String AWS_S3_OBJECT_INPUT_TEXT_CLASS = "PutObjectInputTextClass";
	String AWS_S3_OBJECT_INPUT_BINARY_CLASS = "PutObjectInputBinaryClass";
	String AWS_S3_OBJECT_OUTPUT = "PutObjectOutput";
	String AWS_S3_COPY_OBJECT_INPUT = "CopyObjectInput";
	String AWS_S3_COPY_OBJECT_OUTPUT = "CopyObjectOutput";
	
	//S3_Delete_Schema Elements
	String AWS_S3_DELETE_SCHEMA = "/schema/Delete_schema.xsd";
	String AWS_S3_DELETE_BUCKET_INPUT = "DeleteBucketInput";
	String AWS_S3_DELETE_BUCKET_OUTPUT = "DeleteBucketOutput";
	String AWS_S3_DELETE_OBJECT_INPUT = "DeleteObjectInput";
	String AWS_S3_DELETE_OBJECT_OUTPUT = "DeleteObjectOutput";
	/**
	 * Unlike the capitalised element names around it, this value is lower camel case.
	 */
	String ASW_S3_DELETE_BUCKETNAME = "bucketName";
	
	//S3_GeneratePresignedURL_Schema Elements
	String AWS_S3_GENERATE_PRESIGNEDURL_SCHEMA = "/schema/GeneratePresignURL_schema.xsd";
	String AWS_S3_GENERATE_PRESIGNEDURL_INPUT = "GeneratePresignedURLInput";
	String AWS_S3_GENERATE_PRESIGNEDURL_OUTPUT = "GeneratePresignedURLOutput";
	String AWS_S3_PUT_OBJECT_INPUT = "PutObjectInput";
	/**
	 * The values are upper-case HTTP method tokens.
	 */
	String HTTP_GET = "GET";
	String HTTP_PUT = "PUT";
	String HTTP_DELETE = "DELETE";
	
	//S3_Select_Schema
	
	String[] REGIONS = new String[]{"Select Region","US Standard","Oregon","Northern California",
									"Ireland","Singapore","Tokyo",
									"Sydney","Sao Paulo","Frankfurt",
									"Seoul"};
	
	/**
	 * CSV and JSON exist as both input and output serialization values with equal strings, while
	 * Parquet exists only for input.
	 */
	String INPUT_SERIALIZATION_CSV = "CSV";
	String INPUT_SERIALIZATION_JSON = "JSON";
	String INPUT_SERIALIZATION_PARQUET = "Parquet";
	String OUTPUT_SERIALIZATION_CSV = "CSV";
	String OUTPUT_SERIALIZATION_JSON = "JSON";
	String INPUT_SERIALIZATION_COMPRESSION_GZIP = "GZIP";
	String INPUT_SERIALIZATION_COMPRESSION_BZIP2 = "BZIP2";
	String INPUT_SERIALIZATION_COMPRESSION_NONE = "NONE";
	/**
	 * These arrays are built from the constants above, so changing a constant's value also changes
	 * the matching array entry; the compression list ends with NONE.
	 */
	String[] AWS_S3_SELECT_INPUT_SERIALIZATION_LIST = new String[]{INPUT_SERIALIZATION_CSV,INPUT_SERIALIZATION_JSON,INPUT_SERIALIZATION_PARQUET};
	String[] AWS_S3_SELECT_INPUT_SERIALIZATION_COMPRESSION = new String[]{INPUT_SERIALIZATION_COMPRESSION_GZIP,INPUT_SERIALIZATION_COMPRESSION_BZIP2,INPUT_SERIALIZATION_COMPRESSION_NONE};
	String[] AWS_S3_SELECT_OUTPUT_SERIALIZATION_LIST = new String[]{OUTPUT_SERIALIZATION_CSV,OUTPUT_SERIALIZATION_JSON};
	/**
	 * The order is Text then File, the reverse of the File, Text order used by the OUTPUT_TYPE
	 * constants.
	 */
	String[] AWS_S3_SELECT_OUTPUT_TYPE_LIST = new String[]{OUTPUT_TYPE_TEXT,OUTPUT_TYPE_FILE};	
	
	/**
	 * These names follow the same pattern of Input and Output suffixes as the other element names.
	 */
	String AWS_S3_SELECT_OBJECT_CONTENT_OUTPUT = "SelectObjectContentOutput";
	String AWS_S3_SELECT_OBJECT_CONTENT_INPUT = "SelectObjectContentInput";

	/**
	 * Criteria to identify if the output needs to be validated against the schema during runtime.
	 */
	String OUTPUT_VALIDATION_ENABLED = "com.tibco.bw.palette.amazons3.enableOutputValidation";
	
	/**
	 * Property to validate the outputs of activities.
	 */
	String BW_OUTPUT_VALIDATION = "bw.application.activity.validateOutput";
}
