/*
 * Checks that an Amazon S3 client built from the given configuration and identity trust can reach
 * the service, and is started through AbstractConnectionTestor.run. The result is not returned but
 * written into the shared ConnectionTestBean singleton: isSuccess on success, exception on other
 * failures.
 */
package com.tibco.bw.sharedresource.amazons3.design.util.connection;

import com.amazonaws.services.s3.AmazonS3Client;
import com.tibco.bw.sharedresource.amazons3.design.util.ClientUtil;
import com.tibco.bw.sharedresource.amazons3.model.amazons3.Amazons3ClientConfiguration;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;

public class S3ConnectionTestor extends AbstractConnectionTestor{
	
	
	private Amazons3ClientConfiguration amazons3ClientConfiguration;
	private IdentityTrust identityTrust;
	

	public S3ConnectionTestor(Amazons3ClientConfiguration amazons3ClientConfiguration,IdentityTrust identityTrust ) {
		this.amazons3ClientConfiguration = amazons3ClientConfiguration;
		this.identityTrust = identityTrust;
	}

	/**
	 * Lists a dummy bucket; a "bucket does not exist" reply still proves the connection works.
	 */
	@Override
    protected void testConnection() {
		try {
			AmazonS3Client s3Client = ClientUtil.getAmazonS3Client(amazons3ClientConfiguration, identityTrust);
			// The bucket is not expected to exist; the request only has to reach S3.
			s3Client.listObjects("dummy-bucket-to-test-connection", "dummykeyname");
			ConnectionTestBean.getInstance().isSuccess =true;
		} catch (Exception e) {
			// A missing-bucket error still counts as success, since S3 had to answer to report it.
			if(e.getMessage() != null && e.getMessage().contains("The specified bucket does not exist")) {
				ConnectionTestBean.getInstance().isSuccess =true;
			}else {
				ConnectionTestBean.getInstance().exception =e;
			}
		}  
		
	}

}
