/*
 * Provides the static crypto and key-loading steps the activities use. encryptRequest seals an
 * outgoing payload as a compact JWE with the RSA public key held in SAPBTPHelper. decryptResponse
 * opens a compact JWE with the RSA private key held there. getKeyData reads key text either from
 * the module class path or from an absolute file path. The methods keep no state between calls,
 * and each failure is logged at error level when that is enabled and then rethrown as
 * SAPBTPPluginException carrying the message bundle's error code.
 */
package com.tibco.bw.palette.btp.runtime.util;

import com.tibco.bw.palette.btp.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.btp.runtime.SAPBTPConstants;
import com.tibco.bw.palette.btp.runtime.SAPBTPLoggingHelper;
import com.tibco.bw.palette.btp.runtime.fault.SAPBTPPluginException;
import com.tibco.bw.runtime.ActivityContext;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.List;

import org.jose4j.jwa.AlgorithmConstraints;
import org.jose4j.jwe.JsonWebEncryption;
import org.jose4j.lang.JoseException;

public class SecurityUtil implements SAPBTPConstants {
	
	/**
	 * Turns result into a compact JWE string. The Base64 public key is decoded into an RSA key, a
	 * random content key encrypts the payload with AES-256-GCM, and that content key is itself
	 * wrapped with RSA-OAEP-256. The caller must have set the public key on the helper first.
	 */
	public static String encryptRequest(String result, SAPBTPHelper sapbtpHelperObj, ActivityContext<?> activityContext, String activityNameWithUUID) throws SAPBTPPluginException {
		String requestPayload = "";
		// These whitelists allow only the alg and enc values set in the header below, so a header
		// value outside them is rejected when the token is serialized.
		AlgorithmConstraints keyEncryption = new AlgorithmConstraints(AlgorithmConstraints.ConstraintType.WHITELIST, "RSA-OAEP-256");
		AlgorithmConstraints contentEncryption = new AlgorithmConstraints(AlgorithmConstraints.ConstraintType.WHITELIST, "A256GCM");
		
		KeyFactory keyFactory = null;		
		try {
			// The RSA KeyFactory builds key objects from encoded bytes; if it is unavailable, the
			// failure is reported as SAPBTP_INVALID_ALGORITHM.
			keyFactory = KeyFactory.getInstance("RSA");	
		}catch(NoSuchAlgorithmException e) {
			Object[] parameter = new Object[2];
			if(SAPBTPLoggingHelper.activityLogger.isErrorEnabled())
			{
				parameter[0] = activityNameWithUUID;
				parameter[1] = e.toString();
				SAPBTPLoggingHelper.activityLogger.error(RuntimeMessageBundle.SAPBTP_INVALID_ALGORITHM, parameter);
			}
			String messageCode = String.valueOf(RuntimeMessageBundle.SAPBTP_INVALID_ALGORITHM.getErrorCode());
			String message = RuntimeMessageBundle.SAPBTP_INVALID_ALGORITHM.format(parameter);
			throw new SAPBTPPluginException(activityContext, messageCode, message);
		}		
					
		// The key text must be plain Base64 of DER bytes, with no PEM header lines or line breaks,
		// because the basic decoder rejects both. Such input raises IllegalArgumentException,
		// which propagates as is rather than as SAPBTPPluginException.
		byte[] binaryKey = Base64.getDecoder().decode(sapbtpHelperObj.getPublicKey().getBytes(StandardCharsets.UTF_8));
		RSAPublicKey publicKey = null;
		
		try {
			// Bytes that are not a valid X.509 RSA public key are reported as
			// SAPBTP_INVALID_KEY_SPECIFICATIONS.
			publicKey = (RSAPublicKey) keyFactory.generatePublic(new X509EncodedKeySpec(binaryKey));
		}catch(InvalidKeySpecException e) {
			Object[] parameter = new Object[2];
			if(SAPBTPLoggingHelper.activityLogger.isErrorEnabled())
			{
				parameter[0] = activityNameWithUUID;
				parameter[1] = e.toString();
				SAPBTPLoggingHelper.activityLogger.error(RuntimeMessageBundle.SAPBTP_INVALID_KEY_SPECIFICATIONS, parameter);
			}		
			String messageCode = String.valueOf(RuntimeMessageBundle.SAPBTP_INVALID_KEY_SPECIFICATIONS.getErrorCode());
			String message = RuntimeMessageBundle.SAPBTP_INVALID_KEY_SPECIFICATIONS.format(parameter);
			throw new SAPBTPPluginException(activityContext, messageCode, message);
		}
		
		JsonWebEncryption jwe = new JsonWebEncryption();
		jwe.setAlgorithmConstraints(keyEncryption);
		jwe.setContentEncryptionAlgorithmConstraints(contentEncryption);
		jwe.setKey(publicKey);
		jwe.setPayload(result);
		long issuedAt = java.time.Instant.now().getEpochSecond();
		// The protected header carries the issue time in whole seconds since the epoch. Because
		// the protected header is part of the GCM additional data, it cannot be altered without
		// decryption failing on the receiving side.
		jwe.setHeader("iat", issuedAt);
		jwe.setAlgorithmHeaderValue("RSA-OAEP-256");
		jwe.setEncryptionMethodHeaderParameter("A256GCM");	
		
		try {
			// Encryption happens here. The compact form is header.encryptedKey.iv.ciphertext.tag,
			// with each part Base64url-encoded.
			requestPayload = jwe.getCompactSerialization();
		}catch(JoseException e) {
			{
				Object[] parameter = new Object[2];
				if(SAPBTPLoggingHelper.activityLogger.isErrorEnabled())
				{
					parameter[0] = activityNameWithUUID;
					parameter[1] = e.toString();
					SAPBTPLoggingHelper.activityLogger.error(RuntimeMessageBundle.SAPBTP_SET_COMPACT_SERIALIZATION_FAILED, parameter);
				}		
				String messageCode = String.valueOf(RuntimeMessageBundle.SAPBTP_SET_COMPACT_SERIALIZATION_FAILED.getErrorCode());
				String message = RuntimeMessageBundle.SAPBTP_SET_COMPACT_SERIALIZATION_FAILED.format(parameter);
				throw new SAPBTPPluginException(activityContext, messageCode, message);
			}
		}
		
		// Only the activity name is traced, never the request payload, whatever the
		// shouldLogSensitiveInfo setting is.
		if(SAPBTPLoggingHelper.activityLogger.isTraceEnabled())
		{

			Object [] parameter= new Object[1];
			parameter[0] = activityNameWithUUID;
			SAPBTPLoggingHelper.activityLogger.trace(RuntimeMessageBundle.SAPBTP_ACT_PAYLOAD_INPUT, parameter);
		}
		return requestPayload;
	}
	
