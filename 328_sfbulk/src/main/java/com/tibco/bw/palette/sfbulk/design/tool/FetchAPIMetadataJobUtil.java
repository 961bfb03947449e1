/*
 * Fetches Salesforce Bulk API metadata at design time for a shared Salesforce connection in a
 * project. The constructor opens the project's WSDL file. getMetadataJob hands that stream to
 * ServiceFacade to set up the service for the project, then logs in and builds the Bulk async base
 * URL from the session's server URL. It then sends a GetApiMetadataRequest through JerseyInvoker,
 * and isMutualAuth supplies the mutual-authentication flag from the connection's SSL client
 * resource. The response text and a status are returned in a FetchAPIMetadataResult.
 */
package com.tibco.bw.palette.sfbulk.design.tool;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.tools.packager.util.PackagerUtils;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.palette.sfbulk.rest.schema.Request;
import com.tibco.bw.palette.sfbulk.rest.schema.SalesforceBulkAPISession;
import com.tibco.bw.palette.sfbulk.rest.schema.impl.GetApiMetadataRequest;
import com.tibco.bw.palette.sfbulk.rest.tool.JerseyInvoker;
import com.tibco.bw.sharedresource.salesforce.design.axis.Login;
import com.tibco.bw.sharedresource.salesforce.design.axis.SalesforceSession;
import com.tibco.bw.sharedresource.salesforce.design.axis.ServiceFacade;
import com.tibco.bw.sharedresource.salesforce.design.section.SalesforceConnectionConfigurationSection;
import com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.SalesforceConnection;
import com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.SalesforceconnectionPackage;
import com.tibco.bw.sharedresource.trinity.ssl.sslclient.SSLClientConfiguration;
import com.tibco.identity.IdentityReferenceType;
import com.tibco.org.oasis.sca.IdentitySet;
import com.tibco.org.oasis.sca.IntentMap;
import com.tibco.org.oasis.sca.Qualifier;

import java.io.InputStream;

import javax.net.ssl.SSLContext;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public class FetchAPIMetadataJobUtil {

	public static final String API_METADATA_PROP_NAME = "metadata.xsd";
	private IProject currentProject;
	private SalesforceConnection conn;
	/**
	 * Opened once in the constructor and read later by ServiceFacade.initService; it stays null if
	 * the file contents could not be read.
	 */
	private InputStream wsdlStream;
	private SSLContext sslContext;

	/**
	 * Resolves the connection's WSDL path relative to the project and throws
	 * IllegalArgumentException when the path is null or no such file exists.
	 */
	public FetchAPIMetadataJobUtil(String name, SalesforceConnection conn, IProject currentProject, SSLContext sslContext) {
		this.currentProject = currentProject;
		this.conn = conn;
		this.sslContext = sslContext;
		String wsdlPath = conn.getWsdlFilePath();
		if (wsdlPath == null) {
			throw new IllegalArgumentException("The wsdl path of shared resource is empty, try to reload the wsdl");
		}

		IFile wsdlFile = currentProject.getFile(wsdlPath);
		if (wsdlFile == null || !wsdlFile.exists()) {
			throw new IllegalArgumentException("Cound not locate to the wsdl file, try to re-import the wsdl file");
		} else {
			try {
				// A CoreException here is only printed, so construction still succeeds, with
				// wsdlStream left null.
				wsdlStream = wsdlFile.getContents();
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns false when SSL is off or no SSL client configuration resolves. Otherwise it follows
	 * the first identity set, its first group entry and the first qualifier to an SSL client
	 * resource URI, and returns that configuration's mutual-authentication setting.
	 */
	private boolean isMutualAuth(SalesforceConnection conn) throws Exception {
		if (conn.isSslEnabled()) {
			IFile file = PackagerUtils.getIFileForEObject(conn);
			EObject modelObject = PackagerUtils.getModelFor(file);
			NamedResource namedResource = (NamedResource) modelObject;
			if (namedResource.getIdentitySet().isEmpty()) {
				throw new Exception("SSL Client Resource not found in Salesforce Connection");
			}
			IdentitySet identitySet = (IdentitySet) namedResource.getIdentitySet().get(0);
			IntentMap intentMap = (IntentMap) ((FeatureMap.Entry) identitySet.getGroup().get(0)).getValue();
			IdentityReferenceType idRef = (IdentityReferenceType) ((FeatureMap.Entry) ((Qualifier) intentMap
					.getQualifier().get(0)).getGroup().get(0)).getValue();
			String sslClientResourceName = idRef.getURI();
			EObject sslClientConfig = ModelHelper.INSTANCE.getSharedResourceConfiguration(namedResource,
					sslClientResourceName);
			SSLClientConfiguration sslClientConfiguration = (SSLClientConfiguration)sslClientConfig;
			if (sslClientConfiguration != null) {
				return sslClientConfiguration.isEnableMutualAuthentication();
			}
		}
		return false;
	}

	public FetchAPIMetadataResult getMetadataJob(IProgressMonitor monitor) throws Exception {

		monitor.setTaskName("Fetching API Metadata required for Bulk API Processing");
		FetchAPIMetadataResult result = new FetchAPIMetadataResult();

		try {

			String userName = SalesforceConnectionConfigurationSection.getRealUserName(conn,
					SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__USER_NAME.getName());
			String password = SalesforceConnectionConfigurationSection.getRealPassword(conn,
					SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__PASSWORD.getName());
			String serverUrl = SalesforceConnectionConfigurationSection.getRealServerUrl(conn,
					SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__SERVER_URL.getName());

			// Registers the service under the project name; Login.getInstance and
			// ServiceFacade.getService below look it up by that same name, so this call must come
			// first.
			ServiceFacade.initService(currentProject.getName(), conn.getWsdlFilePath(), wsdlStream, false);

			Login login = Login.getInstance(currentProject.getName(),
					ServiceFacade.getService(currentProject.getName()).getServiceEntryUrl());

			SalesforceSession session = login.getSession(userName, password, serverUrl, -1,
					1, false, false, null);

			String url = session.getServerUrl();

			String tokens[] = url.split("/"); // Take apart the URL by slashes

			// tokens[2] is the instance host, tokens[6] the API version
			String instanceName = tokens[2];
			String apiVersion = tokens[6];
			String baseUrl = "https://" + instanceName + "/services/async/" + apiVersion;

			SalesforceBulkAPISession sfbulkSession = new SalesforceBulkAPISession();
			sfbulkSession.setBaseUrl(baseUrl);
			sfbulkSession.setSessionId(session.getSessionId());

			Request request = new GetApiMetadataRequest().withMethod();
			request.setSfSession(sfbulkSession);
			request.withContentParser("XML").withHeader("XML")
					.withUrl();
			JerseyInvoker invoker = new JerseyInvoker();

			// Cancellation is checked only here, after login and before the request is sent, so a
			// cancel during login is not noticed until this point.
			if (monitor.isCanceled()) {
				result.setStatus(Status.CANCEL_STATUS);
				return result;
			}
			int[] array = new int[] { 3, 4, 5 };

			// isMutualAuth runs as an argument, so its exception for a missing SSL client resource
			// also ends in the catch below.
			String responseString = invoker.fireRequest(request, null, userName, password, serverUrl,
					currentProject.getName(), false, 3, array, false, sslContext, isMutualAuth(conn));
			monitor.worked(30);
			result.setResponseString(responseString);
			result.setStatus(Status.OK_STATUS);
		} catch (Exception e) {
			e.printStackTrace();
			result.setStatus(Status.CANCEL_STATUS);
			throw e;
		}
		return result;
	}

}
