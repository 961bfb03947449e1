/*
 * Declares, as abstract methods, a group of XPath functions that encrypt and decrypt text with AWS
 * KMS keys under the awskms prefix. The methods come in three encrypt/decrypt pairs that differ in
 * how credentials are chosen: a named connection shared resource plus the application name and
 * version, default credentials, or a role given by its ARN with an optional external ID. A
 * concrete subclass supplies the bodies. Each method returns a String and may throw any Exception.
 */
package com.tibco.bw.aws.kms;

import com.tibco.xml.cxf.common.annotations.XPathFunction;
import com.tibco.xml.cxf.common.annotations.XPathFunctionExample;
import com.tibco.xml.cxf.common.annotations.XPathFunctionGroup;
import com.tibco.xml.cxf.common.annotations.XPathFunctionParameter;

/**
 * XPath expressions put the prefix before each function name, as in awskms:encrypt. The namespace
 * URI is the one that prefix is bound to.
 */
@XPathFunctionGroup(category = "AWS Functions", prefix = "awskms", namespace = "http://aws.custom.functions", helpText = "AWS Functions")
public abstract class AWSFunctions {

	/**
	 * Each XPathFunctionParameter describes one argument in the same order as the Java parameters,
	 * so the five entries line up with the five arguments, and optional=false makes each one
	 * required. The examples call the displayName rather than the Java method name. This example
	 * takes the application name and version from module properties.
	 */
	@XPathFunction(helpText = "Encrypt Data using KMS custom keys and shared resource", 
			parameters = { 
					@XPathFunctionParameter(name = "awsConnectionSharedResource", optional = false, optionalValue = ""),
					@XPathFunctionParameter(name = "kmsKeyARN", optional = false, optionalValue = ""),
					@XPathFunctionParameter(name = "datatoEncrypt", optional = false, optionalValue = ""),
					@XPathFunctionParameter(name = "applicationName", optional = false, optionalValue = ""),
					@XPathFunctionParameter(name = "applicationVersion", optional = false, optionalValue = "") }, 
					examples = { @XPathFunctionExample(example = "awskms:encrypt-with-sharedresource(\"testt.module.AmazonCSConnectionResource\",\"arn:aws:kms:us-east-2:123456789012:key/00000000-0000-0000-0000-000000000000\",\"test\", bw:getModuleProperty(\"BW.APPLICATION.NAME\"), bw:getModuleProperty(\"BW.APPLICATION.VERSION\"))", returns = "Encrypted_Data") }, displayName = "encrypt-with-sharedresource")
	public abstract String encryptWithSharedresource(String awsConnectionSharedResource, String kmsKeyARN,
			String datatoEncrypt, String applicationName, String applicationVersion) throws Exception;

	/**
	 * Decryption takes no key ARN, only the connection, the ciphertext and the application name
	 * and version. The example feeds in the encrypted output of an earlier activity.
	 */
	@XPathFunction(helpText = "Decrypt Data using KMS custom keys and shared resource", 
			parameters = { 
					@XPathFunctionParameter(name = "awsConnectionSharedResource", optional = false, optionalValue = ""),
					@XPathFunctionParameter(name = "encryptedData", optional = false, optionalValue = ""),
					@XPathFunctionParameter(name = "applicationName", optional = false, optionalValue = ""),
					@XPathFunctionParameter(name = "applicationVersion", optional = false, optionalValue = "") }, 
					examples = { 
							@XPathFunctionExample(example = "awskms:decrypt-with-sharedresource(\"testt.module.AmazonCSConnectionResource\",\"Encrypted Data From Privious Activity\", bw:getModuleProperty(\"BW.APPLICATION.NAME\"), bw:getModuleProperty(\"BW.APPLICATION.VERSION\"))", returns = "Data") }, displayName = "decrypt-with-sharedresource")
	public abstract String decryptWithSharedresource(String awsConnectionSharedResource, String encryptedData,
			String applicationName, String applicationVersion) throws Exception;
	
	/**
	 * There is no displayName here, so this function and decrypt are called by their Java names,
	 * as in awskms:encrypt. No connection argument is taken, so the default credentials are used.
	 */
	@XPathFunction(helpText = "Encrypt Data using KMS custom keys with default credentials", 
			parameters = { 
					@XPathFunctionParameter(name = "kmsKeyARN", optional = false, optionalValue = ""),
					@XPathFunctionParameter(name = "datatoEncrypt", optional = false, optionalValue = ""), }, 
					examples = { @XPathFunctionExample(example = "awskms:encrypt(\"arn:aws:kms:us-east-2:336111111084:key/97dsf16b-sdffa-sdfe-sdf-723ddssc28df73\", \"test encrypt\")", returns = "Encrypted_Data") })
	public abstract String encrypt(String kmsKeyARN, String datatoEncrypt) throws Exception;
	
	/**
	 * Takes only the ciphertext, with no key ARN and no connection argument.
	 */
	@XPathFunction(helpText = "Decrypt Data using KMS custom keys with default credentials", 
			parameters = { @XPathFunctionParameter(name = "encryptedData", optional = false, optionalValue = ""), }, 
			examples = { @XPathFunctionExample(example = "awskms:decrypt(\"Encrypted Data From Privious Activity\")", returns = "Data") })
	public abstract String decrypt(String datatoEncrypt) throws Exception;
	
	/**
	 * externalId is declared optional, with an empty optionalValue, so the example calls this
	 * function with three arguments instead of four. roleARN names the role to use for the
	 * cross-account call.
	 */
	@XPathFunction(helpText = "Encrypt Data using KMS custom keys with default credentials and cross account", 
			parameters = { 
					@XPathFunctionParameter(name = "roleARN", optional = false, optionalValue = ""),
					@XPathFunctionParameter(name = "kmsKeyARN", optional = false, optionalValue = ""),
					@XPathFunctionParameter(name = "datatoEncrypt", optional = false, optionalValue = ""), 
					@XPathFunctionParameter(name = "externalId", optional = true, optionalValue = "") }, 
					examples = { @XPathFunctionExample(example = "awskms:encrypt-with-crossaccounts(\"arn:aws:iam::123456789012:role/TestApp\",\"arn:aws:kms:us-east-2:336111111084:key/97dsf16b-sdffa-sdfe-sdf-723ddssc28df73\", \"test encrypt\")", returns = "Encrypted_Data") }, displayName = "encrypt-with-crossaccounts")
	public abstract String encryptacrossaccounts(String roleARN, String kmsKeyARN, String datatoEncrypt, String externalId) throws Exception;
	
	/**
	 * Mirrors the cross-account encrypt but drops the key ARN. externalId is again optional, so
	 * the two-argument example is a valid call.
	 */
	@XPathFunction(helpText = "Decrypt Data using KMS custom keys with default credentials and cross account", 
			parameters = { 
					@XPathFunctionParameter(name = "roleARN", optional = false, optionalValue = ""),
					@XPathFunctionParameter(name = "encryptedData", optional = false, optionalValue = ""), 
					@XPathFunctionParameter(name = "externalId", optional = true, optionalValue = "") }, 
					examples = { @XPathFunctionExample(example = "awskms:decrypt-with-crossaccounts(\"arn:aws:iam::123456789012:role/TestApp\",\"Encrypted Data From Privious Activity\")", returns = "Data") }, displayName = "decrypt-with-crossaccounts")
	public abstract String decryptacrossaccounts(String roleARN, String encryptedData, String externalId) throws Exception;
	
}