	/**
	 * Reverses encryptRequest: parses result as a compact JWE, unwraps its content key with the
	 * helper's RSA private key and returns the decrypted payload text. Parse failures and
	 * decryption failures map to different messages, SAPBTP_SET_COMPACT_SERIALIZATION_FAILED and
	 * SAPBTP_GET_PAYLOAD_FAILED, so a malformed token and a token made for another key can be told
	 * apart.
	 */
	public static String decryptResponse(String result, SAPBTPHelper sapbtpHelperObj, ActivityContext<?> activityContext, String activityNameWithUUID) throws SAPBTPPluginException {
		
		String responsePayload = "";
		AlgorithmConstraints keyEncryption = new AlgorithmConstraints(AlgorithmConstraints.ConstraintType.WHITELIST, "RSA-OAEP-256");
		AlgorithmConstraints contentEncryption = new AlgorithmConstraints(AlgorithmConstraints.ConstraintType.WHITELIST, "A256GCM");
		
		KeyFactory keyFactory = null;		
		try {
			keyFactory = KeyFactory.getInstance("RSA");	
		}catch(NoSuchAlgorithmException e) {
			Object[] parameter = new Object[2];
			if(SAPBTPLoggingHelper.activityLogger.isErrorEnabled())
			{
				parameter[0] = activityNameWithUUID;
				parameter[1] = e.toString();
				SAPBTPLoggingHelper.activityLogger.error(RuntimeMessageBundle.SAPBTP_INVALID_ALGORITHM, parameter);
			}	
			String messageCode = String.valueOf(RuntimeMessageBundle.SAPBTP_INVALID_ALGORITHM.getErrorCode());
			String message = RuntimeMessageBundle.SAPBTP_INVALID_ALGORITHM.format(parameter);
			throw new SAPBTPPluginException(activityContext, messageCode, message);
		}
		
		// The private key is Base64 of a DER PKCS#8 structure. It is passed as a String, which the
		// decoder reads as ISO-8859-1; for Base64 text this gives the same bytes as the UTF-8
		// route used for the public key.
		byte[] binaryKey = Base64.getDecoder().decode(sapbtpHelperObj.getPrivateKey());
		RSAPrivateKey privateKey = null;
				
		try {
			privateKey = (RSAPrivateKey) keyFactory.generatePrivate(new PKCS8EncodedKeySpec(binaryKey));
			
		}catch(InvalidKeySpecException e) {
			Object[] parameter = new Object[2];
			if(SAPBTPLoggingHelper.activityLogger.isErrorEnabled())
			{
				parameter[0] = activityNameWithUUID;
				parameter[1] = e.toString();
				SAPBTPLoggingHelper.activityLogger.error(RuntimeMessageBundle.SAPBTP_INVALID_KEY_SPECIFICATIONS, parameter);
			}		
			String messageCode = String.valueOf(RuntimeMessageBundle.SAPBTP_INVALID_KEY_SPECIFICATIONS.getErrorCode());
			String message = RuntimeMessageBundle.SAPBTP_INVALID_KEY_SPECIFICATIONS.format(parameter);
			throw new SAPBTPPluginException(activityContext, messageCode, message);
		} 	
		
		JsonWebEncryption jwe = new JsonWebEncryption();
		jwe.setAlgorithmConstraints(keyEncryption);
		jwe.setContentEncryptionAlgorithmConstraints(contentEncryption);
		jwe.setKey(privateKey);
		try {
			// This step only splits and decodes the five parts. Nothing is decrypted yet, so a
			// wrong key is not detected here.
			jwe.setCompactSerialization(result);
		}catch(JoseException e) {
			{
				Object[] parameter = new Object[2];
				if(SAPBTPLoggingHelper.activityLogger.isErrorEnabled())
				{
					parameter[0] = activityNameWithUUID;
					parameter[1] = e.toString();
					SAPBTPLoggingHelper.activityLogger.error(RuntimeMessageBundle.SAPBTP_SET_COMPACT_SERIALIZATION_FAILED, parameter);
				}	
				String messageCode = String.valueOf(RuntimeMessageBundle.SAPBTP_SET_COMPACT_SERIALIZATION_FAILED.getErrorCode());
				String message = RuntimeMessageBundle.SAPBTP_SET_COMPACT_SERIALIZATION_FAILED.format(parameter);
				throw new SAPBTPPluginException(activityContext, messageCode, message);
			}		
		}

		try {
			// Decryption and the GCM tag check run here, when the payload is first accessed. A
			// token made for another key, altered bytes, or an alg or enc value outside the
			// whitelists all fail as a JoseException.
			responsePayload = jwe.getPayload();			
		}catch(JoseException e) {
			{
				Object[] parameter = new Object[2];
				if(SAPBTPLoggingHelper.activityLogger.isErrorEnabled())
				{
					parameter[0] = activityNameWithUUID;
					parameter[1] = e.toString();
					SAPBTPLoggingHelper.activityLogger.error(RuntimeMessageBundle.SAPBTP_GET_PAYLOAD_FAILED, parameter);
				}	
				String messageCode = String.valueOf(RuntimeMessageBundle.SAPBTP_GET_PAYLOAD_FAILED.getErrorCode());
				String message = RuntimeMessageBundle.SAPBTP_GET_PAYLOAD_FAILED.format(parameter);
				throw new SAPBTPPluginException(activityContext, messageCode, message);
			}			
		}
			
		// The plain response is traced only when trace logging is on and the helper's
		// shouldLogSensitiveInfo flag is set, because the payload may contain sensitive data.
		if(SAPBTPLoggingHelper.activityLogger.isTraceEnabled() && sapbtpHelperObj.shouldLogSensitiveInfo())
		{
			Object [] parameter_payloadOutput= new Object[2];
			parameter_payloadOutput[0] = activityNameWithUUID;
			parameter_payloadOutput[1] = responsePayload;
			SAPBTPLoggingHelper.activityLogger.trace(RuntimeMessageBundle.SAPBTP_ACT_PAYLOAD_OUTPUT, parameter_payloadOutput);
		}
		return responsePayload;

	}
		
