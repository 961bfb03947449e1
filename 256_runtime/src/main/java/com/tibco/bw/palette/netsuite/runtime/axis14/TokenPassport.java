/*
 * Builds the token sign-in of one request: account, consumer key and token are stored as given,
 * while the nonce, timestamp and signature are computed once in the constructor. All fields are
 * final, so each request that needs a fresh nonce and timestamp needs a new instance.
 */
package com.tibco.bw.palette.netsuite.runtime.axis14;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The token-based sign-in of one request: a fresh nonce and timestamp, signed with HMAC-SHA256 over
 * account&consumerKey&token&nonce&timestamp, keyed by consumerSecret&tokenSecret.
 */
public class TokenPassport {
	/**
	 * One generator shared by every passport.
	 */
	private static final SecureRandom RANDOM = new SecureRandom();
	private final String account;
	private final String consumerKey;
	private final String token;
	private final String nonce;
	private final String timestamp;
	private final String signatureStr;

	public TokenPassport(String account, String consumerKey, String consumerSecret, String token, String tokenSecret) {
		this.account = account;
		this.consumerKey = consumerKey;
		this.token = token;
		// The nonce is the random long written in base 36, e.g. 35 gives "z" and 36 gives "10".
		this.nonce = Long.toString(Math.abs(RANDOM.nextLong()), 36);
		// Whole seconds: 12,345 ms gives "12".
		this.timestamp = Long.toString(System.currentTimeMillis() / 1000);
		String base = account + "&" + consumerKey + "&" + token + "&" + nonce + "&" + timestamp;
		this.signatureStr = sign(base, consumerSecret + "&" + tokenSecret);
	}

	/**
	 * Both key and base are encoded as UTF-8; the 32-byte MAC comes out as 44 Base64 characters,
	 * and any failure is rethrown unchecked.
	 */
	public static String sign(String base, String key) {
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
			return Base64.getEncoder().encodeToString(mac.doFinal(base.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public String getAccount() {
		return account;
	}

	public String getConsumerKey() {
		return consumerKey;
	}

	public String getToken() {
		return token;
	}

	public String getNonce() {
		return nonce;
	}

	public String getTimestamp() {
		return timestamp;
	}

	/**
	 * Names the algorithm that sign uses.
	 */
	public String getSignatureFunc() {
		return "HMAC-SHA256";
	}

	public String getSignatureStr() {
		return signatureStr;
	}
}
