/*
 * Shared string constants for the Amazon S3 palette: a target namespace, service and operation
 * labels, put, input and output type labels, schema resource paths, the type names used for each
 * operation, and ordered arrays of choices. Every field in an interface is implicitly public,
 * static and final, so the explicit final modifiers change nothing. Any class that implements or
 * references this interface sees the same values.
 */
package com.tibco.bw.palette.amazons3.model.amazons3;

public interface S3Constants {

	/**
	 * This field has no final keyword, yet as an interface field it is still a constant.
	 */
	String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/awss3";
	final String  INPUT = "Input";
	final String  OUTPUT = "Output";
	final String SERVICE_NAME_BUCKET = "Bucket";
	final String SERVICE_NAME_OBJECT = "Object";
	
	final String OPERATION_TYPE_VERSIONING = "Versioning";
	final String OPERATION_TYPE_ACL = "ACL";
	final String OPERATION_TYPE_POLICY = "Policy";
	final String OPERATION_TYPE_WEBSITE = "Website";
	final String OPERATION_TYPE_CORS= "CORS";
	final String OPERATION_TYPE_SERVER_SIDE_ENCRYPTION= "Server-side Encryption";
	
	final String PUT_TYPE_UPLOAD = "Upload";
	final String PUT_TYPE_COPY ="Copy";
	final String INPUT_TYPE_FILE = "File";
	final String INPUT_TYPE_TEXT = "Text";
	final String INPUT_TYPE_BINARY = "Binary";	
	
	final String AWS_S3_UPDATE_SCHEMA =  "/schema/Update_schema.xsd";
	final String AWS_S3_GET_SCHEMA =  "/schema/Get_schema.xsd";
	/**
	 * Each Get variant has an input name and an output name, one per content kind: file, text or
	 * binary.
	 */
	final String AWS_S3_GET_SINGLE_FILE_INTPUT = "GetSingleObjectInputFileClass";
	final String AWS_S3_GET_SINGLE_TEXT_INTPUT = "GetSingleObjectInputTextContentClass";
	final String AWS_S3_GET_SINGLE_BINARY_INTPUT = "GetSingleObjectInputBinaryContentClass";
	
	final String AWS_S3_GET_SINGLE_FILE_OUTPUT = "GetSingleObjectOutputFileClass";
	final String AWS_S3_GET_SINGLE_TEXT_OUTPUT = "GetSingleObjectOutputTextContentClass";
	final String AWS_S3_GET_SINGLE_BINARY_OUTPUT = "GetSingleObjectOutputBinaryContentClass";
	final String AWS_S3_GET_ALL_INPUT = "GetAllObjectsInput";
	final String AWS_S3_GET_ALL_OUTPUT = "GetAllObjectsOutput";
	
	final String AWS_S3_BUCKETS_OUTPUT = "GetS3BucketsOutput";
	final String AWS_S3_BUCKETS_INPUT = "GetS3BucketsInput";
	
	final String AWS_S3_METADATA_OUTPUT = "GetS3ObjectMetadataOutput";
	final String AWS_S3_METADATA_INPUT = "GetS3ObjectMetadataInput";
	
	final String AWS_S3_GET_ALL="All";
	final String AWS_S3_GET_SINGLE="Single";
	final String AWS_S3_GET_METADATA="Metadata";
	final String AWS_S3_GET_LISTBUCKETS="List Buckets";
	/**
	 * Holds the four Get modes in the order All, Single, Metadata, List Buckets, so index 0 is
	 * All.
	 */
	final String[] AWS_S3_GET_TYPE={AWS_S3_GET_ALL,AWS_S3_GET_SINGLE,AWS_S3_GET_METADATA,AWS_S3_GET_LISTBUCKETS};
	/**
	 * These hold the same strings as the INPUT_TYPE_* constants, so comparing a value by content
	 * cannot tell which set it came from.
	 */
	final String OUTPUT_TYPE_FILE="File";
	final String OUTPUT_TYPE_TEXT="Text";
	final String OUTPUT_TYPE_BINARY="Binary";
		