	/**
	 * Returns key text for fileName. A relative path is looked up as a resource through the
	 * activity's class loader, so it resolves inside the deployed module; an absolute path is read
	 * from the file system. The two branches shape the text differently: the resource branch joins
	 * every line with no separator, so lines AAA and BBB give AAABBB, while the file branch
	 * returns only the first line.
	 */
	public static String getKeyData(ActivityContext activityContext, String fileName, String activityNameWithUUID) throws SAPBTPPluginException {
		String keyData = "";
		
		// Only the form of the path is checked here; no file is touched until one of the branches
		// reads it.
		Path filePath = FileSystems.getDefault().getPath(fileName);		
		boolean isAbsolute = filePath.isAbsolute();
		
		if (!isAbsolute)
		{
			ClassLoader moduleClassLoader = activityContext.getClassLoader();
			URL publicKeyURL = moduleClassLoader.getResource(fileName);
			InputStream is = null;
			
			try 
			{
				if (publicKeyURL == null) {
					// A missing resource is turned into an IOException so it is reported through
					// the same SAPBTP_FILE_READ_IOEXCEPTION path, with the plain file name logged
					// in place of the URL.
					throw new FileNotFoundException(fileName);
				}
				is = publicKeyURL.openStream();
				// An InputStreamReader created without a charset decodes with the platform default
				// charset.
				InputStreamReader isReader = new InputStreamReader(is);
				BufferedReader reader = new BufferedReader(isReader);
				StringBuffer sb = new StringBuffer();
				String str;
				while((str = reader.readLine()) != null){
					// readLine strips line terminators, so appending the lines back to back
					// rebuilds a wrapped Base64 body as one string.
					sb.append(str);
				}
				keyData = sb.toString();
				is.close();
				return keyData;
			}catch(IOException e) {
				Object[] parameter = new Object[3];
				if (SAPBTPLoggingHelper.activityLogger.isErrorEnabled())
				{
					parameter[0] = activityNameWithUUID;
					parameter[1] = publicKeyURL == null ? fileName : publicKeyURL.toString();
					parameter[2] = e.toString();										
					SAPBTPLoggingHelper.activityLogger.error(RuntimeMessageBundle.SAPBTP_FILE_READ_IOEXCEPTION, parameter);
				}

				String messageCode = String.valueOf(RuntimeMessageBundle.SAPBTP_FILE_READ_IOEXCEPTION.getErrorCode());

				String message = RuntimeMessageBundle.SAPBTP_FILE_READ_IOEXCEPTION.format(parameter);
				throw new SAPBTPPluginException(activityContext, messageCode, message);
			}finally {
				// Runs on every exit, so the stream is released even when reading fails. Close
				// errors are ignored because the result or the exception has already been decided.
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						// nothing more to release
					}
				}
			}
		}

		try
		{
			// Reads the whole file with UTF-8 decoding; malformed bytes raise an IOException,
			// which is handled below.
			List<String> text = Files.readAllLines(filePath);				
			if (text.isEmpty()) {
				// An empty file has no first line, so it is turned into an EOFException and
				// reported like any other read failure.
				throw new EOFException(filePath.toString());
			}
			// Only the first line is used, so a key stored across several lines keeps just its
			// first line on this path.
			keyData = text.get(0);
			return keyData;
		}catch(IOException e) {
			Object[] parameter = new Object[3];
			if (SAPBTPLoggingHelper.activityLogger.isErrorEnabled())
			{
				parameter[0] = activityNameWithUUID;
				parameter[1] = filePath.toString();
				parameter[2] = e.toString();										
				SAPBTPLoggingHelper.activityLogger.error(RuntimeMessageBundle.SAPBTP_FILE_READ_IOEXCEPTION, parameter);
			}
			String messageCode = String.valueOf(RuntimeMessageBundle.SAPBTP_FILE_READ_IOEXCEPTION.getErrorCode());

			String message =RuntimeMessageBundle.SAPBTP_FILE_READ_IOEXCEPTION.format(parameter);
			throw new SAPBTPPluginException(activityContext, messageCode, message);			
		}catch(SecurityException e) {
			Object[] parameter = new Object[3];
			if(SAPBTPLoggingHelper.activityLogger.isErrorEnabled())
			{
				parameter[0] = activityNameWithUUID;
				parameter[1] = filePath.toString();
				parameter[2] = e.toString();										
				SAPBTPLoggingHelper.activityLogger.error(RuntimeMessageBundle.SAPBTP_FILE_READ_SECURITY_EXCEPTION, parameter);
			}
			String messageCode = String.valueOf(RuntimeMessageBundle.SAPBTP_FILE_READ_SECURITY_EXCEPTION.getErrorCode());
			String message = RuntimeMessageBundle.SAPBTP_FILE_READ_SECURITY_EXCEPTION.format(parameter);
			throw new SAPBTPPluginException(activityContext, messageCode, message);
		}
	}
}
