/*
 * Encrypts and decrypts strings with AWS KMS, returning ciphertext as Base64 text and plaintext as
 * a UTF-8 string. Each public method first builds a KMS client in one of three ways: from the SDK
 * default client, from temporary credentials obtained by assuming an IAM role through STS, or from
 * an AmazoncsClientConfigurationResource found as an OSGi service. It then passes that client to
 * the shared encryptData or decryptData helper. The client is shut down in a finally block, so
 * every call uses a fresh client and releases it afterwards.
 */
package com.tibco.bw.aws.kms.runtime;

import com.amazonaws.auth.AWSStaticCredentialsProvider;
import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.services.kms.AWSKMS;
import com.amazonaws.services.kms.AWSKMSClientBuilder;
import com.amazonaws.services.kms.model.DecryptRequest;
import com.amazonaws.services.kms.model.EncryptRequest;
import com.amazonaws.services.securitytoken.AWSSecurityTokenService;
import com.amazonaws.services.securitytoken.AWSSecurityTokenServiceClientBuilder;
import com.amazonaws.services.securitytoken.model.AssumeRoleRequest;
import com.amazonaws.services.securitytoken.model.AssumeRoleResult;
import com.tibco.bw.aws.kms.AWSFunctions;
import com.tibco.bw.sharedresource.amazoncs.runtime.Activator;
import com.tibco.bw.sharedresource.amazoncs.runtime.AmazoncsClientConfigurationResource;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

import org.osgi.framework.ServiceReference;
import org.osgi.util.tracker.ServiceTracker;

public class AWSFunctionsImpl extends AWSFunctions
{

	@Override
	public String encrypt(String kmsKeyARN, String datatoEncrypt) throws Exception 
	{
		try 
		{
			final AWSKMS client = AWSKMSClientBuilder.defaultClient();
			// The finally block shuts the client down whether encryption returns or throws. The
			// outer catch wraps any failure, including a KMS call error, under the same connection
			// message.
			try { return encryptData(client, kmsKeyARN, datatoEncrypt) ; } finally { client.shutdown(); }
			
		} 
		catch (Exception e)
		{
			throw new Exception("Error creating connection",e);
		}
	}
	
	@Override
	public String decrypt(String encryptedData) throws Exception
	{
		
		try {
			final AWSKMS client = AWSKMSClientBuilder.defaultClient();	
			try { return decryptData(client, encryptedData) ; } finally { client.shutdown(); }
		} 
		catch (Exception e)
		{
			throw new Exception("Error creating connection",e);
		}
	}

	@Override
	public String encryptacrossaccounts(String roleARN, String kmsKeyARN,String datatoEncrypt, String externalId) throws Exception {
		// The cross-account helper wraps its own failures. Errors from the KMS call itself
		// propagate here unwrapped.
		AWSKMS client = getKMSClientForCrossAccount(roleARN, externalId);
		try { return encryptData(client, kmsKeyARN, datatoEncrypt) ; } finally { client.shutdown(); }
	}

	@Override
	public String decryptacrossaccounts(String roleARN, String encryptedData, String externalId) throws Exception {
		AWSKMS client = getKMSClientForCrossAccount(roleARN, externalId);	
		try { return decryptData(client, encryptedData); } finally { client.shutdown(); }
	}

	@Override
	public String encryptWithSharedresource(String awsConnectionSharedResource, String kmsKeyARN, String datatoEncrypt,String applicationName,String applicationVersion) throws Exception
	{
		// The client is looked up from a deployed shared resource matching this application name
		// and version.
		AWSKMS awsClient = getKMSClient(awsConnectionSharedResource, applicationName,applicationVersion);			
		try { return encryptData(awsClient, kmsKeyARN, datatoEncrypt) ; } finally { awsClient.shutdown(); }
	}

	@Override
	public String decryptWithSharedresource(String awsConnectionSharedResource,	String encryptedData,String applicationName,String applicationVersion) throws Exception 
	{
		AWSKMS awsClient = getKMSClient(awsConnectionSharedResource, applicationName,applicationVersion);			
		try { return decryptData(awsClient, encryptedData) ; } finally { awsClient.shutdown(); }
	}
	
	//Commom method to encrypt the data
	private String encryptData(AWSKMS client,String kmsKeyARN,String datatoEncrypt)
	{
		// Plaintext is sent as UTF-8 bytes. For example, "hi" becomes two bytes.
		ByteBuffer plaintext = ByteBuffer.wrap( datatoEncrypt.getBytes(Charset.forName("UTF-8")) );
		EncryptRequest req = new EncryptRequest().withKeyId(kmsKeyARN).withPlaintext(plaintext);
		ByteBuffer ciphertext = client.encrypt(req).getCiphertextBlob();
		
		// The ciphertext blob is Base64-encoded so it can travel as text. decryptData expects
		// exactly this form.
		byte[] base64EncodedValue =com.amazonaws.util.Base64.encode(ciphertext.array());
		String value=new String(base64EncodedValue, Charset.forName("UTF-8"));
		return value;
	}
	
	//Common method to decrypt the data
	private String decryptData(AWSKMS client,String encryptedData)
	{
		// The request carries only the ciphertext blob and no key ARN, so the key is not supplied
		// by the caller.
		ByteBuffer cipherTextBlob = ByteBuffer.wrap(com.amazonaws.util.Base64.decode(encryptedData));
		DecryptRequest decryptRequest = new DecryptRequest().withCiphertextBlob(cipherTextBlob);
		ByteBuffer key = client.decrypt(decryptRequest).getPlaintext();
		byte[] bytes = new byte[key.remaining()];
		key.duplicate().get(bytes);
		com.amazonaws.util.Base64.encode(bytes);
		// The returned plaintext buffer is turned back into a string with the same UTF-8 charset
		// that encryptData used.
		return bb_to_str(key);
	}
	
