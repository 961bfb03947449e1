/*
 * Checks AWS credentials by building a security token service client from the connection
 * configuration and trust settings, then calling getCallerIdentity. The result is written into the
 * shared ConnectionTestBean rather than returned. On success it sets a message holding the caller
 * ARN and sets isSuccess. On failure it stores the exception.
 */
package com.tibco.bw.sharedresource.amazoncs.design.util.connection;

import com.amazonaws.services.securitytoken.AWSSecurityTokenServiceClient;
import com.amazonaws.services.securitytoken.model.GetCallerIdentityRequest;
import com.amazonaws.services.securitytoken.model.GetCallerIdentityResult;
import com.tibco.bw.sharedresource.amazoncs.design.util.ClientUtil;
import com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;

public class CSConnectionTestor extends AbstractConnectionTestor {

	private AmazoncsClientConfiguration amazoncsClientConfiguration;
	
	private IdentityTrust identityTrust;
	
	public CSConnectionTestor(AmazoncsClientConfiguration amazoncsClientConfiguration,IdentityTrust identityTrust)
	{
		this.amazoncsClientConfiguration=amazoncsClientConfiguration;
		this.identityTrust=identityTrust;
	}

	@Override
	protected void testConnection()
	{
		
		try {
			// A failure while ClientUtil builds the client lands in the same catch as a rejected
			// call.
			AWSSecurityTokenServiceClient tokenServiceClient =ClientUtil.getAWSSecurityTokenServiceClient(amazoncsClientConfiguration,identityTrust);
			GetCallerIdentityRequest getCallerIdentityRequest=new GetCallerIdentityRequest();
		GetCallerIdentityResult getCallerIdentityResult=	tokenServiceClient.getCallerIdentity(getCallerIdentityRequest);
			ConnectionTestBean.getInstance().successMsg="\n\nUser ARN : "+getCallerIdentityResult.getArn();
			ConnectionTestBean.getInstance().isSuccess=true;
		} catch (Exception e) {
			// A missing bucket still means the credentials were accepted
			if(e.getMessage() != null && e.getMessage().contains("The specified bucket does not exist"))
			{
				// No successMsg is written on this path.
				ConnectionTestBean.getInstance().isSuccess=true;
			}else
			{
				// isSuccess is left untouched here, so this path signals failure only through the
				// stored exception.
				ConnectionTestBean.getInstance().exception=e;
			}
		} 
		
	}
}
