/*
 * Gives the AWSFunctions declarations a concrete class. It extends the abstract function group and
 * overrides each of its six methods with identical parameter lists and throws clauses.
 */
package com.tibco.bw.aws.kms;

public class AWSFunctionsImpl extends AWSFunctions{

	/**
	 * Each override keeps the annotated parameter order, so argument positions in the XPath call
	 * map one to one onto these parameters.
	 */
	@Override
	public String encryptWithSharedresource(String awsConnectionSharedResource, String kmsKeyARN, String datatoEncrypt,
			String applicationName, String applicationVersion) throws Exception {
		return null;
	}

	@Override
	public String decryptWithSharedresource(String awsConnectionSharedResource, String encryptedData,
			String applicationName, String applicationVersion) throws Exception {
		return null;
	}

	@Override
	public String encrypt(String kmsKeyARN, String datatoEncrypt) throws Exception {
		return null;
	}

	@Override
	public String decrypt(String datatoEncrypt) throws Exception {
		return null;
	}

	@Override
	public String encryptacrossaccounts(String roleARN, String kmsKeyARN, String datatoEncrypt, String externalId)
			throws Exception {
		return null;
	}

	@Override
	public String decryptacrossaccounts(String roleARN, String encryptedData, String externalId) throws Exception {
		return null;
	}

}
