/*
 * Reads the BigQuery connection model from an editor working copy and turns it into a BigQuery
 * client. The working copy's root is a NamedResource whose configuration is cast to
 * BigQueryConnection. Each setting is read from the model and then passed through
 * Utils.getSRPropertyValue under its attribute name, and that result replaces it. The
 * authentication type chooses either a service account key file or OAuth client secrets with a
 * refresh token, and the work is passed to ConnectionUtil. Credential errors open an error dialog
 * and return null, and an unmatched type also returns null, so callers must handle a null client.
 */
package com.tibco.bw.sharedresource.bigqueryconnection.design.utils;

import com.google.cloud.bigquery.BigQuery;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceReference;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigQueryConnection;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigqueryconnectionPackage;
import com.tibco.xpd.resources.WorkingCopy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

public class ConfigurationUtil {
	
	public static NamedResource getNamedResource(WorkingCopy workingCopy) {
		// The cast assumes the working copy's root is a NamedResource; any other root throws
		// ClassCastException.
		return (NamedResource) workingCopy.getRootElement();
	}

	public static EObject getConfiguration(WorkingCopy workingCopy) {		
		return getNamedResource(workingCopy).getConfiguration();
	} 

	public static EList<NamedResourceReference> getAllRefrences(WorkingCopy workingCopy) {
		return getNamedResource(workingCopy).getReferences();
	}

	/**
	 * @param refName
	 * @return
	 */
	public static NamedResource getNamedResource(WorkingCopy workingCopy, String refName) {
		// Looks up a named resource by refName relative to this configuration, using ModelHelper.
		return (NamedResource) ModelHelper.INSTANCE.getNamedResource(getConfiguration(workingCopy), refName);
	}
	
	public static BigQuery getBigQueryConnection(WorkingCopy workingCopy) throws FileNotFoundException {
		
		String projectId = null;
		String jsonPath = null;
		BigQuery bigquery = null;
		String secretFilePath = null;
		String refToken = null;
		
		InputStream is = null;
		EObject configuration = getConfiguration(workingCopy);
		// The configuration must be a BigQueryConnection, or this cast fails.
		BigQueryConnection bigQueryConnection = (BigQueryConnection) configuration;	
		projectId = bigQueryConnection.getProjectID();
		projectId = Utils.getSRPropertyValue(bigQueryConnection, BigqueryconnectionPackage.Literals.BIG_QUERY_CONNECTION__PROJECT_ID.getName(), projectId);
		
		// The stored type is compared, ignoring case, with the labels in
		// BigQueryConnectionConstants; a type matching neither label leaves bigquery null.
		if(bigQueryConnection.getAuthType().equalsIgnoreCase(BigQueryConnectionConstants.AUTHENTICATION_SERVICE_ACCOUNT)){
			jsonPath = bigQueryConnection.getJsonfilepath();
			jsonPath = Utils.getSRPropertyValue(bigQueryConnection, BigqueryconnectionPackage.Literals.BIG_QUERY_CONNECTION__JSONFILEPATH.getName(), jsonPath);
			
			// A relative path is resolved against the owning project before the file is opened. A
			// missing file makes FileInputStream throw FileNotFoundException to the caller, and an
			// empty path leaves the stream null.
			if (jsonPath != null && !jsonPath.isEmpty()) {
				jsonPath = getJsonFilePath(jsonPath, bigQueryConnection, workingCopy);
				is = new FileInputStream(jsonPath);
			}
			
			try {
				bigquery =  ConnectionUtil.getAuthorizationUsingServiceAccountKey(is, projectId);
			}
			catch (IOException e) {
				// An IOException while the key is read opens a dialog and returns null instead of
				// propagating.
				MessageDialog.openError(Display.getCurrent().getActiveShell(),"Failed to create Connection to BigQuery",
						"Please test the connection");
				return null;
			}
			
		}else if(bigQueryConnection.getAuthType().equalsIgnoreCase(BigQueryConnectionConstants.AUTHENTICATION_OAUTH2)){
			secretFilePath = bigQueryConnection.getApiKey();
			secretFilePath = Utils.getSRPropertyValue(bigQueryConnection, BigqueryconnectionPackage.Literals.BIG_QUERY_CONNECTION__API_KEY.getName(), secretFilePath);
			refToken = bigQueryConnection.getRefreshToken();
			refToken = Utils.getSRPropertyValue(bigQueryConnection, BigqueryconnectionPackage.Literals.BIG_QUERY_CONNECTION__REFRESH_TOKEN.getName(), refToken);
			
			try {
				// The stored refresh token goes through a Utils conversion first; any exception
				// from it opens a dialog and returns null before ConnectionUtil is called.
				refToken = Utils.unobfuscate(refToken);
			} catch (Exception e) {
					MessageDialog.openError(Display.getCurrent().getActiveShell(),"Failed to create Connection to BigQuery",
							"Token encryption/decryption failed");
					return null;
			}					
			
			// The OAuth path needs a ConnectionUtil instance. It may write a resolved secret file
			// path back into the model, and it returns null for an empty path or a load error.
			bigquery = new ConnectionUtil().getAuthorizationUsingOAuth(secretFilePath,projectId, refToken, bigQueryConnection);
		}
		
		return bigquery;
	}

	/**
	 * Turns file into an OS path: an absolute path is returned unchanged, and a relative one is
	 * looked up in the project that owns this resource.
	 */
	private static String getJsonFilePath(final String file, final BigQueryConnection bigQueryConnection, WorkingCopy workingCopy) {

		if (new File(file).isAbsolute()) {
	    	return file;
	    }
		IProject iProject = BWResourceUtil.getIFile(getNamedResource(workingCopy).eResource()).getProject();
		IResource fileResource = iProject.findMember(file);
		// When the project has no member at that path, the result is the project location, a
		// separator and file joined together; for example, "keys/sa.json" in a project at /ws/proj
		// gives "/ws/proj/keys/sa.json", whether or not that file exists.
		if (fileResource == null) {
			File resourceFile = new File(file);
			if(resourceFile.isAbsolute()) {
				return file;
			}
			String path = new StringBuilder(iProject.getLocation().toString()).
					append(File.separator).append(file).toString();
			return path;
		}    	
    	// A member that is found gives its file-system location, or null if it no longer exists.
    	return (fileResource != null && fileResource.exists()) ? fileResource.getLocation().toOSString() : null;    		
	}
}
