/*
 * Declares the operations a palette activity uses to get AWS KMS and S3 clients or session
 * credentials from a shared resource, and a client built from caller-supplied temporary
 * credentials for a named service.
 */
package com.tibco.bw.palette.amazoncs.runtime.resources;

import com.amazonaws.services.kms.AWSKMSClientBuilder;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.securitytoken.model.Credentials;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.sharedresource.amazoncs.runtime.CrossAccountCredentialsInput;

public interface AWSClientAccessor {

    AWSKMSClientBuilder getAWSKMSClient() ;

    AmazonS3Client getAmazonS3Client();

    Credentials getAmazonS3ClientSR();

    Credentials getAmazonS3InputCrossAccountClient(CrossAccountCredentialsInput crossAccountInputParameters);

    AwsClient getTempororyClient(final String service, final String accessKey, final String secret, final String sessionToken, ActivityLogger iLogger);


}
