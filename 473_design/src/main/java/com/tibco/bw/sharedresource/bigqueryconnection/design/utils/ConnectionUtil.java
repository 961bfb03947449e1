package com.tibco.bw.sharedresource.bigqueryconnection.design.utils;

import com.google.api.client.googleapis.auth.oauth2.GoogleClientSecrets;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.gson.GsonFactory;
import com.google.auth.oauth2.ServiceAccountCredentials;
import com.google.auth.oauth2.UserCredentials;
import com.google.cloud.bigquery.BigQuery;
import com.google.cloud.bigquery.BigQueryException;
import com.google.cloud.bigquery.BigQueryOptions;
import com.google.common.collect.ImmutableList;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigQueryConnection;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;

public class ConnectionUtil {

	private final File DATA_STORE_DIR = new File(ConnectionUtil.class.getResource("/").getPath(), "credentials");

	private final JsonFactory JSON_FACTORY = GsonFactory.getDefaultInstance();

	private final int LOCAL_RECEIVER_PORT = 61984;

	/**
	 * Must equal the model feature name that holds the client secret file path, because the
	 * feature is looked up by this string.
	 */
	private static final String API_KEY = "apiKey";

	/**
	 * A path that does not exist is treated as project-relative. It is rewritten to an absolute
	 * location and stored back into the connection, so later calls skip this branch.
	 */
	public BigQuery getAuthorizationUsingOAuth(String secretFilePath, String projectId, String refreshToken, BigQueryConnection bigQueryConnection) {

		// If the path does not exist, resolve it relative to the current workspace project and store the resolved path
		if (secretFilePath.length() > 0 && !ConnectionUtil.isValidPath(secretFilePath)) {
			final URI uri = EcoreUtil.getURI(bigQueryConnection);
			// For a platform resource URI such as platform:/resource/MyProj/Resources/c.bwsr,
			// segment 0 is "resource" and segment 1 is the project name "MyProj".
			String currentProjectName = uri.segment(1);
			IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
			IProject currentProject = workspaceRoot.getProject(currentProjectName);
			IFile secretFile = currentProject.getFile(secretFilePath);
			secretFilePath = secretFile.getLocation().toOSString();

			final String path = secretFilePath;
			TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(bigQueryConnection);
			// The update goes through the command stack because a transactional editing domain
			// rejects model changes made outside a write transaction; it also makes the change
			// undoable.
			domain.getCommandStack().execute(new RecordingCommand(domain) {
				@Override
				protected void doExecute() {
					bigQueryConnection.eSet(bigQueryConnection.eClass().getEStructuralFeature(API_KEY), path);
				}
			});
		}

		// An empty path yields null rather than an error.
		if (secretFilePath.length() > 0) {

			// Create a trimmed version of the string path value
			Path credentialsPath = Paths.get(secretFilePath.trim());

			// Define scopes
			List<String> scopes = ImmutableList.of("https://www.googleapis.com/auth/bigquery","https://www.googleapis.com/auth/cloud-platform","https://www.googleapis.com/auth/drive");

			// Authorizing the user
			BigQuery bigQuery = authorizeUserUsingOAuth(credentialsPath, scopes, projectId, refreshToken);

			return bigQuery;
		}
		return null;
	}

	/**
	 * Very permissive (lenient) check if path is a valid path.
	 */
	public static boolean isValidPath(String path){
		// Only checks that the path exists. A null path throws inside the try and yields false.
		try{
			final File file = new File(path);
			if (!file.exists()) {
				return false;
			}
			return true;
		} catch(Exception e){
			// Any exceptions means that the path is malformed / illegal in some way
			return false;
		}
	}

	/**
	 * Builds a BigQuery service from the client secrets file and the refresh token.
	 *
	 * @param credentialsPath
	 *            The path to the client secrets JSON file that holds the client ID and client secret.
	 * @param scopes
	 *            The requested scopes.
	 * @param projectID
	 *            The BigQuery project ID.
	 * @param refreshToken
	 *            The OAuth refresh token.
	 * @return the BigQuery service, or null on error
	 */
	private BigQuery authorizeUserUsingOAuth(Path credentialsPath, List<String> scopes, String projectID, String refreshToken) {
		// try-with-resources closes the file stream on both success and failure.
		try (InputStream inputStream = Files.newInputStream(credentialsPath)) {

			final GoogleClientSecrets clientSecrets = GoogleClientSecrets.load(JSON_FACTORY, new InputStreamReader(inputStream));

			final String clientId = clientSecrets.getDetails().getClientId();
			final String clientSecret = clientSecrets.getDetails().getClientSecret();

			UserCredentials credentials = UserCredentials.newBuilder().setClientId(clientId).setClientSecret(clientSecret)
					.setRefreshToken(refreshToken).build();

			// No network call is made here; bad credentials surface only on the first request.
			BigQuery bigquery = BigQueryOptions.newBuilder().setCredentials(credentials).setProjectId(projectID).build().getService();

			return bigquery;
		} catch (BigQueryException | IOException e) {
			System.out.println("=== Message : Encountered error: " + e);
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * io is not closed by this method; the caller owns the stream.
	 */
	public static BigQuery getAuthorizationUsingServiceAccountKey(InputStream io,String projectId) throws IOException {
		ServiceAccountCredentials credentials = ServiceAccountCredentials.fromStream(io);
		BigQueryOptions.Builder options = BigQueryOptions.newBuilder();
		String host = System.getProperty(HOST_PROPERTY);
		if (host != null && !host.isEmpty()) {
			options.setHost(host);
		}
		BigQuery bigquery =
				options.setCredentials(credentials).setProjectId(projectId).build().getService();
		return bigquery;
	}

	/** The client's host setting (the palette's client takes the same): Google's service, or the one that this system property names. */
	public static final String HOST_PROPERTY = "com.tibco.bw.palette.bigquery.host";

}