	final String AWS_S3_PUT_SCHEMA =  "/schema/Put_schema.xsd";
	final String AWS_S3_BUCKET_INPUT = "PutBucketInput";
	final String AWS_S3_BUCKET_OUTPUT = "PutBucketOutput";
	final String AWS_S3_OBJECT_INPUT_FILE_CLASS = "PutObjectInputFileClass";
	final String AWS_S3_OBJECT_INPUT_TEXT_CLASS = "PutObjectInputTextClass";
	final String AWS_S3_OBJECT_INPUT_BINARY_CLASS = "PutObjectInputBinaryClass";
	final String AWS_S3_OBJECT_OUTPUT = "PutObjectOutput";
	final String AWS_S3_COPY_OBJECT_INPUT = "CopyObjectInput";
	final String AWS_S3_COPY_OBJECT_OUTPUT = "CopyObjectOutput";
	
	final String AWS_S3_DELETE_SCHEMA =  "/schema/Delete_schema.xsd";
	final String AWS_S3_DELETE_BUCKET_INPUT = "DeleteBucketInput";
	final String AWS_S3_DELETE_BUCKET_OUTPUT = "DeleteBucketOutput";
	final String AWS_S3_DELETE_OBJECT_INPUT = "DeleteObjectInput";
	final String AWS_S3_DELETE_OBJECT_OUTPUT = "DeleteObjectOutput";
	final String ASW_S3_DELETE_BUCKETNAME  = "bucketName";
	
	final String AWS_S3_GENERATE_PRESIGNEDURL_SCHEMA =  "/schema/GeneratePresignURL_schema.xsd";
	final String AWS_S3_GENERATE_PRESIGNEDURL_INPUT = "GeneratePresignedURLInput";
	final String AWS_S3_GENERATE_PRESIGNEDURL_OUTPUT = "GeneratePresignedURLOutput";
	final String AWS_S3_PUT_OBJECT_INPUT = "PutObjectInput";
	/**
	 * String.equals is case sensitive, so a lowercase method name such as "get" would not match
	 * these upper-case values.
	 */
	final String HTTP_GET = "GET";
	final String HTTP_PUT = "PUT";
	final String HTTP_DELETE="DELETE";
	

	/**
	 * Has eleven entries. The first reads as a prompt rather than a region name, so real regions
	 * start at index 1.
	 */
	final String[] REGIONS = {"Select Region","US Standard", "Oregon", "Northern California", "Ireland", "Singapore", "Tokyo", "Sydney", "Sao Paulo", "Frankfurt", "Seoul"};
	
	final String INPUT_SERIALIZATION_CSV = "CSV";
	final String INPUT_SERIALIZATION_JSON = "JSON";
	final String INPUT_SERIALIZATION_PARQUET = "Parquet";	
	/**
	 * The CSV and JSON output values equal the matching input values. Parquet appears only on the
	 * input side.
	 */
	final String OUTPUT_SERIALIZATION_CSV = "CSV";
	final String OUTPUT_SERIALIZATION_JSON = "JSON";	

	final String INPUT_SERIALIZATION_COMPRESSION_GZIP = "GZIP";
	final String INPUT_SERIALIZATION_COMPRESSION_BZIP2 = "BZIP2";
	final String INPUT_SERIALIZATION_COMPRESSION_NONE = "NONE";
	
	/**
	 * The input list has three formats and the output list has two. The compression list ends with
	 * NONE as an explicit choice.
	 */
	final String[] AWS_S3_SELECT_INPUT_SERIALIZATION_LIST = {INPUT_SERIALIZATION_CSV,INPUT_SERIALIZATION_JSON,INPUT_SERIALIZATION_PARQUET};
	final String[] AWS_S3_SELECT_INPUT_SERIALIZATION_COMPRESSION = {INPUT_SERIALIZATION_COMPRESSION_GZIP,INPUT_SERIALIZATION_COMPRESSION_BZIP2,INPUT_SERIALIZATION_COMPRESSION_NONE};
	final String[] AWS_S3_SELECT_OUTPUT_SERIALIZATION_LIST = {OUTPUT_SERIALIZATION_CSV,OUTPUT_SERIALIZATION_JSON};
	/**
	 * Text comes before File here, the reverse of the OUTPUT_TYPE_* declaration order, so index 0
	 * is Text.
	 */
	final String[] AWS_S3_SELECT_OUTPUT_TYPE_LIST = {OUTPUT_TYPE_TEXT,OUTPUT_TYPE_FILE};	
	final String AWS_S3_SELECT_OBJECT_CONTENT_OUTPUT = "SelectObjectContentOutput";		
	final String AWS_S3_SELECT_OBJECT_CONTENT_INPUT = "SelectObjectContentInput";	
}
