/*
 * Mutable holder that keeps a static credentials provider, a region name and a client
 * configuration together for building an AWS client. Nothing is validated, so any of the three may
 * be null.
 */
package com.tibco.bw.palette.amazoncs.runtime;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSStaticCredentialsProvider;

public class AWSConfiguration {
	private AWSStaticCredentialsProvider awsStaticCredentialsProvider;
	/**
	 * Kept as a plain string. It is not checked against known region names here.
	 */
	private String region;
	private ClientConfiguration clientConfiguration;

	/**
	 * Stores all three references as given, and each setter can replace one of them later.
	 */
	public AWSConfiguration(AWSStaticCredentialsProvider awsStaticCredentialsProvider, String region,
			ClientConfiguration clientConfiguration) {
		this.awsStaticCredentialsProvider = awsStaticCredentialsProvider;
		this.region = region;
		this.clientConfiguration = clientConfiguration;
	}

	public AWSStaticCredentialsProvider getAwsStaticCredentialsProvider() {
		return awsStaticCredentialsProvider;
	}

	public void setAwsStaticCredentialsProvider(AWSStaticCredentialsProvider awsStaticCredentialsProvider) {
		this.awsStaticCredentialsProvider = awsStaticCredentialsProvider;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public ClientConfiguration getClientConfiguration() {
		return clientConfiguration;
	}

	public void setClientConfiguration(ClientConfiguration clientConfiguration) {
		this.clientConfiguration = clientConfiguration;
	}

}
