/*
 * Background job that tests a connection's settings by logging in with them and keeps the
 * resulting session id. The constructor finds the connection's project and WSDL file and
 * initialises the service facade for that project. run then builds an SSL context when SSL is
 * enabled and logs in, with user name and password or, when OAuth is enabled, with JWT and
 * keystore settings. Failures are not thrown: run returns CANCEL_STATUS and leaves a message in
 * errorInfo for callers to read through getErrorInfo. Success returns OK_STATUS with the session
 * id stored.
 */
package com.tibco.bw.sharedresource.salesforce.design.section;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.tools.packager.util.PackagerUtils;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.sharedresource.salesforce.design.axis.Login;
import com.tibco.bw.sharedresource.salesforce.design.axis.SalesforceSession;
import com.tibco.bw.sharedresource.salesforce.design.axis.ServiceFacade;
import com.tibco.bw.sharedresource.salesforce.design.jersey.OauthLogin;
import com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.SalesforceConnection;
import com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.SalesforceconnectionPackage;
import com.tibco.bw.sharedresource.trinity.design.utils.SSLUtils;
import com.tibco.identity.IdentityReferenceType;
import com.tibco.org.oasis.sca.IdentitySet;
import com.tibco.org.oasis.sca.IntentMap;
import com.tibco.org.oasis.sca.Qualifier;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;

import java.io.PrintWriter;
import java.io.StringWriter;

