/*
 * Carries out the Decrypt activity: the base class unmarshals the input into DecryptInput, and
 * evaluate Base64-decodes the encrypted string, decrypts it with a cipher built from the
 * configured type and key, and reads the plain bytes as UTF-8. Any exception raised in evaluate,
 * such as malformed Base64 or a wrong key, becomes the base class's execute fault.
 */
package com.tibco.bw.palette.confidentiality.runtime;

import com.tibco.bw.palette.confidentiality.model.confidentiality.Decrypt;
import com.tibco.bw.palette.confidentiality.runtime.pojo.decrypt.DecryptInput;
import com.tibco.bw.palette.confidentiality.runtime.pojo.decrypt.DecryptOutput;
import com.tibco.bw.runtime.annotation.Property;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;

/** The Decrypt activity: the Base64 text that Encrypt gave, decrypted with the configured decryption type and key. */
public class DecryptSynchronousActivity<N> extends ConfidentialitySynchronousActivity<N, DecryptInput> {

	@Property
	public Decrypt activityConfig;

	public DecryptSynchronousActivity() {
		super(DecryptInput.class);
	}

	@Override
	protected Object evaluate(DecryptInput input) throws Exception {
		DecryptOutput output = new DecryptOutput();
		// The decryption type must name the same cipher and the key must be the same text that
		// Encrypt used, since both are turned into a key in the same way.
		output.setDecryptedString(new String(cipher(activityConfig.getDecyptionType(), activityConfig.getKey(), Cipher.DECRYPT_MODE)
				.doFinal(Base64.getDecoder().decode(input.getEncryptedString())), StandardCharsets.UTF_8));
		return output;
	}
}
