/*
 * Builds a BigQuery client in one of two ways: from an OAuth client-secrets JSON plus a refresh
 * token, or from a service-account key given as bytes. Both paths pass the options builder through
 * withHost, which points the client at a host named by a system property when one is set. The
 * OAuth path logs the failures it catches at trace level and returns null. The service-account
 * path lets IOException reach the caller.
 */
package com.tibco.bw.palette.bigquery.runtime.common;

import com.google.api.client.googleapis.auth.oauth2.GoogleClientSecrets;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.gson.GsonFactory;
import com.google.auth.oauth2.GoogleCredentials;
import com.google.auth.oauth2.ServiceAccountCredentials;
import com.google.auth.oauth2.UserCredentials;
import com.google.cloud.bigquery.BigQuery;
import com.google.cloud.bigquery.BigQueryException;
import com.google.cloud.bigquery.BigQueryOptions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.tibco.bw.palette.bigquery.runtime.BigQueryLoggingHelper;
import com.tibco.bw.palette.bigquery.runtime.BigQueryMessageBundle;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

public class ConnectionUtil {

	private final File DATA_STORE_DIR = new File(ConnectionUtil.class.getResource("/").getPath(), "credentials");
	/**
	 * Parses the client-secrets JSON in the OAuth path.
	 */
	private final JsonFactory JSON_FACTORY = GsonFactory.getDefaultInstance();
	private final int LOCAL_RECEIVER_PORT = 61984;

	/**
	 * secretFile must be non-null; an empty string gives null with a trace log. When secretFileUrl
	 * is given, no path is built and the secrets are read from the URL.
	 */
	public BigQuery getAuthorizationUsingOAuth(final String secretFile,final String projectId, final URL secretFileUrl, final String refreshToken) {
	
		if (secretFile.length() > 0) {
			Path secretFilePath = null;
			if (!(secretFileUrl != null)) {
				secretFilePath = Paths.get(secretFile.trim());
			}
			final List<String> scopes = ImmutableList.of("https://www.googleapis.com/auth/bigquery",
					"https://www.googleapis.com/auth/cloud-platform",
					"https://www.googleapis.com/auth/drive");
	
			final BigQuery bigQuery = this.authorizeUserUsingOAuth(secretFilePath, scopes, projectId, secretFileUrl, refreshToken);
			return bigQuery;
		}else {
			BigQueryLoggingHelper.activityLogger.trace(BigQueryMessageBundle.BQ_EVENTS_MSG,
					new Object[] { "File is not unavailable" });
			return null;
		}
		
	}

	private BigQuery authorizeUserUsingOAuth(final Path secretFilePath, final List<String> scopes, final String projectID,
			final URL secretFileUrl, String encodedRefreshToken) {
		InputStream secretFileIpStream = null;
		try {
			// With a URL given, secretFilePath is null, so this throws and the catch opens the URL
			// instead. A bad path with no URL leaves the stream null.
			secretFileIpStream = Files.newInputStream(secretFilePath);
		} catch (Exception e) {
			// No local path usable, fall back to the URL
			try {
			if (secretFileUrl != null) {
				secretFileIpStream = secretFileUrl.openStream();
				}
			} catch (IOException e1) {
				BigQueryLoggingHelper.activityLogger.trace(BigQueryMessageBundle.BQ_EVENTS_MSG,
						new Object[] { new StringBuilder("Unable to open Client Secret File. Cause : ")
								.append(e1.getMessage()).toString() });
				}
		}
		// Covers both a missing URL and a URL that failed to open.
		if (secretFileIpStream == null) {
			BigQueryLoggingHelper.activityLogger.trace(BigQueryMessageBundle.BQ_EVENTS_MSG,
					new Object[] { "Invalid Secret File Path provided. Connection Failed !!!" });
			return null;
		}
		try {
			final GoogleClientSecrets clientSecrets = GoogleClientSecrets.load(this.JSON_FACTORY,
					new InputStreamReader(secretFileIpStream));
			final String clientId = clientSecrets.getDetails().getClientId();
			final String clientSecret = clientSecrets.getDetails().getClientSecret();

			String decodedRefreshToken = null;
			// A token carrying the encryption prefix is decrypted; a plain token is used as given;
			// a null token stays null in the credentials.
			if (encodedRefreshToken != null) {
				try {
					if (ObfuscationEngine.hasEncryptionPrefix(encodedRefreshToken)) {
						decodedRefreshToken = String.valueOf(ObfuscationEngine.decrypt(encodedRefreshToken));
					} else {
						decodedRefreshToken = encodedRefreshToken;
					}
				} catch (final AXSecurityException e) {
					BigQueryLoggingHelper.activityLogger.trace(
							BigQueryMessageBundle.BQ_EVENTS_MSG,
							new Object[] { "Failed to create Connection to BigQuery",
									"Token encryption/decryption failed" });
					// A decryption failure ends the attempt with null, and the finally block still
					// closes the stream.
					return null;
				}
			}
			// The client id and secret come from the secrets file, paired with the refresh token
			// resolved above.
			final UserCredentials credentials = UserCredentials.newBuilder
					().setClientId(clientId)
					.setClientSecret(clientSecret)
					.setRefreshToken(decodedRefreshToken).build();
			final BigQuery bigquery = withHost(BigQueryOptions.newBuilder())
					.setCredentials(credentials)
					.setProjectId(projectID).build().getService();
			BigQueryLoggingHelper.activityLogger.trace(BigQueryMessageBundle.BQ_EVENTS_MSG,
					new Object[] { "Connection Successful ..." });
			return bigquery;
		} catch (BigQueryException | IOException e) {
			// Only BigQueryException and IOException become a null result; other runtime
			// exceptions propagate after the finally block.
			BigQueryLoggingHelper.activityLogger.trace(BigQueryMessageBundle.BQ_EVENTS_MSG,
					new Object[] { "Connection Failed ..." });
		}finally {
			try {
				// The stream is non-null here because the null case returned before this try.
				secretFileIpStream.close();
			} catch (IOException e) {
			}
		}
		return null;
	}

	/**
	 * The bytes must hold a service-account key JSON; a parse failure throws IOException instead
	 * of returning null.
	 */
	public BigQuery getAuthorizationUsingServiceAccountKey(final byte[] inputStream, final String projectId) throws IOException {
		ByteArrayInputStream targetStream = new ByteArrayInputStream(inputStream);
		GoogleCredentials credentials = ServiceAccountCredentials.fromStream(targetStream);
		// createScoped returns new credentials, so the result is reassigned.
		credentials = credentials.createScoped(ImmutableSet.of("https://www.googleapis.com/auth/cloud-platform",
				"https://www.googleapis.com/auth/bigquery", "https://www.googleapis.com/auth/drive"));
		final BigQuery bigquery = withHost(BigQueryOptions.newBuilder()).setCredentials(credentials).setProjectId(projectId).build()
                .getService();
		return bigquery;
	}

	/** The client's host setting: Google's service, or the one that the system property HOST_PROPERTY names. */
	public static final String HOST_PROPERTY = "com.tibco.bw.palette.bigquery.host";

	/**
	 * Example: with the property unset or "", the library's default host stays; any other value is
	 * set as the host exactly as given.
	 */
	private static BigQueryOptions.Builder withHost(BigQueryOptions.Builder builder) {
		String host = System.getProperty(HOST_PROPERTY);
		return host == null || host.isEmpty() ? builder : builder.setHost(host);
	}

}
