package com.tibco.bw.palette.amazoncs.runtime.resources;

import com.amazonaws.services.kms.AWSKMSClientBuilder;
import com.amazonaws.services.s3.AmazonS3Client;
import com.tibco.bw.runtime.ActivityLogger;

/**
 * 
 * This class is accessor class which accesses AWS client operator<br/>
 *
 */
public interface AWSClientAccessor {
	public AWSKMSClientBuilder getAWSKMSClient();
	public AmazonS3Client getAmazonS3Client() ;
	/**
	 * awsService picks the client ("KMS" or "S3" in the implementation). accessKey, secret and
	 * token form session credentials.
	 */
	public AwsClient getTempororyClient(String awsService, String accessKey, String secret, String token, ActivityLogger logger);
}
