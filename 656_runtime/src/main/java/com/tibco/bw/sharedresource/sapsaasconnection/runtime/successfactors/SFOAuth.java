/*
 * Gets a SuccessFactors OAuth access token in two POSTs to the API URL. First it posts the client
 * id, user id, token URL and a PEM private key to oauth/idp, which returns a SAML assertion. Then
 * it posts that assertion to oauth/token with the saml2-bearer grant type and reads access_token
 * from the JSON reply. getOrRefreshAccessToken checks the inherited cached token against
 * oauth/validate and regenerates it when the check fails. The network methods are synchronized on
 * the instance, so a refresh and a generation cannot overlap on the inherited accessToken field.
 */
package com.tibco.bw.sharedresource.sapsaasconnection.runtime.successfactors;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.sapsaasconnection.runtime.OAuth;
import com.tibco.bw.sharedresource.sapsaasconnection.runtime.RuntimeMessageBundle;
import com.tibco.bw.sharedresource.sapsaasconnection.runtime.SapSaasConnectionResource;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class SFOAuth extends OAuth {

	/**
	 * Supplies the module class loader used to find the certificate, plus the logger and resource
	 * name used in debug messages.
	 */
	private SharedResourceContext sharedResourceContext = null;

	public SFOAuth(SapSaasConnectionResource connectionResource, SharedResourceContext sharedResourceContext) {
		super(connectionResource);
		this.sharedResourceContext = sharedResourceContext;
	}

	@Override
	public synchronized String generateAccessToken() throws SFOAuthException {
		// The assertion is fetched again on every call and not cached, so each new token costs two
		// round trips.
		String samlAssertion = this.generateSAMLAssertion();
		this.accessToken = this.requestAccessToken(samlAssertion);
		return this.accessToken;
	}

	public synchronized String getOrRefreshAccessToken() throws SFOAuthException {
		int responseCode = this.validateAccessToken(this.accessToken);
		// Any status other than 200 means regeneration, for example 401 for an expired token or
		// 500 from the server. A null cached token is sent as "Bearer null" and fails the same
		// way. The new token is also pushed into the resource, where SFHandler's Bearer header
		// reads it.
		switch (responseCode) {
		case 200:
			break;
		default:
			this.accessToken = this.generateAccessToken();
			this.connectionResource.setAccessToken(this.accessToken);
		}
		return this.accessToken;
	}

	public synchronized String generateSAMLAssertion() throws SFOAuthException {
		try {
			String urlString = new StringBuilder().append(getApiUrl()).append("oauth/idp").toString();
			URL url = new URL(urlString);
			HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.getOutputStream().write(getSamlAssertionPostData());
			// getResponseCode sends the request and waits for the status. That must happen before
			// getErrorStream, which is only non-null once a response with an error status and a
			// body has arrived.
			connection.getResponseCode();

			InputStream errorStream = connection.getErrorStream();
			if (errorStream != null) {
				ObjectMapper mapper = new ObjectMapper();
				@SuppressWarnings("unchecked")
				Map<String, Object> jsonMap = mapper.readValue(errorStream, Map.class);
				String errorHttpCode = (String) jsonMap.get("errorHttpCode");
				String errorMessage = (String) jsonMap.get("errorMessage");
				errorStream.close();
				String detailedErrorMessage = new StringBuilder().append("error: ").append(errorHttpCode)
						.append(", error description: ").append(errorMessage).toString();
				throw new SFOAuthException(detailedErrorMessage); 
			}

			InputStream inputStream = connection.getInputStream();
			if (inputStream == null)
				return "";

			// The assertion bytes are decoded with the platform default charset.
			String samlAssertion = new String(toByteArray(inputStream));
			inputStream.close();
			if (this.sharedResourceContext.getSharedResourceLogger().isDebugEnabled()) {
				// the assertion is a bearer credential, so it is masked in the log
				Object[] args = { "******", this.sharedResourceContext.getSharedResourceName() };
				this.sharedResourceContext.getSharedResourceLogger()
						.debug(RuntimeMessageBundle.DEBUG_SAML_ASSERTION, args);
			}
			return samlAssertion;
		} catch (MalformedURLException e) {
			throw new SFOAuthException(e.getMessage());
		} catch (ProtocolException e) {
			throw new SFOAuthException(e.getMessage());
		} catch (IOException e) {
			throw new SFOAuthException(e.getMessage());
		}
	}

	@SuppressWarnings("unchecked")
	public synchronized String requestAccessToken(String samlAssertion) throws SFOAuthException {
		try {
			String accessToken = "";
			String urlString = new StringBuilder().append(getApiUrl()).append("oauth/token").toString();
			URL url = new URL(urlString);
			HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			connection.setDoInput(true);
			connection.setDoOutput(true);
			// The whole form body is written at once from getAccessTokenPostData, which receives
			// the assertion unencoded and URL-encodes it itself.
			connection.getOutputStream().write(getAccessTokenPostData(samlAssertion));
			connection.getResponseCode();

			InputStream errorStream = connection.getErrorStream();
			if (errorStream != null) {
				ObjectMapper mapper = new ObjectMapper();
				Map<String, Object> jsonMap = mapper.readValue(errorStream, Map.class);
				String errorHttpCode = (String) jsonMap.get("errorHttpCode");
				String errorMessage = (String) jsonMap.get("errorMessage");
				errorStream.close();
				String detailedErrorMessage = new StringBuilder().append("error: ").append(errorHttpCode)
						.append(", error description: ").append(errorMessage).toString();
				throw new SFOAuthException(detailedErrorMessage);
			}

			// accessToken keeps its "" default when there is no input stream, and it becomes null
			// when the JSON reply has no access_token field.
			InputStream inputStream = connection.getInputStream();
			if (inputStream != null) {
				ObjectMapper mapper = new ObjectMapper();
				Map<String, Object> jsonMap = (Map<String, Object>) mapper.readValue(inputStream, Map.class);
				accessToken = (String) jsonMap.get("access_token");
				inputStream.close();
			}
			return accessToken;
		} catch (MalformedURLException e) {
			throw new SFOAuthException(e.getMessage());
		} catch (IOException e) {
			throw new SFOAuthException(e.getMessage());
		}
	}

	public synchronized int validateAccessToken(String accessToken) throws SFOAuthException {
		try {
			String urlString = new StringBuilder().append(getApiUrl()).append("oauth/validate").toString();
			URL url = new URL(urlString);
			HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
			connection.setRequestMethod("GET");
			connection.setRequestProperty("Authorization", new StringBuilder().append("Bearer ").append(accessToken).toString());
			// Only the status code is returned, and the body is never read. The caller treats 200
			// as valid and any other status as a cue to regenerate.
			int responseCode = connection.getResponseCode();
			return responseCode;
		} catch (MalformedURLException e) {
			throw new SFOAuthException(e.getMessage());
		} catch (ProtocolException e) {
			throw new SFOAuthException(e.getMessage());
		} catch (IOException e) {
			throw new SFOAuthException(e.getMessage());
		}
	}

	public synchronized String getPrivateKey(String x509CertificatePath) throws SFOAuthException {
		try {
			ClassLoader moduleClassLoader = this.sharedResourceContext.getModuleClassLoader();
			// The path is looked up as a module resource first. Only when that lookup finds
			// nothing is it opened as a file-system path.
			URL x509CertificateUrl = moduleClassLoader.getResource(x509CertificatePath);
			InputStream inputStream = null;
			if (x509CertificateUrl != null) {
				inputStream = x509CertificateUrl.openStream();
			} else {
				inputStream = new FileInputStream(x509CertificatePath);
			}
			BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
			StringBuffer privateKey = new StringBuffer();
			String buffer;
			boolean start = false;
			// collect only the lines between the encrypted private key markers
			while ((buffer = br.readLine()) != null) {
				if (buffer.contains("BEGIN ENCRYPTED PRIVATE KEY")) {
					start = true;
					continue;
				}
				if (buffer.contains("END ENCRYPTED PRIVATE KEY")) {
					break;
				}
				// Lines are joined without separators, so the result is the Base64 body as one
				// string, without the markers. It is "" when no BEGIN line is present, and lines
				// after END are never read.
				if (start) {
					privateKey.append(buffer);
				}
			}
			br.close();

			return privateKey.toString();
		} catch (FileNotFoundException e) {
			throw new SFOAuthException(e.getMessage());
		} catch (IOException e) {
			throw new SFOAuthException(e.getMessage());
		}
	}

	public byte[] getSamlAssertionPostData() throws SFOAuthException {
		StringBuffer postBody = new StringBuffer();
		// Only the private key goes through urlEncode. The API key, user id and token URL are
		// appended exactly as they are stored.
		postBody.append("client_id=").append(this.connectionResource.getApiKey()).append("&")
				.append("user_id=").append(this.connectionResource.getUserId()).append("&")
				.append("token_url=").append(new StringBuilder().append(getApiUrl()).append("oauth/token").toString())
				.append("&").append("private_key=").append(urlEncode(getPrivateKey(this.connectionResource.getX509Certificate())));						
		// getBytes uses the platform default charset, as does the access-token body.
		return postBody.toString().getBytes();
	}

	public byte[] getAccessTokenPostData(String samlAssertion) {
		StringBuffer postBody = new StringBuffer();
		String encodedAssertion = urlEncode(samlAssertion);
		postBody.append("company_id=").append(this.connectionResource.getCompanyId()).append("&")
				.append("client_id=").append(this.connectionResource.getApiKey()).append("&")
				.append("grant_type=").append("urn:ietf:params:oauth:grant-type:saml2-bearer").append("&")
				.append("user_id=").append(this.connectionResource.getUserId()).append("&")
				.append("assertion=").append(encodedAssertion);
		if (this.sharedResourceContext.getSharedResourceLogger().isDebugEnabled()) {
			// the assertion is the last parameter; it is masked in the log
			int assertionStart = postBody.length() - encodedAssertion.length();
			Object[] args = { postBody.substring(0, assertionStart) + "******",
					this.sharedResourceContext.getSharedResourceName() };
			this.sharedResourceContext.getSharedResourceLogger()
					.debug(RuntimeMessageBundle.DEBUG_ACCESS_TOKEN_REQUEST, args);
		}
		return postBody.toString().getBytes();
	}

	private static String urlEncode(String value) {
		try {
			// String.valueOf turns null into the text "null" before encoding. UTF-8 support is
			// required of every Java platform, so the catch is not expected to run.
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The stream is read to its end but not closed here, so the caller keeps ownership and closes
	 * it.
	 */
	public static byte[] toByteArray(InputStream in) throws SFOAuthException {
		try {
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer)) != -1) {
				os.write(buffer, 0, len);
			}
			return os.toByteArray();
		} catch (IOException e) {
			throw new SFOAuthException(e.getMessage());
		}
	}

	public String getApiUrl() {
		String apiUrl = this.connectionResource.getApiUrl();
		// Adds a trailing slash so that relative endpoints can be appended directly: "base" and
		// "base/" both give "base/oauth/token".
		if (apiUrl.endsWith("/"))
			return apiUrl;
		return new StringBuilder().append(apiUrl).append("/").toString();
	}

}