	//Common method to refer the shared resource
	private AWSKMS getKMSClient(String awsConnectionSharedResource,String applicationName,String applicationVersion) throws Exception
	{		
		// Builds an OSGi LDAP-style filter so that only configuration services for this deployment
		// are tracked. For application "app" version "1.0" the result is (&(objectClass=<canonical
		// class name>)(.deployment.name=app)(.deployment.version=1.0)).
		String secondSharedResourceFilter = String.format("(&(%s=%s)(%s=%s)(%s=%s))", "objectClass",AmazoncsClientConfigurationResource.class.getCanonicalName(), ".deployment.name",applicationName, ".deployment.version",applicationVersion);
		final String lowerStr = awsConnectionSharedResource;
		final boolean removeExtension = !(awsConnectionSharedResource.equals(null))&& lowerStr.trim().toLowerCase().endsWith(".amazoncsconnectionResource");
		// When removeExtension is true, only the text after the last dot is kept as the resource
		// name.
		awsConnectionSharedResource = (removeExtension)? awsConnectionSharedResource.substring(awsConnectionSharedResource.lastIndexOf(".") + 1, awsConnectionSharedResource.length()) : awsConnectionSharedResource;
		// A blank name skips the lookup and goes straight to the final throw.
		if (awsConnectionSharedResource != null && !awsConnectionSharedResource.trim().isEmpty()) 
		{
			try
			{
				
				final ServiceTracker<AmazoncsClientConfigurationResource, AmazoncsClientConfigurationResource> awsSourceTracker = new ServiceTracker<AmazoncsClientConfigurationResource, AmazoncsClientConfigurationResource>(Activator.getContext(), Activator.getContext().createFilter(secondSharedResourceFilter), null);
				// The tracker must be opened before it reports references. It is closed in the
				// finally block even when a client is returned from inside the loop.
				awsSourceTracker.open();
				try
				{
				for (final ServiceReference<AmazoncsClientConfigurationResource> serviceRef : awsSourceTracker.getServiceReferences()) 
				{
					final String awsSRname = (String) serviceRef.getProperty(".name");
					// The first tracked service whose ".name" property equals the requested name
					// supplies the client.
					if (awsSRname.equals(awsConnectionSharedResource)) 
					{
						final AmazoncsClientConfigurationResource awsConfig = awsSourceTracker.getService(serviceRef);
						try 
						{
							AWSKMS awsClient = awsConfig.getAmazonKMSClient().build();
							return awsClient;
						} 
						catch (Exception e) 
						{
							throw new Exception("AWS Client connection creation error",e);
						}
					}
				}
				
				}
				finally
				{
					awsSourceTracker.close();
				}
			}
			catch (final Exception ise)
			{
				// Every failure inside the lookup, including the client-build error thrown above,
				// is rewrapped under this message.
				throw new Exception("Please check shared resource name and other details",ise);
			}
		}
		// Reached when the name is blank or when no tracked service has a matching ".name".
		throw new Exception("Please check shared resource name and other details");
	}
	
	//Common method for cross account connection
	private AWSKMS getKMSClientForCrossAccount(String roleARN, String externalId) throws Exception
	{
		try
		{
			// This STS client is used for a single assumeRole call and is shut down immediately
			// after it, even when that call fails.
			AWSSecurityTokenService stsClient = AWSSecurityTokenServiceClientBuilder.defaultClient();

			AssumeRoleRequest roleRequest = null;
			// The external ID is added only when it is non-null and non-empty. Otherwise the role
			// is assumed without one.
			if (externalId != null && !externalId.isEmpty())
			{
				roleRequest = new AssumeRoleRequest()
						.withRoleArn(roleARN)
						.withRoleSessionName("bwsession")
						.withExternalId(externalId);
			}
			else 
			{
				roleRequest = new AssumeRoleRequest()
						.withRoleArn(roleARN)
						.withRoleSessionName("bwsession");
			}
			AssumeRoleResult assumeResult;
			try { assumeResult = stsClient.assumeRole(roleRequest); } finally { stsClient.shutdown(); }
					 
			// The temporary access key, secret and session token from the assumed role become the
			// credentials for the new KMS client.
			BasicSessionCredentials basicSessionCredentials = new BasicSessionCredentials(          
					assumeResult.getCredentials().getAccessKeyId(),
					assumeResult.getCredentials().getSecretAccessKey(),
					assumeResult.getCredentials().getSessionToken());
			// Static credentials mean the client keeps using this session. Nothing here refreshes
			// them when they expire.
			AWSKMS client=AWSKMSClientBuilder.standard().withCredentials(new AWSStaticCredentialsProvider(basicSessionCredentials)).build();
			return client;
		}
		catch(Exception e)
		{
			// Any failure in STS or in building the client is wrapped here, so the cross-account
			// callers see a single exception type.
			throw new Exception("Errow creating AWS connection",e);
		}
	}
	
	//Common method to turn a byte buffer into a UTF-8 string
	private String bb_to_str(ByteBuffer buffer)
	{
	      byte[] bytes;
	   
	      // A buffer backed by an array is read straight from that array. Otherwise the remaining
	      // bytes are copied out, which advances the buffer's position.
	      if(buffer.hasArray())
	      {
	    	  bytes = buffer.array();
	      }
	      else
	      {
	    	  bytes = new byte[buffer.remaining()];
	    	  buffer.get(bytes);
	      }
	      return new String(bytes, Charset.forName("UTF-8"));
	      
	}
}
