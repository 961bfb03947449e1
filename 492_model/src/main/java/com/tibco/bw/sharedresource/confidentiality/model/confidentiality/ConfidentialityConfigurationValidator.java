/*
 * Checks a confidentiality shared resource model taken from the validation context, field by field
 * in a fixed order, and returns right after the first error it reports, so each call raises at
 * most one error. URL, key alias name and both passwords count as missing only when the model
 * value is empty and ConfidentialityStringUtils.isEmpty also holds for the context and that
 * attribute; provider, keystore type, encryption type and data key length are judged on the model
 * value alone. A password carrying the encryption prefix is decrypted to test for emptiness. The
 * encryption type is parsed as algorithm or algorithm/mode/padding and checked against the fixed
 * lists built by getEncryptionModeList and getPaddingList.
 */
package com.tibco.bw.sharedresource.confidentiality.model.confidentiality;

import com.tibco.bw.sharedresource.confidentiality.model.custom.util.ConfidentialityStringUtils;
import com.tibco.bw.validation.sharedresource.SharedResourceConfigurationValidator;
import com.tibco.bw.validation.sharedresource.SharedResourceValidationContext;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class ConfidentialityConfigurationValidator implements SharedResourceConfigurationValidator {

	@Override
	public void validateSharedResourceConfiguration(
			SharedResourceValidationContext context) {
		ConfidentialityConfiguration aModel = (ConfidentialityConfiguration) context
				.getSharedResourceModel();

		// Provider is checked first; when it is missing, none of the later fields are examined.
		if (ConfidentialityStringUtils.isNullOrEmpty(aModel.getProvider())) {
			context.createError(
					ConfidentialityMessageBundle.PROVIDER_NOT_SPECIFIED
							.format(), null, "BW-CONFID-100010",
					ConfidentialityPackage.Literals.CONFIDENTIALITY_CONFIGURATION__PROVIDER);
			return;
		}
		// Both conditions must hold, so an empty model URL raises no error when isEmpty returns
		// false for the context and the URL attribute.
		if (ConfidentialityStringUtils.isNullOrEmpty(aModel.getKeyStoreUrl())
				&& ConfidentialityStringUtils
						.isEmpty(context,
								ConfidentialityPackage.Literals.CONFIDENTIALITY_CONFIGURATION__KEY_STORE_URL)) {
			context.createError(
					ConfidentialityMessageBundle.KEYSTORE_URL_NOT_SPECIFIED
							.format(), null, "BW-CONFID-100011",
					ConfidentialityPackage.Literals.CONFIDENTIALITY_CONFIGURATION__KEY_STORE_URL);
			return;
		}

		if (ConfidentialityStringUtils.isNullOrEmpty(aModel.getKeyStoreType())) {
			context.createError(
					ConfidentialityMessageBundle.KEYSTORE_TYPE_NOT_SPECIFIED
							.format(), null, "BW-CONFID-100012",
					ConfidentialityPackage.Literals.CONFIDENTIALITY_CONFIGURATION__KEY_STORE_TYPE);
			return;
		}
		// Only a null value reaches the first branch; an empty string without the encryption
		// prefix raises no error here.
		final String keyStoreInputValue = aModel.getKeyStorePassword();
		// An AXSecurityException thrown by decrypt is caught below and ignored, so a password that
		// cannot be decrypted lets validation go on to the key alias checks.
		try {
			if (null == keyStoreInputValue
					&& ConfidentialityStringUtils
							.isEmpty(context,
									ConfidentialityPackage.Literals.CONFIDENTIALITY_CONFIGURATION__KEY_STORE_PASSWORD)) {
				// if the input is empty, report missing input value error
				context.createError(
						ConfidentialityMessageBundle.KEYSTORE_PASSWORD_NOT_SPECIFIED
								.format(), null, "BW-CONFID-100013",
						ConfidentialityPackage.Literals.CONFIDENTIALITY_CONFIGURATION__KEY_STORE_PASSWORD);
				return;
			} else if (null != keyStoreInputValue
					&& ObfuscationEngine
							.hasEncryptionPrefix(keyStoreInputValue)) {
				// if the input value is encrypted, but the decrypted value is
				// empty, report missing input value error
				if (ConfidentialityStringUtils.isNullOrEmpty(String
						.valueOf(ObfuscationEngine.decrypt(keyStoreInputValue)))
						&& ConfidentialityStringUtils
								.isEmpty(context,
										ConfidentialityPackage.Literals.CONFIDENTIALITY_CONFIGURATION__KEY_STORE_PASSWORD)) {

					context.createError(
							ConfidentialityMessageBundle.KEYSTORE_PASSWORD_NOT_SPECIFIED
									.format(), null, "BW-CONFID-100013",
							ConfidentialityPackage.Literals.CONFIDENTIALITY_CONFIGURATION__KEY_STORE_PASSWORD);
					return;
				}
			}
		} catch (AXSecurityException e) {
			// decryption failures are ignored here
		}

		if (ConfidentialityStringUtils.isNullOrEmpty(aModel.getKeyAliasName())
				&& ConfidentialityStringUtils
						.isEmpty(context,
								ConfidentialityPackage.Literals.CONFIDENTIALITY_CONFIGURATION__KEY_ALIAS_NAME)) {
			context.createError(
					ConfidentialityMessageBundle.KEYSTORE_KEYALIAS_NOT_SPECIFIED
							.format(), null, "BW-CONFID-100014",
					ConfidentialityPackage.Literals.CONFIDENTIALITY_CONFIGURATION__KEY_ALIAS_NAME);
			return;
		}

		// Same null, prefix and decrypt pattern as the key store password, reported under its own
		// code BW-CONFID-100015.
		final String keyAliasPassword = aModel.getKeyAliasPassword();
		try {
			if (null == keyAliasPassword
					&& ConfidentialityStringUtils
							.isEmpty(context,
									ConfidentialityPackage.Literals.CONFIDENTIALITY_CONFIGURATION__KEY_ALIAS_PASSWORD)) {
				// if the input is empty, report missing input value error
				context.createError(
						ConfidentialityMessageBundle.KEYSTORE_KEYPASSWORD_NOT_SPECIFIED
								.format(), null, "BW-CONFID-100015",
						ConfidentialityPackage.Literals.CONFIDENTIALITY_CONFIGURATION__KEY_ALIAS_PASSWORD);
				return;
			} else if (null != keyAliasPassword
					&& ObfuscationEngine.hasEncryptionPrefix(keyAliasPassword)) {
				// if the input value is encrypted, but the decrypted value is
				// empty, report missing input value error
				if (ConfidentialityStringUtils.isNullOrEmpty(String
						.valueOf(ObfuscationEngine.decrypt(keyAliasPassword)))
						&& ConfidentialityStringUtils
								.isEmpty(context,
										ConfidentialityPackage.Literals.CONFIDENTIALITY_CONFIGURATION__KEY_ALIAS_PASSWORD)) {

					context.createError(
							ConfidentialityMessageBundle.KEYSTORE_KEYPASSWORD_NOT_SPECIFIED
									.format(), null, "BW-CONFID-100015",
							ConfidentialityPackage.Literals.CONFIDENTIALITY_CONFIGURATION__KEY_ALIAS_PASSWORD);
					return;
				}
			}
		} catch (AXSecurityException e) {
			// decryption failures are ignored here
		}

		// KeyStore Encryption Type
		final String keyStoreEncryptionType = aModel
				.getEncryptionType();
		if (ConfidentialityStringUtils.isNullOrEmpty(keyStoreEncryptionType)) {
			context.createError(
					ConfidentialityMessageBundle.KEYSTORE_ENCRYPTIONTYPE_NOT_SPECIFIED
							.format(), null, "BW-CONFID-100016",
					ConfidentialityPackage.Literals.CONFIDENTIALITY_CONFIGURATION__ENCRYPTION_TYPE);
			return;
		}

		if (!ConfidentialityStringUtils.isNullOrEmpty(keyStoreEncryptionType)) {
			String algorithm;
			// Accepts one alphanumeric token, optionally followed by two more slash-separated
			// tokens, the last of which may also contain '-' and '.'; for example "AES" and
			// "AES/CBC/PKCS5Padding" match, while "AES/CBC" fails with BW-CONFID-100018.
			if (!(Pattern.matches("[a-zA-Z0-9]+((\\/)[a-zA-Z0-9]+(\\/)[a-zA-Z0-9\\-\\.]+)?",
					keyStoreEncryptionType))) {
				context.createError(
						ConfidentialityMessageBundle.INVALID_ENCRYPTION_FORMAT
								.format(), null, "BW-CONFID-100018",
						ConfidentialityPackage.Literals.CONFIDENTIALITY_CONFIGURATION__ENCRYPTION_TYPE);
				return;
			} else {
				// algorithm[/mode/padding]
				String[] encrObj = keyStoreEncryptionType.split("/");
				if (encrObj.length >= 1) {
					algorithm = encrObj[0];
					if (ConfidentialityStringUtils.isNullOrEmpty(algorithm)) {
						context.createError(
								ConfidentialityMessageBundle.VALID_ALGO_REQUIRED
										.format(), null, "BW-CONFID-100019",
								ConfidentialityPackage.Literals.CONFIDENTIALITY_CONFIGURATION__ENCRYPTION_TYPE);
						return;
					}
					// The algorithm is accepted only as AES or DESEDE, in any letter case; "DES"
					// or "Blowfish" gets BW-CONFID-100019.
					if (algorithm.equalsIgnoreCase("AES")
							|| algorithm.equalsIgnoreCase("DESEDE")) {

					} else {
						context.createError(
								ConfidentialityMessageBundle.VALID_ALGO_REQUIRED
										.format(), null, "BW-CONFID-100019",
								ConfidentialityPackage.Literals.CONFIDENTIALITY_CONFIGURATION__ENCRYPTION_TYPE);
						return;
					}
				}

				// Mode and padding are checked only in the three-part form; a bare algorithm such
				// as "AES" ends the encryption type checks here.
				if (encrObj.length == 3) {
					if (ConfidentialityStringUtils.isNullOrEmpty(encrObj[0])
							|| ConfidentialityStringUtils
									.isNullOrEmpty(encrObj[1])
							|| ConfidentialityStringUtils
									.isNullOrEmpty(encrObj[2])) {
						context.createError(
								ConfidentialityMessageBundle.INVALID_ENCRYPTION_FORMAT
										.format(), null, "BW-CONFID-100018",
								ConfidentialityPackage.Literals.CONFIDENTIALITY_CONFIGURATION__ENCRYPTION_TYPE);
						return;
					}
					String mode = encrObj[1];
					// modes other than PCBC are compared by their first three letters
					if (mode.equalsIgnoreCase("PCBC")) {
					} else if (mode.toUpperCase().length() >= 4) {
						// For example "CFB8" becomes "CFB" and "OFB128" becomes "OFB"; a mode of
						// three characters or fewer is used whole.
						mode = mode.substring(0, 3);
					}
					// The mode is upper-cased before lookup, so "cbc" matches the listed "CBC".
					if (!(getEncryptionModeList().contains(mode.toUpperCase()))) {
						context.createError(
								ConfidentialityMessageBundle.INVALID_ENCRYPTION_MODE
										.format(), null, "BW-CONFID-100021",
								ConfidentialityPackage.Literals.CONFIDENTIALITY_CONFIGURATION__ENCRYPTION_TYPE);
						return;
					}
					String padding = encrObj[2];
					// Padding is compared upper-cased against full names, so "PKCS5Padding" is
					// accepted as "PKCS5PADDING", but "PKCS5" without the suffix is rejected with
					// BW-CONFID-100020.
					if (!(getPaddingList().contains(padding.toUpperCase()))) {
						context.createError(
								ConfidentialityMessageBundle.INVALID_ENCRYPTION_PADDING
										.format(), null, "BW-CONFID-100020",
								ConfidentialityPackage.Literals.CONFIDENTIALITY_CONFIGURATION__ENCRYPTION_TYPE);
						return;
					}

				}
			}
		}

		// KeyStore Data Key Length

		if (aModel.isDualEncryption()) {
			// The data key length is required only when dual encryption is on, and it is checked
			// only for being non-empty, not parsed as a number.
			final String keyStoreDataKeyLength = aModel.getDataKeyLen();

			if (ConfidentialityStringUtils.isNullOrEmpty(keyStoreDataKeyLength)) {

				context.createError(
						ConfidentialityMessageBundle.KEYSTORE_DATAKEYLENGTH_NOT_SPECIFIED
								.format(), null, "BW-CONFID-100017",
						ConfidentialityPackage.Literals.CONFIDENTIALITY_CONFIGURATION__DATA_KEY_LEN);
				return;
			}
		}
	}

	/**
	 * Builds a new fixed-size list on each call; entries are upper case, so callers upper-case the
	 * mode before calling contains.
	 */
	public List<String> getEncryptionModeList() {
		List<String> modes = Arrays.asList("ECB", "CBC", "PCBC", "CTR",
				"CTS", "CFB", "OFB", "GCM");
		return modes;
	}

	/**
	 * Builds a new fixed-size list on each call; entries are full upper-case padding names that
	 * callers compare against upper-cased input.
	 */
	public List<String> getPaddingList() {
		List<String> paddings = Arrays.asList("NOPADDING",
				"PKCS5PADDING", "ISO10126PADDING", "CS1PADDING",
				"CS2PADDING", "CS3PADDING", "ISO9797-1PADDING",
				"PKCS7PADDING", "ISO10126-2PADDING", "X9.23PADDING",
				"ISO7816-4PADDING", "TBCPADDING");
		return paddings;
	}
}
