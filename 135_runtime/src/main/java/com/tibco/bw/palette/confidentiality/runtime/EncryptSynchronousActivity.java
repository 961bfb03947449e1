/*
 * Carries out the Encrypt activity: the base class unmarshals the input into EncryptInput, and
 * evaluate encrypts the UTF-8 bytes of the input string with a cipher built from the configured
 * encryption type and key text, then Base64-encodes the result. Any exception thrown here, such as
 * a null key or an unknown type, becomes the execute fault.
 */
package com.tibco.bw.palette.confidentiality.runtime;

import com.tibco.bw.palette.confidentiality.model.confidentiality.Encrypt;
import com.tibco.bw.palette.confidentiality.runtime.pojo.encrypt.EncryptInput;
import com.tibco.bw.palette.confidentiality.runtime.pojo.encrypt.EncryptOutput;
import com.tibco.bw.runtime.annotation.Property;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;

/** The Encrypt activity: its input string, encrypted with the configured encryption type and key, as Base64 text. */
public class EncryptSynchronousActivity<N> extends ConfidentialitySynchronousActivity<N, EncryptInput> {

	@Property
	public Encrypt activityConfig;

	public EncryptSynchronousActivity() {
		super(EncryptInput.class);
	}

	@Override
	protected Object evaluate(EncryptInput input) throws Exception {
		EncryptOutput output = new EncryptOutput();
		// Base64 keeps the binary ciphertext safe for an XML string element; Decrypt reverses each
		// step in the opposite order.
		output.setEncryptedString(Base64.getEncoder().encodeToString(cipher(activityConfig.getEncryptionType(),
				activityConfig.getKey(), Cipher.ENCRYPT_MODE).doFinal(input.getInputString().getBytes(StandardCharsets.UTF_8))));
		return output;
	}
}
