package com.tibco.bw.sharedresource.spark.runtime;

import com.tibco.bw.sharedresource.spark.model.spark.SparkPackage;

import java.util.Map;

/**
 * The running Spark connection that the Spark palette's activities are given: the Livy server's URL
 * and the user that sessions and batches run as, read from the resource's configuration.
 */
public class SparkConnectionResource {

	private final String url;
	private final String userName;

	public SparkConnectionResource(Map<String, ?> configuration) {
		this.url = (String) configuration.get(SparkPackage.Literals.SPARK_CONNECTION__URL.getName());
		this.userName = (String) configuration.get(SparkPackage.Literals.SPARK_CONNECTION__USER_NAME.getName());
	}

	public String getURL() {
		return url;
	}

	public String getUserName() {
		return userName;
	}
}
