package com.tibco.bw.sharedresource.kafka.model.helper;

/**
 * Constants for validation ID and message associated with the validation ID.
 */
public interface MessageCode {


	 /**
	  * This is the error code passed to createError when a required parameter is empty both as a
	  * binding and in the model.
	  */
	 public static final String PARAMETER_NOT_SPECIFIED = "BW-KAFKA-100001";



}