import javax.net.ssl.SSLContext;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public class TestConnectionJob extends Job {

	private SalesforceConnection connection;

	private IProject project;

	private String sessionid;
	
	/**
	 * Stays null unless the constructor or run records a failure, or a login reports an expired
	 * password.
	 */
	private String errorInfo;
	/**
	 * Set by getSSLContext only when SSL is enabled, otherwise null; it is passed to both login
	 * paths.
	 */
	private SSLContext sslContext;
	
	public String getErrorInfo() {
		return errorInfo;
	}

	public String getSessionid() {
		return sessionid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public TestConnectionJob(String name, SalesforceConnection connection) {
		super(name);
		this.connection = connection;
		IFile wsdlFile = null;
		// The project comes from the file holding the connection model. Its name keys the service
		// facade and the login instances, and it is the root for the WSDL lookup.
		this.project = BWResourceUtil.getIFile(connection.eResource()).getProject();
		try {
			String wsdlPath = connection.getWsdlFilePath();
			// A missing path or file becomes an IllegalArgumentException that is caught below, so
			// these cases don't escape the constructor. The message ends up in errorInfo.
			if(wsdlPath==null){
				throw new IllegalArgumentException("The wsdl path of shared resource is empty, try to reload the wsdl");
			}
			wsdlFile = this.project.getFile(wsdlPath);
			if(wsdlFile==null || !wsdlFile.exists()){
				throw new IllegalArgumentException("Cound not locate to the wsdl file, try to re-import the wsdl file");
			}
			
			//Makesure the ServiceFacade is inited properly.
			ServiceFacade.initService(this.project.getName(), connection.getWsdlFilePath(), wsdlFile.getContents(), false);
		} catch (CoreException e) {
			errorInfo = e.getLocalizedMessage();
			e.printStackTrace();
		} catch (Exception e) {
			errorInfo = e.getLocalizedMessage();
			e.printStackTrace();
		}
	}

	@Override
	protected IStatus run(IProgressMonitor monitor) {
		// UNKNOWN as the total work makes the progress indicator indeterminate.
		monitor.beginTask("Connecting to Salesforce.com", IProgressMonitor.UNKNOWN);

		String sessionid = null;
		try {
			// Must run before either login so that sslContext is ready when SSL is enabled; its
			// exceptions reach the generic catch below.
			getSSLContext();
			if (!connection.isOauthEnabled()) {
				Login login = Login.getInstance(project.getName(), ServiceFacade.getService(project.getName())
						.getServiceEntryUrl());
				// The session timeout setting is multiplied by 60 before the call, so a setting of
				// 10 is passed as 600.
				SalesforceSession session = login
						.getSession(
								SalesforceConnectionConfigurationSection.getRealUserName(connection,
										SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__USER_NAME.getName()),
								SalesforceConnectionConfigurationSection.getRealPassword(connection,
										SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__PASSWORD.getName()),
								SalesforceConnectionConfigurationSection.getRealServerUrl(connection,
										SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__SERVER_URL.getName()),
										SalesforceConnectionConfigurationSection.getRealSessionTimeout(connection,
												SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__SESSION_TIMEOUT.getName()) * 60,
										1, false, true,this.sslContext);

				sessionid = session.getSessionId();
				// An expired password still yields a session and OK_STATUS; only errorInfo is set.
				// Callers therefore need to check errorInfo as well as the status.
				if ("true".equals(session.getLoginResult().getElementsByTagName("passwordExpired").item(0).getFirstChild().getNodeValue())){
					errorInfo = "Password Expired.";
				}

			} else {
				OauthLogin oLogin = OauthLogin.getInstance(project.getName(), ServiceFacade.getService(project.getName())
						.getServiceEntryUrl());
				// JWT expiry is multiplied by 60 and then by 1000, so 5 is passed as 300000; the
				// session timeout is scaled by 60, as on the other path.
				com.tibco.bw.sharedresource.salesforce.design.jersey.SalesforceSession session = oLogin
						.getSession(
								SalesforceConnectionConfigurationSection.getClientId(connection,
										SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__CLIENT_ID.getName()),
								SalesforceConnectionConfigurationSection.getAudience(connection,
										SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__AUDIENCE.getName()),
								SalesforceConnectionConfigurationSection.getSubject(connection,
										SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__SUBJECT.getName()),
								SalesforceConnectionConfigurationSection.getJwtExpiry(connection,
										SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__JWTEXPIRY.getName()) * 60
										* 1000,
								SalesforceConnectionConfigurationSection.getKeystoreUrl(connection,
										SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__KEYSTORE_URL.getName()),
								SalesforceConnectionConfigurationSection.getKeystorePwd(connection,
										SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__KEYSTORE_PWD.getName()),
								SalesforceConnectionConfigurationSection.getKeyAlias(connection,
										SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__KEYALIAS.getName()),
								SalesforceConnectionConfigurationSection.getKeyaliasPwd(connection,
										SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__KEYALIAS_PWD.getName()),
								SalesforceConnectionConfigurationSection.getKeystoreType(connection,
										SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__KEYSTORE_TYPE.getName()),
								SalesforceConnectionConfigurationSection.getRealSessionTimeout(connection,
										SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__SESSION_TIMEOUT.getName()) * 60,
								false, true,this.sslContext);
				sessionid = session.getSessionId();
			}
			// Reached only when a login returns; any failure leaves the sessionid field as it was.
			this.setSessionid(sessionid);
		} catch (IllegalAccessException e) {
			errorInfo = e.getLocalizedMessage();
			return Status.CANCEL_STATUS;
		}
		catch (IllegalArgumentException e) {
			// Without a cause, errorInfo takes the exception's own message.
			if(e.getCause()!=null){
				errorInfo = e.getCause().getMessage();
			}
			else {
				errorInfo = e.getMessage();
			}
			return Status.CANCEL_STATUS;
		} catch (Exception e) {
			// The cause's message is preferred. getSSLContext wraps its one reported trace line as
			// a cause, so that line is what ends up in errorInfo.
			if(e.getCause()!=null){
				errorInfo = e.getCause().getMessage();
			}
			else {
				errorInfo = e.getMessage();
				// A connection-refused message with no cause loses its leading class-name segment.
				// For example, "org.apache.http.conn.HttpHostConnectException: Connect to srv
				// failed" splits on ":" so err[1] is " Connect to srv failed", and errorInfo
				// becomes that text, leading space included.
				if(errorInfo != null && errorInfo.contains("org.apache.http.conn.HttpHostConnectException") && errorInfo.contains("failed")){
					String[] err = errorInfo.split(":");
					errorInfo = errorInfo.substring(errorInfo.indexOf(err[1]));
				}
			}
			return Status.CANCEL_STATUS;
		}
		monitor.done();
		return Status.OK_STATUS;
	}

	private void getSSLContext() throws Exception{
		try{
		// With SSL off nothing happens here and sslContext stays null.
		if(this.connection.isSslEnabled()){
			IFile file =	PackagerUtils.getIFileForEObject(this.connection);
			EObject eo = PackagerUtils.getModelFor(file);
			// The connection's file is loaded again as a NamedResource to reach its identity set;
			// an empty set is reported as a missing SSL client resource.
			NamedResource nr = (NamedResource) eo;
			if (nr.getIdentitySet().isEmpty()) {				
				throw new Exception("SSL Client Resource not found in Salesforce Connection");
			}
			
			// Walks the first identity set, its first group entry (an IntentMap), that map's first
			// qualifier and the qualifier's first group entry to reach the identity reference. Its
			// URI names the SSL client resource, and each get(0) requires that entry to exist.
			final IdentitySet is = nr.getIdentitySet().get(0);
			IntentMap intentMap = (IntentMap) is.getGroup().get(0).getValue();
			IdentityReferenceType idRef = (IdentityReferenceType) intentMap.getQualifier().get(0).getGroup().get(0).getValue();
			String sslClientResourceName = idRef.getURI();
			IdentityTrust trust = SSLUtils.createIdentityTrust(nr, sslClientResourceName);
			this.sslContext = trust.getSSLContext();
		}
		}catch(Exception e){
			StringWriter w = new StringWriter(); 
			e.printStackTrace(new PrintWriter(w));
			String exc =  w.toString();
			// report only the innermost cause line of the stack trace
			if(exc.contains("Caused by:")){
				// A trace ending in "Caused by: java.io.IOException: bad store" followed by stack
				// frames is cut to that single line, then wrapped twice so run's cause-first
				// handling shows it. A trace with no "Caused by:" rethrows the original exception.
				int index = exc.lastIndexOf("Caused by:");
				exc = exc.substring(index);
				String[] token = exc.split(System.lineSeparator());
				throw new Exception( new Exception(token[0]));
			}else {
				throw e;
			}
		}
	}
}
