/*
 * Holds one error code; the validator passes the same value literally.
 */
package com.tibco.bw.sharedresource.spark.model.helper;

public abstract interface MessageCode
{

	public static final String PARAMETER_NOT_SPECIFIED = "BW-SPARK-100001";

	
}
