/*
 * Shared string constants for the activity: a target namespace, the Input and Output names, a
 * schema resource path, the connection output's element names and the list of offered services.
 */
package com.tibco.bw.palette.amazoncs.model.amazoncs;

/**
 * Constants of the AWS activity.
 */
public interface AWSConstants {


	static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/awscs";
	static final String INPUT = "Input";
	static final String OUTPUT = "Output";
	static final String AWS_CS_AWS_SCHEMA = "/schema/AWS_Schema.xsd";
	static final String ACTIVITY_GET_CONNECTION_OUTPUT_CONNECTION_ACCESSOR = "AWSClientAccessor";
	static final String ACTIVITY_GET_CONNECTION_OUTPUT_ROOT_ELEMENT_NAME = "AWSConnectionActivityResult";

	static final String[] AWS_SERVICES = { "KMS", "S3"};
	
}
