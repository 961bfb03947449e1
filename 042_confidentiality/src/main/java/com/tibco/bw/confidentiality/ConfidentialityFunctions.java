/*
 * Declares the four XPath functions offered under the confidentiality prefix and namespace:
 * encrypt, decrypt, and two masking functions, each described to the designer by its annotations.
 * The methods are abstract, and ConfidentialityFunctionsImpl supplies their bodies. A signature
 * changed here therefore has to change there too. Each parameter annotation lists its name in the
 * same order as the Java parameters.
 */
package com.tibco.bw.confidentiality;

import com.tibco.xml.cxf.common.annotations.XPathFunction;
import com.tibco.xml.cxf.common.annotations.XPathFunctionExample;
import com.tibco.xml.cxf.common.annotations.XPathFunctionGroup;
import com.tibco.xml.cxf.common.annotations.XPathFunctionParameter;

@XPathFunctionGroup(category = "Confidentiality Functions", prefix = "confidentiality", namespace="http://confidentiality.custom.functions", helpText = "Confidentiality Functions")
public abstract class ConfidentialityFunctions {
	
	/**
	 * The three trailing arguments together pick the configuration resource, by resource name,
	 * application name and application version; decrypt reads the layout that encrypt writes, so
	 * text is decrypted with the same three.
	 */
	@XPathFunction(helpText = "Encrypt data based on the encryption type stated", parameters = {
	@XPathFunctionParameter(name = "plaintext", optional = false, optionalValue = ""),
	@XPathFunctionParameter(name = "connectionSharedResource", optional = false, optionalValue = ""),
	@XPathFunctionParameter(name = "applicationName", optional = false, optionalValue = ""),
	@XPathFunctionParameter(name = "applicationVersion", optional = false, optionalValue = "")
	})
	public abstract String encrypt(String plaintext,String connectionSharedResource, String applicationName, 
			String applicationVersion) throws Exception;

	@XPathFunction(helpText = "Decrypt data based on the encryption type stated", parameters = {
	@XPathFunctionParameter(name = "encryptedText", optional = false, optionalValue = ""),
	@XPathFunctionParameter(name = "connectionSharedResource", optional = false, optionalValue = ""),
	@XPathFunctionParameter(name = "applicationName", optional = false, optionalValue = ""),
	@XPathFunctionParameter(name = "applicationVersion", optional = false, optionalValue = "")}
	)
	public abstract String decrypt(String encryptedText,String connectionSharedResource, String applicationName, 
			String applicationVersion) throws Exception;

	/**
	 * The example follows from the counts: ten characters with two kept at each end leave six
	 * asterisks.
	 */
	@XPathFunction(helpText = "Masks the given string with asterisk", parameters = {
	@XPathFunctionParameter(name = "inputString", optional = false, optionalValue = ""),
	@XPathFunctionParameter(name = "skipStartCharCount", optional = false, optionalValue = ""),
	@XPathFunctionParameter(name = "skipEndCharCount", optional = false, optionalValue = "")}, 
	examples= {@XPathFunctionExample(example="maskString(\"sampledata\",2,2)", returns = "sa******ta")})
	public abstract String maskString(String inputString,int skipStartCharCount,int skipEndCharCount);

	/**
	 * inputType chooses JSON or XML handling, and path is read as a JSON pointer or as an XPath to
	 * match.
	 */
	@XPathFunction(helpText = "Masks fields or records with asterisk of an XML or JSON document", parameters = {
	@XPathFunctionParameter(name = "inputData", optional = false, optionalValue = ""),
	@XPathFunctionParameter(name = "inputType", optional = false, optionalValue = ""),
	@XPathFunctionParameter(name = "skipStartCharCount", optional = false, optionalValue = ""),
	@XPathFunctionParameter(name = "skipEndCharCount", optional = false, optionalValue = ""),
	@XPathFunctionParameter(name = "path", optional = false, optionalValue = "")})
	public abstract String maskDocumentField(String inputData, String inputType, int skipStartCharCount,
			int skipEndCharCount, String path)throws Exception;

}
