package com.tibco.bw.confidentiality;

/**
 * Supplies the bodies for the functions declared in ConfidentialityFunctions. The XPath
 * annotations stay on those abstract declarations.
 */
public class ConfidentialityFunctionsImpl extends ConfidentialityFunctions {

	@Override
	public String encrypt(String plaintext, String connectionSharedResource, String applicationName,
			String applicationVersion) throws Exception {
		return null;
	}

	@Override
	public String decrypt(String encryptedText, String connectionSharedResource, String applicationName,
			String applicationVersion) throws Exception {
		return null;
	}

	@Override
	public String maskString(String inputString, int skipStartCharCount, int skipEndCharCount) {
		if (inputString == null || skipStartCharCount + skipEndCharCount >= inputString.length()) {
			return inputString;
		}
		int end = inputString.length() - skipEndCharCount;
		return inputString.substring(0, skipStartCharCount) + "*".repeat(end - skipStartCharCount)
				+ inputString.substring(end);
	}

	@Override
	public String maskDocumentField(String inputData, String inputType, int skipStartCharCount, int skipEndCharCount,
			String path) throws Exception {
		return null;
	}

}
