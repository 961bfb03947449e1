/*
 * Verifies an HMAC-signed bearer token with a secret from the connector configuration and turns
 * its payload into a claim map. authenticateJWTToken strips the scheme prefix and decodes the
 * token to read its algorithm. It then builds an HS256, HS384 or HS512 verifier from
 * getSecretKey's key and passes the verified payload to extractJWTPart. The resulting JWTPart
 * holds a name-to-value claim map and the decoded payload JSON, the same kinds of input
 * getClaimNode in HTTPHeaderUtils takes.
 */
package com.tibco.bw.binding.rest.runtime.utils;

import com.auth0.jwt.JWT;
import com.auth0.jwt.JWTVerifier;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.exceptions.AlgorithmMismatchException;
import com.auth0.jwt.exceptions.JWTVerificationException;
import com.auth0.jwt.interfaces.DecodedJWT;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.util.Base64;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class JWTAuthenticationHelper {
	
	
	private Dictionary<String,?> httpConnectorConfig;
	
	public  JWTAuthenticationHelper(Dictionary<String,?> dict){
	   this.httpConnectorConfig=dict;
	}

	public JWTPart authenticateJWTToken(String jwtToken) {
		DecodedJWT jwt = null;
		String secretKey = null;
		// Finds "BEARER" ignoring case and skips it plus one more character: "Bearer abc.def.ghi"
		// leaves "abc.def.ghi". If it is absent, indexOf gives -1 and the substring starts at
		// index 6.
		int indexBasic= jwtToken.toUpperCase().indexOf("BEARER");
		jwtToken=jwtToken.substring(indexBasic+7);
		JWTPart jwtPart = null;
		try {
			secretKey = getSecretKey();
			// The unverified decode is only used to read the alg header that selects the verifier.
			jwt = JWT.decode(jwtToken);
			Algorithm algo = null;
			switch (jwt.getAlgorithm()) {
			case "HS256":
				algo = Algorithm.HMAC256(secretKey.getBytes());
				break;
			case "HS384":
				algo = Algorithm.HMAC384(secretKey.getBytes());
				break;
			case "HS512":
				algo = Algorithm.HMAC512(secretKey.getBytes());
				break;
			default:
				// Any other algorithm is rejected. AlgorithmMismatchException is a
				// JWTVerificationException, so the first catch rethrows it.
				throw new AlgorithmMismatchException("The JWT algorithm is not supported.");
			}
			JWTVerifier verifier = JWT.require(algo).build();
			jwt = verifier.verify(jwtToken);
			String payload = jwt.getPayload();

			jwtPart = extractJWTPart(payload);

		} catch (JWTVerificationException e) {

			throw e;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return jwtPart;

	}
	
	
	private String getSecretKey() throws AXSecurityException {
		// The value under "jwtSecretKey" is decrypted only when it carries the engine's encryption
		// prefix. Otherwise password stays null.
		String encodedSecretKey = (String) httpConnectorConfig.get("jwtSecretKey");
		String password = null;
		try {

			if (ObfuscationEngine.hasEncryptionPrefix(new String(encodedSecretKey))) {
				password = String.valueOf(ObfuscationEngine.decrypt(new String(encodedSecretKey)));

			}
			return password;
		} catch (AXSecurityException e) {

			throw e;
		}

	}

	private JWTPart extractJWTPart(String payload) throws Exception {

		Map<String, String> claimMap = new HashMap<String, String>();
		String decodedString = null;
		try

		{
			// JWT segments are base64url encoded
			byte[] decodedBytes = Base64.getUrlDecoder().decode(payload);
			decodedString = new String(decodedBytes);
			ObjectMapper mapper = new ObjectMapper();
			JsonNode node = mapper.readValue(decodedString, JsonNode.class);
			// Field names are gathered into a set first and each is looked up afterwards.
			Set<String> fieldNames = new HashSet<String>();

			for (Iterator<String> i = node.fieldNames(); i.hasNext();) {
				fieldNames.add(i.next());

			}
			for (String s : fieldNames) {
				JsonNode childNode = node.get(s);

				if (childNode.isArray()) {
					// Array claims are joined with commas, so ["a","b"] becomes "a,b" and an empty
					// array becomes "". Other values are converted with asText.
					String val = childNode.size() > 0 ? childNode.get(0).asText() : "";

					for (int i = 1; i < childNode.size(); i++) {
						val += "," + childNode.get(i).asText();
					}
					claimMap.put(s, val);
				} else {
					claimMap.put(s, node.get(s).asText());
				}

			}
		}

		catch (Exception e) {

			throw e;

		}
		JWTPart jwtPart = new JWTPart(claimMap, decodedString);
		return jwtPart;

	}

	/**
	 * The class is an inner class, so each instance belongs to a helper. Here it is created by
	 * extractJWTPart.
	 */
	public class JWTPart {

		private Map<String, String> claims;
		private String payload;

		JWTPart(Map<String, String> claims, String payload) {
			this.claims = claims;

			this.payload = payload;
		}

		public String getPayload() {
			return this.payload;
		}

		public Map<String, String> getClaims() {
			return this.claims;
		}

	}

}
